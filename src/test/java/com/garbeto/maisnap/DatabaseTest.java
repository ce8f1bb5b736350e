/*
 * Robolectric tests of the database and of the view models over it, driven the way the screens
 * drive them. Before each test the process-wide AppDatabase is closed and forgotten through
 * reflection, so the next getInstance starts over. A test that needs catalogue data starts
 * TestServer and signs in, and tearDown stops the server after every test. Results are read by
 * observing LiveData and idling until a value passes a check, because Room delivers query results
 * off the calling thread.
 */
package com.garbeto.maisnap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garbeto.maisnap.activities.SplashScreen;
import com.garbeto.maisnap.database.AppDatabase;
import com.garbeto.maisnap.database.AppDatabase_Impl;
import com.garbeto.maisnap.server.TvServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import categories.CategoryViewModel;
import category.MoviesViewModel;
import channels.ChannelViewModel;
import channelsettings.ChannelSettingsViewModel;
import download.CategoryListViewModel;
import model.Category;
import model.Channel;
import model.ChannelEntry;
import model.Movie;
import model.Series;
import movie.MovieViewModel;
import packages.PackageViewModel;
import series.SeriesViewModel;
import viewmodel.ViewModelFactory;

/**
 * The database: schema, and what the view models keep in it, as the screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Taken from Robolectric in freshInstall and passed to the factory, and to
     * AppDatabase.getInstance in the schema test.
     */
    private Application application;
    private ViewModelFactory factory;
    /**
     * Set only by the tests that start the server; count reads its data, so count needs a started
     * server.
     */
    private TvServer server;

    @Before
    public void freshInstall() throws Exception {
        // Clears the cached database first, so this test's first getInstance builds a new one.
        forgetDatabase();
        application = RuntimeEnvironment.getApplication();
        factory = new ViewModelFactory(application);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** The app keeps one database per process; each test starts as a new install. */
    private static void forgetDatabase() throws Exception {
        // Reaches AppDatabase's private static instance field; closing the old database before
        // clearing the field releases its connection instead of leaving it open behind a new one.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
        }
        instance.set(null, null);
    }

    /** Starts the app again: the saved credentials sign in by themselves. */
    private void restart() {
        // Only the connection is dropped; the saved preferences and the database file stay, as on
        // a real restart.
        forgetDatabaseKeepFile();
        ActivityController<SplashScreen> splash = TestServer.launch();
        // Waits until the splash screen moves on, then runs the splash activity's lifecycle to the
        // end.
        TestServer.waitForNextActivity(splash.get());
        splash.pause().stop().destroy();
    }

    /** Observes as a screen does and waits until the delivered value passes the check. */
    private static <T> T await(LiveData<T> liveData, Predicate<T> check) {
        // Room's LiveData only runs its query while it has an active observer, so an empty
        // observer is attached to start it; it is never removed.
        liveData.observeForever(value -> { });
        // A null value means nothing has been delivered yet, and the check lets a caller skip a
        // stale value left by an earlier query.
        TestServer.idleUntil(() -> liveData.getValue() != null && check.test(liveData.getValue()));
        return liveData.getValue();
    }

    private static <T> T await(LiveData<T> liveData) {
        return await(liveData, value -> true);
    }

    private static String identityHash(SupportSQLiteDatabase database) {
        // Room keeps its schema identity hash in room_master_table at the fixed row id 42; if
        // there is no row, this returns null.
        try (Cursor cursor = database.query("SELECT identity_hash FROM room_master_table WHERE id = 42")) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private int count(String list) {
        // Size of the named JSON array in the server's data; for example, count("movies") is the
        // number of movies it serves.
        return server.data().getAsJsonArray(list).size();
    }

    private static List<String> names(List<Channel> channels) {
        return channels.stream().map(Channel::getName).collect(Collectors.toList());
    }

    @Test
    public void freshInstallCreatesTheSchemaAndReopeningValidatesIt() throws Exception {
        // A fresh install must store the identity hash of the current schema.
        SupportSQLiteDatabase created = AppDatabase.getInstance(application).getOpenHelper().getWritableDatabase();
        assertEquals(AppDatabase_Impl.identityHashCurrent(), identityHash(created));

        // Reopening checks the stored identity; without it (a database from before identities),
        // Room compares every live table with the schema that AppDatabase_Impl describes.
        forgetDatabase();
        // Dropping the master table removes the stored identity, so the next open has only the
        // live tables to check.
        AppDatabase.getInstance(application).getOpenHelper().getWritableDatabase().execSQL("DROP TABLE room_master_table");
        forgetDatabase();
        SupportSQLiteDatabase validated = AppDatabase.getInstance(application).getOpenHelper().getWritableDatabase();
        // After validation, the identity hash is written back.
        assertEquals(AppDatabase_Impl.identityHashCurrent(), identityHash(validated));
    }

    @Test
    public void signInKeepsTheCatalogueThatEveryListReadsBack() {
        server = TestServer.start();
        // The sign-in downloads the catalogue, and every assertion below compares a stored list
        // with the server's data.
        TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);

        ChannelViewModel channels = factory.create(ChannelViewModel.class);
        channels.loadAllChannels();
        assertEquals(count("channels"), await(channels.getChannels()).size());
        CategoryViewModel categories = factory.create(CategoryViewModel.class);
        categories.loadCategories();
        // the sign-in puts its own entry first
        assertEquals(count("liveCategories") + 1, await(categories.getCategories()).size());
        CategoryListViewModel movieCategories = factory.create(CategoryListViewModel.class);
        movieCategories.loadCategories();
        List<Category> movieCategoryList = await(movieCategories.getCategories());
        // Index 0 is the entry that the sign-in adds, so the server's first movie category, Action
        // with id 10, lands at index 1.
        assertEquals(count("movieCategories") + 1, movieCategoryList.size());
        assertEquals("Action", movieCategoryList.get(1).getName());
        assertEquals("10", movieCategoryList.get(1).getId());
        PackageViewModel packages = factory.create(PackageViewModel.class);
        packages.fetchPackages();
        // The package list holds two entries more than the server's series categories.
        assertEquals(count("seriesCategories") + 2, await(packages.getPackages()).size());

        MovieViewModel home = factory.create(MovieViewModel.class);
        home.loadLatestMovies();
        List<Movie> latest = await(home.getLatestMovies());
        assertEquals(count("movies"), latest.size());
        // The first of the latest movies must be The Wrong Party, and the featured movie must have
        // id 205.
        assertEquals("The Wrong Party", latest.get(0).getTitle());
        home.loadFeaturedMovie();
        assertEquals(Integer.valueOf(205), await(home.getFeaturedMovie()).getId());
        SeriesViewModel series = factory.create(SeriesViewModel.class);
        series.loadLatestSeries();
        assertEquals("Flat Share", await(series.getLatestSeries()).get(0).getName());
    }

    @Test
    public void channelAndCategoryStateRefreshesTheListsAndSurvivesTheNextDownload() {
        server = TestServer.start();
        TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        ChannelViewModel channels = factory.create(ChannelViewModel.class);
        ChannelSettingsViewModel state = factory.create(ChannelSettingsViewModel.class);
        channels.loadFavorites();
        LiveData<List<Channel>> favorites = channels.getChannels();
        // No channel is a favourite right after sign-in.
        assertTrue(await(favorites).isEmpty());

        // what the live screens do on "favourite" and "lock"
        channels.loadCategoryChannels("2");
        // Waits for category 2's two channels, which skips the favourites list still held by the
        // same LiveData, and takes the second channel.
        Channel channel = await(channels.getChannels(), list -> list.size() == 2).get(1);
        channel.setFavorite(true);
        channel.setLocked(true);
        // The channel row is updated and a ChannelEntry of type 1 is saved for it; the favourite
        // and the lock are checked again after the restart.
        channels.updateChannel(channel);
        state.saveEntry(new ChannelEntry(channel.getId().toString(), channel.getPosition(), true, true, 1));
        channels.loadFavorites();
        // A second load on the same LiveData; waiting for size 1 skips the empty list delivered
        // before.
        assertEquals(List.of("Match Day"), names(await(favorites, list -> list.size() == 1)));

        CategoryViewModel categories = factory.create(CategoryViewModel.class);
        categories.loadCategories();
        List<Category> order = new ArrayList<>(await(categories.getCategories()));
        // Moves the category at index 3 to index 1, so [a, b, c, Kids, e] becomes [a, Kids, b, c,
        // e]; positions are then renumbered from 0 and saved as type 2 entries.
        Category kids = order.remove(3);
        order.add(1, kids);
        List<ChannelEntry> entries = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            order.get(i).setPosition(i);
            entries.add(new ChannelEntry(order.get(i).getId(), i, true, false, 2));
        }
        kids.setLocked(true);
        // Kids' entry is replaced by one with the lock set, to match the locked category.
        entries.set(1, new ChannelEntry(kids.getId(), 1, true, true, 2));
        categories.updateCategories(order);
        state.saveEntries(entries);
        // Waits until the update is delivered, which shows as the category at index 1 being
        // locked.
        assertEquals("Kids", await(categories.getCategories(), list -> list.get(1).isLocked()).get(1).getName());

        // ten minutes later the next sign-in downloads the catalogue again
        TestServer.appPreferences().edit().putLong(SplashScreen.lastSyncTimeKey(), 0L).commit();
        restart();
        ChannelViewModel reopened = factory.create(ChannelViewModel.class);
        reopened.loadFavorites();
        Channel kept = await(reopened.getChannels()).get(0);
        assertEquals("Match Day", kept.getName());
        assertTrue(kept.isLocked());
        CategoryViewModel reopenedCategories = factory.create(CategoryViewModel.class);
        reopenedCategories.loadCategories();
        Category second = await(reopenedCategories.getCategories()).get(1);
        assertEquals("Kids", second.getName());
        assertTrue(second.isLocked());
        // The two sign-ins together made 12 catalogue requests, so the restart downloaded again
        // while the saved state survived.
        assertEquals(12, server.requests().stream().filter(path -> path.equals("/service/catalog")).count());
    }

    /** Closes the database as a restart of the app does; its file stays. */
    private void forgetDatabaseKeepFile() {
        // Rethrows the reflection exceptions unchecked, so restart needs no throws clause.
        try {
            forgetDatabase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void movieAndSeriesFavouritesAreKeptPerItemAndType() {
        // Needs no server, because the entries are written and read locally.
        ChannelSettingsViewModel favourites = factory.create(ChannelSettingsViewModel.class);
        // Entries are counted per item id and type, so 201 as type 3 and 201 as type 4 are
        // separate entries.
        assertEquals(0, favourites.countEntries("201", 3));

        favourites.saveEntry(new ChannelEntry("201", 0, true, true, 3));
        assertEquals(1, favourites.countEntries("201", 3));
        // getFavoriteId gives 0 when no entry exists.
        assertEquals(0, favourites.getFavoriteId("201", 4));
        favourites.saveEntry(new ChannelEntry("201", 0, true, true, 4));
        int seriesEntry = favourites.getFavoriteId("201", 4);
        assertNotEquals(0, seriesEntry);

        // adding again keeps one entry; removing clears only that type
        favourites.saveEntry(new ChannelEntry("201", 0, true, true, 3));
        ChannelEntry removed = new ChannelEntry("201", 0, true, true, 3);
        removed.setFavorite(false);
        // Saving an entry whose favourite flag is false removes the type-3 entry.
        favourites.saveEntry(removed);
        assertEquals(0, favourites.countEntries("201", 3));
        // The type-4 entry keeps its id.
        assertEquals(seriesEntry, favourites.getFavoriteId("201", 4));
        favourites.setType(3);
        assertEquals(1, await(favourites.getChannels()).size());
    }

    @Test
    public void filtersAndSearchesFollowTheLatestChoice() {
        server = TestServer.start();
        TestServer.signIn(TestServer.ACTIVE_USER, TestServer.ACTIVE_PASSWORD);
        MoviesViewModel movies = factory.create(MoviesViewModel.class);
        movies.loadMoviesByCategory("11");
        LiveData<List<Movie>> shown = movies.getMoviesByCategory();
        // shown is reused for every category, so each later await waits for a value that can only
        // come from the new choice.
        assertEquals("Quiet Rooms", await(shown).get(0).getTitle());
        movies.loadMoviesByCategory("12");
        assertEquals("The Wrong Party", await(shown, list -> list.size() == 1).get(0).getTitle());
        movies.loadAllMovies();
        // Waits past any one-item list still held from the category query.
        assertEquals(count("movies"), await(movies.getAllMovies(), list -> list.size() > 1).size());
        movies.searchMovies("har");
        // Matching is by substring, so har finds Iron Harbour.
        assertEquals("Iron Harbour", await(movies.getSearchResults()).get(0).getTitle());

        ChannelViewModel channels = factory.create(ChannelViewModel.class);
        channels.search("news");
        assertEquals(List.of("City News"), names(await(channels.getSearchResults())));

        SeriesViewModel series = factory.create(SeriesViewModel.class);
        series.searchSeries("files");
        LiveData<List<Series>> found = series.getSearchResults();
        assertEquals("Cold Files", await(found).get(0).getName());
        // Once the search is cleared, the full series list comes back.
        series.clearSearch();
        assertEquals(count("series"), await(series.getAllSeries(), list -> list.size() > 1).size());
        series.setCategory("21");
        assertEquals("Flat Share", await(series.getSeriesForCategory()).get(0).getName());
        series.clearCategory();
        // Clearing the category brings back the list for all categories.
        assertFalse(await(series.getSeriesForAllCategories(), list -> list.size() > 1).isEmpty());
    }
}
