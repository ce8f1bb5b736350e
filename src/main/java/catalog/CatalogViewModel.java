/*
 * Writes a downloaded movie list into the database through the watchlist DAO.
 */
package catalog;

import java.util.List;

import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import model.Movie;
import watchlist.WatchlistDao;

/**
 * Keeps the downloaded movies.
 */
public class CatalogViewModel extends ViewModel {
    private final WatchlistDao movieDao;

    public CatalogViewModel(AppDatabase database) {
        movieDao = database.getWatchlistDao();
    }

    public void setCatalog(List<Movie> movies) {
        // Replaces every stored movie with this list, running on the caller's thread.
        movieDao.replaceAll(movies);
    }
}
