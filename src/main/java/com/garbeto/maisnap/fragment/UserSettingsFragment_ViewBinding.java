/*
 * Connects UserSettingsFragment to its inflated layout: the constructor looks up each required
 * view, stores the typed ones in the fragment's fields and attaches click listeners that forward
 * to the fragment's handlers. Views with listeners are also kept here so unbind can detach them.
 * unbind reverses all of it and may run only once, because it clears target and throws
 * IllegalStateException on a second call. The static getters supply the description strings that
 * ButterKnife's Utils uses when reporting a missing view or a wrong type.
 */
package com.garbeto.maisnap.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;


public class UserSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats it as the bound marker and sets it to null.
   */
  private UserSettingsFragment target;

  /**
   * Kept only so unbind can remove listeners; the update and reset buttons have no field in the
   * fragment, so these are their only references.
   */
  private View oldPasswordView;
  private View passwordView;
  private View confirmPasswordView;
  private View savePasswordView;
  private View updateButtonView;
  private View resetButtonView;

  /**
   * Message for the exception unbind throws when the binding was already released.
   */
  public static String getUnbindErrorMessage() {
    return NPStringFog5.d(706, StringLookup.resolve("pB"));
  }

  public static String getPasswordFieldName() {
    return NPStringFog5.d(StringLookup.resolve("xrG56hZMS"), -251);
  }

  public static String getSavePasswordId() {
    return NPStringFog5.d(true, StringLookup.resolve("s"));
  }

  public static String getConfirmPasswordId() {
    return NPStringFog5.d(800, StringLookup.resolve("MBsG"));
  }

  public static String getLoadingId() {
    return NPStringFog5.d(true, StringLookup.resolve("mlf4vh"));
  }

  public static String getSavePasswordFieldName() {
    return NPStringFog5.d(StringLookup.resolve("5qbvTR4pZ"), true);
  }

  public static String getUpdateButtonId() {
    return NPStringFog5.d(StringLookup.resolve("PdMvRtUw"), 715);
  }

  public static String getRunOnStartId() {
    return NPStringFog5.d(139, StringLookup.resolve("awnB"));
  }

  public static String getConfirmPasswordFieldName() {
    return NPStringFog5.d(-472, StringLookup.resolve("9DJJAgV3"));
  }

  public static String getOldPasswordId() {
    return NPStringFog5.d(StringLookup.resolve("ys"), true);
  }

  public static String getOldPasswordFieldName() {
    return NPStringFog5.d(StringLookup.resolve("BHMcEBkA9"), 707);
  }

  public static String getResetButtonId() {
    return NPStringFog5.d(StringLookup.resolve("sBnXU0yb"), false);
  }

  public static String getPasswordId() {
    return NPStringFog5.d(true, StringLookup.resolve("9M"), true);
  }

  public UserSettingsFragment_ViewBinding(final UserSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup uses findRequiredView, which throws when the id is absent from source, so the
    // layout must contain all eight ids bound here.
    view = Utils.findRequiredView(source, R.id.old_password, getOldPasswordId());
    // castView checks the view's type and reports a mismatch using the field name from the getter.
    target.mOldPassword = Utils.castView(view, R.id.old_password, getOldPasswordFieldName(), EditText.class);
    oldPasswordView = view;
    // DebouncingOnClickListener drops clicks on bound views until the re-enable posted after the
    // previous click has run, so a rapid double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOldPasswordClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password, getPasswordId());
    target.mPassword = Utils.castView(view, R.id.password, getPasswordFieldName(), EditText.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPasswordClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_password, getConfirmPasswordId());
    target.mConformPassword = Utils.castView(view, R.id.confirm_password, getConfirmPasswordFieldName(), EditText.class);
    confirmPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmPasswordClicked(p0);
      }
    });
    // These two views get no listener, so no View reference is kept for unbind.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, getLoadingId(), ProgressBar.class);
    target.mRunOnStartCheckBox = Utils.findRequiredViewAsType(source, R.id.runOnStart, getRunOnStartId(), CheckBox.class);
    view = Utils.findRequiredView(source, R.id.save_password, getSavePasswordId());
    target.mSaveButton = Utils.castView(view, R.id.save_password, getSavePasswordFieldName(), Button.class);
    savePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_btn, getUpdateButtonId());
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, getResetButtonId());
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetAppClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingsFragment target = this.target;
    // Copying target and clearing it first makes a second unbind fail at once instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException(getUnbindErrorMessage());
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected once the view hierarchy is
    // destroyed.
    target.mOldPassword = null;
    target.mPassword = null;
    target.mConformPassword = null;
    target.mLoading = null;
    target.mRunOnStartCheckBox = null;
    target.mSaveButton = null;

    // Removing the listeners drops the views' references back to the fragment, which the anonymous
    // listeners held through target.
    oldPasswordView.setOnClickListener(null);
    oldPasswordView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    confirmPasswordView.setOnClickListener(null);
    confirmPasswordView = null;
    savePasswordView.setOnClickListener(null);
    savePasswordView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
