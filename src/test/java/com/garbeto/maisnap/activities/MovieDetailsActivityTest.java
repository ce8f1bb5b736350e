/*
 * Checks the movie details screen as reached by tapping the first movie of home's latest row.
 * setUp drives that path once, keeps the intent that home starts, and finds the matching movie
 * record in the server's data; each test then builds new details screens from the same intent
 * through open, which waits until loading ends. The tests cover the shown info, a failed lookup,
 * the favourite toggle and which player Play starts for each stored choice, with installed apps
 * faked through Robolectric's package manager.
 */
package com.garbeto.maisnap.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.adapter.MovieAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import dalnetec.obfuse.StringPool;

/**
 * Movie details: a signed-in user starts the app from its launcher and taps a movie of home's
 * latest row, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailsActivityTest {
    /**
     * Intent that home started for the first latest movie; every details screen in a test is built
     * from it.
     */
    private Intent detailsIntent;
    /**
     * The server's record for that movie, used as the expected values.
     */
    private JsonObject movie;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.saveCredentials(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        MainActivity main = StreamsActivityTest.openHome();
        RecyclerView latest = main.findViewById(R.id.rv_latest_movies);
        // The row must bind its first item before its view can be tapped.
        TestServer.idleUntil(() -> latest.findViewHolderForAdapterPosition(0) != null);
        String id = ((MovieAdapter) latest.getAdapter()).getMovie(0).getId().toString();
        latest.findViewHolderForAdapterPosition(0).itemView.performClick();
        detailsIntent = TestServer.waitForNextActivity(main);
        assertEquals(MovieDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        // Looks the movie up by id in the server's data; if no record matches, movie stays null
        // and the assertion below fails setup.
        for (com.google.gson.JsonElement element : TestServer.server().data().getAsJsonArray("movies")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                movie = element.getAsJsonObject();
            }
        }
        assertNotNull(movie);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void showsTheServersInfoForThatMovie() {
        MovieDetailsActivity details = open();
        JsonObject info = movie.getAsJsonObject("details");

        assertEquals(movie.get("name").getAsString(), text(details, R.id.md_movie_name));
        // The year is the first four characters of the release date, so "2019-05-01" must show as
        // "2019".
        assertEquals(info.get("releaseDate").getAsString().substring(0, 4), text(details, R.id.md_movie_year));
        assertEquals(info.get("genre").getAsString(), text(details, R.id.md_movie_genre));
        assertEquals(info.get("cast").getAsString(), text(details, R.id.md_movie_cast));
        assertEquals(info.get("director").getAsString(), text(details, R.id.md_movie_director));
        assertEquals(info.get("plot").getAsString(), text(details, R.id.md_movie_plot));
        assertEquals(info.get("age").getAsString(), text(details, R.id.md_movie_age));
        // The server's rating is halved for the stars: 8.0 must show as 4, within 0.1.
        assertEquals(movie.get("rating").getAsFloat() / 2, ((RatingBar) details.findViewById(R.id.md_movie_rating)).getRating(), 0.1f);
        // The poster must have been fetched from the server.
        assertTrue(TestServer.server().requests().contains("/pictures/poster.png"));
    }

    @Test
    public void failedLookupShowsItsMessage() {
        // The intent was captured during setup, so stopping the server now makes only the details
        // lookup fail.
        TestServer.stop();
        // Built directly rather than through open, whose wait needs the progress bar gone, which
        // never happens here.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, detailsIntent).setup().get();
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(details.getString(R.string.failed_movie_info), ShadowToast.getTextOfLatestToast());
        // After the failure the progress bar stays shown.
        assertEquals(View.VISIBLE, details.findViewById(R.id.progressBar).getVisibility());

        // with no stream known, Play starts no player (here the installed VLC app)
        TestServer.appPreferences().edit().putInt(StringPool.getMoviesPlayerKey(), 3).commit();
        install(MovieDetailsActivity.getVlcPackage());
        details.findViewById(R.id.md_play_btn).performClick();
        // A null intent means Play started nothing.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void favouriteTogglesAndPersists() {
        MovieDetailsActivity details = open();
        Button fav = details.findViewById(R.id.md_fav_btn);
        assertEquals(details.getString(R.string.add_fav), fav.getText().toString());

        fav.performClick();
        assertEquals(details.getString(R.string.remove_fav), fav.getText().toString());
        // A new screen built from the same intent shows the stored state, so the toggle must have
        // been saved.
        Button again = open().findViewById(R.id.md_fav_btn);
        assertEquals(details.getString(R.string.remove_fav), again.getText().toString());

        again.performClick();
        assertEquals(details.getString(R.string.add_fav), again.getText().toString());
        // Removing the favourite must also persist into a newly built screen.
        assertEquals(details.getString(R.string.add_fav), ((Button) open().findViewById(R.id.md_fav_btn)).getText().toString());
    }

    @Test
    public void playOpensTheStoredPlayerWithTheStream() throws Exception {
        // default choice: VodActivity, with the stream the server serves
        Intent play = play(open());
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra(VodActivity.getVideoUrlExtraKey());
        // The URL handed to the player must answer 200 from the server.
        assertEquals(200, StreamsActivityTest.responseCode(url));
        assertEquals(movie.get("name").getAsString(), play.getStringExtra(VodActivity.getTitleExtraKey()));
        // The seek mode extra must be set, whatever its value.
        assertNotNull(play.getStringExtra(VodActivity.getSeekModeExtraKey()));

        // Choice 0 leads to VodVlcActivity with the same stream URL.
        TestServer.appPreferences().edit().putInt(StringPool.getMoviesPlayerKey(), 0).commit();
        Intent vlc = play(open());
        assertEquals(VodVlcActivity.class.getName(), vlc.getComponent().getClassName());
        assertEquals(url, vlc.getStringExtra(VodActivity.getVideoUrlExtraKey()));

        // MX Player missing: the download dialog offers it from the store
        TestServer.appPreferences().edit().putInt(StringPool.getMoviesPlayerKey(), 2).commit();
        MovieDetailsActivity details = open();
        details.findViewById(R.id.md_play_btn).performClick();
        // With choice 2 and MX Player not installed, Play shows a dialog naming it instead of
        // starting anything.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(details.getString(R.string.download_msg, details.getString(R.string.mx_player)),
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.yes_button).performClick();
        Intent store = shadowOf(details).getNextStartedActivity();
        assertEquals(StringPool.getDownloadAction(), store.getAction());
        // Yes starts the store intent: the download action, with data made of the prefix followed
        // by the MX Player package.
        assertEquals(StringPool.getDownloadUriPrefix() + MovieDetailsActivity.getMxPlayerPackage(), store.getDataString());

        // MX Player installed: the stream is handed to it
        install(MovieDetailsActivity.getMxPlayerPackage());
        // Once the package is present, Play targets it by package and passes the stream as the
        // intent's data.
        Intent mx = play(open());
        assertEquals(MovieDetailsActivity.getMxPlayerPackage(), mx.getPackage());
        assertEquals(url, mx.getDataString());

        // VLC installed: the stream is handed to its player activity
        TestServer.appPreferences().edit().putInt(StringPool.getMoviesPlayerKey(), 3).commit();
        install(MovieDetailsActivity.getVlcPackage());
        Intent vlcApp = play(open());
        assertEquals(MovieDetailsActivity.getVlcPackage(), vlcApp.getComponent().getPackageName());
        assertEquals(url, vlcApp.getDataString());
    }

    /**
     * Loading has ended once the progress bar is GONE, so tests can read the fields right after
     * this returns.
     */
    private MovieDetailsActivity open() {
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, detailsIntent).setup().get();
        TestServer.idleUntil(() -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return details;
    }

    private static Intent play(MovieDetailsActivity details) {
        details.findViewById(R.id.md_play_btn).performClick();
        // Returns the intent that the Play click starts, as seen by TestServer's wait.
        return TestServer.waitForNextActivity(details);
    }

    /**
     * Registers a package with no activities, which is enough for the details screens to treat the
     * app as installed; also used by the series test.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
