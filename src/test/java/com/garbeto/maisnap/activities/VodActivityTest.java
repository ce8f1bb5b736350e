/*
 * Tests VodActivity's ExoPlayer playback. Each test gets its intent by walking the real path
 * (home, movie details and Play, or an on-demand list item), builds the activity from it, and
 * reads the player from its PlayerView. Tests wait for STATE_READY before seeking, then check the
 * fast-forward and rewind steps, resize-mode cycling and the track dialog, or that the player is
 * rebuilt across stop and restart. click idles the main looper without moving the clock, so the
 * position changes only by the seek steps.
 */
package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.utils.TrackSelectionDialog;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dalnetec.obfuse.StringPool;

/**
 * VodActivity (ExoPlayer), opened by a signed-in user from a details screen's Play (or an on-demand item),
 * playing the stand-in server's stream.
 */
@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {

    @Before
    public void setUp() {
        // Playback is reached through a sign-in, so credentials must be saved before the launcher
        // opens.
        TestServer.start();
        TestServer.saveCredentials(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void playsTheMovieWithTitlePosterStepsAspectAndTracks() {
        // Movies player setting 1 makes Play start VodActivity, as the next line checks.
        Intent intent = playFromMovieDetails(1);
        assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
        VodActivity vod = Robolectric.buildActivity(VodActivity.class, intent).setup().get();
        SimpleExoPlayer player = player(vod);
        // the stream is read through the app's cached data source factory
        assertTrue(vod.dataSourceFactory instanceof CacheDataSourceFactory);

        String url = intent.getStringExtra(VodActivity.getVideoUrlExtraKey());
        // The player's current item must have exactly the URL the intent carried.
        assertEquals(url, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());
        TestServer.idleUntil(() -> player.getPlaybackState() == Player.STATE_READY);
        // Readiness together with the path in the server's request log shows that the stream was
        // fetched from the server.
        assertTrue(TestServer.server().requests().contains(Uri.parse(url).getPath()));

        assertEquals(intent.getStringExtra(VodActivity.getTitleExtraKey()), text(vod, R.id.md_movie_name));
        ImageView poster = vod.findViewById(R.id.imageBackground);
        // The poster loads asynchronously; a BitmapDrawable in the view means it has arrived.
        TestServer.idleUntil(() -> poster.getDrawable() instanceof BitmapDrawable);

        // a movie steps 10 s each way
        long start = player.getCurrentPosition();
        click(vod, R.id.exo_ffwd);
        // Forward, forward, back nets one step: start plus 10000, plus 10000, minus 10000 ends at
        // start plus 10000.
        assertEquals(start + 10_000, player.getCurrentPosition());
        click(vod, R.id.exo_ffwd);
        click(vod, R.id.exo_rew);
        assertEquals(start + 10_000, player.getCurrentPosition());

        PlayerView playerView = vod.findViewById(R.id.player_view);
        // Five presses pass through all five modes in this order and end at FIT.
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                AspectRatioFrameLayout.RESIZE_MODE_FIT};
        for (int mode : modes) {
            click(vod, R.id.aspect_ratio);
            assertEquals(mode, playerView.getResizeMode());
        }

        // The track button must be enabled once the player is ready, and pressing it adds a
        // TrackSelectionDialog that is showing.
        assertTrue(vod.findViewById(R.id.track_selector).isEnabled());
        click(vod, R.id.track_selector);
        assertTrue(shownTrackDialog(vod).getDialog().isShowing());
    }

    @Test
    public void onDemandItemStepsTwoMinutes() {
        StreamsActivity streams = StreamsActivityTest.openList(R.id.lil_ondemand);
        RecyclerView grid = streams.findViewById(R.id.movies_list_recycler);
        Intent intent = StreamsActivityTest.tap(streams, grid, 0);
        VodActivity vod = Robolectric.buildActivity(VodActivity.class, intent).setup().get();
        SimpleExoPlayer player = player(vod);
        TestServer.idleUntil(() -> player.getPlaybackState() == Player.STATE_READY);

        long start = player.getCurrentPosition();
        click(vod, R.id.exo_ffwd);
        // On-demand items step 120000 ms each way; the same forward, forward, back sequence nets
        // one step.
        assertEquals(start + 120_000, player.getCurrentPosition());
        click(vod, R.id.exo_ffwd);
        click(vod, R.id.exo_rew);
        assertEquals(start + 120_000, player.getCurrentPosition());
    }

    @Test
    public void comingBackAfterStopPlaysAgain() {
        ActivityController<VodActivity> controller =
                Robolectric.buildActivity(VodActivity.class, playFromMovieDetails(1)).setup();
        SimpleExoPlayer first = player(controller.get());
        TestServer.idleUntil(() -> first.getPlaybackState() == Player.STATE_READY);
        click(controller.get(), R.id.exo_ffwd);
        // The position after one step is what must come back after the restart.
        long position = first.getCurrentPosition();
        // Pausing and stopping the activity leaves that player idle.
        controller.pause().stop();
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());

        // Coming back must build a new player that starts again from the saved position with
        // playWhenReady set.
        controller.restart().start().resume();
        SimpleExoPlayer player = player(controller.get());
        assertNotSame(first, player);
        assertTrue(player.getPlayWhenReady());
        assertEquals(position, player.getCurrentPosition());
        TestServer.idleUntil(() -> player.getPlaybackState() == Player.STATE_READY);
    }

    /** Home's latest movies row, then Play on that movie's details screen; returns the player's intent. */
    static Intent playFromMovieDetails(int moviesPlayer) {
        // The setting is committed before home opens, so it is stored by the time Play is pressed.
        TestServer.appPreferences().edit().putInt(StringPool.getMoviesPlayerKey(), moviesPlayer).commit();
        return playMovieFromHome();
    }

    static Intent playMovieFromHome() {
        MainActivity home = StreamsActivityTest.openHome();
        RecyclerView latest = home.findViewById(R.id.rv_latest_movies);
        // Waits until the first cell of the latest movies row is laid out, since there is no view
        // holder to click before then.
        TestServer.idleUntil(() -> latest.findViewHolderForAdapterPosition(0) != null);
        latest.findViewHolderForAdapterPosition(0).itemView.performClick();
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                TestServer.waitForNextActivity(home)).setup().get();
        // Play is pressed only after the details have loaded, which the progress bar going away
        // signals.
        TestServer.idleUntil(() -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        details.findViewById(R.id.md_play_btn).performClick();
        return TestServer.waitForNextActivity(details);
    }

    private static SimpleExoPlayer player(VodActivity vod) {
        return (SimpleExoPlayer) ((PlayerView) vod.findViewById(R.id.player_view)).getPlayer();
    }

    /** A click, then the main looper runs without moving the clock (the player's position stays put). */
    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The track selection dialog the activity shows; fails when there is none. */
    static TrackSelectionDialog shownTrackDialog(FragmentActivity activity) {
        // Looks through all fragments by type, because the dialog is added without a known tag.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TrackSelectionDialog) {
                return (TrackSelectionDialog) fragment;
            }
        }
        throw new AssertionError("no track dialog in " + activity.getSupportFragmentManager().getFragments());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
