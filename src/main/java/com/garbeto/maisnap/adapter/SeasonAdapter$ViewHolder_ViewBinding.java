/*
 * Binds the number and name TextViews of a SeasonAdapter row holder to the group_num and
 * group_name views of a row, and clears them on unbind. The label helpers give the text Utils
 * reports when a required view is missing or mistyped.
 */
package com.garbeto.maisnap.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;


public class SeasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeasonAdapter.ViewHolder target;

  public SeasonAdapter$ViewHolder_ViewBinding(SeasonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.episodeNum = Utils.findRequiredViewAsType(source, R.id.group_num, SeasonAdapter$ViewHolder_ViewBinding.episodeNumLabel(), TextView.class);
    target.episodeName = Utils.findRequiredViewAsType(source, R.id.group_name, SeasonAdapter$ViewHolder_ViewBinding.episodeNameLabel(), TextView.class);
  }

  @Override
  public void unbind() {
    SeasonAdapter.ViewHolder target = this.target;
    // A repeat unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException(SeasonAdapter$ViewHolder_ViewBinding.nullTargetMessage());
    this.target = null;

    // Both fields go back to null so the holder no longer holds the row views.
    target.episodeNum = null;
    target.episodeName = null;
  }

  public static String nullTargetMessage() {
    return NPStringFog5.decode(StringLookup.lookup("5"), false);
  }

  public static String episodeNumLabel() {
    return NPStringFog5.decode(-158, StringLookup.lookup("5I"));
  }

  public static String episodeNameLabel() {
    return NPStringFog5.decode(StringLookup.lookup("rAmoK"), -232);
  }
}
