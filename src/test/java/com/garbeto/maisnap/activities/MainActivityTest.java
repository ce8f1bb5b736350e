/*
 * Checks home as reached after signing in through TestServer: the account line, the message
 * banner, the latest movie and series rows, the featured background, and the buttons that start
 * other screens. openHome signs in and asserts the launcher moves on to home; showHome builds home
 * from that intent and waits until both latest rows show an item; click presses a button and
 * returns the intent it started. Each test starts the server first and stops it afterwards.
 */
package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.adapter.MovieAdapter;
import com.garbeto.maisnap.adapter.SeriesAdapter;
import com.garbeto.maisnap.fragment.MoviesFragment;
import com.garbeto.maisnap.fragment.OnDemandFragment;
import com.garbeto.maisnap.fragment.SeriesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import dalnetec.obfuse.StringPool;
import util.PreferenceStore;

/** Home screen: reached by signing in through the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static MainActivity openHome(String username, String password) {
        Intent next = TestServer.signIn(username, password);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return showHome(next);
    }

    private static MainActivity showHome(Intent intent) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Both rows must bind a first item before the helper returns, so tests that read or tap
        // these rows see data from the server rather than empty lists.
        TestServer.idleUntil(() -> shownItem(home, R.id.rv_latest_movies) != null
                && shownItem(home, R.id.rv_latest_series) != null);
        return home;
    }

    private static View shownItem(MainActivity home, int listId) {
        RecyclerView list = home.findViewById(listId);
        // The holder is null until the list has laid out and bound position 0, which is what the
        // wait above polls for.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return first == null ? null : first.itemView;
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static Intent click(MainActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so repeated clicks on the same
        // home each see only their own start, or null if nothing started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void accountLineShowsTheExpiry() {
        MainActivity home = openHome(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        assertEquals(String.format(Locale.ENGLISH, MainActivity.accountNameFormat(),
                PreferenceStore.getString(StringPool.expiryDatePrefKey())), text(home, R.id.account_valid));
    }

    @Test
    public void accountLineShowsTheUnlimitedTextWithoutAnExpiry() {
        MainActivity home = openHome(TestServer.UNLIMITED_USER, TestServer.UNLIMITED_PASSWORD);
        assertEquals(MainActivity.defaultAccountText(), text(home, R.id.account_valid));
    }

    @Test
    public void accountLineShowsTheDaysLeftNearExpiry() {
        MainActivity home = openHome(TestServer.NEAR_EXPIRY_USER, TestServer.NEAR_EXPIRY_PASSWORD);

        long expiry = Long.parseLong(PreferenceStore.getString(StringPool.expiryTimestampPrefKey()));
        // Whole days are the seconds left divided by 86400 with truncation: an expiry 2.6 days
        // away gives 2.
        long daysLeft = (expiry - System.currentTimeMillis() / 1000) / 86400L;
        // The account either rounds down to 2 or up to 3 days here, and the text must show exactly
        // that count.
        assertTrue(daysLeft >= 2 && daysLeft <= 3);
        assertEquals(String.format(Locale.ENGLISH, MainActivity.daysLeftFormat(), daysLeft),
                text(home, R.id.account_valid));
    }

    @Test
    public void bannerShowsAStoredMessageAndStaysHiddenWithoutOne() {
        Intent next = TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        MainActivity home = showHome(next);
        // With no stored message the banner stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.messages_layout).getVisibility());

        // The message is stored after the first home is built, so building a second home from the
        // same intent shows it.
        PreferenceStore.putString(MainActivity.messageKey(), "Maintenance tonight");
        home = showHome(next);
        assertEquals(View.VISIBLE, home.findViewById(R.id.messages_layout).getVisibility());
        assertEquals("Maintenance tonight", text(home, R.id.messages_txt_view));
    }

    @Test
    public void featuredMovieShowsAsBackground() {
        MainActivity home = openHome(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        ImageView background = home.findViewById(R.id.background_image);

        // The background is set only after an image has loaded, so the test waits for a drawable.
        TestServer.idleUntil(() -> background.getDrawable() != null);
        // The background must come from a request whose path contains the movie service path.
        assertTrue(TestServer.server().requests().stream().anyMatch(path -> path.contains("/service/movie")));
    }

    @Test
    public void tappingALatestMovieOpensItsDetails() {
        MainActivity home = openHome(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        RecyclerView movies = home.findViewById(R.id.rv_latest_movies);
        // The id is read from the adapter's first movie before the tap, so the extra can be
        // matched exactly.
        String id = ((MovieAdapter) movies.getAdapter()).getMovie(0).getId().toString();

        shownItem(home, R.id.rv_latest_movies).performClick();

        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra(MovieDetailsActivity.getMovieIdExtraKey()));
    }

    @Test
    public void tappingALatestSeriesOpensItsDetails() {
        MainActivity home = openHome(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        RecyclerView series = home.findViewById(R.id.rv_latest_series);
        String id = ((SeriesAdapter) series.getAdapter()).getItem(0).getId().toString();

        shownItem(home, R.id.rv_latest_series).performClick();

        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra(SeriesDetailsActivity.seriesIdExtraKey()));
    }

    @Test
    public void liveTvOpensThePlayerOfTheStoredChoice() {
        MainActivity home = openHome(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);

        // With no stored choice Live TV starts LiveActivity; 0 leads to LiveActivityVlc and 2 to
        // ExternalActivity. The same home is clicked each time, so the choice is read on every
        // click, not once on creation.
        assertEquals(LiveActivity.class.getName(), click(home, R.id.lil_live).getComponent().getClassName());
        PreferenceStore.putInt(StringPool.getLivePlayerKey(), 0);
        assertEquals(LiveActivityVlc.class.getName(), click(home, R.id.lil_live).getComponent().getClassName());
        PreferenceStore.putInt(StringPool.getLivePlayerKey(), 2);
        assertEquals(ExternalActivity.class.getName(), click(home, R.id.lil_live).getComponent().getClassName());
    }

    @Test
    public void homeRestoredWithoutTheSignInScreenStillReadsTheStoredAccount() {
        Intent next = TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        // A new process restores the task straight into the home screen: nothing opened the preferences.
        PreferenceStore.preferences = null;
        PreferenceStore.editor = null;

        // Home then has to open the stored preferences by itself for the account line and the Live
        // TV choice below to come out right.
        MainActivity home = showHome(next);

        assertEquals(String.format(Locale.ENGLISH, MainActivity.accountNameFormat(),
                PreferenceStore.getString(StringPool.expiryDatePrefKey())), text(home, R.id.account_valid));
        assertEquals(LiveActivity.class.getName(), click(home, R.id.lil_live).getComponent().getClassName());
    }

    private static Fragment openList(Intent intent) {
        // Each section button must start StreamsActivity; the section is chosen by the intent's
        // extras.
        assertEquals(StreamsActivity.class.getName(), intent.getComponent().getClassName());
        StreamsActivity streams = Robolectric.buildActivity(StreamsActivity.class, intent).setup().get();
        // Idling lets the fragment transaction commit, so the fragment can be looked up in the
        // content container.
        shadowOf(getMainLooper()).idle();
        return streams.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void sectionButtonsOpenTheMatchingListWithItsFactory() {
        MainActivity home = openHome(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);

        // Each list's view models come from the factory its fragment was handed, so its view exists.
        assertNotNull(((MoviesFragment) openList(click(home, R.id.lil_movies))).getView());
        assertNotNull(((SeriesFragment) openList(click(home, R.id.lil_series))).getView());
        // The on-demand button is shown for this account, so it can be clicked.
        assertEquals(View.VISIBLE, home.findViewById(R.id.lil_ondemand).getVisibility());
        assertNotNull(((OnDemandFragment) openList(click(home, R.id.lil_ondemand))).getView());
        assertEquals(SettingsActivity.class.getName(), click(home, R.id.lil_settings).getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosing() {
        MainActivity home = openHome(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);

        // Back shows a confirmation dialog; its cancel button closes it and leaves home running.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // A second back opens a new dialog, and its yes button closes it and finishes home.
        home.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.yes_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
