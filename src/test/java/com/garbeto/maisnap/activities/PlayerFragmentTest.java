/*
 * Checks the Player page of Settings, opened from home's Settings button and the settings menu.
 * One stored series choice is written before home opens, so the page must show it while the other
 * spinners show 1. Changing selections must write the choices to the app preferences, rebuilding
 * the page's view must not duplicate the spinner entries, and home's Live TV and a movie's Play
 * must then start the players the new choices name.
 */
package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.fragment.PlayerFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalnetec.obfuse.StringPool;

/** Settings, Player page: the four player choices, from home's Settings button as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.saveCredentials(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void choicesShowFromStorageAreSavedAndChooseThePlayers() {
        // Written before home opens so the series spinner has a stored value to show.
        TestServer.appPreferences().edit().putInt(StringPool.getSeriesPlayerKey(), 2).commit();
        MainActivity home = StreamsActivityTest.openHome();
        home.findViewById(R.id.lil_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, TestServer.waitForNextActivity(home))
                .setup().get();
        ((NavigationView) settings.findViewById(R.id.settings_navigation)).getMenu()
                .performIdentifierAction(R.id.menu_player, 0);
        // Idling lets the menu's fragment transaction commit before the container is inspected.
        shadowOf(getMainLooper()).idle();
        assertEquals(PlayerFragment.class, settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getClass());

        Spinner live = settings.findViewById(R.id.spinner_live);
        Spinner movies = settings.findViewById(R.id.spinner_movies);
        Spinner series = settings.findViewById(R.id.spinner_series);
        Spinner onDemand = settings.findViewById(R.id.spinner_ondemand);
        // The live spinner holds three entries.
        assertEquals(3, live.getCount());
        assertEquals(PlayerFragment.getFirstOption(), live.getItemAtPosition(0));
        // stored choices show; never chosen ones show the built-in ExoPlayer (1)
        assertEquals(1, live.getSelectedItemPosition());
        assertEquals(1, movies.getSelectedItemPosition());
        assertEquals(2, series.getSelectedItemPosition());
        assertEquals(1, onDemand.getSelectedItemPosition());

        live.setSelection(0);
        movies.setSelection(0);
        onDemand.setSelection(2);
        // Spinner selection listeners run on the looper, so idling lets them store the choices;
        // the -1 default below tells a missing key apart from a stored 0.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, TestServer.appPreferences().getInt(StringPool.getLivePlayerKey(), -1));
        assertEquals(0, TestServer.appPreferences().getInt(StringPool.getMoviesPlayerKey(), -1));
        assertEquals(2, TestServer.appPreferences().getInt(StringPool.getOnDemandPlayerKey(), -1));

        // the page's view made again (as on return from the back stack) offers each choice once
        Fragment page = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Detaching and attaching the fragment destroys and recreates its view, which rebuilds the
        // spinners' entries.
        settings.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        settings.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // Still three entries, so rebuilding the view does not append them a second time.
        assertEquals(3, ((Spinner) settings.findViewById(R.id.spinner_live)).getCount());

        // the screens that play read them: live TV opens the LibVLC screen, a movie's Play the LibVLC player
        MainActivity again = StreamsActivityTest.openHome();
        again.findViewById(R.id.lil_live).performClick();
        Intent liveTv = TestServer.waitForNextActivity(again);
        assertEquals(LiveActivityVlc.class.getName(), liveTv.getComponent().getClassName());
        // The movie choice of 0 stored above makes Play start VodVlcActivity.
        Intent play = VodActivityTest.playMovieFromHome();
        assertEquals(VodVlcActivity.class.getName(), play.getComponent().getClassName());
    }
}
