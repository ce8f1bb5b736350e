/*
 * Tests the content lists reached from home. Each test signs in through the launcher with saved
 * credentials, opens StreamsActivity from a home button, and waits on the main looper until the
 * category buttons and the grid match the server's data. Expected lists are computed from the same
 * server JSON the app loads, filtered by category id and compared without regard to order. The
 * package-level helpers (openHome, openList, tap, names, responseCode) are reused by the settings
 * and playback tests, and one test holds the database's disk work to reorder it against a cleared
 * search.
 */
package com.garbeto.maisnap.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.TestServer;
import com.garbeto.maisnap.adapter.MovieAdapter;
import com.garbeto.maisnap.adapter.SeriesAdapter;
import com.garbeto.maisnap.fragment.OnDemandFragment;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import category.MoviesViewModel;
import dalnetec.obfuse.StringPool;
import ondemand.OnDemandAdapter;
import series.SeriesViewModel;

/**
 * Content lists: a signed-in user starts the app from its launcher, and home's Movies, Series and
 * On-demand open StreamsActivity on the matching list, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamsActivityTest {

    @Before
    public void setUp() {
        // Sign-in on launch depends on these saved credentials, so they must be stored before any
        // test opens the launcher.
        TestServer.start();
        TestServer.saveCredentials(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void moviesCategoriesSearchAndDetails() {
        StreamsActivity streams = openList(R.id.lil_movies);
        RadioGroup categories = streams.findViewById(R.id.pac_content);
        RecyclerView grid = streams.findViewById(R.id.rv_movies);
        MovieAdapter adapter = (MovieAdapter) grid.getAdapter();

        // The entry the sign-in puts first (the all-entry of this list), then the server's
        // categories; the server's first category is chosen on start.
        List<String> expected = new ArrayList<>();
        expected.add(StringPool.leadingEntryName());
        expected.addAll(names("movieCategories", "name", null));
        // The buttons arrive asynchronously, so the test waits for their count before comparing
        // the names.
        TestServer.idleUntil(() -> categories.getChildCount() == expected.size());
        assertEquals(expected, buttonNames(categories));
        // At first only movies whose categoryId is 10 are shown.
        assertShown(names("movies", "name", "10"), () -> movieTitles(adapter));

        ((RadioButton) categories.getChildAt(2)).performClick();
        // Index 2 is the server's second category, one past the leading entry at 0; its movies
        // carry categoryId 11.
        assertShown(names("movies", "name", "11"), () -> movieTitles(adapter));
        ((RadioButton) categories.getChildAt(0)).performClick();
        // Index 0, the leading entry, shows every movie. A null category in names means no filter.
        assertShown(names("movies", "name", null), () -> movieTitles(adapter));

        SearchView search = streams.findViewById(R.id.search_view);
        // Typing fires a query per character in quick succession; only the movie matching the full
        // text may remain.
        type(search, "Night");
        assertShown(Collections.singletonList("Night Chase"), () -> movieTitles(adapter));
        // Sending the search results' current value again must cause exactly one grid update.
        assertOneUpdatePerAnswer(adapter, new ViewModelProvider(list(streams)).get(MoviesViewModel.class).getSearchResults());
        search.setQuery("", false);
        // Clearing the query brings back the whole list.
        assertShown(names("movies", "name", null), () -> movieTitles(adapter));

        Intent details = tap(streams, grid, 0);
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the first shown movie's id as a string.
        assertEquals(adapter.getMovie(0).getId().toString(),
                details.getStringExtra(MovieDetailsActivity.getMovieIdExtraKey()));
    }

    @Test
    public void seriesPackagesSearchAndDetails() {
        StreamsActivity streams = openList(R.id.lil_series);
        RadioGroup packages = streams.findViewById(R.id.pac_content);
        RecyclerView grid = streams.findViewById(R.id.rv_movies);
        SeriesAdapter adapter = (SeriesAdapter) grid.getAdapter();

        List<String> expected = new ArrayList<>();
        expected.add(StringPool.leadingEntryName());
        expected.addAll(names("seriesCategories", "name", null));
        // Series lists also end with a trailing entry after the server's categories.
        expected.add(StringPool.trailingEntryName());
        TestServer.idleUntil(() -> packages.getChildCount() == expected.size());
        assertEquals(expected, buttonNames(packages));
        // At first only series whose categoryId is 20 are shown.
        assertShown(names("series", "name", "20"), () -> seriesNames(adapter));

        ((RadioButton) packages.getChildAt(2)).performClick();
        assertShown(names("series", "name", "21"), () -> seriesNames(adapter));
        ((RadioButton) packages.getChildAt(expected.size() - 1)).performClick();
        // Choosing the trailing entry shows every series.
        assertShown(names("series", "name", null), () -> seriesNames(adapter));

        SearchView search = streams.findViewById(R.id.search_view);
        type(search, "Cold");
        assertShown(Collections.singletonList("Cold Files"), () -> seriesNames(adapter));
        assertOneUpdatePerAnswer(adapter, new ViewModelProvider(list(streams)).get(SeriesViewModel.class).getSearchResults());
        search.setQuery("", false);
        assertShown(names("series", "name", null), () -> seriesNames(adapter));

        Intent details = tap(streams, grid, 0);
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(adapter.getItem(0).getId().toString(),
                details.getStringExtra(SeriesDetailsActivity.seriesIdExtraKey()));
    }

    @Test
    public void moviesWithoutCategoriesChooseTheOneEntry() {
        // An empty category array leaves only the leading entry. Its button has id 0, and it must
        // be the checked button and show every movie.
        TestServer.server().data().add("movieCategories", new JsonArray());
        StreamsActivity streams = openList(R.id.lil_movies);
        RadioGroup categories = streams.findViewById(R.id.pac_content);
        MovieAdapter adapter = (MovieAdapter) ((RecyclerView) streams.findViewById(R.id.rv_movies)).getAdapter();
        TestServer.idleUntil(() -> categories.getChildCount() == 1);
        assertEquals(0, categories.getCheckedRadioButtonId());
        assertShown(names("movies", "name", null), () -> movieTitles(adapter));
    }

    @Test
    public void moviesSearchClearedBeforeTheCategoriesArrive() {
        MainActivity main = openHome();
        main.findViewById(R.id.lil_movies).performClick();
        Intent intent = TestServer.waitForNextActivity(main);
        // the database answers late
        List<Runnable> held = new CopyOnWriteArrayList<>();
        // Disk work handed to ArchTaskExecutor is queued here instead of run, so the search is
        // typed and cleared before anything has been read from the database.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                held.add(runnable);
            }
        });
        // Declared outside the try so the activity can still be used after the delegate is reset.
        StreamsActivity streams;
        try {
            streams = Robolectric.buildActivity(StreamsActivity.class, intent).setup().get();
            SearchView search = streams.findViewById(R.id.search_view);
            search.setQuery("N", false);
            search.setQuery("", false);
        } finally {
            // Resetting in finally means a failed build cannot leave later tests with disk work
            // that never runs.
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
        // The held tasks then run on the real IO executor. The button with id 1, the first server
        // category, must still become checked despite the cleared search.
        held.forEach(ArchTaskExecutor.getIOThreadExecutor()::execute);
        RadioGroup categories = streams.findViewById(R.id.pac_content);
        TestServer.idleUntil(() -> categories.getCheckedRadioButtonId() == 1);
    }

    @Test
    public void onDemandItemPlaysItsSignedUrl() throws Exception {
        StreamsActivity streams = openList(R.id.lil_ondemand);
        RecyclerView grid = streams.findViewById(R.id.movies_list_recycler);
        OnDemandAdapter adapter = (OnDemandAdapter) grid.getAdapter();
        // The grid is ready once it holds one item per channel in the server data.
        TestServer.idleUntil(() -> adapter.getItemCount() == names("channels", "name", null).size());

        Intent play = tap(streams, grid, 0);
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra(VodActivity.getVideoUrlExtraKey());
        // The URL contains the item's stream id, and the server answers it with 200, so it accepts
        // the URL as given.
        assertTrue(url, url.contains("/ondemand/" + adapter.getItem(0).getStreamId()));
        assertEquals(200, responseCode(url));
        // the on-demand mode the playback screens compare with
        assertEquals(OnDemandFragment.getVodTitleExtraKey(), play.getStringExtra(VodActivity.getSeekModeExtraKey()));
        assertEquals(adapter.getItem(0).getName(), play.getStringExtra(VodActivity.getTitleExtraKey()));

        // MX Player chosen and installed: the item's signed URL is handed to it
        TestServer.appPreferences().edit().putInt(StringPool.getOnDemandPlayerKey(), 2).commit();
        // Installing a PackageInfo with that package name on the shadow package manager lets the
        // app find the package under Robolectric.
        PackageInfo mx = new PackageInfo();
        mx.packageName = OnDemandFragment.getMxPlayerPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mx);
        // The list is opened again only after the preference and the package are both in place.
        StreamsActivity again = openList(R.id.lil_ondemand);
        RecyclerView grid2 = again.findViewById(R.id.movies_list_recycler);
        TestServer.idleUntil(() -> grid2.getAdapter().getItemCount() > 0);
        Intent external = tap(again, grid2, 0);
        // The outside intent is addressed to that package and carries the URL as its data, which
        // the server still accepts.
        assertEquals(mx.packageName, external.getPackage());
        assertEquals(200, responseCode(external.getData().toString()));
    }

    // ---- helpers

    /** Launcher (the saved credentials sign in by themselves), then the home button. */
    static StreamsActivity openList(int homeButton) {
        MainActivity main = openHome();
        main.findViewById(homeButton).performClick();
        Intent intent = TestServer.waitForNextActivity(main);
        assertEquals(StreamsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StreamsActivity.class, intent).setup().get();
    }

    static MainActivity openHome() {
        // The launcher signs in with the saved credentials and starts home; MainActivity is built
        // from the intent it started.
        Intent home = TestServer.waitForNextActivity(TestServer.launch().get());
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    /** Taps a grid cell once it is laid out; returns the activity it starts. */
    static Intent tap(StreamsActivity streams, RecyclerView grid, int position) {
        // A view holder exists only once the RecyclerView has laid out that position, so the test
        // idles until then.
        TestServer.idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return TestServer.waitForNextActivity(streams);
    }

    /** A field of the server's data entries, optionally of one category only. */
    static List<String> names(String list, String field, String categoryId) {
        // Walks the named JSON array. With a null categoryId every entry counts; otherwise only
        // entries whose categoryId string equals it. For example, names("movies", "name", "10")
        // yields the names of the movies in category 10.
        List<String> names = new ArrayList<>();
        for (JsonElement element : TestServer.server().data().getAsJsonArray(list)) {
            JsonObject entry = element.getAsJsonObject();
            if (categoryId == null || categoryId.equals(entry.get("categoryId").getAsString())) {
                names.add(entry.get(field).getAsString());
            }
        }
        return names;
    }

    static int responseCode(String url) throws Exception {
        // Opens the connection only to read the status code; the finally block disconnects whether
        // or not getResponseCode throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private static Fragment list(StreamsActivity streams) {
        // The fragment in the content container owns the ViewModels the search tests read.
        return streams.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Types the text a character at a time, as a keyboard does. */
    private static void type(SearchView search, String text) {
        for (int i = 1; i <= text.length(); i++) {
            // For "Night" the queries are N, Ni, Nig, Nigh and Night, each replacing the last
            // without being submitted.
            search.setQuery(text.substring(0, i), false);
        }
    }

    /** However many characters were typed, one answer of the search updates the grid once. */
    @SuppressWarnings("unchecked")
    private static <T> void assertOneUpdatePerAnswer(RecyclerView.Adapter<?> adapter, LiveData<T> results) {
        // A one-element array lets the anonymous observer raise a count that the method then
        // reads.
        int[] updates = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updates[0]++;
            }
        });
        ((MutableLiveData<T>) results).setValue(results.getValue());
        // Setting the same value again still makes LiveData dispatch it, so the count of onChanged
        // calls equals the updates from one answer.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, updates[0]);
    }

    private static List<String> buttonNames(RadioGroup group) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.add(((RadioButton) group.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static List<String> movieTitles(MovieAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getMovie(i).getTitle());
        }
        return titles;
    }

    private static List<String> seriesNames(SeriesAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    /** Waits until the list shows these entries (in any order). */
    private static void assertShown(List<String> expected, java.util.function.Supplier<List<String>> shown) {
        // Both sides are sorted, so the order in which entries arrive does not matter. If the wait
        // ends in an AssertionError, assertEquals compares again to report both lists instead of a
        // bare timeout.
        List<String> sortedExpected = new ArrayList<>(expected);
        Collections.sort(sortedExpected);
        try {
            TestServer.idleUntil(() -> {
                List<String> now = new ArrayList<>(shown.get());
                Collections.sort(now);
                return now.equals(sortedExpected);
            });
        } catch (AssertionError e) {
            assertEquals(sortedExpected, shown.get());
        }
    }
}
