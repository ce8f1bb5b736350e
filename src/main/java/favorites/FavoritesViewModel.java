/*
 * Holds the given database's CategoryDao and passes a list of DefaultEntry values straight to its
 * replaceAll.
 */
package favorites;

import java.util.List;

import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import category.CategoryDao;
import model.DefaultEntry;

/**
 * Keeps the downloaded movie categories.
 */
public class FavoritesViewModel extends ViewModel {
    private final CategoryDao categoryDao;

    public FavoritesViewModel(AppDatabase database) {
        categoryDao = database.getCategoryDao();
    }

    public void saveMovieCategories(List<DefaultEntry> categories) {
        // The call is direct, so it runs on whatever thread calls saveMovieCategories.
        categoryDao.replaceAll(categories);
    }
}
