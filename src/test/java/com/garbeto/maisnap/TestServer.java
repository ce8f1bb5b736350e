/*
 * Shared test helpers that run the local TV server in-process and act as a user of the launcher
 * screen. start must come before any launch, because it writes the server's address into the
 * preference file that SplashScreen reads; stop shuts the server down and drops the app's database
 * instance. A sign-in runs launch (which also grants the permission request), then submit, then
 * waitForNextActivity. idleUntil is the waiting loop under all of these, since the app works on
 * network and database threads while Robolectric holds the main looper. appPreferences also
 * re-points PreferenceStore's static fields on every call.
 */
package com.garbeto.maisnap;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.garbeto.maisnap.activities.SplashScreen;
import com.garbeto.maisnap.database.AppDatabase;
import com.garbeto.maisnap.server.TvServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import dalnetec.obfuse.StringPool;
import util.PreferenceStore;
import util.StreamUrls;

/**
 * Shared test helper: starts the stand-in TV server (stubs/server) on a loopback port, points the app's
 * service-address setting at it, and signs in as a user does, through the launcher.
 */
public final class TestServer {
    // Accounts in stubs/server/data/tv-data.json
    public static final String ACTIVE_USER = "demo";
    public static final String ACTIVE_PASSWORD = "demo123";
    public static final String NEAR_EXPIRY_USER = "trial";
    public static final String NEAR_EXPIRY_PASSWORD = "trial123";
    public static final String UNLIMITED_USER = "forever";
    public static final String UNLIMITED_PASSWORD = "forever123";
    public static final String EXPIRED_USER = "old";
    public static final String EXPIRED_PASSWORD = "old123";
    public static final String DISABLED_USER = "off";
    public static final String DISABLED_PASSWORD = "off123";
    public static final String BANNED_USER = "bad";
    public static final String BANNED_PASSWORD = "bad123";

    /**
     * The one running server of the process: set by start, reset to null by stop.
     */
    private static TvServer server;

    private TestServer() {
    }

    /**
     * Starts the server on a free loopback port and stores its address as the service address. The app
     * keeps one database per process: each test starts from a new one, as a fresh install.
     */
    public static TvServer start() {
        // Forgetting the instance first means every screen built in this test opens a new
        // database, as after a fresh install.
        forgetDatabase();
        // ButterKnife's click debouncing is a static switch that a test ending mid-click leaves off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        try {
            // Port 0 lets the system pick a free port, and the address is read from the server
            // afterwards. The IOException is wrapped so that callers such as @Before methods need
            // not declare it.
            server = new TvServer(TvServer.defaultDataFile()).start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // commit writes synchronously, so the address is in place before any screen is launched.
        appPreferences().edit().putString(StreamUrls.SERVICE_ADDRESS_KEY, server.address()).commit();
        return server;
    }

    public static TvServer server() {
        return server;
    }

    public static void stop() {
        // If start never set the server, only the database is forgotten.
        if (server != null) {
            server.stop();
            server = null;
        }
        forgetDatabase();
    }

    /**
     * Drops the app's database instance without closing it: work that a finished test's screens started
     * may still end on it while the next test runs.
     */
    private static void forgetDatabase() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
    }

    /** The app's preference file (the one SplashScreen opens), also handed to PreferenceStore. */
    public static SharedPreferences appPreferences() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SplashScreen.preferencesName(), Context.MODE_PRIVATE);
        // PreferenceStore's static fields are replaced on every call, so app code that goes
        // through PreferenceStore reads and writes the same file as the test, with a new editor
        // each time.
        PreferenceStore.preferences = preferences;
        PreferenceStore.editor = preferences.edit();
        return preferences;
    }

    /** Stores a username and password as the sign-in form saves them, so the next start signs in by itself. */
    public static void saveCredentials(String username, String password) {
        // Written with commit, so the next launch already finds both values.
        appPreferences().edit()
                .putString(StringPool.usernamePrefKey(), username)
                .putString(StringPool.passwordPrefKey(), password)
                .commit();
    }

    /**
     * Starts the activity the manifest names as launcher, as the home screen does, and answers its
     * permission request as a user who allows it.
     */
    public static ActivityController<SplashScreen> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails fast if the manifest's launcher activity is not SplashScreen, rather than testing
        // a screen a user would never reach first.
        if (intent == null || !SplashScreen.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the launcher is not SplashScreen: " + intent);
        }
        // setup() takes the activity through create, start and resume; any permission request made
        // there is answered straight after.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class, intent).setup();
        allowPermissions(controller.get());
        return controller;
    }

    /** Answers the activity's last permission request with every permission granted. */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Robolectric also records the permission dialog as a started activity. Removing only
            // that intent keeps getNextStartedActivity free for the app's own next screen.
            Intent dialog = shadowOf(activity).peekNextStartedActivity();
            if (dialog != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) {
                shadowOf(activity).getNextStartedActivity();
            }
            // One PERMISSION_GRANTED per requested permission, in the same order, handed back
            // through the activity's own callback with the request's code.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // Idles even when no request was made, so work posted during setup has run before the
        // caller goes on.
        shadowOf(getMainLooper()).idle();
    }

    /** Types the credentials into the sign-in form and presses the activate button. */
    public static void submit(SplashScreen splash, String username, String password) {
        ((EditText) splash.findViewById(R.id.username_editText)).setText(username);
        ((EditText) splash.findViewById(R.id.password_editText)).setText(password);
        // The click handler's main-thread work runs during the idle; network work goes on in other
        // threads, so callers wait for its result with idleUntil.
        splash.findViewById(R.id.activate_btn).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Signs in through the launcher's form and waits until the catalogue is kept and the next screen
     * is started; the sign-in screen then goes away, as it does on a device. Returns the next
     * screen's intent (MainActivity), ready for Robolectric.buildActivity.
     * For a first sign-in: once credentials are saved, a start signs in by itself
     * (waitForNextActivity(launch().get())).
     */
    public static Intent signIn(String username, String password) {
        ActivityController<SplashScreen> splash = launch();
        submit(splash.get(), username, password);
        // The intent is taken before the screen is destroyed; the destroy mirrors the sign-in
        // screen going away on a device.
        Intent next = waitForNextActivity(splash.get());
        splash.pause().stop().destroy();
        return next;
    }

    /** Waits until the activity starts another one and returns its intent. */
    public static Intent waitForNextActivity(Activity activity) {
        // The condition only peeks, so polling does not use up the intent; getNextStartedActivity
        // then removes it, and a later call waits for the next one.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs the main looper (and its clock, in small steps) while the app's network and database
     * threads work, until the condition holds; fails after 20 s.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is measured in real time, because the looper's clock only moves when the
        // loop advances it.
        long deadline = System.currentTimeMillis() + 20_000;
        // Pending main-thread work runs once before the first check, so a condition already met
        // costs no sleep.
        shadowOf(getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            // Each round moves the looper clock 50 ms, running delayed tasks that fall due, and
            // then sleeps 10 ms of real time for background threads. The clock therefore advances
            // at most five times faster than real time: about 100 s of app time fit inside the 20
            // s limit.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
