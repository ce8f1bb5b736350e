package api;

import java.util.List;

import model.Category;
import model.CategoryEntry;
import model.Channel;
import model.DefaultEntry;
import model.Movie;
import model.Series;

/**
 * The catalogue downloaded at sign-in: movies, series with their categories, movie categories,
 * live categories and channels.
 */
public class ContentBundle {
    private final List<Movie> catalog;
    private final List<CategoryEntry> seriesCategories;
    private final List<Series> settings;
    private final List<DefaultEntry> favorites;
    private final List<Category> categories;
    private final List<Channel> channels;

    public ContentBundle(List<Movie> catalog, List<CategoryEntry> seriesCategories, List<Series> settings,
            List<DefaultEntry> favorites, List<Category> categories, List<Channel> channels) {
        this.catalog = catalog;
        this.seriesCategories = seriesCategories;
        this.settings = settings;
        this.favorites = favorites;
        this.categories = categories;
        this.channels = channels;
    }

    public List<Movie> getCatalog() { return catalog; }
    public List<CategoryEntry> getSeriesCategories() { return seriesCategories; }
    public List<Series> getSettings() { return settings; }
    public List<DefaultEntry> getFavorites() { return favorites; }
    public List<Category> getCategories() { return categories; }
    public List<Channel> getChannels() { return channels; }
}
