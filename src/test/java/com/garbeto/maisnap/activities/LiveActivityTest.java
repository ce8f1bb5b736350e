/*
 * Drives the ExoPlayer live screen end to end under Robolectric. Each test starts the test server,
 * signs in through the launcher and taps home's Live TV. It then builds LiveActivity from the
 * intent that tap fires and waits until channels are listed and a player exists. Assertions read
 * the activity's views and adapter items directly, and assertPlaying checks both the player's
 * media URI and that the server received a request for that path. The controller field always
 * holds the most recently built LiveActivity, so lifecycle tests can pause, stop and resume it,
 * while restart goes through a fresh launch.
 */
package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garbeto.maisnap.activities.LiveScreens.click;
import static com.garbeto.maisnap.activities.LiveScreens.enter;
import static com.garbeto.maisnap.activities.LiveScreens.key;
import static com.garbeto.maisnap.activities.LiveScreens.longClick;
import static com.garbeto.maisnap.activities.StreamsActivityTest.names;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.adapter.LiveCatAdapter;
import com.garbeto.maisnap.utils.TrackSelectionDialog;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dalnetec.obfuse.StringPool;

import model.Category;
import model.Channel;

/**
 * Live TV with ExoPlayer: the app is started from its launcher with the saved credentials of a
 * signed-in user, home's Live TV opens LiveActivity (the default live player), against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * Reassigned by every openLive call, so after a restart it drives the newest activity, not the
     * first one.
     */
    private ActivityController<LiveActivity> controller;

    @Before
    public void setUp() {
        // Started before any activity is built, since sign-in, the lists and the streams are all
        // requested from it.
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void categoriesAndChannelsShowAndTheFirstChannelPlays() {
        LiveActivity live = openLive();

        // The favourites entry the sign-in inserts, then the server's categories; the second
        // (the server's first) is opened on start.
        List<String> expected = new ArrayList<>();
        // Position 0 is the default category; positions 1 onward follow the order of the server
        // data's liveCategories.
        expected.add(SplashScreen.defaultCategoryName());
        expected.addAll(names("liveCategories", "name", null));
        assertEquals(expected, shownCategories(live));
        // Only category "1"'s channels are listed because that category opens on start, and its
        // first channel, stream 101, plays.
        assertEquals(names("channels", "name", "1"), shownChannels(live));

        assertPlaying(live, 101);
    }

    @Test
    public void aClickedChannelPlaysWithItsGuideZapWrapsAndTypedNumbersChooseChannels() {
        LiveActivity live = openLive();

        // A null view with position 1 clicks the second channel of the opened category, World
        // Report in News.
        live.channelsRV.performItemClick(null, 1, 0);
        assertPlaying(live, 102);
        assertEquals(View.VISIBLE, live.channelDetailsLayout.getVisibility());
        assertEquals("World Report", live.mChannelName.getText().toString());
        assertEquals("News", live.mChannelGroup.getText().toString());
        // The guide is asked for after 1.5 s; its first listing is the programme on now.
        TestServer.idleUntil(() -> live.epgTitle.getText().length() > 0);
        assertTrue(live.epgTitle.getText().toString().startsWith("World Report"));
        assertTrue(live.epgDescription.getText().toString().contains("World Report"));
        assertTrue(live.epgStart.getText().toString().matches("\\d\\d:\\d\\d"));

        // Up from the last channel wraps to the first, down from the first to the last.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        assertPlaying(live, 101);
        // From position 0, down wraps to position 1, so stream 102 plays again.
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlaying(live, 102);

        // Channel numbers are one-based, so a typed 1 selects position 0 once the 5 s idle lets
        // the pending number apply, and stream 101 plays.
        key(live, KeyEvent.KEYCODE_1);
        assertEquals("1", live.search_key.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertPlaying(live, 101);

        // News has two channels: 3 is past the count and is dropped, so 0 starts a new number,
        // which plays nothing.
        key(live, KeyEvent.KEYCODE_3);
        // With only two channels, 3 cannot start a valid number, so the hint replaces the digits
        // at once instead of waiting.
        assertEquals(LiveActivity.invalidNumberHint(), live.search_key.getText().toString());
        key(live, KeyEvent.KEYCODE_0);
        assertEquals("0", live.search_key.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the wait the number box hides, and because 0 maps to no channel, stream 101 keeps
        // playing.
        assertEquals(View.GONE, live.search_key.getVisibility());
        assertPlaying(live, 101);
    }

    @Test
    public void leavingAndComingBackPlaysTheChannelAgain() {
        LiveActivity live = openLive();
        click(live.channelsRV, 1);
        // Held to prove that the lifecycle pass builds a new player rather than reusing the old
        // one.
        Object left = live.playerView.getPlayer();
        // Runs a full leave-and-return cycle on the same activity instance.
        controller.pause().stop().start().resume();
        assertNotSame(left, live.playerView.getPlayer());
        assertPlaying(live, 102);
    }

    @Test
    public void aFavouriteIsKeptAcrossARestartAndListedInTheFavourites() {
        LiveActivity live = openLive();
        // A long-click opens the channel's options, and the button offers adding because World
        // Report is not a favourite yet.
        longClick(live.channelsRV, 1);
        assertEquals(string(R.string.add_fav), live.favoriteButton.getText().toString());
        live.favoriteButton.performClick();
        // Lets the favourite be saved before the restart reads it back.
        shadowOf(getMainLooper()).idle();

        LiveActivity restarted = restart();
        // Position 0 is the favourites category, which should then hold only the channel just
        // added.
        click(restarted.packagesRV, 0);
        TestServer.idleUntil(() -> shownChannels(restarted).equals(Collections.singletonList("World Report")));

        longClick(restarted.channelsRV, 0);
        assertEquals(string(R.string.remove_fav), restarted.favoriteButton.getText().toString());
        restarted.favoriteButton.performClick();
        // Removing the only favourite leaves the favourites list empty.
        TestServer.idleUntil(() -> restarted.channelsRV.getCount() == 0);
    }

    @Test
    public void locksAskForTheOneParentalPassword() {
        LiveActivity live = openLive();

        // Locking needs a password: the creation dialog refuses empty, short and unequal entries.
        longClick(live.channelsRV, 1);
        live.channelLockButton.performClick();
        // Each refused pair only raises a toast, and the fourth, valid pair closes the dialog and
        // saves 12345.
        enter("", "");
        assertEquals(string(R.string.pass_not_empty), ShadowToast.getTextOfLatestToast());
        enter("123", "123");
        assertEquals(string(R.string.pass_only_5_digits), ShadowToast.getTextOfLatestToast());
        enter("12345", "54321");
        assertEquals(string(R.string.pass_must_be_same), ShadowToast.getTextOfLatestToast());
        assertFalse(enter("12345", "12345").isShowing());
        assertEquals(string(R.string.password_saved), ShadowToast.getTextOfLatestToast());

        // With a password, locking asks for nothing; playing the locked channel asks for it.
        live.channelLockButton.performClick();
        // With a password saved, the second click locks without a dialog, so idling is enough for
        // the lock to settle.
        shadowOf(getMainLooper()).idle();
        click(live.channelsRV, 1);
        // A wrong code leaves stream 101 playing, and the right code on the next click switches to
        // 102.
        enter("11111", null);
        assertEquals(StringPool.channelPasswordMismatch(), ShadowToast.getTextOfLatestToast());
        assertPlaying(live, 101);
        click(live.channelsRV, 1);
        enter("12345", null);
        assertPlaying(live, 102);

        // A locked category asks for the same password before it opens.
        longClick(live.packagesRV, 2);
        live.categoryLockButton.performClick();
        shadowOf(getMainLooper()).idle();
        click(live.packagesRV, 2);
        enter("11111", null);
        assertEquals(StringPool.categoryPasswordMismatch(), ShadowToast.getTextOfLatestToast());
        // A refused password leaves category "1"'s channels on screen.
        assertEquals(names("channels", "name", "1"), shownChannels(live));
        click(live.packagesRV, 2);
        enter("12345", null);
        TestServer.idleUntil(() -> shownChannels(live).equals(names("channels", "name", "2")));
        // After the locked category opens, exactly one observer remains on the channel data.
        assertEquals(1, ExternalActivityTest.channelObservers(live));

        // Unlocking asks for it too.
        longClick(live.packagesRV, 2);
        assertEquals(string(R.string.remove_lock), live.categoryLockButton.getText().toString());
        live.categoryLockButton.performClick();
        enter("12345", null);
        // The unlock is checked on the category item itself rather than through the view's text.
        assertFalse(((Category) live.packagesRV.getItemAtPosition(2)).isLocked());
    }

    @Test
    public void unlockingAChannelNeedsTheRightPassword() {
        LiveActivity live = openLive();
        longClick(live.channelsRV, 0);
        live.channelLockButton.performClick();
        // The first click only creates the password 24680; the click after it, with a password
        // saved, locks channel 0.
        enter("24680", "24680");
        live.channelLockButton.performClick();
        Channel channel = (Channel) live.channelsRV.getItemAtPosition(0);
        assertTrue(channel.isLocked());

        longClick(live.channelsRV, 0);
        live.channelLockButton.performClick();
        // Unlocking uses the same prompt, and a wrong code raises a toast while the lock stays.
        enter("13579", null);
        assertEquals(StringPool.channelPasswordMismatch(), ShadowToast.getTextOfLatestToast());
        assertTrue(channel.isLocked());
        live.channelLockButton.performClick();
        enter("24680", null);
        assertFalse(channel.isLocked());
    }

    @Test
    public void aMovedCategoryKeepsItsPlace() {
        LiveActivity live = openLive();
        // These are the channels of the category open before the move, compared after the list
        // reloads.
        List<String> shown = shownChannels(live);
        longClick(live.packagesRV, 2);
        // Moving position 2 up puts Sports ahead of News.
        live.categoryUpButton.performClick();
        shadowOf(getMainLooper()).idle();
        List<String> moved = Arrays.asList(SplashScreen.defaultCategoryName(), "Sports", "News", "Kids");
        assertEquals(moved, shownCategories(live));
        // The list reloaded after the move is still the one of the category shown before it.
        LiveActivity moving = live;
        // currentCategoryIndex is read by reflection, and the wait ends when the first listed
        // channel belongs to the category at that index.
        TestServer.idleUntil(() -> ((Channel) moving.channelsRV.getItemAtPosition(0)).getCategoryId().equals(((Category)
                moving.packagesRV.getItemAtPosition(ReflectionHelpers.getField(moving, "currentCategoryIndex"))).getId()));
        assertEquals(shown, shownChannels(live));
        assertNull(new LiveCatAdapter(live).getCategories());

        live = restart();
        // The moved order must survive a restart, so it has been saved and is not only held in
        // memory.
        assertEquals(moved, shownCategories(live));

        // Sports now sits at position 1, and moving it down restores News, Sports, Kids, which the
        // next restart shows.
        longClick(live.packagesRV, 1);
        live.categoryDownButton.performClick();
        live = restart();
        assertEquals(Arrays.asList(SplashScreen.defaultCategoryName(), "News", "Sports", "Kids"), shownCategories(live));
    }

    @Test
    public void searchFindsAChannelByNameAndPlaysTheOneClicked() {
        LiveActivity live = openLive();
        // Enter opens the menu that holds the search button.
        key(live, KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, live.menuLayout.getVisibility());
        live.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, live.searchView.getVisibility());

        // Submitting the query filters the list down to the one matching channel.
        live.searchView.setQuery("Match", true);
        TestServer.idleUntil(() -> shownChannels(live).equals(Collections.singletonList("Match Day")));
        live.channelsRV.performItemClick(null, 0, 0);
        assertPlaying(live, 104);
        assertEquals("Sports", live.mChannelGroup.getText().toString());
        assertEquals(View.GONE, live.searchView.getVisibility());
        // After playing, the list switches back to Match Day's own category, "2".
        TestServer.idleUntil(() -> shownChannels(live).equals(names("channels", "name", "2")));
        TestServer.idleUntil(() -> live.epgTitle.getText().length() > 0);
        assertTrue(live.epgTitle.getText().toString().startsWith("Match Day"));
        // Match Day is last in Sports, so up wraps to its first channel.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        // Stream 103 is the first Sports channel, reached by wrapping from the last.
        assertPlaying(live, 103);
        // The closed search no longer sets the list when the channels change.
        assertFalse(ExternalActivityTest.channelModel(live).getSearchResults().hasObservers());
    }

    @Test
    public void tracksAspectRatioAndBack() {
        LiveActivity live = openLive();
        // Waits for the tracks button to be enabled before the menu is opened and the button
        // pressed.
        TestServer.idleUntil(() -> live.selectTracksButton.isEnabled());
        key(live, KeyEvent.KEYCODE_ENTER);
        live.selectTracksButton.performClick();
        shadowOf(getMainLooper()).idle();
        // The helper that finds the open track dialog is shared with the VOD tests.
        TrackSelectionDialog dialog = VodActivityTest.shownTrackDialog(live);
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();

        // Each channel starts in FILL; the button goes on to ZOOM, FIT, FIXED_WIDTH.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, live.playerView.getResizeMode());
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIT,
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH};
        // Each press advances one mode, starting from FILL and following the order of this array.
        for (int mode : modes) {
            live.findViewById(R.id.aspect_ratio).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(mode, live.playerView.getResizeMode());
        }

        // Back closes the search, then the menu, then the screen.
        live.findViewById(R.id.btn_search).performClick();
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.searchView.getVisibility());
        assertEquals(View.VISIBLE, live.menuLayout.getVisibility());
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.menuLayout.getVisibility());
        assertFalse(live.isFinishing());
        key(live, KeyEvent.KEYCODE_BACK);
        assertTrue(live.isFinishing());
    }

    // ---- helpers

    /** Signs in through the launcher's form, then presses home's Live TV, as a user starts it. */
    private LiveActivity openLive() {
        // The intent that sign-in returns is the one that opens home.
        return openLive(TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD));
    }

    /** A restart of the app: the launcher signs in with the saved credentials, then Live TV. */
    private LiveActivity restart() {
        // The launch starts the splash screen, which signs in with the saved credentials, and the
        // next activity it starts is home.
        SplashScreen splash = TestServer.launch().get();
        return openLive(TestServer.waitForNextActivity(splash));
    }

    private LiveActivity openLive(Intent home) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // lil_live is home's Live TV entry.
        main.findViewById(R.id.lil_live).performClick();
        Intent intent = TestServer.waitForNextActivity(main);
        // Fails early if the live-player setting routes the tap to a different activity.
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        LiveActivity live = controller.get();
        // Both a non-empty list and a player are awaited, because tests read the list and call
        // assertPlaying immediately.
        TestServer.idleUntil(() -> live.channelsRV.getCount() > 0 && live.playerView.getPlayer() != null);
        return live;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Names are returned in adapter order, position 0 first.
     */
    private static List<String> shownCategories(LiveActivity live) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < live.packagesRV.getCount(); i++) {
            names.add(((Category) live.packagesRV.getItemAtPosition(i)).getName());
        }
        return names;
    }

    private static List<String> shownChannels(LiveActivity live) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < live.channelsRV.getCount(); i++) {
            names.add(((Channel) live.channelsRV.getItemAtPosition(i)).getName());
        }
        return names;
    }

    /** The player was prepared with the stream of that channel, and the server was asked for it. */
    private static void assertPlaying(LiveActivity live, int streamId) {
        SimpleExoPlayer player = (SimpleExoPlayer) live.playerView.getPlayer();
        assertNotNull(player);
        String uri = player.getCurrentMediaItem().playbackProperties.uri.toString();
        // Strips the server's base address, leaving the path the server records.
        String path = uri.substring(TestServer.server().address().length());
        // The path must contain the signed-in user's segment and end in a file name that begins
        // with the stream id; for example, 102 matches World Report.
        assertTrue(uri, path.startsWith("/") && path.contains("/" + TestServer.ACTIVE_USER + "/")
                && path.substring(path.lastIndexOf('/') + 1).startsWith(String.valueOf(streamId)));
        // Waits until the server has actually received a request for that path, not just been
        // handed the URI.
        TestServer.idleUntil(() -> TestServer.server().requests().contains(path));
    }
}
