/*
 * Serves two movie lists from the watchlist DAO, both driven by MutableLiveData inputs. Setting a
 * category swaps the source of the movie list, and setting a search text swaps the source of the
 * result list. Nothing is emitted until one of the load or search methods is called.
 */
package category;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import model.Movie;
import watchlist.WatchlistDao;

/**
 * The movies list: all movies or those of one category, and a search by title.
 */
public class MoviesViewModel extends ViewModel {
    private final WatchlistDao movieDao;
    /**
     * Null stands for all movies, so loadAllMovies sets null rather than leaving the value unset.
     */
    private final MutableLiveData<String> categoryId = new MutableLiveData<>();
    private final LiveData<List<Movie>> movies;
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    private final LiveData<List<Movie>> searchResults;

    public MoviesViewModel(AppDatabase database) {
        movieDao = database.getWatchlistDao();
        // Each new id swaps in a fresh DAO query. For example, loadMoviesByCategory("5") switches
        // to getByCategory("5"), and loadAllMovies then switches to getAll.
        movies = Transformations.switchMap(categoryId, id -> id == null ? movieDao.getAll() : movieDao.getByCategory(id));
        // Each new search text replaces the previous search query.
        searchResults = Transformations.switchMap(searchText, movieDao::search);
    }

    public void loadAllMovies() {
        categoryId.setValue(null);
    }

    public void loadMoviesByCategory(String category) {
        categoryId.setValue(category);
    }

    /**
     * Returns the same LiveData as getMoviesByCategory; what it shows depends only on the last
     * load call.
     */
    public LiveData<List<Movie>> getAllMovies() {
        return movies;
    }

    public LiveData<List<Movie>> getMoviesByCategory() {
        return movies;
    }

    public void searchMovies(String text) {
        searchText.setValue(text);
    }

    public LiveData<List<Movie>> getSearchResults() {
        return searchResults;
    }
}
