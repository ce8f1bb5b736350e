/*
 * Connects MainActivity's fields and click handlers to views in an inflated layout, and undoes
 * both on unbind. ButterKnife.bind finds this class by the activity's class name plus the
 * _ViewBinding suffix. The constructor looks up each required view by resource id, casting it to
 * the field's type. It also gives five clickable views a debouncing listener that calls the
 * matching activity method. It keeps the activity and those five views in its own fields so unbind
 * can clear the listeners and the activity's view fields. unbind may run once after construction;
 * a second call throws.
 */
package com.garbeto.maisnap.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is what makes a second unbind throw.
   */
  private MainActivity target;

  /**
   * Kept apart from onDemandLinearLayout because unbind clears that activity field before it
   * removes this view's listener.
   */
  private View ondemandView;

  /**
   * Like the other clickable views below, this one gets a listener but no activity field, so this
   * binding keeps its own reference for unbind to detach.
   */
  private View liveView;

  private View moviesView;

  private View seriesView;

  private View settingsView;

  public MainActivity_ViewBinding(final MainActivity activity, View view) {
    this.target = activity;

    // Each lookup throws if the id is absent from the layout or the view is of another class, and
    // the message carries the description from the key getter; fields assigned before a failing
    // line stay set.
    activity.mLatestMoviesRV = Utils.findRequiredViewAsType(view, R.id.rv_latest_movies, getLatestMoviesKey(), RecyclerView.class);
    activity.mLatestSeriesRV = Utils.findRequiredViewAsType(view, R.id.rv_latest_series, getLatestSeriesKey(), RecyclerView.class);
    activity.messagesTxtView = Utils.findRequiredViewAsType(view, R.id.messages_txt_view, getMessagesTxtViewKey(), TextView.class);
    activity.messageLinearLayout = Utils.findRequiredViewAsType(view, R.id.messages_layout, getMessagesLayoutKey(), LinearLayout.class);
    activity.mMovieBackground = Utils.findRequiredViewAsType(view, R.id.background_image, getBackgroundImageKey(), ImageView.class);
    activity.accountValid = Utils.findRequiredViewAsType(view, R.id.account_valid, getAccountValidKey(), TextView.class);
    // Found once untyped and then cast with a separate description, so one view serves both as the
    // typed field and as the click target.
    View ondemand = Utils.findRequiredView(view, R.id.lil_ondemand, getOnDemandViewKey());
    activity.onDemandLinearLayout = Utils.castView(ondemand, R.id.lil_ondemand, getOnDemandLayoutKey(), LinearLayout.class);
    this.ondemandView = ondemand;
    // The listener captures the final activity parameter, so the view keeps the activity reachable
    // until unbind removes it; debouncing drops repeat taps arriving before the first is
    // delivered.
    ondemand.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.lilOndemandHasClicked();
      }
    });
    this.liveView = Utils.findRequiredView(view, R.id.lil_live, getLiveViewKey());
    this.liveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.lilLiveHasClicked();
      }
    });
    this.moviesView = Utils.findRequiredView(view, R.id.lil_movies, getMoviesViewKey());
    this.moviesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.lilMoviesHasClicked();
      }
    });
    this.seriesView = Utils.findRequiredView(view, R.id.lil_series, getSeriesViewKey());
    this.seriesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.lilSeriesHasClicked();
      }
    });
    this.settingsView = Utils.findRequiredView(view, R.id.lil_settings, getSettingsButtonKey());
    this.settingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.lilSettingsHasClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity activity = this.target;
    // target is null only after an earlier unbind, so a second call fails here rather than
    // dereferencing cleared view fields.
    if (activity == null) throw new IllegalStateException(getUnbindErrorMessage());

    // Cleared before the fields below, so the binding counts as unbound even if a later step
    // fails.
    this.target = null;

    activity.mLatestMoviesRV = null;
    activity.mLatestSeriesRV = null;
    activity.messagesTxtView = null;
    activity.messageLinearLayout = null;
    activity.mMovieBackground = null;
    activity.accountValid = null;
    activity.onDemandLinearLayout = null;

    // Removing each listener drops the view's hold on the activity through the anonymous listener
    // class.
    this.ondemandView.setOnClickListener(null);
    this.ondemandView = null;
    this.liveView.setOnClickListener(null);
    this.liveView = null;
    this.moviesView.setOnClickListener(null);
    this.moviesView = null;
    this.seriesView.setOnClickListener(null);
    this.seriesView = null;
    this.settingsView.setOnClickListener(null);
    this.settingsView = null;
  }

  /**
   * Key getters supply the descriptions passed to the lookups in the constructor; each decodes its
   * text on every call, and this class keeps no copy.
   */
  public static String getMessagesTxtViewKey() {
    return NPStringFog5.decode(true, StringLookup.resolve("Ji"));
  }

  public static String getMessagesLayoutKey() {
    return NPStringFog5.decode(true, StringLookup.resolve("iPi"), false);
  }

  public static String getSettingsButtonKey() {
    return NPStringFog5.decode(StringLookup.resolve("6f8AsvHH"), -819);
  }

  public static String getUnbindErrorMessage() {
    return NPStringFog5.decode(true, StringLookup.resolve("pE1B"), false);
  }

  public static String getLatestMoviesKey() {
    return NPStringFog5.decode(StringLookup.resolve("CeGvnBm"), true);
  }

  public static String getLatestSeriesKey() {
    return NPStringFog5.decode(-965, StringLookup.resolve("dXkqxt"));
  }

  public static String getOnDemandLayoutKey() {
    return NPStringFog5.decode(false, StringLookup.resolve("9"), false);
  }

  public static String getAccountValidKey() {
    return NPStringFog5.decode(StringLookup.resolve("0EX8gS"), 142);
  }

  public static String getOnDemandViewKey() {
    return NPStringFog5.decode(true, StringLookup.resolve("Xf"), false);
  }

  public static String getSeriesViewKey() {
    return NPStringFog5.decode(896, StringLookup.resolve("ohYrCbxl"));
  }

  public static String getLiveViewKey() {
    return NPStringFog5.decode(false, StringLookup.resolve("6X"), false);
  }

  public static String getMoviesViewKey() {
    return NPStringFog5.decode(130, StringLookup.resolve("CD"));
  }

  public static String getBackgroundImageKey() {
    return NPStringFog5.decode(StringLookup.resolve("sDoYvfjyr"), true);
  }
}
