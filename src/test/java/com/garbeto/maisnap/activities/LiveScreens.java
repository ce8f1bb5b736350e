package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.garbeto.maisnap.R;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on the three live-TV screens: keys, list clicks and the parental password dialogs. */
final class LiveScreens {

    private LiveScreens() {
    }

    static void key(Activity live, int keyCode) {
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        shadowOf(getMainLooper()).idle();
    }

    static void click(ListView list, int position) {
        list.performItemClick(null, position, 0);
        shadowOf(getMainLooper()).idle();
    }

    static void longClick(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Types into the latest password dialog: with a confirmation it saves a new password, else enters one. */
    static Dialog enter(String password, String confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        if (confirm != null) {
            ((EditText) dialog.findViewById(R.id.confirm_password)).setText(confirm);
            dialog.findViewById(R.id.save_password).performClick();
        } else {
            dialog.findViewById(R.id.enter_password).performClick();
        }
        shadowOf(getMainLooper()).idle();
        return dialog;
    }
}
