/*
 * Exercises the sign-in screen end to end against a local TV server that is started before each
 * test and stopped after it, so every test begins with a new database and with preferences
 * pointing at that server. The tests drive the screen through TestServer's launch, submit, signIn
 * and idleUntil helpers. They then check the stored preferences, the server's request log, the
 * kept catalogue, the on-screen message and the next started activity. Counting requests to the
 * catalogue path is how a test tells whether a download took place; one full download adds six.
 */
package com.garbeto.maisnap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.garbeto.maisnap.activities.MainActivity;
import com.garbeto.maisnap.activities.SplashScreen;
import com.garbeto.maisnap.database.AppDatabase;
import com.garbeto.maisnap.server.TvServer;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import category.MoviesViewModel;
import channels.ChannelViewModel;
import dalnetec.obfuse.StringPool;
import model.Channel;
import model.Movie;
import util.StreamUrls;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Handle returned by TestServer.start; tests read its requests() log and change its data()
     * tree to make single lists fail.
     */
    private TvServer server;

    @Before
    public void startServer() {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    /**
     * Attaching an observer that does nothing makes the LiveData active, so sources that load only
     * while observed start loading. The looper is then run until a value arrives, or the 20 s
     * limit in idleUntil fails the test. The observer is never removed.
     */
    private static <T> T valueOf(LiveData<T> liveData) {
        liveData.observeForever(value -> { });
        TestServer.idleUntil(() -> liveData.getValue() != null);
        return liveData.getValue();
    }

    /**
     * Counts only exact matches of the catalogue path, so account requests are left out; one
     * successful sign-in in these tests adds 6.
     */
    private long catalogueRequests() {
        return server.requests().stream().filter(path -> path.equals("/service/catalog")).count();
    }

    /**
     * Reads the text the screen shows above the form after a refused or failed sign-in.
     */
    private static String message(SplashScreen splash) {
        return ((TextView) splash.findViewById(R.id.activation_message)).getText().toString();
    }

    /**
     * Starts the app, waits for the form (a start with the credentials typed last signs in with them
     * first), signs in with the form and waits until the answer has brought the form back.
     */
    private static SplashScreen refusedSignIn(String username, String password) {
        SplashScreen splash = TestServer.launch().get();
        View form = splash.findViewById(R.id.activation_layout);
        TestServer.idleUntil(() -> form.getVisibility() == View.VISIBLE);
        TestServer.submit(splash, username, password);
        // The second wait returns once the form is visible again after the click has been
        // processed; callers then read the message, the toast or the started activity.
        TestServer.idleUntil(() -> form.getVisibility() == View.VISIBLE);
        return splash;
    }

    @Test
    public void goodAccountIsStoredCatalogueKeptAndHomeOpens() {
        Intent next = TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);

        // signIn has already waited for this intent and destroyed the sign-in screen, so only
        // stored state and the server log remain to check.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences preferences = TestServer.appPreferences();
        assertEquals(StringPool.activeStatus(), preferences.getString(StringPool.statusPrefKey(), null));
        assertEquals(TestServer.ACTIVE_USER, preferences.getString(StringPool.usernamePrefKey(), null));
        assertEquals(server.address(), preferences.getString(StringPool.serverUrlPrefKey(), null));
        // The expiry date and the other values come from the server's answer for the active
        // account, and are written under the StringPool keys.
        assertEquals("2099-12-31", preferences.getString(StringPool.expiryDatePrefKey(), null));
        assertEquals(StringPool.nonTrialValue(), preferences.getString(StringPool.trialPrefKey(), null));
        // One sign-in requests the catalogue path six times, once per list the server serves.
        assertEquals(6, catalogueRequests());

        // Reads the kept catalogue back through the app's own view models on the same per-process
        // database, which TestServer replaces for every test. Expected: 6 channels and 5 movies.
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        ChannelViewModel channels = new ChannelViewModel(database);
        channels.loadAllChannels();
        List<Channel> kept = valueOf(channels.getChannels());
        assertEquals(6, kept.size());
        MoviesViewModel movies = new MoviesViewModel(database);
        movies.loadAllMovies();
        List<Movie> keptMovies = valueOf(movies.getAllMovies());
        assertEquals(5, keptMovies.size());
    }

    @Test
    public void refusedAccountsShowTheirMessageAndTheFormComesBack() {
        // Each refusedSignIn call launches a new SplashScreen. A wrong password and an unknown
        // user get the same account_notexist message, while expired, disabled and banned accounts
        // each get their own.
        SplashScreen splash = refusedSignIn(TestServer.ACTIVE_USER, "wrong");
        assertEquals(splash.getString(R.string.account_notexist), message(splash));
        splash = refusedSignIn("nobody", "nothing");
        assertEquals(splash.getString(R.string.account_notexist), message(splash));
        splash = refusedSignIn(TestServer.EXPIRED_USER, TestServer.EXPIRED_PASSWORD);
        assertEquals(splash.getString(R.string.activate_expired), message(splash));
        splash = refusedSignIn(TestServer.DISABLED_USER, TestServer.DISABLED_PASSWORD);
        assertEquals(splash.getString(R.string.activate_disabled), message(splash));
        splash = refusedSignIn(TestServer.BANNED_USER, TestServer.BANNED_PASSWORD);
        assertEquals(splash.getString(R.string.activate_banned), message(splash));

        // After a refusal the loading view is hidden, no next screen is started and the catalogue
        // is never requested.
        assertEquals(View.GONE, splash.findViewById(R.id.loading).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, catalogueRequests());
    }

    @Test
    public void failedRequestsBringTheFormBackAndTheNextSignInDownloadsAgain() {
        String address = server.address();
        // Points the service address at port 1 on loopback, so the account request fails to
        // connect and the screen must show the not_online toast.
        TestServer.appPreferences().edit().putString(StreamUrls.SERVICE_ADDRESS_KEY, "http://127.0.0.1:1").commit();
        SplashScreen splash = refusedSignIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        assertEquals(splash.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());

        // one catalogue list fails
        TestServer.appPreferences().edit().putString(StreamUrls.SERVICE_ADDRESS_KEY, address).commit();
        // With the address restored, removing the series list from the server's data makes one
        // catalogue request fail, and the sign-in must then not move on.
        JsonElement series = server.data().remove("series");
        splash = refusedSignIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        assertNull(shadowOf(splash).getNextStartedActivity());

        server.data().add("series", series);
        // The count is taken before the retry, so the assertion below shows that the retry
        // downloads all six lists again and not only the one that failed.
        long before = catalogueRequests();
        TestServer.submit(splash, TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        assertEquals(MainActivity.class.getName(), TestServer.waitForNextActivity(splash).getComponent().getClassName());
        assertEquals(before + 6, catalogueRequests());
    }

    @Test
    public void emptyUsernameOrPasswordSendsNothing() {
        SplashScreen splash = TestServer.launch().get();
        // A password of three spaces counts as empty just like an empty username: neither click
        // may reach the server.
        TestServer.submit(splash, "", TestServer.ACTIVE_PASSWORD);
        TestServer.submit(splash, TestServer.ACTIVE_USER, "   ");

        assertTrue(server.requests().isEmpty());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.activation_layout).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void nextStartSignsInWithTheSavedCredentials() {
        // The first sign-in saves the credentials; the later launch fills the username field and
        // reaches MainActivity without a submit. The account path is therefore requested twice,
        // once per sign-in.
        TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);

        SplashScreen splash = TestServer.launch().get();

        assertEquals(TestServer.ACTIVE_USER, ((EditText) splash.findViewById(R.id.username_editText)).getText().toString());
        assertEquals(MainActivity.class.getName(), TestServer.waitForNextActivity(splash).getComponent().getClassName());
        assertEquals(2, server.requests().stream().filter(path -> path.equals("/service/account")).count());
    }

    @Test
    public void startWithinTenMinutesOfADownloadDoesNotDownloadAgain() {
        // signIn downloads the catalogue once; a start straight after that skips the download, so
        // the count stays at 6.
        TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        assertEquals(6, catalogueRequests());

        TestServer.waitForNextActivity(TestServer.launch().get());
        assertEquals(6, catalogueRequests());

        // ten minutes later
        TestServer.appPreferences().edit().putLong(SplashScreen.lastSyncTimeKey(), System.currentTimeMillis() - 1).commit();
        // The further start then downloads the whole catalogue again, so the count grows by six to
        // 12.
        TestServer.waitForNextActivity(TestServer.launch().get());
        assertEquals(12, catalogueRequests());
    }

    @Test
    public void showPasswordBoxTogglesThePasswordsVisibility() {
        SplashScreen splash = TestServer.launch().get();
        EditText password = splash.findViewById(R.id.password_editText);
        CheckBox showPassword = splash.findViewById(R.id.showPassword);

        // The first click checks the box and shows the password; the second click unchecks it and
        // masks it again. Idling after each click lets the listener's posted work run before the
        // assertions.
        showPassword.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        showPassword.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(showPassword.isChecked());
    }
}
