/*
 * Connects a LiveActivityVlc to its layout: required views for the channel and package lists, the
 * VLC video layout, the channel details and EPG text, loading, search and track controls are found
 * under source and written into target's fields. Both lists forward item clicks and long clicks
 * with parent and position; the search button forwards its click through a debouncing listener.
 * Labels for Utils come from the static getters below. unbind() nulls target first, then every
 * field it set and every listener it attached, and throws IllegalStateException on a second call.
 */
package com.garbeto.maisnap.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;


import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Binds the list, player and EPG views under source into target's fields and wires list clicks and
 * the search button to target. Call unbind() to undo all of it.
 */
public class LiveActivityVlc_ViewBinding implements Unbinder {
   /**
    * Null after unbind(); a repeated unbind() detects this and throws.
    */
   private LiveActivityVlc target;
   private View channelsView;
   private View packagesView;
   /**
    * Kept only so unbind() can remove the click listener set on the search button.
    */
   private View searchButtonView;

   public LiveActivityVlc_ViewBinding(final LiveActivityVlc target, View source) {
      this.target = target;
      // The raw view is kept so that unbind() can detach its listeners once target's fields are
      // cleared.
      View view = Utils.findRequiredView(source, R.id.rv_channels, channelsViewLabel());
      // castView requires the found view to be a ListView; the same object is kept in
      // channelsView.
      target.channelsRV = Utils.castView(view, R.id.rv_channels, channelsFieldName(), ListView.class);
      this.channelsView = view;
      ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // Only the parent and position are passed on; the row view and id are not used.
            target.onChannelItemClick(parent, position);
         }
      });
      ((AdapterView)view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
         public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
            // The handler's boolean goes back to the AdapterView, where true marks the long click
            // as consumed.
            return target.onLongChannelItemClick(parent, position);
         }
      });
      // The view under R.id.video_layout must be a libvlc VLCVideoLayout or the cast in
      // findRequiredViewAsType fails.
      target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, videoLayoutFieldName(), VLCVideoLayout.class);
      // findRequiredView does no cast, so any view type under R.id.player_root is accepted.
      target.mRootView = Utils.findRequiredView(source, R.id.player_root, playerRootFieldName());
      target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, menuLayoutFieldName(), ConstraintLayout.class);
      target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.tools_layout, toolsLayoutFieldName(), ConstraintLayout.class);
      target.mChannelNumber = Utils.findRequiredViewAsType(source, R.id.channelNumber, channelNumberFieldName(), TextView.class);
      target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channelName, channelNameFieldName(), TextView.class);
      target.mChannelGroup = Utils.findRequiredViewAsType(source, R.id.channelGroup, channelGroupFieldName(), TextView.class);
      target.mChannelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, channelImageFieldName(), ImageView.class);
      target.channelDetailsLayout = Utils.findRequiredViewAsType(source, R.id.channel_details_layout, channelDetailsFieldName(), ConstraintLayout.class);
      target.search_key = Utils.findRequiredViewAsType(source, R.id.input_key, searchKeyFieldName(), TextView.class);
      target.epgStart = Utils.findRequiredViewAsType(source, R.id.epg_start, epgStartFieldName(), TextView.class);
      target.epgEnd = Utils.findRequiredViewAsType(source, R.id.epg_end, epgEndFieldName(), TextView.class);
      // These two ids are spelled egp_title and egp_description in R, while the target fields use
      // epg; the ids must match the layout as written.
      target.epgTitle = Utils.findRequiredViewAsType(source, R.id.egp_title, epgTitleFieldName(), TextView.class);
      target.epgDescription = Utils.findRequiredViewAsType(source, R.id.egp_description, epgDescriptionFieldName(), TextView.class);
      // The local view variable is reused for the packages list, after channelsView has been
      // saved.
      view = Utils.findRequiredView(source, R.id.rv_packages, packagesViewLabel());
      target.packagesRV = Utils.castView(view, R.id.rv_packages, packagesFieldName(), ListView.class);
      this.packagesView = view;
      ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            target.onPackageItemClick(parent, position);
         }
      });
      ((AdapterView)view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
         public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
            // Package long clicks are sent to onLongCategoryItemClick.
            return target.onLongCategoryItemClick(parent, position);
         }
      });
      // The remaining fields have no listeners, so each is found and cast in one call.
      target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading, loadingFieldName(), ProgressBar.class);
      target.searchView = Utils.findRequiredViewAsType(source, R.id.channel_search_view, searchViewFieldName(), SearchView.class);
      target.selectTracksButton = Utils.findRequiredViewAsType(source, R.id.track_selector, selectTracksFieldName(), Button.class);
      // btn_search is not stored on target. It is kept here only so unbind() can remove its click
      // listener.
      view = Utils.findRequiredView(source, R.id.btn_search, searchButtonLabel());
      this.searchButtonView = view;
      // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            // The click is passed on without the clicked view.
            target.onSearchButtonClick();
         }
      });
   }

   /**
    * This getter and the ones below recompute their string on every call and are read only by the
    * constructor and unbind().
    */
   public static String playerRootFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("PjdO"), false);
   }

   public static String toolsLayoutFieldName() {
      return NPStringFog5.decode(true, StringLookup.lookup("vyIzPsp"), false);
   }

   public static String videoLayoutFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("ao"), -236);
   }

   public static String channelImageFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("raUhnVP"), true);
   }

   public static String packagesViewLabel() {
      return NPStringFog5.decode(true, StringLookup.lookup("a"));
   }

   public static String epgTitleFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("iRe"), 972);
   }

   public static String searchViewFieldName() {
      return NPStringFog5.decode(true, StringLookup.lookup("7zKAUO7p"));
   }

   public static String menuLayoutFieldName() {
      return NPStringFog5.decode(true, StringLookup.lookup("wF"));
   }

   public static String searchKeyFieldName() {
      return NPStringFog5.decode(false, StringLookup.lookup("4Dfkmo"));
   }

   public static String channelNumberFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("4X"), -349);
   }

   public static String searchButtonLabel() {
      return NPStringFog5.decode(StringLookup.lookup("nAD"), -547);
   }

   public static String channelsViewLabel() {
      return NPStringFog5.decode(StringLookup.lookup("b9bVjc"), true);
   }

   public static String channelNameFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("vh"), false);
   }

   public static String unbindErrorMessage() {
      return NPStringFog5.decode(-559, StringLookup.lookup("zSvjUmme"));
   }

   public static String channelGroupFieldName() {
      return NPStringFog5.decode(false, StringLookup.lookup("LqS59R"), true);
   }

   public static String channelDetailsFieldName() {
      return NPStringFog5.decode(-765, StringLookup.lookup("tby"));
   }

   public static String epgEndFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("v3"), true);
   }

   public static String loadingFieldName() {
      return NPStringFog5.decode(false, StringLookup.lookup("fem5ooU"), true);
   }

   public static String selectTracksFieldName() {
      return NPStringFog5.decode(-440, StringLookup.lookup("s34Ms5gD7"));
   }

   public static String epgDescriptionFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("mhZC6t"), false);
   }

   public static String channelsFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("xU"), 448);
   }

   public static String packagesFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("P6hT"), -703);
   }

   public static String epgStartFieldName() {
      return NPStringFog5.decode(false, StringLookup.lookup("qS3cxoV"));
   }

   public void unbind() {
      LiveActivityVlc tmp = this.target;
      if (tmp != null) {
         // Cleared before the fields, so any later unbind() call takes the throwing branch.
         this.target = null;
         tmp.channelsRV = null;
         tmp.mVideoLayout = null;
         tmp.mRootView = null;
         tmp.menuLayout = null;
         tmp.toolsLayout = null;
         tmp.mChannelNumber = null;
         tmp.mChannelName = null;
         tmp.mChannelGroup = null;
         tmp.mChannelImage = null;
         tmp.channelDetailsLayout = null;
         tmp.search_key = null;
         tmp.epgStart = null;
         tmp.epgEnd = null;
         tmp.epgTitle = null;
         tmp.epgDescription = null;
         tmp.packagesRV = null;
         tmp.loadingProgress = null;
         tmp.searchView = null;
         // Every field the constructor assigned on target is nulled above, so the activity keeps
         // no view references from this binding.
         tmp.selectTracksButton = null;
         ((AdapterView)this.channelsView).setOnItemClickListener(null);
         ((AdapterView)this.channelsView).setOnItemLongClickListener(null);
         // Listeners are removed first, so the list stops holding the anonymous listeners that
         // capture target.
         this.channelsView = null;
         ((AdapterView)this.packagesView).setOnItemClickListener(null);
         ((AdapterView)this.packagesView).setOnItemLongClickListener(null);
         this.packagesView = null;
         // The search button's listener is cleared here because target has no field for this view.
         this.searchButtonView.setOnClickListener(null);
         this.searchButtonView = null;
      } else {
         // Reached when unbind() is called again on this binding.
         throw new IllegalStateException(unbindErrorMessage());
      }
   }
}
