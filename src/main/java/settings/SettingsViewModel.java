/*
 * Gives a screen one call that passes a list of series to the download DAO's replaceAll, taking
 * that DAO from the database handed in at construction.
 */
package settings;

import java.util.List;

import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import download.DownloadDao;
import model.Series;

/**
 * Keeps the downloaded series.
 */
public class SettingsViewModel extends ViewModel {
    private final DownloadDao seriesDao;

    public SettingsViewModel(AppDatabase database) {
        seriesDao = database.getDownloadDao();
    }

    public void saveSeries(List<Series> series) {
        seriesDao.replaceAll(series);
    }
}
