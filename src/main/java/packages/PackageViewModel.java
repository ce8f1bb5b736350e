/*
 * Holds the series category list from the cache dao as LiveData, created on the first
 * fetchPackages call and reused after that.
 */
package packages;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import cache.CacheDao;
import model.CategoryEntry;

/**
 * The series categories (packages) the series list offers.
 */
public class PackageViewModel extends ViewModel {
    private final CacheDao categoryDao;
    private LiveData<List<CategoryEntry>> packages;

    public PackageViewModel(AppDatabase database) {
        categoryDao = database.getCacheDao();
    }

    public void fetchPackages() {
        if (packages == null) {
            // Created only once, so later calls keep the same LiveData and its observers.
            packages = categoryDao.getAll();
        }
    }

    /**
     * Returns null until fetchPackages has run, so call that first before observing.
     */
    public LiveData<List<CategoryEntry>> getPackages() {
        return packages;
    }
}
