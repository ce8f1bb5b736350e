/*
 * Connects an ExternalActivity to its layout: five required views are found under source by id and
 * written into target's fields, and both list views get item-click and long-click listeners that
 * pass the parent and position to target's handlers. The labels given to Utils come from the
 * static getters below. unbind() undoes this once, clearing target before anything else, so a
 * second call throws IllegalStateException.
 */
package com.garbeto.maisnap.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

/**
 * Binds the views found under source into target's fields and routes list clicks to target. Call
 * unbind() to release them.
 */
public class ExternalActivity_ViewBinding implements Unbinder {
   /**
    * Null after unbind(); that is how a repeated unbind() is detected.
    */
   private ExternalActivity target;
   private View channelsView;
   private View packagesView;

   public ExternalActivity_ViewBinding(final ExternalActivity target, View source) {
      this.target = target;
      // The raw view is kept in channelsView so that unbind() can detach its listeners after target's
      // fields are cleared.
      View view = Utils.findRequiredView(source, R.id.rv_channels, channelsViewLabel());
      // castView checks that the found view is a ListView; the same object is stored both in
      // target and in channelsView.
      target.channelsRV = Utils.castView(view, R.id.rv_channels, channelsFieldName(), ListView.class);
      this.channelsView = view;
      ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            // Only the parent and position reach target; the row view and row id are dropped.
            target.onChannelItemClick(parent, position);
         }
      });
      ((AdapterView)view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
         public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
            // The handler's result is returned to the AdapterView, where true marks the long click
            // as consumed.
            return target.onLongChannelItemClick(parent, position);
         }
      });
      // These views get no listeners, so findRequiredViewAsType finds and casts in one step and no
      // raw reference is kept here.
      target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, menuLayoutFieldName(), ConstraintLayout.class);
      target.mainRoot = Utils.findRequiredViewAsType(source, R.id.mainroot, mainRootFieldName(), ConstraintLayout.class);
      target.search_key = Utils.findRequiredViewAsType(source, R.id.input_key, searchKeyFieldName(), TextView.class);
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
            // Long clicks on the packages list go to onLongCategoryItemClick, not to a
            // package-named handler.
            return target.onLongCategoryItemClick(parent, position);
         }
      });
   }

   /**
    * Like the other getters here, this label is recomputed on each call and is only used when the
    * constructor or unbind() needs it.
    */
   public static String packagesViewLabel() {
      return NPStringFog5.decode(false, StringLookup.lookup("MxBi"));
   }

   public static String channelsFieldName() {
      return NPStringFog5.decode(402, StringLookup.lookup("z"));
   }

   public static String packagesFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("w"), -489);
   }

   public static String unbindErrorMessage() {
      return NPStringFog5.decode(true, StringLookup.lookup("Msxk7HWM"));
   }

   public static String searchKeyFieldName() {
      return NPStringFog5.decode(false, StringLookup.lookup("rAlpO"));
   }

   public static String channelsViewLabel() {
      return NPStringFog5.decode(-788, StringLookup.lookup("z7QzqWR"));
   }

   public static String mainRootFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("RgjJhWp7f"), 588);
   }

   public static String menuLayoutFieldName() {
      return NPStringFog5.decode(StringLookup.lookup("wict1P"), 678);
   }

   public void unbind() {
      ExternalActivity tmp = this.target;
      if (tmp != null) {
         // Cleared first, so any later unbind() takes the throwing branch.
         this.target = null;
         tmp.channelsRV = null;
         tmp.menuLayout = null;
         tmp.mainRoot = null;
         tmp.search_key = null;
         tmp.packagesRV = null;
         ((AdapterView)this.channelsView).setOnItemClickListener(null);
         ((AdapterView)this.channelsView).setOnItemLongClickListener(null);
         // Listeners are removed before the stored view is dropped, so the list no longer holds
         // the anonymous listeners that capture target.
         this.channelsView = null;
         ((AdapterView)this.packagesView).setOnItemClickListener(null);
         ((AdapterView)this.packagesView).setOnItemLongClickListener(null);
         this.packagesView = null;
      } else {
         // Reached when unbind() is called a second time on this binding.
         throw new IllegalStateException(unbindErrorMessage());
      }
   }
}
