/*
 * Binds the five row views of a LiveAdapter holder to the views with matching ids in a row, and
 * clears them on unbind. Two are TextViews, for channel number and name, and three are ImageViews,
 * for the picture, the favourite mark and the lock mark. Each static label helper returns the text
 * Utils puts in its error when a required view is missing or has another type.
 */
package com.garbeto.maisnap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;


public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.ViewHolder target;

  public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source, so the row layout must contain all five
    // ids.
    target.channelNumber = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, LiveAdapter$ViewHolder_ViewBinding.channelNumberLabel(), TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, LiveAdapter$ViewHolder_ViewBinding.channelNameLabel(), TextView.class);
    target.channelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, LiveAdapter$ViewHolder_ViewBinding.channelImageLabel(), ImageView.class);
    target.channelFav = Utils.findRequiredViewAsType(source, R.id.iv_channel_fav, LiveAdapter$ViewHolder_ViewBinding.channelFavLabel(), ImageView.class);
    target.channelLock = Utils.findRequiredViewAsType(source, R.id.iv_channel_lock, LiveAdapter$ViewHolder_ViewBinding.channelLockLabel(), ImageView.class);
  }

  @Override
  public void unbind() {
    LiveAdapter.ViewHolder target = this.target;
    // Allows one unbind per binding. The first call nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException(LiveAdapter$ViewHolder_ViewBinding.nullTargetMessage());
    this.target = null;

    // All five fields are set back to null so the holder keeps no row views.
    target.channelNumber = null;
    target.channelName = null;
    target.channelImage = null;
    target.channelFav = null;
    target.channelLock = null;
  }

  public static String nullTargetMessage() {
    return NPStringFog5.decode(true, StringLookup.lookup("mMU"), true);
  }

  public static String channelNumberLabel() {
    return NPStringFog5.decode(StringLookup.lookup("TyqLZL2e"), -877);
  }

  public static String channelNameLabel() {
    return NPStringFog5.decode(true, StringLookup.lookup("Ly3RuQ"));
  }

  public static String channelImageLabel() {
    return NPStringFog5.decode(341, StringLookup.lookup("xGRKng"));
  }

  public static String channelFavLabel() {
    return NPStringFog5.decode(StringLookup.lookup("I2Zjr1oHM"), -510);
  }

  public static String channelLockLabel() {
    return NPStringFog5.decode(StringLookup.lookup("iW3xZol"), 920);
  }
}
