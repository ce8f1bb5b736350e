/*
 * Reads and writes live categories through the history DAO.
 */
package categories;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import history.HistoryDao;
import model.Category;

/**
 * Live categories kept in the database, in the order the user set, with their locks.
 */
public class CategoryViewModel extends ViewModel {
    private final HistoryDao categoryDao;
    /**
     * Stays null until loadCategories is called, so getCategories returns null before that.
     */
    private LiveData<List<Category>> categories;

    public CategoryViewModel(AppDatabase database) {
        categoryDao = database.getHistoryDao();
    }

    public void saveCategories(List<Category> categories) {
        categoryDao.replaceAll(categories);
    }

    public void loadCategories() {
        // The query is made only once: later calls keep the first LiveData, and observers stay
        // attached to it.
        if (categories == null) {
            categories = categoryDao.getAll();
        }
    }

    public LiveData<List<Category>> getCategories() {
        return categories;
    }

    public void updateCategory(Category category) {
        // Changes an existing row in place, unlike saveCategories, which replaces the whole table.
        categoryDao.update(category);
    }

    public void updateCategories(List<Category> categories) {
        // Updates several rows at once, for example after the user reorders the list.
        categoryDao.updateAll(categories);
    }
}
