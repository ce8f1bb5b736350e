/*
 * Binds the two TextViews of an EpisodeAdapter row holder to views found by id in a row, and
 * clears them again on unbind. Each static helper supplies the text that Utils uses to describe a
 * field when its view lookup fails.
 */
package com.garbeto.maisnap.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;


public class EpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EpisodeAdapter.ViewHolder target;

  public EpisodeAdapter$ViewHolder_ViewBinding(EpisodeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.episodeNum = Utils.findRequiredViewAsType(source, R.id.group_num, EpisodeAdapter$ViewHolder_ViewBinding.groupNumLabel(), TextView.class);
    target.episodeName = Utils.findRequiredViewAsType(source, R.id.group_name, EpisodeAdapter$ViewHolder_ViewBinding.groupNameLabel(), TextView.class);
  }

  @Override
  public void unbind() {
    EpisodeAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding. The first call sets target to null, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException(EpisodeAdapter$ViewHolder_ViewBinding.nullTargetMessage());
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.episodeNum = null;
    target.episodeName = null;
  }

  public static String nullTargetMessage() {
    return NPStringFog5.decode(StringLookup.lookup("FklmbIQ9"), 375);
  }

  public static String groupNumLabel() {
    return NPStringFog5.decode(StringLookup.lookup("ai9NAG7hf"), false);
  }

  public static String groupNameLabel() {
    return NPStringFog5.decode(-845, StringLookup.lookup("gZqsvGWq"));
  }
}
