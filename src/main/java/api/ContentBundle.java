/*
 * Holds the six catalogue lists that ResponseCombiner builds from the sign-in answers. It keeps
 * each list exactly as passed, with no copy and no null check. Each getter returns that same
 * stored reference, so every holder of the bundle sees the same list objects.
 */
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
    /**
     * The fields are final and are set only in the constructor, so a bundle never points at
     * different lists after it is built.
     */
    private final List<Movie> movies;
    private final List<CategoryEntry> seriesCategories;
    private final List<Series> series;
    private final List<DefaultEntry> movieCategories;
    private final List<Category> liveCategories;
    private final List<Channel> channels;

    /**
     * The parameter order differs from the order in which SplashScreen zips the answers, which is
     * why ResponseCombiner reorders them.
     */
    public ContentBundle(List<Movie> movies, List<CategoryEntry> seriesCategories, List<Series> series,
            List<DefaultEntry> movieCategories, List<Category> liveCategories, List<Channel> channels) {
        this.movies = movies;
        this.seriesCategories = seriesCategories;
        this.series = series;
        this.movieCategories = movieCategories;
        this.liveCategories = liveCategories;
        this.channels = channels;
    }

    public List<Movie> getMovies() { return movies; }
    public List<CategoryEntry> getSeriesCategories() { return seriesCategories; }
    public List<Series> getSeries() { return series; }
    public List<DefaultEntry> getMovieCategories() { return movieCategories; }
    public List<Category> getLiveCategories() { return liveCategories; }
    public List<Channel> getChannels() { return channels; }
}
