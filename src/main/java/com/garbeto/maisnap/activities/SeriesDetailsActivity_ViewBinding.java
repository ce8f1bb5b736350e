/*
 * Binds SeriesDetailsActivity's views and click handlers. The constructor looks up each required
 * view by id in source, assigns it to the target's fields, and wires both list item clicks and the
 * favorite button to the activity's handler methods. Each static accessor supplies the description
 * string Utils puts in its error message when a view is missing or has the wrong type. unbind
 * clears those fields and listeners, and a second call throws IllegalStateException.
 */
package com.garbeto.maisnap.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class SeriesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, which is how a repeated unbind is detected.
     */
    private SeriesDetailsActivity target;
    /**
     * The views that received listeners are kept so unbind can detach those listeners from the
     * same objects.
     */
    private View episodesListRef;
    private View seasonsListRef;
    private View favBtnRef;

    /**
     * Each accessor returns a description built at call time by StringLookup.resolve and
     * NPStringFog5.d; it is used only in Utils error messages.
     */
    public static String movieNameViewName() {
        return NPStringFog5.d(true, StringLookup.resolve("NNA1E8rPC"), false);
    }

    public static String seasonsListViewName() {
        return NPStringFog5.d(StringLookup.resolve("L8RA9qqA"), 103);
    }

    public static String directorViewName() {
        return NPStringFog5.d(566, StringLookup.resolve("2J9"));
    }

    public static String castViewName() {
        return NPStringFog5.d(false, StringLookup.resolve("oNIduon5"));
    }

    public static String progressViewName() {
        return NPStringFog5.d(true, StringLookup.resolve("yn0nw1"), true);
    }

    public static String genreViewName() {
        return NPStringFog5.d(StringLookup.resolve("73yi4kTf"), false);
    }

    public static String episodesListViewName() {
        return NPStringFog5.d(126, StringLookup.resolve("wcVa3BCls"));
    }

    public static String alreadyUnboundMessage() {
        return NPStringFog5.d(true, StringLookup.resolve("mXGyq"));
    }


    public static String yearViewName() {
        return NPStringFog5.d(true, StringLookup.resolve("3OsEFIxP9"), false);
    }

    public static String backgroundViewName() {
        return NPStringFog5.d(StringLookup.resolve("yGERhb7q"), false);
    }

    public static String plotViewName() {
        return NPStringFog5.d(-912, StringLookup.resolve("5PS"));
    }

    public static String ratingViewName() {
        return NPStringFog5.d(StringLookup.resolve("Fyhi8s39"), -344);
    }

    public static String posterViewName() {
        return NPStringFog5.d(StringLookup.resolve("Uycr3BF"), false);
    }

    public static String episodesViewName() {
        return NPStringFog5.d(278, StringLookup.resolve("PjRx8Os"));
    }

    public static String favBtnViewName() {
        return NPStringFog5.d(true, StringLookup.resolve("V"), false);
    }

    public static String favViewName() {
        return NPStringFog5.d(659, StringLookup.resolve("Dyx"));
    }

    public static String seasonsViewName() {
        return NPStringFog5.d(StringLookup.resolve("NK"), -953);
    }

    /**
     * Each findRequired call throws as soon as an id is absent from source or has the wrong type,
     * so a layout missing any of these views fails here rather than later.
     */
    public SeriesDetailsActivity_ViewBinding(SeriesDetailsActivity target, View source) {
        this.target = target;
        target.mMovieName = Utils.findRequiredViewAsType(source, R.id.md_movie_name, movieNameViewName(), TextView.class);
        target.mMovieImage = Utils.findRequiredViewAsType(source, R.id.iv_poster, posterViewName(), ImageView.class);
        target.mMovieRating = Utils.findRequiredViewAsType(source, R.id.md_movie_rating, ratingViewName(), RatingBar.class);
        target.mMovieBackground = Utils.findRequiredViewAsType(source, R.id.background_image, backgroundViewName(), ImageView.class);
        target.mMovieYear = Utils.findRequiredViewAsType(source, R.id.md_movie_year, yearViewName(), TextView.class);
        target.mMovieGenre = Utils.findRequiredViewAsType(source, R.id.md_movie_genre, genreViewName(), TextView.class);
        target.mMovieDirector = Utils.findRequiredViewAsType(source, R.id.md_movie_director, directorViewName(), TextView.class);
        target.mMovieCast = Utils.findRequiredViewAsType(source, R.id.md_movie_cast, castViewName(), TextView.class);
        target.mMoviePlot = Utils.findRequiredViewAsType(source, R.id.md_movie_plot, plotViewName(), TextView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, progressViewName(), ConstraintLayout.class);
        // The list is fetched as a plain View first, so the listener is attached to, and the
        // reference is kept for, the same object that castView hands to the activity.
        View view = Utils.findRequiredView(source, R.id.episodes_list, episodesViewName());
        target.episodesListView = Utils.castView(view, R.id.episodes_list, episodesListViewName(), ListView.class);
        this.episodesListRef = view;
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                // Forwards only parent and position; the row view and id are dropped to match
                // onEpisodeItemClick's parameters.
                target.onEpisodeItemClick(parent, position);
            }
        });
        view = Utils.findRequiredView(source, R.id.seasons_list, seasonsViewName());
        target.seasonsListView = Utils.castView(view, R.id.seasons_list, seasonsListViewName(), ListView.class);
        this.seasonsListRef = view;
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                // Same pattern as the episode list, forwarding the position to onSeasonItemClick.
                target.onSeasonItemClick(parent, position);
            }
        });
        view = Utils.findRequiredView(source, R.id.md_fav_btn, favViewName());
        target.favBtn = Utils.castView(view, R.id.md_fav_btn, favBtnViewName(), Button.class);
        this.favBtnRef = view;
        // DebouncingOnClickListener drops further clicks until its re-enable runs on the main
        // thread, so a quick double tap toggles the favorite only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFavBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and then nulled before any cleanup, so a second unbind finds null
        // and throws.
        SeriesDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(alreadyUnboundMessage());
        }
        this.target = null;

        // Nulling the view fields stops the activity from holding these views after unbind.
        target.mMovieName = null;
        target.mMovieImage = null;
        target.mMovieRating = null;
        target.mMovieBackground = null;
        target.mMovieYear = null;
        target.mMovieGenre = null;
        target.mMovieDirector = null;
        target.mMovieCast = null;
        target.mMoviePlot = null;
        target.loadingBar = null;
        target.episodesListView = null;
        target.seasonsListView = null;
        target.favBtn = null;
        ((AdapterView) this.episodesListRef).setOnItemClickListener(null);
        this.episodesListRef = null;
        ((AdapterView) this.seasonsListRef).setOnItemClickListener(null);
        this.seasonsListRef = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        this.favBtnRef.setOnClickListener(null);
        this.favBtnRef = null;
    }
}
