/*
 * Drives the settings screen through the same path a user takes: each test starts TestServer with
 * saved credentials, reaches SettingsActivity through the launcher and home's Settings button,
 * then switches pages with the navigation menu and acts on the views of the page shown. Every
 * helper acts on a view and then idles the main looper, so posted work such as toasts, dialogs and
 * fragment transactions has run before anything is asserted. State that must outlast one screen,
 * such as the run-on-start box or the parental password, is read back from preferences or from a
 * second opened activity. The reset test counts rows over the app's database tables to prove they
 * were cleared.
 */
package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.database.AppDatabase;
import com.garbeto.maisnap.database.AppDatabase_Impl;
import com.garbeto.maisnap.fragment.PlayerFragment;
import com.garbeto.maisnap.fragment.UserInfoFragment;
import com.garbeto.maisnap.fragment.UserSettingsFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dalnetec.obfuse.StringPool;
import util.PreferenceStore;

/**
 * Settings: a signed-in user starts the app from its launcher and presses home's Settings, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Every test needs a running server and stored credentials before the launcher opens, because
     * openSettings signs in with them.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestServer.saveCredentials(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
    }

    @After
    public void tearDown() {
        // Stops the server after every test so no test sees requests or data left by another.
        TestServer.stop();
    }

    @Test
    public void userInfoShowsTheAccountAndTheMenuSwitchesPages() {
        SettingsActivity settings = openSettings();
        // With no menu choice made yet, the container already holds the user-info page.
        assertTrue(page(settings) instanceof UserInfoFragment);
        assertEquals(TestServer.ACTIVE_USER, text(settings, R.id.tv_userCode));
        assertEquals("2099-12-31", text(settings, R.id.tv_expireDate));
        assertEquals("2024-01-15", text(settings, R.id.tv_createDate));
        assertEquals(StringPool.nonTrialValue(), text(settings, R.id.tv_isTrial));

        // Each menu choice replaces the fragment in the container. The last choice shows that user
        // info can be reached again from the menu, not only on start.
        assertTrue(choose(settings, R.id.menu_player) instanceof PlayerFragment);
        assertTrue(choose(settings, R.id.menu_user_settings) instanceof UserSettingsFragment);
        assertTrue(choose(settings, R.id.menu_user_info) instanceof UserInfoFragment);
    }

    @Test
    public void passwordChangeRefusesBadEntriesAndLocksAskForTheNewOne() {
        SettingsActivity settings = openSettings();
        choose(settings, R.id.menu_user_settings);

        // The rules are checked in order: empty, then five digits, then both entries equal. Each
        // case passes the earlier rules and breaks only the next one, so the latest toast names
        // that rule. The old field stays empty because no password is stored yet.
        savePassword(settings, "", "", "");
        assertEquals(settings.getString(R.string.pass_not_empty), ShadowToast.getTextOfLatestToast());
        savePassword(settings, "", "123", "123");
        assertEquals(settings.getString(R.string.pass_only_5_digits), ShadowToast.getTextOfLatestToast());
        savePassword(settings, "", "12345", "12346");
        assertEquals(settings.getString(R.string.pass_must_be_same), ShadowToast.getTextOfLatestToast());
        savePassword(settings, "", "12345", "12345");
        assertEquals(settings.getString(R.string.password_saved), ShadowToast.getTextOfLatestToast());
        // the parental password the live screens' locks ask for
        assertEquals("12345", PreferenceStore.getString(LiveActivity.passwordKey()));

        // Once a password is stored, a change needs the old one. A wrong old value is refused and
        // the stored value stays 12345 until the right one is given.
        savePassword(settings, "99999", "54321", "54321");
        assertEquals(settings.getString(R.string.wrong_old_password), ShadowToast.getTextOfLatestToast());
        savePassword(settings, "12345", "54321", "54321");
        assertEquals("54321", PreferenceStore.getString(LiveActivity.passwordKey()));
    }

    @Test
    public void runOnStartKeepsItsState() {
        SettingsActivity settings = openSettings();
        choose(settings, R.id.menu_user_settings);
        CheckBox box = settings.findViewById(R.id.runOnStart);
        // The box starts unchecked on a fresh install. Idling after the click lets the new state
        // be saved before a second activity is opened to read it back.
        assertFalse(box.isChecked());
        box.performClick();
        shadowOf(getMainLooper()).idle();

        SettingsActivity again = openSettings();
        choose(again, R.id.menu_user_settings);
        assertTrue(((CheckBox) again.findViewById(R.id.runOnStart)).isChecked());
    }

    @Test
    public void updateCheckOffersTheNewerVersionAndDownloadsIt() {
        SettingsActivity settings = openSettings();
        choose(settings, R.id.menu_user_settings);
        // The update check goes over the network, so the test waits for its dialog instead of
        // asserting at once.
        click(settings, R.id.update_btn);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.update_message), ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());

        // Confirming starts the download. The file name comes from the server's update entry, and
        // the test waits until that file in the app's files directory has content, then checks
        // that the server logged the request for it.
        dialog.findViewById(R.id.yes_button).performClick();
        File file = new File(settings.getFilesDir(), TestServer.server().data().getAsJsonObject("update").get("file").getAsString());
        TestServer.idleUntil(() -> file.length() > 0);
        assertTrue(TestServer.server().requests().contains("/files/" + file.getName()));
    }

    @Test
    public void updateCheckShowsTheServersMessageWhenUpToDate() {
        // Setting the server's update version to the number parsed from this pool value makes the
        // check find no newer version. A toast carrying the server's message then replaces the
        // dialog.
        TestServer.server().data().getAsJsonObject("update").addProperty("version", Integer.parseInt(StringPool.secondParamValue()));
        SettingsActivity settings = openSettings();
        choose(settings, R.id.menu_user_settings);
        click(settings, R.id.update_btn);
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(TestServer.server().data().getAsJsonObject("update").get("upToDateMessage").getAsString(),
                ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** Reset asks for the parental password when one is set, then clears the account keys and every table. */
    @Test
    public void resetAsksForThePasswordThenClearsTheAccountAndTables() {
        SettingsActivity settings = openSettings();
        choose(settings, R.id.menu_user_settings);
        // With no password set, the reset button goes straight to the confirmation dialog.
        click(settings, R.id.reset_btn);
        assertEquals(settings.getString(R.string.reset_text),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString());

        // Storing a password makes the next reset ask for it first. A wrong entry ends with the
        // pool's wrong-password toast and no confirmation.
        savePassword(settings, "", "12345", "12345");
        click(settings, R.id.reset_btn);
        enterPassword("11111");
        assertEquals(StringPool.wrongPasswordMessage(), ShadowToast.getTextOfLatestToast());

        click(settings, R.id.reset_btn);
        // Only the right password leads on to the confirmation, whose yes button is labelled as
        // reset.
        enterPassword("12345");
        Dialog reset = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.reset_text), ((TextView) reset.findViewById(R.id.dialog_text)).getText().toString());
        assertEquals(settings.getString(R.string.reset), ((TextView) reset.findViewById(R.id.yes_button)).getText().toString());

        // Rows must exist beforehand, so the count of zero afterwards shows that the clear took
        // place.
        assertTrue(rows(settings) > 0);
        // clearAllTables commits the clear, then its hidden statement after it is refused by SQLite
        assertThrows(SQLiteException.class, () -> reset.findViewById(R.id.yes_button).performClick());
        assertEquals(0, rows(settings));
        // All four account keys must be gone from the app's preferences, and the numeric key must
        // read back as 0.
        for (String key : new String[] {StringPool.firstResetKey(), StringPool.secondResetKey(),
                StringPool.thirdResetKey(), StringPool.fourthResetKey()}) {
            assertFalse(TestServer.appPreferences().contains(key));
        }
        assertEquals(0L, PreferenceStore.getLong(StringPool.numericResetKey()));
    }

    // ---- helpers

    private static SettingsActivity openSettings() {
        // Reuses StreamsActivityTest's home path, clicks Settings, and builds the activity from
        // the intent that home started. The final idle lets the first page's fragment commit, so
        // page() can find it.
        MainActivity main = StreamsActivityTest.openHome();
        main.findViewById(R.id.lil_settings).performClick();
        Intent intent = TestServer.waitForNextActivity(main);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return settings;
    }

    private static Fragment choose(SettingsActivity settings, int item) {
        NavigationView navigation = settings.findViewById(R.id.settings_navigation);
        // performIdentifierAction runs the item's handler as a tap would. The idle then commits
        // the fragment transaction, and the fragment now in the container is returned.
        navigation.getMenu().performIdentifierAction(item, 0);
        shadowOf(getMainLooper()).idle();
        return page(settings);
    }

    private static Fragment page(SettingsActivity settings) {
        // Returns whatever fragment the container holds, or null before the first transaction
        // commits.
        return settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Fills all three fields before the click, so every call replaces what the previous call left
     * in them.
     */
    private static void savePassword(SettingsActivity settings, String old, String password, String confirm) {
        ((EditText) settings.findViewById(R.id.old_password)).setText(old);
        ((EditText) settings.findViewById(R.id.password)).setText(password);
        ((EditText) settings.findViewById(R.id.confirm_password)).setText(confirm);
        settings.findViewById(R.id.save_password).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A click through the binding's debouncing listener, which is enabled again on the main looper. */
    private static void click(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void enterPassword(String password) {
        // Acts on the latest dialog, so it must follow a click that showed the password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.enter_password).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The rows of all seven tables together. */
    private static long rows(SettingsActivity settings) {
        // Uses the app's shared database instance, so it sees what the activity wrote. Each table
        // is counted with SELECT COUNT(*) and the counts are summed; the backquotes keep each name
        // a quoted identifier.
        SupportSQLiteDatabase database = AppDatabase.getInstance(settings).getOpenHelper().getReadableDatabase();
        long rows = 0;
        for (String table : new String[] {AppDatabase_Impl.tableNameOne(), AppDatabase_Impl.tableNameTwo(),
                AppDatabase_Impl.tableNameThree(), AppDatabase_Impl.tableNameFour(), AppDatabase_Impl.tableNameSix(),
                AppDatabase_Impl.tableNameEight(), AppDatabase_Impl.tableNameSeven()}) {
            try (Cursor cursor = database.query("SELECT COUNT(*) FROM `" + table + "`")) {
                // COUNT(*) always returns one row, so moveToFirst lands on it even for an empty
                // table.
                cursor.moveToFirst();
                rows += cursor.getLong(0);
            }
        }
        return rows;
    }

    private static String text(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }
}
