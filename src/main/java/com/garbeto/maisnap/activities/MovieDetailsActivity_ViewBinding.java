/*
 * Binds MovieDetailsActivity's annotated fields to views of the inflated layout and wires its two
 * buttons, then undoes that on unbind. ButterKnife.bind finds this class by the activity's class
 * name plus the _ViewBinding suffix and calls the constructor with the root view. The constructor
 * assigns each view field and gives the favourite and play buttons debouncing listeners that call
 * onFavBtnClicked and playStream. unbind clears those fields and listeners and may run only once.
 */
package com.garbeto.maisnap.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class MovieDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private MovieDetailsActivity target;

  /**
   * The favourite view's activity field is cleared before its listener is removed, and the play
   * button has no activity field, so this binding keeps its own references to both.
   */
  private View favView;

  private View playView;

  public MovieDetailsActivity_ViewBinding(final MovieDetailsActivity activity, View view) {
    this.target = activity;

    // A missing id or a view of another class throws, with the description from the matching key
    // getter in the message; fields assigned before the failing line stay set.
    activity.mMovieName = Utils.findRequiredViewAsType(view, R.id.md_movie_name, getMovieNameKey(), TextView.class);
    activity.mMovieImage = Utils.findRequiredViewAsType(view, R.id.iv_poster, getPosterKey(), ImageView.class);
    activity.mMovieRating = Utils.findRequiredViewAsType(view, R.id.md_movie_rating, getRatingKey(), RatingBar.class);
    activity.mMovieBackground = Utils.findRequiredViewAsType(view, R.id.background_image, getBackgroundImageKey(), ImageView.class);
    activity.mMovieAge = Utils.findRequiredViewAsType(view, R.id.md_movie_age, getAgeKey(), TextView.class);
    activity.mMovieYear = Utils.findRequiredViewAsType(view, R.id.md_movie_year, getYearKey(), TextView.class);
    activity.mMovieGenre = Utils.findRequiredViewAsType(view, R.id.md_movie_genre, getGenreKey(), TextView.class);
    activity.mMovieDirector = Utils.findRequiredViewAsType(view, R.id.md_movie_director, getDirectorKey(), TextView.class);
    activity.mMovieCast = Utils.findRequiredViewAsType(view, R.id.md_movie_cast, getCastKey(), TextView.class);
    activity.mMoviePlot = Utils.findRequiredViewAsType(view, R.id.md_movie_plot, getPlotKey(), TextView.class);
    activity.loadingBar = Utils.findRequiredViewAsType(view, R.id.progressBar, getProgressBarKey(), ConstraintLayout.class);
    // Fetched untyped first so the same view can be stored as the Button field and also serve as
    // the listener target.
    View favButton = Utils.findRequiredView(view, R.id.md_fav_btn, getFavButtonViewKey());
    activity.favBtn = Utils.castView(favButton, R.id.md_fav_btn, getFavButtonKey(), Button.class);
    this.favView = favButton;
    favButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onFavBtnClicked();
      }
    });
    // The play button is not stored on the activity; this binding holds its reference for unbind.
    this.playView = Utils.findRequiredView(view, R.id.md_play_btn, getPlayButtonKey());
    this.playView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Debouncing keeps a quick double tap from calling playStream twice in succession.
        activity.playStream();
      }
    });
  }

  @Override
  public void unbind() {
    MovieDetailsActivity activity = this.target;
    // A second unbind finds target null and throws with the decoded message.
    if (activity == null) throw new IllegalStateException(getUnbindErrorMessage());

    this.target = null;

    // Clearing the fields lets the views be collected even while the activity object lives on.
    activity.mMovieName = null;
    activity.mMovieImage = null;
    activity.mMovieRating = null;
    activity.mMovieBackground = null;
    activity.mMovieAge = null;
    activity.mMovieYear = null;
    activity.mMovieGenre = null;
    activity.mMovieDirector = null;
    activity.mMovieCast = null;
    activity.mMoviePlot = null;
    activity.loadingBar = null;
    activity.favBtn = null;

    // Detaching the listeners removes the views' references to the activity captured by the
    // anonymous classes.
    this.favView.setOnClickListener(null);
    this.favView = null;
    this.playView.setOnClickListener(null);
    this.playView = null;
  }

  /**
   * These getters supply the descriptions for the lookups above; each decodes on every call, and
   * nothing here caches the result.
   */
  public static String getBackgroundImageKey() {
    return NPStringFog5.decode(true, StringLookup.resolve("udoN6"));
  }

  public static String getPlotKey() {
    return NPStringFog5.decode(false, StringLookup.resolve("eMXg"), false);
  }

  public static String getMovieNameKey() {
    return NPStringFog5.decode(-998, StringLookup.resolve("6bGHhkBdv"));
  }

  public static String getFavButtonKey() {
    return NPStringFog5.decode(true, StringLookup.resolve("fEHHmT"));
  }

  public static String getCastKey() {
    return NPStringFog5.decode(false, StringLookup.resolve("k6"), false);
  }

  public static String getGenreKey() {
    return NPStringFog5.decode(false, StringLookup.resolve("LO68cK"));
  }

  public static String getUnbindErrorMessage() {
    return NPStringFog5.decode(false, StringLookup.resolve("fUrm"));
  }

  public static String getRatingKey() {
    return NPStringFog5.decode(StringLookup.resolve("EAPIqx"), true);
  }

  public static String getPlayButtonKey() {
    return NPStringFog5.decode(StringLookup.resolve("dE5he2"), 749);
  }

  public static String getPosterKey() {
    return NPStringFog5.decode(false, StringLookup.resolve("Y0Y7EjHY"), true);
  }

  public static String getFavButtonViewKey() {
    return NPStringFog5.decode(622, StringLookup.resolve("DPRq"));
  }

  public static String getProgressBarKey() {
    return NPStringFog5.decode(StringLookup.resolve("PhIZH6z"), true);
  }

  public static String getYearKey() {
    return NPStringFog5.decode(StringLookup.resolve("nvU2"), false);
  }

  public static String getDirectorKey() {
    return NPStringFog5.decode(false, StringLookup.resolve("4hj93"));
  }

  public static String getAgeKey() {
    return NPStringFog5.decode(-61, StringLookup.resolve("JSl69yJ"));
  }
}
