/*
 * Connects the five row views of a LiveCatAdapter holder to views found by id in a row, and nulls
 * them again on unbind. Two are TextViews, for number and name, and three are ImageViews, for the
 * lock, picture and favourite marks. The static label helpers give the description Utils includes
 * when a required view is absent or of the wrong class.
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


public class LiveCatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveCatAdapter.ViewHolder target;

  public LiveCatAdapter$ViewHolder_ViewBinding(LiveCatAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the row layout needs all five ids even though LiveCatAdapter
    // later hides the picture and favourite views.
    target.channelNumber = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, LiveCatAdapter$ViewHolder_ViewBinding.channelNumberLabel(), TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, LiveCatAdapter$ViewHolder_ViewBinding.channelNameLabel(), TextView.class);
    target.channelLock = Utils.findRequiredViewAsType(source, R.id.iv_channel_lock, LiveCatAdapter$ViewHolder_ViewBinding.channelLockLabel(), ImageView.class);
    target.channelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, LiveCatAdapter$ViewHolder_ViewBinding.channelImageLabel(), ImageView.class);
    target.channelFav = Utils.findRequiredViewAsType(source, R.id.iv_channel_fav, LiveCatAdapter$ViewHolder_ViewBinding.channelFavLabel(), ImageView.class);
  }

  @Override
  public void unbind() {
    LiveCatAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException(LiveCatAdapter$ViewHolder_ViewBinding.nullTargetMessage());
    this.target = null;

    // Fields are cleared in the order they were bound, leaving the holder with no view references.
    target.channelNumber = null;
    target.channelName = null;
    target.channelLock = null;
    target.channelImage = null;
    target.channelFav = null;
  }

  public static String nullTargetMessage() {
    return NPStringFog5.decode(21, StringLookup.lookup("E"));
  }

  public static String channelNumberLabel() {
    return NPStringFog5.decode(false, StringLookup.lookup("O8iCf2Wj0"));
  }

  public static String channelNameLabel() {
    return NPStringFog5.decode(false, StringLookup.lookup("6bdguBYq"));
  }

  public static String channelLockLabel() {
    return NPStringFog5.decode(StringLookup.lookup("eC741Uwj"), 256);
  }

  public static String channelImageLabel() {
    return NPStringFog5.decode(false, StringLookup.lookup("vDv"));
  }

  public static String channelFavLabel() {
    return NPStringFog5.decode(true, StringLookup.lookup("Qj"));
  }
}
