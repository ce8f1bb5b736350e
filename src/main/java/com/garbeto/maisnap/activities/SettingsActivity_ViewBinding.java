/*
 * Binds the view with id settings_navigation into SettingsActivity.settingsNavigation as a
 * NavigationView when constructed, and unbind nulls that field again. A second unbind throws
 * IllegalStateException, because the first one clears the target reference.
 */
package com.garbeto.maisnap.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;


public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.settingsNavigation = Utils.findRequiredViewAsType(source, R.id.settings_navigation, settingsNavigationDescription(), NavigationView.class);
  }

  /**
   * Returns the description that Butter Knife puts in its error message when the required view is
   * missing or is not a NavigationView.
   */
  public static String settingsNavigationDescription() {
    return NPStringFog5.decode(true, StringLookup.lookup("6r41TF"), false);
  }

  public static String alreadyClearedMessage() {
    return NPStringFog5.decode(StringLookup.lookup("pDo"), false);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException(alreadyClearedMessage());
    this.target = null;

    target.settingsNavigation = null;
  }
}
