/*
 * Connects LiveActivity to the views of an inflated layout and routes their events back to it. The
 * constructor finds each required view in source by id, checks its type, stores it in a field of
 * the target activity, and attaches listeners that forward list item clicks, long clicks and
 * button clicks to the activity's handler methods. The views that received listeners are also kept
 * in this object's own fields. This lets unbind clear those listeners after it has nulled the
 * activity's fields. unbind works once per binding: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.garbeto.maisnap.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.exoplayer2.ui.PlayerView;
import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private LiveActivity target;

  /**
   * Channel list view kept apart from target.channelsRV so that unbind can still reach it to
   * remove its listeners after the target field has been nulled.
   */
  private View boundChannels;

  /**
   * Package list view, held for the same reason as boundChannels.
   */
  private View boundPackages;

  /**
   * Track selector button; its click listener is removed in unbind.
   */
  private View boundTrackSelector;

  /**
   * Search button. It is held only here, because no target field receives it.
   */
  private View boundSearch;

  private View boundAspectRatio;

  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife includes the description string in its error if the id is missing or the view
    // has the wrong type. The untyped view is kept because listeners are attached to it below,
    // while castView gives the typed ListView for the field.
    view = Utils.findRequiredView(source, R.id.rv_channels, channelsViewName());
    target.channelsRV = Utils.castView(view, R.id.rv_channels, channelsListName(), ListView.class);
    boundChannels = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onChannelItemClick(p0, p2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        return target.onLongChannelItemClick(p0, p2);
      }
    });
    // These views only populate target fields and get no listeners, so unbind just nulls them and
    // does not need to keep them.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, playerViewName(), PlayerView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, menuLayoutName(), ConstraintLayout.class);
    target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.tools_layout, toolsLayoutName(), ConstraintLayout.class);
    target.mChannelNumber = Utils.findRequiredViewAsType(source, R.id.channelNumber, channelNumberName(), TextView.class);
    target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channelName, channelNameName(), TextView.class);
    target.mChannelGroup = Utils.findRequiredViewAsType(source, R.id.channelGroup, channelGroupName(), TextView.class);
    target.mChannelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, channelImageName(), ImageView.class);
    target.channelDetailsLayout = Utils.findRequiredViewAsType(source, R.id.channel_details_layout, channelDetailsName(), ConstraintLayout.class);
    target.search_key = Utils.findRequiredViewAsType(source, R.id.input_key, inputKeyName(), TextView.class);
    target.epgStart = Utils.findRequiredViewAsType(source, R.id.epg_start, epgStartName(), TextView.class);
    target.epgEnd = Utils.findRequiredViewAsType(source, R.id.epg_end, epgEndName(), TextView.class);
    target.epgTitle = Utils.findRequiredViewAsType(source, R.id.egp_title, epgTitleName(), TextView.class);
    target.epgDescription = Utils.findRequiredViewAsType(source, R.id.egp_description, epgDescriptionName(), TextView.class);
    // Same pattern as the channel list, except that long clicks go to onLongCategoryItemClick.
    view = Utils.findRequiredView(source, R.id.rv_packages, packagesViewName());
    target.packagesRV = Utils.castView(view, R.id.rv_packages, packagesListName(), ListView.class);
    boundPackages = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPackageItemClick(p0, p2);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        return target.onLongCategoryItemClick(p0, p2);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.channel_search_view, channelSearchName(), SearchView.class);
    view = Utils.findRequiredView(source, R.id.track_selector, trackSelectorName());
    target.selectTracksButton = Utils.castView(view, R.id.track_selector, trackSelectorButtonName(), Button.class);
    boundTrackSelector = view;
    // Butter Knife's debouncing listener ignores a further click that arrives before the previous
    // one has been handled, so rapid taps trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectTracksButtonClick(p0);
      }
    });
    // Search and aspect ratio views are only wired for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_search, btnSearchName());
    boundSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aspect_ratio, aspectRatioName());
    boundAspectRatio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVideoAspectSize();
      }
    });
  }

  /**
   * Returns the description used for the epg_end lookup.
   */
  public static String epgEndName() {
      return NPStringFog5.d(false, StringLookup.a("sLdfgmR"), true);
  }
  @Override
  public void unbind() {
    // The reference is copied to a local so the activity's fields can be cleared after this.target
    // is set to null.
    LiveActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(unbindErrorMessage());
    }
    // Clearing target first makes any later call to unbind fail at the null check above.
    this.target = null;

    // Nulling every view field lets the activity drop its references to the old layout.
    target.channelsRV = null;
    target.playerView = null;
    target.menuLayout = null;
    target.toolsLayout = null;
    target.mChannelNumber = null;
    target.mChannelName = null;
    target.mChannelGroup = null;
    target.mChannelImage = null;
    target.channelDetailsLayout = null;
    target.search_key = null;
    target.epgStart = null;
    target.epgEnd = null;
    target.epgTitle = null;
    target.epgDescription = null;
    target.packagesRV = null;
    target.searchView = null;
    target.selectTracksButton = null;

    ((AdapterView<?>) boundChannels).setOnItemClickListener(null);
    ((AdapterView<?>) boundChannels).setOnItemLongClickListener(null);
    boundChannels = null;
    ((AdapterView<?>) boundPackages).setOnItemClickListener(null);
    ((AdapterView<?>) boundPackages).setOnItemLongClickListener(null);
    boundPackages = null;
    boundTrackSelector.setOnClickListener(null);
    boundTrackSelector = null;
    boundSearch.setOnClickListener(null);
    boundSearch = null;
    boundAspectRatio.setOnClickListener(null);
    boundAspectRatio = null;
  }

  /**
   * Each helper here returns the description string passed to a Utils lookup; unbindErrorMessage
   * supplies the text of the repeated-unbind exception.
   */
  public static String btnSearchName() {
      return NPStringFog5.d(StringLookup.a("A5Hb8Xm6"), true);
  }public static String packagesViewName() {
      return NPStringFog5.d(StringLookup.a("Hb"), -75);
  }public static String playerViewName() {
      return NPStringFog5.d(StringLookup.a("iiaaozSX"), true);
  }public static String toolsLayoutName() {
      return NPStringFog5.d(false,StringLookup.a("IlleV"), true);
  }public static String trackSelectorName() {
      return NPStringFog5.d(944, StringLookup.a("D"));
  }public static String menuLayoutName() {
      return NPStringFog5.d(StringLookup.a("pXVmLGo"), -247);
  }public static String aspectRatioName() {
      return NPStringFog5.d(StringLookup.a("vjQP5"), true);
  }public static String channelsListName() {
      return NPStringFog5.d(true, StringLookup.a("O9HCh"), true);
  }public static String trackSelectorButtonName() {
      return NPStringFog5.d(StringLookup.a("J8"), false);
  }public static String epgDescriptionName() {
      return NPStringFog5.d(false, StringLookup.a("meqy3p"), true);
  }public static String channelsViewName() {
      return NPStringFog5.d(StringLookup.a("FEHRHSoOT"), true);
  }public static String epgStartName() {
      return NPStringFog5.d(StringLookup.a("KhKA"), true);
  }public static String channelDetailsName() {
      return NPStringFog5.d(StringLookup.a("Gih3W"), true);
  }public static String channelNumberName() {
      return NPStringFog5.d(StringLookup.a("pYWKGH"), -412);
  }public static String channelSearchName() {
      return NPStringFog5.d(true, StringLookup.a("GJ9EntJ"));
  }public static String epgTitleName() {
      return NPStringFog5.d(false, StringLookup.a("8Vrhh1"));
  }public static String channelImageName() {
      return NPStringFog5.d(false, StringLookup.a("q7qlZWRca"), false);
  }public static String channelNameName() {
      return NPStringFog5.d(true, StringLookup.a("CF"), false);
  }public static String inputKeyName() {
      return NPStringFog5.d(true, StringLookup.a("4W2gl6cpf"));
  }public static String channelGroupName() {
      return NPStringFog5.d(true, StringLookup.a("FG"), false);
  }public static String packagesListName() {
      return NPStringFog5.d(StringLookup.a("EEf5wdAg"), false);
  }public static String unbindErrorMessage() {
      return NPStringFog5.d(StringLookup.a("K4We"), true);
  }
}
