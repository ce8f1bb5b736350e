/*
 * Exposes two movie queries from the database's watchlist dao as LiveData. Each one is created on
 * its first load call, and the getters return null until the matching load method has run.
 */
package movie;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import model.Movie;
import watchlist.WatchlistDao;

/**
 * The movies of the home screen: the latest added, and the newest one as the featured movie.
 */
public class MovieViewModel extends ViewModel {
    /**
     * Passed to getLatest as the number of rows to return.
     */
    private static final int LATEST_COUNT = 20;

    private final WatchlistDao movieDao;
    private LiveData<List<Movie>> latestMovies;
    private LiveData<Movie> featuredMovie;

    public MovieViewModel(AppDatabase database) {
        movieDao = database.getWatchlistDao();
    }

    public void loadLatestMovies() {
        // The null check keeps one LiveData across repeated calls, so observers stay attached to
        // the same source and the query is not built again.
        if (latestMovies == null) {
            latestMovies = movieDao.getLatest(LATEST_COUNT);
        }
    }

    public LiveData<List<Movie>> getLatestMovies() {
        return latestMovies;
    }

    public void loadFeaturedMovie() {
        if (featuredMovie == null) {
            // Same create-once rule as the latest list; call loadFeaturedMovie before observing
            // getFeaturedMovie.
            featuredMovie = movieDao.getNewest();
        }
    }

    public LiveData<Movie> getFeaturedMovie() {
        return featuredMovie;
    }
}
