/*
 * Tests the live-TV screen that hands the chosen channel to an external player app instead of
 * playing it. Every test starts the server, signs in and opens the screen from home with player
 * choice 2 through LiveScreens.openFromHome. It then builds ExternalActivity from that intent and
 * waits until the channel list has loaded. The screen's adapters and view model are private fields
 * read by reflection. A handed-on intent is checked by its action, package and type, and also by
 * fetching its stream address from the server. Keys, clicks and password entry go through the
 * LiveScreens helpers.
 */
package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garbeto.maisnap.activities.LiveScreens.click;
import static com.garbeto.maisnap.activities.LiveScreens.enter;
import static com.garbeto.maisnap.activities.LiveScreens.key;
import static com.garbeto.maisnap.activities.LiveScreens.longClick;
import static com.garbeto.maisnap.activities.LiveScreens.openFromHome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.adapter.LiveAdapter;
import com.garbeto.maisnap.adapter.LiveCatAdapter;

import androidx.arch.core.internal.SafeIterableMap;

import channels.ChannelViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import dalnetec.obfuse.StringPool;
import model.Channel;

/** Live TV through an external player app (live player choice 2), opened from home after signing in. */
@RunWith(RobolectricTestRunner.class)
public class ExternalActivityTest {
    /**
     * The parental password: it is set once from the channel-lock menu and then asked for on every
     * locked channel and category.
     */
    private static final String PASSWORD = "12345";
    /**
     * Kept so that start() can rebuild the screen from the same intent after the old one is
     * destroyed, which shows what was persisted.
     */
    private Intent externalIntent;
    /**
     * Controller of the screen currently open, used to destroy it before a restart.
     */
    private ActivityController<ExternalActivity> controller;

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private ExternalActivity open(boolean playerInstalled) {
        // Registers a package under the player's name with the shadow package manager, so the
        // screen finds the player installed. Without it the screen shows the download dialog
        // instead.
        if (playerInstalled) {
            PackageInfo info = new PackageInfo();
            info.packageName = ExternalActivity.mxPlayerPackage();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        externalIntent = openFromHome(2, ExternalActivity.class);
        return start();
    }

    private ExternalActivity start() {
        controller = Robolectric.buildActivity(ExternalActivity.class, externalIntent).setup();
        ExternalActivity external = controller.get();
        // Channels load asynchronously after setup, so the screen only counts as open once its
        // adapter holds at least one channel.
        TestServer.idleUntil(() -> channels(external).getCount() > 0);
        return external;
    }

    private static LiveAdapter channels(ExternalActivity external) {
        return ReflectionHelpers.getField(external, "channelAdapter");
    }

    private static LiveCatAdapter categories(ExternalActivity external) {
        return ReflectionHelpers.getField(external, "categoryAdapter");
    }

    static ChannelViewModel channelModel(Activity screen) {
        return ReflectionHelpers.getField(screen, "channelViewModel");
    }

    /** Observers of a live screen's channel list: one, however often a category opens. */
    static int channelObservers(Activity screen) {
        // Reads the size of LiveData's internal observer map, so the test can show that reopening
        // categories does not stack observers on the same list.
        return ((SafeIterableMap<?, ?>) ReflectionHelpers.getField(channelModel(screen).getChannels(), "mObservers")).size();
    }

    /** The player intent handed on for the channel: MX Player's package, the server's stream address. */
    private static void assertHandedOn(ExternalActivity external, Channel channel) throws IOException {
        Intent intent = shadowOf(external).getNextStartedActivity();
        assertEquals(ExternalActivity.mxAction(), intent.getAction());
        assertEquals(ExternalActivity.mxPlayerPackage(), intent.getPackage());
        assertEquals(ExternalActivity.mxMimeType(), intent.getType());
        // The stream address must contain the channel's id as a path segment. Opening a real HTTP
        // connection to the loopback server and expecting 200 proves the address is actually
        // served.
        assertTrue(intent.getDataString().contains("/" + channel.getId()));
        HttpURLConnection connection = (HttpURLConnection) new URL(intent.getDataString()).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    @Test
    public void aChosenChannelLaunchesTheInstalledPlayerWithTheServersStream() throws IOException {
        ExternalActivity external = open(true);

        // On open the screen lists every channel in the server data and has already handed channel
        // 0 to the player.
        assertEquals(TestServer.server().data().getAsJsonArray("channels").size(), channels(external).getCount());
        assertHandedOn(external, channels(external).getChannel(0));
        // Enter opens the menu; choosing category 1 loads asynchronously, so the wait lasts until
        // the first listed channel belongs to that category.
        key(external, KeyEvent.KEYCODE_ENTER);
        click(external.packagesRV, 1);
        TestServer.idleUntil(() -> categories(external).getCategory(1).getId()
                .equals(channels(external).getChannel(0).getCategoryId()));
        assertEquals(1, channelObservers(external));
        click(external.channelsRV, 1);
        assertHandedOn(external, channels(external).getChannel(1));
        // Handing a channel on also hides the menu.
        assertEquals(View.GONE, external.menuLayout.getVisibility());
    }

    @Test
    public void withoutThePlayerTheDownloadDialogSendsTheStoreIntent() {
        ExternalActivity external = open(false);

        // With no player installed nothing is started; instead the latest dialog offers the
        // download. Its message embeds the player's name.
        assertNull(shadowOf(external).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String playerName = external.getString(R.string.mx_player);
        assertEquals(external.getString(R.string.download_msg, playerName),
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        // Yes sends the store intent built from StringPool's action and URI prefix plus the
        // player's package; cancel then closes the dialog.
        dialog.findViewById(R.id.yes_button).performClick();
        Intent store = shadowOf(external).getNextStartedActivity();
        assertEquals(StringPool.getDownloadAction(), store.getAction());
        assertEquals(StringPool.getDownloadUriPrefix() + ExternalActivity.mxPlayerPackage(), store.getDataString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void favouriteLocksAndCategoryOrderPersistWithTheOneParentalPassword() throws IOException {
        ExternalActivity external = open(true);
        // Removes the intent for channel 0 started on open, so later null checks see only what the
        // locked channel does.
        shadowOf(external).clearNextStartedActivities();
        key(external, KeyEvent.KEYCODE_ENTER);
        // Long-clicking a channel opens its menu: channel 0 becomes a favourite, and channel 1's
        // first lock asks for a new password twice, then saves it.
        longClick(external.channelsRV, 0);
        external.favoriteButton.performClick();
        longClick(external.channelsRV, 1);
        external.channelLockButton.performClick();
        enter(PASSWORD, PASSWORD);
        assertEquals(external.getString(R.string.password_saved), ShadowToast.getTextOfLatestToast());
        // The test presses lock again after the password is saved and then waits until channel 1
        // reads as locked.
        external.channelLockButton.performClick();
        LiveAdapter list = channels(external);
        TestServer.idleUntil(() -> list.getChannel(1).isLocked());

        // A locked channel asks for the password: a wrong one shows the channel mismatch toast and
        // starts nothing, the right one hands the channel on.
        click(external.channelsRV, 1);
        enter("54321", null);
        assertEquals(StringPool.channelPasswordMismatch(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(external).getNextStartedActivity());
        click(external.channelsRV, 1);
        enter(PASSWORD, null);
        assertHandedOn(external, channels(external).getChannel(1));

        // Category 2 is moved up to position 1, and the lock pressed in the same menu applies to
        // it. The screen is then destroyed and rebuilt, so the checks below read order, locks and
        // favourite back from storage.
        String movedId = categories(external).getCategory(2).getId();
        longClick(external.packagesRV, 2);
        external.moveUpButton.performClick();
        // Lock in the same menu acts on the moved category.
        external.categoryLockButton.performClick();
        controller.pause().stop().destroy();
        external = start();

        assertEquals(movedId, categories(external).getCategory(1).getId());
        assertTrue(categories(external).getCategory(1).isLocked());
        assertTrue(channels(external).getChannel(0).isFavorite());
        assertTrue(channels(external).getChannel(1).isLocked());
        click(external.packagesRV, 1);
        // The moved, locked category asks for the password too, with its own mismatch message.
        enter("54321", null);
        assertEquals(StringPool.categoryPasswordMismatch(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zapAndNumberChooseTheChannelToHandOnAndBackEndsTheScreen() throws IOException {
        ExternalActivity external = open(true);
        LiveAdapter list = channels(external);
        shadowOf(external).clearNextStartedActivities();

        // Starting from channel 0, up hands on channel 1 and down goes back to 0. Down again wraps
        // around to the last channel, at index count - 1.
        key(external, KeyEvent.KEYCODE_DPAD_UP);
        assertHandedOn(external, list.getChannel(1));
        key(external, KeyEvent.KEYCODE_DPAD_DOWN);
        assertHandedOn(external, list.getChannel(0));
        key(external, KeyEvent.KEYCODE_DPAD_DOWN);
        assertHandedOn(external, list.getChannel(list.getCount() - 1));

        // Digits count from 1: typing 3 shows "3", and after 5 s without another key channel index
        // 2 is handed on.
        key(external, KeyEvent.KEYCODE_3);
        assertEquals("3", external.search_key.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertHandedOn(external, list.getChannel(2));

        // 9 is past the count and is dropped; 0 hands nothing on; 0 then 3 jump 4 s after the 3.
        key(external, KeyEvent.KEYCODE_9);
        assertEquals(ExternalActivity.invalidSearchText(), external.search_key.getText().toString());
        key(external, KeyEvent.KEYCODE_0);
        assertEquals("0", external.search_key.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(external).getNextStartedActivity());
        // The second digit restarts the wait: 0, then 3 two seconds later, is still pending 3 s
        // after the 3. It is handed on as channel 3, index 2, once 5 s have passed since the 3.
        key(external, KeyEvent.KEYCODE_0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        key(external, KeyEvent.KEYCODE_3);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(external).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertHandedOn(external, list.getChannel(2));

        // Back ends the screen rather than returning to an earlier state.
        key(external, KeyEvent.KEYCODE_BACK);
        assertTrue(external.isFinishing());
    }
}
