package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.Channel;

/**
 * Live TV with ExoPlayer: the app is started from its launcher with the saved credentials of a
 * signed-in user, home's Live TV opens LiveActivity (the default live player), against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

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
    public void categoriesAndChannelsShowAndTheFirstChannelPlays() {
        LiveActivity live = openLive();

        // The favourites entry the sign-in inserts, then the server's categories; the second
        // (the server's first) is opened on start.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < live.packagesRV.getCount(); i++) {
            names.add(((Category) live.packagesRV.getItemAtPosition(i)).getName());
        }
        List<String> expected = new ArrayList<>();
        expected.add(SplashScreen.defaultChannelName());
        for (JsonElement category : TestServer.server().data().getAsJsonArray("liveCategories")) {
            expected.add(category.getAsJsonObject().get("name").getAsString());
        }
        assertEquals(expected, names);
        assertEquals(channelNames("1"), shownChannels(live));

        assertPlaying(live, 101);
    }

    // ---- helpers

    /** Launcher (saved credentials sign in by themselves), then home's Live TV, as a user starts it. */
    private LiveActivity openLive() {
        SplashScreen splash = TestServer.launch().get();
        Intent home = TestServer.waitForNextActivity(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.lil_live).performClick();
        Intent intent = TestServer.waitForNextActivity(main);
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> live.channelsRV.getCount() > 0 && live.playerView.getPlayer() != null);
        return live;
    }

    private static List<String> channelNames(String categoryId) {
        List<String> names = new ArrayList<>();
        for (JsonElement element : TestServer.server().data().getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.get("categoryId").getAsString().equals(categoryId)) {
                names.add(channel.get("name").getAsString());
            }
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
        String path = uri.substring(TestServer.server().address().length());
        assertTrue(uri, path.startsWith("/") && path.contains("/" + TestServer.ACTIVE_USER + "/")
                && path.substring(path.lastIndexOf('/') + 1).startsWith(String.valueOf(streamId)));
        TestServer.idleUntil(() -> TestServer.server().requests().contains(path));
    }
}
