/*
 * Checks the series details screen as reached by tapping a series of home's latest row that has
 * more than one season. setUp finds that series by comparing the row's items with the server's
 * data, scrolls to it, taps it and keeps the intent home starts; open builds new details screens
 * from that intent and waits until the info and the episode list have loaded. The tests compare
 * the shown seasons and episode rows with the server's data, play a chosen episode with the
 * default player and with MX Player, and check that the favourite state persists.
 */
package com.garbeto.maisnap.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.adapter.SeriesAdapter;
import com.google.gson.JsonArray;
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

import dalnetec.obfuse.StringPool;
import model.Episode;
import model.Season;

/**
 * Series details: a signed-in user starts the app from its launcher and taps a series of home's
 * latest row, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsActivityTest {
    /**
     * Intent home started for the chosen series; every details screen in a test is built from it.
     */
    private Intent detailsIntent;
    /**
     * The server's record for the chosen series, used as the expected values.
     */
    private JsonObject series;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.saveCredentials(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        MainActivity main = StreamsActivityTest.openHome();
        RecyclerView latest = main.findViewById(R.id.rv_latest_series);
        SeriesAdapter adapter = (SeriesAdapter) latest.getAdapter();
        // Waits for the row's data, since the choice below needs the item count.
        TestServer.idleUntil(() -> adapter.getItemCount() > 0);
        // the first series of the row that has more than one season
        int position = 0;
        // Scans from the end so the last assignment wins: with series at 0 and 2 having two
        // seasons, position ends as 0. If none has more than one season, series stays null and
        // setup fails below.
        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
            JsonObject entry = serverSeries(adapter.getItem(i).getId().toString());
            if (entry.getAsJsonObject("seasons").size() > 1) {
                position = i;
                series = entry;
            }
        }
        // A copy that never changes, so the lambdas below can capture it.
        int chosen = position;
        // Scrolling makes the list bind a holder for that position, which the wait then polls for.
        latest.scrollToPosition(chosen);
        TestServer.idleUntil(() -> latest.findViewHolderForAdapterPosition(chosen) != null);
        latest.findViewHolderForAdapterPosition(chosen).itemView.performClick();
        detailsIntent = TestServer.waitForNextActivity(main);
        assertEquals(SeriesDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        assertEquals(series.get("id").getAsString(), detailsIntent.getStringExtra(SeriesDetailsActivity.seriesIdExtraKey()));
    }

    private static JsonObject serverSeries(String id) {
        for (JsonElement element : TestServer.server().data().getAsJsonArray("series")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        // Fails setup with the id the server's data lacks.
        throw new AssertionError("no series " + id);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void showsInfoSeasonsAndEpisodesAndPlaysTheChosenEpisode() throws Exception {
        SeriesDetailsActivity details = open();
        assertEquals(series.get("name").getAsString(), ((TextView) details.findViewById(R.id.md_movie_name)).getText().toString());
        assertEquals(series.get("genre").getAsString(), ((TextView) details.findViewById(R.id.md_movie_genre)).getText().toString());
        assertEquals(series.get("plot").getAsString(), ((TextView) details.findViewById(R.id.md_movie_plot)).getText().toString());

        ListView seasons = details.findViewById(R.id.seasons_list);
        ListView episodes = details.findViewById(R.id.episodes_list);
        JsonObject serverSeasons = series.getAsJsonObject("seasons");
        assertEquals(serverSeasons.size(), seasons.getAdapter().getCount());
        // Seasons are named with the prefix and their number, so the first is the prefix followed
        // by 1.
        assertEquals(SeriesDetailsActivity.seasonTitlePrefix() + "1", ((Season) seasons.getAdapter().getItem(0)).getName());
        // The first season's episodes are shown when the screen opens.
        assertEquals(episodeTitles(serverSeasons.getAsJsonArray("1")), shownEpisodes(episodes));

        // Clicking the second season row loads the season keyed "2" into the episode list.
        seasons.performItemClick(seasons.getAdapter().getView(1, null, seasons), 1, 0);
        assertEquals(episodeTitles(serverSeasons.getAsJsonArray("2")), shownEpisodes(episodes));

        // Clicking the second episode of that season plays it.
        episodes.performItemClick(episodes.getAdapter().getView(1, null, episodes), 1, 0);
        Intent play = TestServer.waitForNextActivity(details);
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra(VodActivity.getVideoUrlExtraKey());
        // The URL must carry the stream id of that episode, the second entry of season "2".
        String streamId = serverSeasons.getAsJsonArray("2").get(1).getAsJsonObject().get("streamId").getAsString();
        assertTrue(url, url.contains(streamId));
        assertEquals(200, StreamsActivityTest.responseCode(url));

        // MX Player chosen for series and installed: the episode is handed to it
        TestServer.appPreferences().edit().putInt(StringPool.getSeriesPlayerKey(), 2).commit();
        MovieDetailsActivityTest.install(SeriesDetailsActivity.mxPlayerPackage());
        ListView list = open().findViewById(R.id.episodes_list);
        // MX Player is chosen for series and installed, so clicking the first episode hands it to
        // that package.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The list's context is the details screen just built, whose started intent is awaited.
        Intent mx = TestServer.waitForNextActivity((SeriesDetailsActivity) list.getContext());
        assertEquals(SeriesDetailsActivity.mxPlayerPackage(), mx.getPackage());
    }

    @Test
    public void favouriteTogglesAndPersists() {
        SeriesDetailsActivity details = open();
        Button fav = details.findViewById(R.id.md_fav_btn);
        assertEquals(details.getString(R.string.add_fav), fav.getText().toString());

        fav.performClick();
        // The click on the first screen saved the favourite, so a newly built screen shows remove.
        assertEquals(details.getString(R.string.remove_fav), ((Button) open().findViewById(R.id.md_fav_btn)).getText().toString());
        fav.performClick();
        assertEquals(details.getString(R.string.add_fav), ((Button) open().findViewById(R.id.md_fav_btn)).getText().toString());
    }

    private SeriesDetailsActivity open() {
        SeriesDetailsActivity details = Robolectric.buildActivity(SeriesDetailsActivity.class, detailsIntent).setup().get();
        // Waits for both the info load and the episode adapter, since the tests read the episode
        // list right away.
        TestServer.idleUntil(() -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && ((ListView) details.findViewById(R.id.episodes_list)).getAdapter() != null);
        return details;
    }

    private static List<String> episodeTitles(JsonArray serverEpisodes) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < serverEpisodes.size(); i++) {
            // Each expected title is the server's title, the separator, and the one-based
            // position: "Pilot" at index 0 gives "Pilot" followed by the separator and 1.
            titles.add(serverEpisodes.get(i).getAsJsonObject().get("title").getAsString()
                    + SeriesDetailsActivity.episodeNumberSeparator() + (i + 1));
        }
        return titles;
    }

    /** The names the episode rows show. */
    private static List<String> shownEpisodes(ListView episodes) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < episodes.getAdapter().getCount(); i++) {
            // Builds each row with a null view to recycle, so every row's text is read even when
            // off screen.
            View row = episodes.getAdapter().getView(i, null, episodes);
            titles.add(((TextView) row.findViewById(R.id.group_name)).getText().toString());
            // The number text on each row must equal its episode's number.
            assertEquals(((Episode) episodes.getAdapter().getItem(i)).getNumber(),
                    ((TextView) row.findViewById(R.id.group_num)).getText().toString());
        }
        return titles;
    }
}
