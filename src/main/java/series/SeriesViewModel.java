/*
 * Serves series from the download dao and saves series categories through the cache dao. The
 * latest series list is built once, on its load call. Category and search results are switchMap
 * chains fed by two MutableLiveData inputs: setting or clearing an input swaps the underlying
 * query, and observers receive the new list. A null input means all series.
 */
package series;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import download.DownloadDao;
import cache.CacheDao;
import model.CategoryEntry;
import model.Series;

/**
 * Series kept in the database: the latest added, all or those of one category, a search by name;
 * and the series categories the sign-in saves.
 */
public class SeriesViewModel extends ViewModel {
    private static final int LATEST_COUNT = 20;

    private final DownloadDao seriesDao;
    private final CacheDao categoryDao;
    private LiveData<List<Series>> latestSeries;
    /**
     * Starts with no value, so seriesForCategory emits nothing until setCategory or clearCategory
     * is first called.
     */
    private final MutableLiveData<String> categoryId = new MutableLiveData<>();
    private final LiveData<List<Series>> seriesForCategory;
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    private final LiveData<List<Series>> searchResults;

    public SeriesViewModel(AppDatabase database) {
        seriesDao = database.getDownloadDao();
        categoryDao = database.getCacheDao();
        // switchMap drops the previous query source whenever the id changes; for example,
        // setCategory("5") observes getByCategory("5"), and a later clearCategory() switches to
        // getAll().
        seriesForCategory = Transformations.switchMap(categoryId, id -> id == null ? seriesDao.getAll() : seriesDao.getByCategory(id));
        searchResults = Transformations.switchMap(searchText, text -> text == null ? seriesDao.getAll() : seriesDao.search(text));
    }

    public void saveCategories(List<CategoryEntry> categories) {
        // Calls the dao directly on the caller's thread.
        categoryDao.replaceAll(categories);
    }

    public void loadLatestSeries() {
        // Created once; getLatestSeries returns null until this has run.
        if (latestSeries == null) {
            latestSeries = seriesDao.getLatest(LATEST_COUNT);
        }
    }

    public LiveData<List<Series>> getLatestSeries() {
        return latestSeries;
    }

    public void setCategory(String category) {
        // setValue must be called on the main thread, and it triggers the switchMap above.
        categoryId.setValue(category);
    }

    public void clearCategory() {
        categoryId.setValue(null);
    }

    public LiveData<List<Series>> getSeriesForCategory() {
        return seriesForCategory;
    }

    /**
     * Returns the same LiveData as getSeriesForCategory; it lists all series only after
     * clearCategory has set a null id.
     */
    public LiveData<List<Series>> getSeriesForAllCategories() {
        return seriesForCategory;
    }

    public void searchSeries(String text) {
        // Same rule as setCategory: call on the main thread; each new text replaces the previous
        // search source.
        searchText.setValue(text);
    }

    public void clearSearch() {
        searchText.setValue(null);
    }

    public LiveData<List<Series>> getSearchResults() {
        return searchResults;
    }

    /**
     * Same object as getSearchResults; it lists all series only while the search text is null.
     */
    public LiveData<List<Series>> getAllSeries() {
        return searchResults;
    }
}
