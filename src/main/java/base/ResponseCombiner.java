/*
 * Converts the six zipped sign-in answers into one ContentBundle by only reordering the arguments
 * into the constructor's order. It keeps no state, so the single INSTANCE can serve every zip.
 */
package base;

import java.util.List;

import api.ContentBundle;
import io.reactivex.functions.Function6;
import model.Category;
import model.CategoryEntry;
import model.Channel;
import model.DefaultEntry;
import model.Movie;
import model.Series;

/**
 * Joins the six catalogue answers of the sign-in (channels, series, movies, movie categories, live
 * categories, series categories, in the order SplashScreen zips them) into one ContentBundle.
 */
public final class ResponseCombiner implements Function6<List<Channel>, List<Series>, List<Movie>,
        List<DefaultEntry>, List<Category>, List<CategoryEntry>, ContentBundle> {
    public static final ResponseCombiner INSTANCE = new ResponseCombiner();

    @Override
    public ContentBundle apply(List<Channel> channels, List<Series> series, List<Movie> movies,
            List<DefaultEntry> movieCategories, List<Category> liveCategories, List<CategoryEntry> seriesCategories) {
        // The arguments arrive in zip order, channels first and series categories last, while
        // ContentBundle takes movies first and channels last. Swapping two lists of the same
        // element type here would still compile.
        return new ContentBundle(movies, seriesCategories, series, movieCategories, liveCategories, channels);
    }
}
