package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import dalnetec.obfuse.StringPool;

/**
 * VodVlcActivity (LibVLC), opened by a signed-in user from a details screen's Play (or an on-demand item).
 * LibVLC's natives are no-ops here: ShadowVlcMediaPlayer keeps what the app hands the player and stands in for
 * its events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVlcMediaPlayer.class)
public class VodVlcActivityTest {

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
    public void playsTheMovieWithItsControls() {
        Intent intent = VodActivityTest.playFromMovieDetails(0);
        assertEquals(VodVlcActivity.class.getName(), intent.getComponent().getClassName());
        VodVlcActivity vlc = Robolectric.buildActivity(VodVlcActivity.class, intent).setup().get();
        ShadowVlcMediaPlayer player = ShadowVlcMediaPlayer.latest;

        assertEquals(intent.getStringExtra(VodActivity.getVideoUrlExtraKey()), player.player.getMedia().getUri().toString());
        assertTrue(player.playing);
        assertTrue(player.player.getVLCVout().areViewsAttached());
        assertEquals(intent.getStringExtra(VodActivity.getTitleExtraKey()), VodActivityTest.text(vlc, R.id.md_movie_name));
        ImageView poster = vlc.findViewById(R.id.imageBackground);
        TestServer.idleUntil(() -> poster.getDrawable() instanceof BitmapDrawable);

        VodActivityTest.click(vlc, R.id.exo_pause);
        assertFalse(player.playing);
        assertEquals(View.VISIBLE, vlc.findViewById(R.id.exo_play).getVisibility());
        VodActivityTest.click(vlc, R.id.exo_play);
        assertTrue(player.playing);
        assertEquals(View.GONE, vlc.findViewById(R.id.exo_play).getVisibility());

        // a movie steps 10 s each way within its length
        player.length = 600_000;
        player.time = 30_000;
        VodActivityTest.click(vlc, R.id.exo_ffwd);
        assertEquals(40_000, player.time);
        VodActivityTest.click(vlc, R.id.exo_rew);
        VodActivityTest.click(vlc, R.id.exo_rew);
        assertEquals(20_000, player.time);

        // the controls hide 8 s after the last key and come back on the next one
        View controls = vlc.findViewById(R.id.control_bar);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        vlc.dispatchKeyEvent(key);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, controls.getVisibility());
        vlc.dispatchKeyEvent(key);
        assertEquals(View.VISIBLE, controls.getVisibility());

        vlc.onBackPressed();
        assertFalse(player.playing);
        assertFalse(player.player.getVLCVout().areViewsAttached());
        assertTrue(vlc.isFinishing());
    }

    @Test
    public void oneListenerShowsBufferingErrorsAndTheTime() {
        VodVlcActivity vlc = Robolectric.buildActivity(VodVlcActivity.class, VodActivityTest.playFromMovieDetails(0))
                .setup().get();
        ShadowVlcMediaPlayer player = ShadowVlcMediaPlayer.latest;
        View loading = vlc.findViewById(R.id.loading);

        player.sendBuffering(40f);
        assertEquals(View.VISIBLE, loading.getVisibility());
        player.sendBuffering(100f);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(player.playing);

        player.length = TimeUnit.MINUTES.toMillis(95);
        player.time = TimeUnit.SECONDS.toMillis(3725);
        player.send(MediaPlayer.Event.TimeChanged, 1);
        SeekBar seekBar = vlc.findViewById(R.id.seekbar);
        assertEquals((int) player.length, seekBar.getMax());
        assertEquals((int) player.time, seekBar.getProgress());
        assertEquals("01:02:05", VodActivityTest.text(vlc, R.id.exo_position));
        assertEquals("01:35:00", VodActivityTest.text(vlc, R.id.exo_duration));

        player.send(MediaPlayer.Event.EncounteredError, 0);
        assertFalse(player.playing);
        assertEquals(StringPool.playbackErrorMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackAfterStopShowsTheVideoAgain() {
        ActivityController<VodVlcActivity> controller =
                Robolectric.buildActivity(VodVlcActivity.class, VodActivityTest.playFromMovieDetails(0)).setup();
        ShadowVlcMediaPlayer player = ShadowVlcMediaPlayer.latest;
        player.time = 90_000;
        controller.pause().stop();
        assertFalse(player.player.getVLCVout().areViewsAttached());
        player.time = 0; // LibVLC's stop drops the position

        controller.restart().start().resume();
        assertTrue(player.player.getVLCVout().areViewsAttached());
        assertTrue(player.playing);
        assertEquals(90_000, player.time);
    }

    @Test
    public void onDemandItemHasTheFixedLengthAndTwoMinuteSteps() {
        TestServer.appPreferences().edit().putInt(StringPool.getOnDemandPlayerKey(), 0).commit();
        StreamsActivity streams = StreamsActivityTest.openList(R.id.lil_ondemand);
        RecyclerView grid = streams.findViewById(R.id.movies_list_recycler);
        VodVlcActivity vlc = Robolectric.buildActivity(VodVlcActivity.class, StreamsActivityTest.tap(streams, grid, 0))
                .setup().get();
        ShadowVlcMediaPlayer player = ShadowVlcMediaPlayer.latest;

        player.time = 30_000;
        player.send(MediaPlayer.Event.TimeChanged, 1);
        assertEquals("23:00:00", VodActivityTest.text(vlc, R.id.exo_duration));
        VodActivityTest.click(vlc, R.id.exo_ffwd);
        assertEquals(150_000, player.time);
        VodActivityTest.click(vlc, R.id.exo_rew);
        assertEquals(30_000, player.time);
    }
}
