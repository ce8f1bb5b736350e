/*
 * Wires SplashScreen's views when constructed. Each required view is looked up by id and cast, and
 * a missing or wrongly typed view makes Butter Knife throw with the matching description string.
 * The button and both text fields also get debounced click listeners that call startActivate,
 * onUsernameClicked and onPasswordClicked. Those three views are kept so that unbind can remove
 * the listeners after nulling every bound field.
 */
package com.garbeto.maisnap.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View activateButtonView;

  private View usernameView;

  private View passwordView;

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    // One local variable is reused for each clickable widget: the view is looked up, cast into the
    // target field, remembered, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.activate_btn, activateButtonDescription());
    target.activateButton = Utils.castView(view, R.id.activate_btn, activateButtonFieldDescription(), Button.class);
    activateButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls startActivate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startActivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.username_editText, usernameViewDescription());
    target.usernameEditBox = Utils.castView(view, R.id.username_editText, usernameFieldDescription(), EditText.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so the target can show the keyboard for that field.
        target.onUsernameClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_editText, passwordViewDescription());
    target.passwordEditBox = Utils.castView(view, R.id.password_editText, passwordFieldDescription(), EditText.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPasswordClicked(clickedView);
      }
    });
    // The remaining views get no listeners, so the combined find-and-cast helper is enough for
    // them.
    target.messageTxtView = Utils.findRequiredViewAsType(source, R.id.activation_message, messageFieldDescription(), TextView.class);
    target.act_layout = Utils.findRequiredViewAsType(source, R.id.activation_layout, layoutFieldDescription(), ConstraintLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, loadingFieldDescription(), ProgressBar.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.showPassword, showPasswordFieldDescription(), CheckBox.class);
  }

  /**
   * Each of these returns the description that Butter Knife uses in the error message for one
   * binding in the constructor.
   */
  public static String passwordFieldDescription() {
    return NPStringFog5.decode(348, StringLookup.lookup("U2K"));
  }

  public static String messageFieldDescription() {
    return NPStringFog5.decode(true, StringLookup.lookup("obA07"), false);
  }

  public static String alreadyClearedMessage() {
    return NPStringFog5.decode(-626, StringLookup.lookup("Xvnk"));
  }

  public static String activateButtonDescription() {
    return NPStringFog5.decode(298, StringLookup.lookup("Erdb"));
  }

  public static String loadingFieldDescription() {
    return NPStringFog5.decode(StringLookup.lookup("v"), 630);
  }

  public static String passwordViewDescription() {
    return NPStringFog5.decode(StringLookup.lookup("lkLnwA"), -392);
  }

  public static String usernameViewDescription() {
    return NPStringFog5.decode(609, StringLookup.lookup("EuTMxY"));
  }

  public static String layoutFieldDescription() {
    return NPStringFog5.decode(308, StringLookup.lookup("aIAz3mOTM"));
  }

  public static String showPasswordFieldDescription() {
    return NPStringFog5.decode(StringLookup.lookup("rjoKPX"), -610);
  }

  public static String activateButtonFieldDescription() {
    return NPStringFog5.decode(-132, StringLookup.lookup("c"));
  }

  public static String usernameFieldDescription() {
    return NPStringFog5.decode(-612, StringLookup.lookup("gQnSTkDBx"));
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    // A second unbind finds target null and throws, because the first one cleared it.
    if (target == null) throw new IllegalStateException(alreadyClearedMessage());
    this.target = null;

    target.activateButton = null;
    target.usernameEditBox = null;
    target.passwordEditBox = null;
    target.messageTxtView = null;
    target.act_layout = null;
    target.mLoading = null;
    target.showPassword = null;

    // Listeners are removed through the kept view references, since the target's own fields were
    // nulled just above.
    activateButtonView.setOnClickListener(null);
    activateButtonView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
