/*
 * Maps each requested view model class to a new instance and passes the process-wide AppDatabase
 * to those whose constructors take it. Matching is by exact class identity, and each call builds a
 * fresh object; keeping one instance per screen is left to the ViewModelProvider that calls
 * create. A class not listed here, including a subclass of a listed one, ends in
 * IllegalArgumentException.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.AppViewModel;
import catalog.CatalogViewModel;
import categories.CategoryViewModel;
import category.MoviesViewModel;
import channels.ChannelViewModel;
import channelsettings.ChannelSettingsViewModel;
import com.garbeto.maisnap.database.AppDatabase;
import download.CategoryListViewModel;
import favorites.FavoritesViewModel;
import feature.FeatureViewModel;
import movie.MovieViewModel;
import packages.PackageViewModel;
import series.SeriesViewModel;
import settings.SettingsViewModel;
import watchlist.VodViewModel;

/**
 * Builds every view model of the app over the one database.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;

    public ViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Fetched on every call, even for the two models below that take no database, so every
        // create goes through AppDatabase.getInstance.
        AppDatabase database = AppDatabase.getInstance(application);
        if (modelClass == ChannelViewModel.class) {
            return (T) new ChannelViewModel(database);
        } else if (modelClass == CategoryViewModel.class) {
            return (T) new CategoryViewModel(database);
        } else if (modelClass == ChannelSettingsViewModel.class) {
            return (T) new ChannelSettingsViewModel(database);
        } else if (modelClass == MovieViewModel.class) {
            return (T) new MovieViewModel(database);
        } else if (modelClass == MoviesViewModel.class) {
            return (T) new MoviesViewModel(database);
        } else if (modelClass == SeriesViewModel.class) {
            return (T) new SeriesViewModel(database);
        } else if (modelClass == PackageViewModel.class) {
            return (T) new PackageViewModel(database);
        } else if (modelClass == CategoryListViewModel.class) {
            return (T) new CategoryListViewModel(database);
        } else if (modelClass == VodViewModel.class) {
            return (T) new VodViewModel(database);
        } else if (modelClass == CatalogViewModel.class) {
            return (T) new CatalogViewModel(database);
        } else if (modelClass == SettingsViewModel.class) {
            return (T) new SettingsViewModel(database);
        } else if (modelClass == FavoritesViewModel.class) {
            return (T) new FavoritesViewModel(database);
        } else if (modelClass == FeatureViewModel.class) {
            return (T) new FeatureViewModel();
        } else if (modelClass == AppViewModel.class) {
            return (T) new AppViewModel();
        }
        // Reached only when no branch matched; the message is the requested class's full name.
        throw new IllegalArgumentException(modelClass.getName());
    }
}
