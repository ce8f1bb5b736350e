package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dalnetec.obfuse.StringPool;
import util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {

    @Before
    public void signIn() {
        TestServer.start();
        TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
    }

    @After
    public void stopServer() {
        TestServer.stop();
    }

    /** Opens the movie's details as the home screen's row does and presses Play; returns the player's intent. */
    private Intent playMovie(int playerChoice) {
        PreferenceStore.putInt(StringPool.getMoviesPlayerKey(), playerChoice);
        Intent details = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class)
                .putExtra(MovieDetailsActivity.getMovieIdExtraKey(), "201");
        MovieDetailsActivity activity = Robolectric.buildActivity(MovieDetailsActivity.class, details).setup().get();
        TestServer.idleUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        activity.findViewById(R.id.md_play_btn).performClick();
        return TestServer.waitForNextActivity(activity);
    }

    @Test
    public void vodActivityPlaysTheMovie() {
        Intent intent = playMovie(1);
        assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
        VodActivity activity = Robolectric.buildActivity(VodActivity.class, intent).setup().get();
        PlayerView playerView = activity.findViewById(R.id.player_view);
        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
        String url = player.getCurrentMediaItem().playbackProperties.uri.toString();
        System.out.println("URL " + url);
        assertTrue(url.endsWith("/201.mp4"));
        TestServer.idleUntil(() -> TestServer.server().requests().stream().anyMatch(r -> r.contains("201.mp4")));
        assertEquals("Night Chase", ((TextView) activity.findViewById(R.id.md_movie_name)).getText().toString());
        shadowOf(getMainLooper()).idle();
        System.out.println("STATE " + player.getPlaybackState() + " err " + player.getPlayerError() + " tracks " + activity.findViewById(R.id.track_selector).isEnabled());
        System.out.println("REQ " + TestServer.server().requests());
    }
}
