/*
 * Static helpers that drive the live-TV screens the way a user would, for tests that share them.
 * openFromHome signs in through TestServer, stores the live player choice, builds home and returns
 * the intent its Live TV button starts, which the caller then builds into the screen under test.
 * key, click and longClick each deliver one input and then drain the main looper, so posted work
 * has run before the next assertion. enter fills the most recent password dialog and drains the
 * looper the same way.
 */
package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import dalnetec.obfuse.StringPool;
import util.PreferenceStore;

/**
 * What a user does on the three live-TV screens: opening one from home, keys, list clicks and the
 * parental password dialogs.
 */
final class LiveScreens {

    private LiveScreens() {
    }

    /**
     * Signs in through the launcher, sets the live player setting and presses home's Live TV; returns
     * the intent of the screen it starts.
     */
    static Intent openFromHome(int livePlayer, Class<? extends Activity> screen) {
        Intent main = TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        // The choice is stored before home is built and clicked, so the Live TV button reads this
        // value when it picks the screen to start.
        PreferenceStore.putInt(StringPool.getLivePlayerKey(), livePlayer);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        home.findViewById(R.id.lil_live).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails here when the stored choice led to a different screen, before the caller builds
        // anything from the intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void key(Activity live, int keyCode) {
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // Runs whatever the key handler posted to the main looper, so the caller sees its effects
        // at once.
        shadowOf(getMainLooper()).idle();
    }

    static void click(ListView list, int position) {
        list.performItemClick(null, position, 0);
        shadowOf(getMainLooper()).idle();
    }

    static void longClick(ListView list, int position) {
        // Calls the screen's long-click listener directly with a null view, so it only works on a
        // list that has one set.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Types into the latest password dialog: with a confirmation it saves a new password, else enters one. */
    static Dialog enter(String password, String confirm) {
        // Takes whichever dialog was shown last, so the caller must have opened the password
        // dialog just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        // A null confirmation picks the enter path; any other value fills the second field and
        // saves.
        if (confirm != null) {
            ((EditText) dialog.findViewById(R.id.confirm_password)).setText(confirm);
            dialog.findViewById(R.id.save_password).performClick();
        } else {
            dialog.findViewById(R.id.enter_password).performClick();
        }
        // Drains the looper so the dialog's click work has finished before the caller checks its
        // state.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }
}
