/*
 * Checks that launching the app from its launcher goes through QuickPlayerApp: the splash screen's
 * application is the app instance, injection has run so the splash screen has its view model
 * factory, and the sign-in form and its button are shown.
 */
package com.garbeto.maisnap.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.garbeto.maisnap.QuickPlayerApp;
import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher opens through the manifest and QuickPlayerApp, with DI run. */
@RunWith(RobolectricTestRunner.class)
public class QuickPlayerAppTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void launcherStartsThroughTheAppWithItsFactoryAndShowsTheSignInForm() {
        // Starts the launcher activity through TestServer, so it is created the way the manifest
        // sets it up.
        SplashScreen splash = TestServer.launch().get();

        QuickPlayerApp app = QuickPlayerApp.getInstance();
        assertSame(app, splash.getApplication());
        assertNotNull(app.activityInjector());
        // A non-null factory shows that injection ran before the splash screen used it.
        assertNotNull(splash.viewModelFactory);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.activation_layout).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.activate_btn).getVisibility());
    }
}
