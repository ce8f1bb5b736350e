/*
 * Backs a settings screen where the user changes the stored parental password, checks a server for
 * an app update, resets all app data and toggles the run-on-start preference. ButterKnife wires
 * views and click handlers in onCreateView, which must run before any handler touches a bound
 * field. The parental password lives in PreferenceStore under StringPool.parentalPasswordKey():
 * savePassword writes it, and the reset path reads it to decide whether to prompt first. Update
 * checking sends a Volley POST whose JSON reply either opens a confirm dialog leading to
 * UpdateDownloader or shows the server's message as a toast.
 */
package com.garbeto.maisnap.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.activities.SplashScreen;
import com.garbeto.maisnap.database.AppDatabase;

import java.util.HashMap;
import java.util.Map;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import org.json.JSONException;
import org.json.JSONObject;

import util.PreferenceStore;
import util.UpdateDownloader;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;

public class UserSettingsFragment extends Fragment {

    /**
     * UserSettingsFragment_ViewBinding fills these fields during ButterKnife.bind and its unbind
     * sets them to null, so they are usable only while bound.
     */
    @BindView(value = R.id.old_password)
    EditText mOldPassword;

    @BindView(value = R.id.password)
    EditText mPassword;

    @BindView(value = R.id.confirm_password)
    EditText mConformPassword;

    @BindView(value = R.id.loading)
    ProgressBar mLoading;

    @BindView(value = R.id.runOnStart)
    CheckBox mRunOnStartCheckBox;

    @BindView(value = R.id.save_password)
    Button mSaveButton;

    public static String getRunOnStartKey() {
        return NPStringFog5.d(-320, StringLookup.resolve("l"));
    }

    public static String getResetPasswordKey() {
        return NPStringFog5.d(StringLookup.resolve("72lbqpH"), -859);
    }

    public static String getOldPasswordKey() {
        return NPStringFog5.d(-71, StringLookup.resolve("8BhpNL"));
    }



    /**
     * Tapping any of the three password fields explicitly requests the soft keyboard through
     * showKeyboard.
     */
    @OnClick(value = R.id.old_password)
    public void onOldPasswordClicked(View view) {
        showKeyboard(view);
    }

    @OnClick(value = R.id.password)
    public void onNewPasswordClicked(View view) {
        showKeyboard(view);
    }

    @OnClick(value = R.id.confirm_password)
    public void onConfirmPasswordClicked(View view) {
       showKeyboard(view);
    }

    /**
     * Supplies the service name passed to getSystemService in showKeyboard; the result is cast to
     * InputMethodManager, so any other service would make that cast fail.
     */
    public static String getInputMethodServiceName() {
        return NPStringFog5.d(StringLookup.resolve("6tPaT"), -85);
    }


    private void showKeyboard(View view) {
        // getActivity() is dereferenced directly, so this must only run while the fragment is
        // attached.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getInputMethodServiceName());
        if(inputMethodManager != null) {
            // Flag 0 asks for the keyboard with neither SHOW_IMPLICIT nor SHOW_FORCED; a null
            // manager simply skips the request.
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, leaving the typed text in place:
     * old password must match the stored one, both new fields must be non-empty, both at least 5
     * characters, and equal. For example, a correct old password with new "1234"/"1234" fails the
     * length check and shows pass_only_5_digits, while "12345"/"12346" passes it and fails the
     * equality check.
     */
    @OnClick(value = R.id.save_password)
    public void savePassword() {
        String pass = mPassword.getText().toString();
        String confirmPass = mConformPassword.getText().toString();
        String oldPass = mOldPassword.getText().toString();
        String preferenceKey = StringPool.parentalPasswordKey();
        // The comparison is exact, so an empty stored password is matched only by an empty
        // old-password field.
        if (!PreferenceStore.getString(preferenceKey).equals(oldPass)) {
            showToast(getString(R.string.wrong_old_password));
            return;
        }
        // Emptiness is tested before length, so one blank field reports pass_not_empty rather than
        // the length message.
        if (!pass.isEmpty() && !confirmPass.isEmpty()) {
            if (pass.length() < 5 || confirmPass.length() < 5) {
                showToast(getString(R.string.pass_only_5_digits));
                return;
            } else if (!pass.equals(confirmPass)) {
                showToast(getString(R.string.pass_must_be_same));
                return;
            } else {
                // On success the fields are cleared and the new password replaces the stored one
                // under the same key, which the reset flow later reads.
                showToast(getString(R.string.password_saved));
                mOldPassword.setText("");
                mPassword.setText("");
                mConformPassword.setText("");
                PreferenceStore.putString(preferenceKey, pass);
            }
        } else {
            showToast(getString(R.string.pass_not_empty));
        }
    }


    /**
     * Used by downloadUpdate to schedule hiding the progress bar after a delay.
     */
    private Handler handler = new Handler();

    @OnClick(value = R.id.update_btn)
    public void checkUpdate() {
        // Creates a new request queue on every click and sends a POST to
        // util.StreamUrls.updateUrl(); the form parameters come from getParams below.
        com.android.volley.toolbox.Volley.newRequestQueue(getActivity()).add(new StringRequest(Request.Method.POST, util.StreamUrls.updateUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only a reply whose result field equals StringPool.updateResultValue() offers an
                // update; any other reply shows its message field as a toast, and unparsable JSON
                // shows the parse error's message.
                if (response != null) {
                    try {
                        final JSONObject resp = new JSONObject(response);
                        if (resp.optString(StringPool.resultField()).equals(StringPool.updateResultValue())) {
                            AlertDialog.Builder newDialog = new AlertDialog.Builder(getContext());
                            View dialog = getLayoutInflater().inflate(R.layout.dialog_message, null);
                            Button yesBtn = dialog.findViewById(R.id.yes_button);
                            Button cancel = dialog.findViewById(R.id.cancel_button);
                            TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
                            TextView dialogText = dialog.findViewById(R.id.dialog_text);
                            yesBtn.setText(getResources().getString(R.string.update));
                            dialogText.setText(getResources().getString(R.string.update_message));
                            dialogTitle.setText(getResources().getString(R.string.update_message_title));
                            newDialog.setView(dialog);
                            final AlertDialog dialog1 = newDialog.create();
                            // The transparent window background lets the inflated layout's own
                            // look show instead of the default dialog frame.
                            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog1.show();
                            // resp is final so this listener can read the download URL field when
                            // Yes is pressed, after the response callback has returned.
                            yesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                    downloadUpdate(resp.optString(StringPool.updateUrlField()));
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(getContext(), resp.optString(StringPool.messageField()), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        showToast(e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringPool.firstParamName(), StringPool.firstParamValue());
                params.put(StringPool.secondParamName(), StringPool.secondParamValue());
                return params;
            }
        });
    }

    /**
     * The loading indicator is hidden on a fixed timer, not when UpdateDownloader finishes, so it
     * can disappear before or after the download ends.
     */
    private void downloadUpdate(String versionUrl) {
        showLoading();
        new UpdateDownloader(getActivity()).download(versionUrl);
        // Hide the progress bar again ten seconds after the download was started
        handler.postDelayed(() -> hideLoading(), 10000);
    }

    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @OnClick(value = R.id.reset_btn)
    public void onResetAppClicked() {
        String password = PreferenceStore.getString(StringPool.parentalPasswordKey());
        // An empty stored parental password skips the password prompt and goes straight to the
        // reset confirmation.
        if (password.isEmpty()) {
            showResetDialog();
        } else {
            showPasswordDialog();
        }
    }

    /**
     * The dialog closes after either outcome, so a wrong entry means tapping reset again to retry;
     * a correct one opens the reset confirmation before this dialog is dismissed.
     */
    private void showPasswordDialog() {
        AlertDialog.Builder newDialog = new AlertDialog.Builder(getActivity());
        View dialog = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText password = dialog.findViewById(R.id.password);
        Button enterPassword = dialog.findViewById(R.id.enter_password);
        newDialog.setView(dialog);
        final AlertDialog dialog1 = newDialog.create();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();

        enterPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enteredPassword = password.getText().toString();
                String cachedPassword = PreferenceStore.getString(StringPool.parentalPasswordKey());
                // An empty entry is always rejected, and only an exact match with the stored
                // password proceeds.
                if(!enteredPassword.isEmpty() && enteredPassword.equals(cachedPassword)) {
                    showResetDialog();
                } else {
                    showToast(StringPool.wrongPasswordMessage());
                }
                dialog1.dismiss();
            }
        });
    }

    /**
     * Confirming wipes four string preferences and one numeric preference, clears every database
     * table, then starts SplashScreen and finishes the current activity, so the app restarts from
     * an empty state; Cancel only closes the dialog.
     */
    public void showResetDialog() {
        AlertDialog.Builder newDialog = new AlertDialog.Builder(getActivity());
        View dialog = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button yesBtn = dialog.findViewById(R.id.yes_button);
        Button cancel = dialog.findViewById(R.id.cancel_button);
        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        TextView dialogText = dialog.findViewById(R.id.dialog_text);
        yesBtn.setText(getResources().getString(R.string.reset));
        dialogText.setText(getResources().getString(R.string.reset_text));
        dialogTitle.setText(getResources().getString(R.string.reset_app));
        newDialog.setView(dialog);
        final AlertDialog dialog1 = newDialog.create();
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.show();
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Data is cleared before SplashScreen is started, so the relaunched screen never
                // sees the old values.
                PreferenceStore.putString(StringPool.firstResetKey(), null);
                PreferenceStore.putString(StringPool.secondResetKey(), null);
                PreferenceStore.putString(StringPool.thirdResetKey(), null);
                PreferenceStore.putString(StringPool.fourthResetKey(), null);
                PreferenceStore.putLong(StringPool.numericResetKey(), 0L);
                AppDatabase.getInstance(getContext()).clearAllTables();
                dialog1.dismiss();
                Intent intent = new Intent(getActivity(), SplashScreen.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }

    private void setupRunOnStartCheckBox() {
        // The initial state comes from runOnStartPreferenceKey with false as the default.
        if (PreferenceStore.preferences.getBoolean(StringPool.runOnStartPreferenceKey(), false)) {
            mRunOnStartCheckBox.setChecked(true);
        } else {
            mRunOnStartCheckBox.setChecked(false);
        }
        // Only user clicks write the preference back, because the setChecked calls above do not
        // fire an OnClickListener.
        mRunOnStartCheckBox.setOnClickListener((v) -> {
            boolean isChecked = mRunOnStartCheckBox.isChecked();
            PreferenceStore.putBoolean(StringPool.runOnStartPreferenceKey(), isChecked);
        });
       // Moves initial focus to the save button so no password field holds focus when the screen
       // opens.
       mSaveButton.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_settings, container, false);
        // Binding must precede setupRunOnStartCheckBox, which dereferences the bound check box and
        // save button.
        ButterKnife.bind(UserSettingsFragment.this, root);
        setupRunOnStartCheckBox();
        return root;
    }

    public void showToast(String message) {
        // Uses the activity as context, so callers need the fragment attached.
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
