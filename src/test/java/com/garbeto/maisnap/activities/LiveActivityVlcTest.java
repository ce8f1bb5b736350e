/*
 * Exercises the LibVLC live screen end to end. Each test starts the test server, and openFromHome
 * signs in and chooses live player 0 to get LiveActivityVlc's intent. The activity is then built
 * and awaited until its media player holds media. Private fields such as mediaPlayer,
 * channelAdapter and categoryAdapter are read by reflection, and expected values are derived from
 * the server's JSON data rather than fixed names. liveIntent and controller are shared by open,
 * start and restart, so restart destroys the old screen and rebuilds one from the same intent.
 */
package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garbeto.maisnap.activities.LiveScreens.click;
import static com.garbeto.maisnap.activities.LiveScreens.enter;
import static com.garbeto.maisnap.activities.LiveScreens.key;
import static com.garbeto.maisnap.activities.LiveScreens.longClick;
import static com.garbeto.maisnap.activities.LiveScreens.openFromHome;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.adapter.LiveAdapter;
import com.garbeto.maisnap.adapter.LiveCatAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.videolan.libvlc.MediaPlayer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import channels.ChannelViewModel;
import dalnetec.obfuse.StringPool;
import model.Channel;

/** Live TV through LibVLC (live player choice 0), opened from home after signing in. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityVlcTest {
    /**
     * This valid five-digit parental password is used across the lock tests, while other
     * five-digit codes act as wrong ones.
     */
    private static final String PASSWORD = "12345";
    /**
     * Set by open and reused by start, restart and rebuilt activities so that they all launch the
     * same way.
     */
    private Intent liveIntent;
    private ActivityController<LiveActivityVlc> controller;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private LiveActivityVlc open() {
        // The 0 selects the VLC live player, and the helper returns the intent home fires.
        liveIntent = openFromHome(0, LiveActivityVlc.class);
        return start();
    }

    private LiveActivityVlc start() {
        controller = Robolectric.buildActivity(LiveActivityVlc.class, liveIntent).setup();
        LiveActivityVlc live = controller.get();
        // Returns only once a channel's media has been set on the player.
        TestServer.idleUntil(() -> player(live).hasMedia());
        return live;
    }

    private LiveActivityVlc restart() {
        // Destroying first means the next start is a fresh activity that reads saved state.
        controller.pause().stop().destroy();
        return start();
    }

    private static MediaPlayer player(LiveActivityVlc live) {
        return ReflectionHelpers.getField(live, "mediaPlayer");
    }

    private static LiveAdapter channels(LiveActivityVlc live) {
        return ReflectionHelpers.getField(live, "channelAdapter");
    }

    private static LiveCatAdapter categories(LiveActivityVlc live) {
        return ReflectionHelpers.getField(live, "categoryAdapter");
    }

    private static String playing(LiveActivityVlc live) {
        // Channels are told apart by the id that appears in this URI's path.
        return player(live).getMedia().getUri().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The server answers the address with the stream's data. */
    private static void assertServed(String url) throws IOException {
        // This is a plain request where only the status code is checked and the body is not read.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    private static boolean hasProgramme(Channel channel, String title) {
        // Finds the server channel with this stream id and looks for a programme with that title
        // in its epg, returning false if either is missing.
        for (JsonElement element : TestServer.server().data().getAsJsonArray("channels")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("streamId").getAsString().equals(String.valueOf(channel.getStreamId()))) {
                for (JsonElement programme : item.getAsJsonArray("epg")) {
                    if (programme.getAsJsonObject().get("title").getAsString().equals(title)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void firstChannelIsHandedToLibVlcWithTheServersStreamAndTheVideoAttached() throws IOException {
        LiveActivityVlc live = open();

        // More than two entries means position 0 plus at least two server categories.
        assertTrue(categories(live).getCount() > 2);
        Channel first = channels(live).getChannel(0);
        // Position 1 is the category opened on start, so the first channel must belong to it.
        assertEquals(categories(live).getCategory(1).getId(), first.getCategoryId());
        assertTrue(playing(live).contains("/" + first.getId()));
        assertServed(playing(live));
        // The video output must have views attached once playback has begun.
        assertTrue(player(live).getVLCVout().areViewsAttached());
    }

    @Test
    public void clickZapAndNumberPlayTheChosenChannelWithItsGuide() throws IOException {
        LiveActivityVlc live = open();
        String firstUrl = playing(live);
        // This count of the opened category is used to check the wrap from position 0 to count -
        // 1.
        int count = channels(live).getCount();

        click(live.channelsRV, 1);
        Channel second = channels(live).getChannel(1);
        assertTrue(playing(live).contains("/" + second.getId()));
        assertServed(playing(live));
        assertEquals(View.VISIBLE, live.channelDetailsLayout.getVisibility());
        assertEquals(second.getName(), live.mChannelName.getText().toString());
        TestServer.idleUntil(() -> live.epgTitle.getText().length() > 0);
        // The guide title must match one of this channel's listings in the server data.
        assertTrue(hasProgramme(second, live.epgTitle.getText().toString()));

        // Down moves to a lower position: from 1 to 0 plays the first URL, down again wraps to
        // count - 1, and up wraps back to 0.
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(firstUrl, playing(live));
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(playing(live).contains("/" + channels(live).getChannel(count - 1).getId()));
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(firstUrl, playing(live));

        // A typed 2 selects position 1 after the wait, and the number box hides then.
        key(live, KeyEvent.KEYCODE_2);
        assertEquals("2", live.search_key.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(playing(live).contains("/" + second.getId()));
        assertEquals(View.GONE, live.search_key.getVisibility());

        // 99 is past the list, so the not-found text replaces the digits.
        key(live, KeyEvent.KEYCODE_9);
        key(live, KeyEvent.KEYCODE_9);
        assertEquals(LiveActivityVlc.notFoundText(), live.search_key.getText().toString());
    }

    @Test
    public void numbersOutsideTheListAreDroppedAndANumberWaitsForItsLastDigit() {
        LiveActivityVlc live = open();
        String firstUrl = playing(live);
        // After 9 and then 2, only 2 is pending, so position 1 plays once the wait ends.
        key(live, KeyEvent.KEYCODE_9);
        key(live, KeyEvent.KEYCODE_2);
        assertEquals("2", live.search_key.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        String secondUrl = playing(live);
        assertNotEquals(firstUrl, secondUrl);

        // 0 maps to no channel, so the box hides and the current channel keeps playing.
        key(live, KeyEvent.KEYCODE_0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, live.search_key.getVisibility());
        assertEquals(secondUrl, playing(live));

        // 0 then 1 form one number. Because nothing changes 3 s after the 1 but position 0 plays
        // one second later, the wait runs from the last digit, not from the first.
        key(live, KeyEvent.KEYCODE_0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        key(live, KeyEvent.KEYCODE_1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(secondUrl, playing(live));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(firstUrl, playing(live));
    }

    @Test
    @Config(shadows = ShadowVlcMediaPlayer.class)
    public void comingBackToTheScreenShowsAndPlaysTheChannelAgain() {
        // This test runs with ShadowVlcMediaPlayer in place of the real player class.
        LiveActivityVlc live = open();
        controller.pause().stop();
        // Stopping detaches the video views, and the restart and resume must attach them again and
        // play.
        assertFalse(player(live).getVLCVout().areViewsAttached());
        controller.restart().resume();
        assertTrue(player(live).getVLCVout().areViewsAttached());
        assertTrue(player(live).isPlaying());
    }

    @Test
    public void theFirstCategoryListsEveryChannel() {
        LiveActivityVlc live = open();
        int inCategory = channels(live).getCount();

        // Position 0 should list every channel in the server data, more than the opened category
        // holds.
        click(live.packagesRV, 0);

        int all = TestServer.server().data().getAsJsonArray("channels").size();
        TestServer.idleUntil(() -> channels(live).getCount() == all);
        assertTrue(all > inCategory);
    }

    @Test
    public void anEmptyFirstCategoryLeavesTheFirstPlayToTheNextCategoryOpened() {
        // Removes every channel of the server's first live category, walking backward so that
        // removals don't shift indices still to visit.
        JsonObject data = TestServer.server().data();
        String emptied = data.getAsJsonArray("liveCategories").get(0).getAsJsonObject().get("categoryId").getAsString();
        JsonArray channels = data.getAsJsonArray("channels");
        for (int i = channels.size() - 1; i >= 0; i--) {
            if (channels.get(i).getAsJsonObject().get("categoryId").getAsString().equals(emptied)) {
                channels.remove(i);
            }
        }
        liveIntent = openFromHome(0, LiveActivityVlc.class);
        // Built directly rather than through start, since start waits for media that an empty
        // opening category never sets.
        LiveActivityVlc live = Robolectric.buildActivity(LiveActivityVlc.class, liveIntent).setup().get();
        ChannelViewModel shown = ReflectionHelpers.getField(live, "liveViewModel");
        // Waits until the emptied category's load has produced a channel list, which plays
        // nothing.
        TestServer.idleUntil(() -> shown.getChannels().getValue() != null);

        // Opening position 2, the next server category, must give the first play and attach the
        // views.
        click(live.packagesRV, 2);
        TestServer.idleUntil(() -> player(live).hasMedia());
        assertTrue(player(live).getVLCVout().areViewsAttached());
    }

    @Test
    public void favouriteAndCategoryOrderPersistAcrossARestart() {
        LiveActivityVlc live = open();
        // Kept so that after the restart this must be the only channel marked favourite.
        Integer favouriteId = channels(live).getChannel(0).getId();
        longClick(live.channelsRV, 0);
        assertEquals(text(R.string.add_fav), live.favoriteButton.getText().toString());
        live.favoriteButton.performClick();
        // movedId is the category at 2 that will move up to 1, and shownId is the category whose
        // channels are listed before the move.
        String movedId = categories(live).getCategory(2).getId();
        String shownId = channels(live).getChannel(0).getCategoryId();
        longClick(live.packagesRV, 2);
        live.categoryUpButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(movedId, categories(live).getCategory(1).getId());
        LiveActivityVlc first = live;
        // selectedCategoryIndex is read by reflection, and the wait ends when the reloaded list
        // belongs to the selected category.
        TestServer.idleUntil(() -> channels(first).getChannel(0).getCategoryId().equals(categories(first)
                .getCategory(ReflectionHelpers.<Integer>getField(first, "selectedCategoryIndex")).getId()));
        assertEquals(shownId, channels(live).getChannel(0).getCategoryId());

        live = restart();

        assertEquals(movedId, categories(live).getCategory(1).getId());
        click(live.packagesRV, 0);
        LiveAdapter all = channels(live);
        int total = TestServer.server().data().getAsJsonArray("channels").size();
        TestServer.idleUntil(() -> all.getCount() == total);
        for (int i = 0; i < all.getCount(); i++) {
            // A channel must be a favourite exactly when its id is the one marked before the
            // restart.
            assertEquals(all.getChannel(i).getId().equals(favouriteId), all.getChannel(i).isFavorite());
        }
    }

    @Test
    public void locksAskForTheOneParentalPassword() {
        LiveActivityVlc live = open();
        String firstUrl = playing(live);
        longClick(live.channelsRV, 1);
        live.channelLockButton.performClick();
        enter("", "");
        assertEquals(text(R.string.pass_not_empty), ShadowToast.getTextOfLatestToast());
        enter("123", "123");
        assertEquals(text(R.string.pass_only_5_digits), ShadowToast.getTextOfLatestToast());
        enter(PASSWORD, "54321");
        assertEquals(text(R.string.pass_must_be_same), ShadowToast.getTextOfLatestToast());
        assertFalse(enter(PASSWORD, PASSWORD).isShowing());
        assertEquals(text(R.string.password_saved), ShadowToast.getTextOfLatestToast());

        live.channelLockButton.performClick();
        LiveAdapter shown = channels(live);
        // Waits until the adapter's item at 1 shows the lock before trying to play it.
        TestServer.idleUntil(() -> shown.getChannel(1).isLocked());
        click(live.channelsRV, 1);
        enter("54321", null);
        assertEquals(StringPool.channelPasswordMismatch(), ShadowToast.getTextOfLatestToast());
        // The wrong code leaves the first channel playing.
        assertEquals(firstUrl, playing(live));
        click(live.channelsRV, 1);
        enter(PASSWORD, null);
        assertNotEquals(firstUrl, playing(live));

        String lockedId = categories(live).getCategory(2).getId();
        longClick(live.packagesRV, 2);
        live.categoryLockButton.performClick();
        // The restart checks that both the channel lock and the category lock were saved.
        live = restart();
        assertTrue(channels(live).getChannel(1).isLocked());
        assertTrue(categories(live).getCategory(2).isLocked());
        click(live.packagesRV, 2);
        enter("54321", null);
        assertEquals(StringPool.categoryPasswordMismatch(), ShadowToast.getTextOfLatestToast());
        click(live.packagesRV, 2);
        enter(PASSWORD, null);
        LiveAdapter list = channels(live);
        // Once the right code opens the locked category, its channels fill the list.
        TestServer.idleUntil(() -> lockedId.equals(list.getChannel(0).getCategoryId()));

        longClick(live.packagesRV, 2);
        live.categoryLockButton.performClick();
        // Unlocking the category asks for the password too.
        enter(PASSWORD, null);
        assertFalse(categories(live).getCategory(2).isLocked());
    }

    @Test
    public void aLockedChannelAsksForThePasswordWhenTheScreenOpensOnItOrSearchFindsIt() {
        LiveActivityVlc live = open();
        String name = channels(live).getChannel(0).getName();
        longClick(live.channelsRV, 0);
        live.channelLockButton.performClick();
        Dialog created = enter(PASSWORD, PASSWORD);
        live.channelLockButton.performClick();
        LiveAdapter shown = channels(live);
        TestServer.idleUntil(() -> shown.getChannel(0).isLocked());
        // Destroyed with channel 0 locked, so the next screen opens on a locked channel.
        controller.pause().stop().destroy();

        LiveActivityVlc again = Robolectric.buildActivity(LiveActivityVlc.class, liveIntent).setup().get();
        // Waits for a new dialog, the password prompt, rather than the creation dialog kept in
        // created.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != created);
        // Nothing is set on the player until the password is given.
        assertFalse(player(again).hasMedia());
        enter(PASSWORD, null);
        assertTrue(playing(again).contains("/" + channels(again).getChannel(0).getId()));

        key(again, KeyEvent.KEYCODE_ENTER);
        again.findViewById(R.id.btn_search).performClick();
        again.searchView.setQuery(name, true);
        // A search finds the locked channel by name, clicking it asks for the password again, and
        // the correct code closes the search.
        TestServer.idleUntil(() -> channels(again).getCount() == 1);
        click(again.channelsRV, 0);
        enter(PASSWORD, null);
        assertEquals(View.GONE, again.searchView.getVisibility());
    }

    @Test
    public void searchFindsAChannelAndPlaysTheOneClicked() {
        LiveActivityVlc live = open();
        String category = categories(live).getCategory(1).getId();
        JsonObject wanted = null;
        // Keeps the last channel in the server data that is outside the opened category, so the
        // search must reach beyond the shown list.
        for (JsonElement element : TestServer.server().data().getAsJsonArray("channels")) {
            if (!element.getAsJsonObject().get("categoryId").getAsString().equals(category)) {
                wanted = element.getAsJsonObject();
            }
        }
        String name = wanted.get("name").getAsString();
        key(live, KeyEvent.KEYCODE_ENTER);
        live.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, live.searchView.getVisibility());

        live.searchView.setQuery(name, true);
        TestServer.idleUntil(() -> channels(live).getCount() == 1);
        assertEquals(name, channels(live).getChannel(0).getName());
        click(live.channelsRV, 0);

        assertTrue(playing(live).contains("/" + wanted.get("streamId").getAsString()));
        assertEquals(View.GONE, live.searchView.getVisibility());
        String wantedCategory = wanted.get("categoryId").getAsString();
        // After playing, the list reloads to the found channel's own category, which needs more
        // than one entry before the checks go on.
        TestServer.idleUntil(() -> channels(live).getCount() > 1
                && wantedCategory.equals(channels(live).getChannel(0).getCategoryId()));
        // Finds the played channel's position in that reloaded list.
        int at = 0;
        while (!channels(live).getChannel(at).getName().equals(name)) {
            at++;
        }
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        // Up goes to the next position and wraps with modulo; for example, at 2 of 3 channels it
        // goes to 0.
        assertTrue(playing(live).contains("/" + channels(live).getChannel((at + 1) % channels(live).getCount()).getId()));
        // The group label must show the name that the server data gives the found channel's
        // category.
        for (JsonElement item : TestServer.server().data().getAsJsonArray("liveCategories")) {
            if (item.getAsJsonObject().get("categoryId").getAsString().equals(wantedCategory)) {
                assertEquals(item.getAsJsonObject().get("name").getAsString(), live.mChannelGroup.getText().toString());
            }
        }
    }

    @Test
    public void backClosesSearchThenTheMenuThenStopsAndTheDestroyReleasesThePlayer() {
        LiveActivityVlc live = open();
        key(live, KeyEvent.KEYCODE_ENTER);
        live.findViewById(R.id.btn_search).performClick();

        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.searchView.getVisibility());
        assertEquals(View.VISIBLE, live.menuLayout.getVisibility());
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.menuLayout.getVisibility());
        assertFalse(live.isFinishing());
        key(live, KeyEvent.KEYCODE_BACK);
        assertTrue(live.isFinishing());

        // Kept before the destroy so that release can be checked on the same instance.
        MediaPlayer player = player(live);
        controller.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void bufferingShowsTheSpinnerUntilFullAndAnErrorStopsWithItsMessage() {
        LiveActivityVlc live = open();
        // mEventListener, the listener registered on the player, is read by reflection so events
        // can be fed to it directly.
        MediaPlayer.EventListener listener = ReflectionHelpers.getField(player(live), "mEventListener");

        // Buffering at 40 percent shows the spinner, and 100 percent hides it.
        listener.onEvent(event(MediaPlayer.Event.Buffering, 40f));
        assertEquals(View.VISIBLE, live.loadingProgress.getVisibility());
        listener.onEvent(event(MediaPlayer.Event.Buffering, 100f));
        assertEquals(View.GONE, live.loadingProgress.getVisibility());
        // The error event is built with only its type, and the screen answers it with
        // playbackErrorText's toast.
        listener.onEvent(ReflectionHelpers.callConstructor(MediaPlayer.Event.class,
                ClassParameter.from(int.class, MediaPlayer.Event.EncounteredError)));
        assertEquals(StringPool.playbackErrorText(), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a player event with a type and a float value through its constructor, found by
     * reflection.
     */
    private static MediaPlayer.Event event(int type, float value) {
        return ReflectionHelpers.callConstructor(MediaPlayer.Event.class,
                ClassParameter.from(int.class, type), ClassParameter.from(float.class, value));
    }
}
