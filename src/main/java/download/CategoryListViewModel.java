/*
 * Exposes the Category rows of the given database's CategoryDao as LiveData for a screen.
 * loadCategories must run before getCategories, which returns null until then.
 */
package download;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import category.CategoryDao;
import model.Category;

/**
 * The movie categories the movies list offers.
 */
public class CategoryListViewModel extends ViewModel {
    private final CategoryDao categoryDao;
    private LiveData<List<Category>> categories;

    public CategoryListViewModel(AppDatabase database) {
        categoryDao = database.getCategoryDao();
    }

    public void loadCategories() {
        // The first call fixes the LiveData and later calls keep it, so observers stay attached to
        // one query.
        if (categories == null) {
            categories = categoryDao.getAll();
        }
    }

    public LiveData<List<Category>> getCategories() {
        return categories;
    }
}
