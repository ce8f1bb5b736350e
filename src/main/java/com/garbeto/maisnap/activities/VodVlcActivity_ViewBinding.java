/*
 * Binds VodVlcActivity's views from a layout and wires its four buttons. The constructor looks up
 * each view by resource id, stores it in the activity's fields, and sets debounced click listeners
 * on pause, play, fast-forward and rewind that call the matching activity methods. The static
 * accessors supply the descriptive strings that ButterKnife's Utils puts in its errors when a
 * lookup or cast fails. unbind clears every field and listener the constructor set, and works only
 * once.
 */
package com.garbeto.maisnap.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import org.videolan.libvlc.util.VLCVideoLayout;

public class VodVlcActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private VodVlcActivity target;

  /**
   * The button views are kept so that unbind can remove their click listeners.
   */
  private View pauseView;

  private View playView;

  private View ffwdView;

  private View rewView;

  /**
   * Required lookups throw when a view is missing or has the wrong type, and the error names it
   * with the string from the matching accessor.
   */
  public VodVlcActivity_ViewBinding(final VodVlcActivity target, View source) {
    this.target = target;

    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading, loadingId(), ProgressBar.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_bar, controlBarId(), ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exo_pause, exoPauseId());
    target.btnPause = Utils.castView(view, R.id.exo_pause, pauseButtonName(), Button.class);
    pauseView = view;
    // ButterKnife's debouncing listener ignores a click that follows another before its reset runs
    // on the main thread, so a quick double tap calls onPauseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_play, exoPlayId());
    target.btnPlay = Utils.castView(view, R.id.exo_play, playButtonName(), Button.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayClick();
      }
    });
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, imageBackgroundId(), ImageView.class);
    target.movieNameTxtView = Utils.findRequiredViewAsType(source, R.id.md_movie_name, movieNameId(), TextView.class);
    target.seekPlayerProgress = Utils.findRequiredViewAsType(source, R.id.seekbar, seekbarId(), SeekBar.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.exo_duration, exoDurationId(), TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.exo_position, exoPositionId(), TextView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, videoLayoutId(), VLCVideoLayout.class);
    // mRootView is a plain View, so there is no cast or type check.
    target.mRootView = Utils.findRequiredView(source, R.id.player_root, playerRootId());
    view = Utils.findRequiredView(source, R.id.exo_ffwd, exoFfwdId());
    ffwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onffwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_rew, exoRewId());
    rewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRewClicked();
      }
    });
  }

  /**
   * Each accessor returns NPStringFog5.decode of a StringLookup entry; the id strings appear only
   * in lookup errors, and alreadyUnboundMessage serves unbind.
   */
  public static String playerRootId() {
    return NPStringFog5.decode(205, StringLookup.resolve("UDDQp"));
  }

  public static String loadingId() {
    return NPStringFog5.decode(false, StringLookup.resolve("S8F"), false);
  }

  public static String exoPlayId() {
    return NPStringFog5.decode(-399, StringLookup.resolve("ucJkD"));
  }

  public static String imageBackgroundId() {
    return NPStringFog5.decode(StringLookup.resolve("Ppy47E"), 749);
  }

  public static String videoLayoutId() {
    return NPStringFog5.decode(StringLookup.resolve("yC3X"), -254);
  }

  public static String controlBarId() {
    return NPStringFog5.decode(StringLookup.resolve("g4UE"), false);
  }

  public static String exoPositionId() {
    return NPStringFog5.decode(StringLookup.resolve("8gDbep0B"), false);
  }

  public static String exoDurationId() {
    return NPStringFog5.decode(false, StringLookup.resolve("8u1y1"));
  }

  public static String exoRewId() {
    return NPStringFog5.decode(StringLookup.resolve("haihk"), false);
  }

  public static String exoFfwdId() {
    return NPStringFog5.decode(StringLookup.resolve("ahh"), 977);
  }

  public static String movieNameId() {
    return NPStringFog5.decode(688, StringLookup.resolve("ZWMi"));
  }

  public static String pauseButtonName() {
    return NPStringFog5.decode(188, StringLookup.resolve("Cs"));
  }

  public static String exoPauseId() {
    return NPStringFog5.decode(StringLookup.resolve("njdnSHBTs"), true);
  }

  public static String seekbarId() {
    return NPStringFog5.decode(StringLookup.resolve("BEESW4"), false);
  }

  public static String alreadyUnboundMessage() {
    return NPStringFog5.decode(StringLookup.resolve("ALcTtFqV"), true);
  }

  public static String playButtonName() {
    return NPStringFog5.decode(StringLookup.resolve("QgOy0g0c"), true);
  }

  /**
   * target is nulled before the fields are cleared, so a repeated call fails at the check instead
   * of clearing anything twice.
   */
  @Override
  public void unbind() {
    VodVlcActivity target = this.target;
    if (target == null) throw new IllegalStateException(alreadyUnboundMessage());
    this.target = null;

    target.loadingProgress = null;
    target.controlLayout = null;
    target.btnPause = null;
    target.btnPlay = null;
    target.imageBackground = null;
    target.movieNameTxtView = null;
    target.seekPlayerProgress = null;
    target.txtDuration = null;
    target.txtPosition = null;
    target.mVideoLayout = null;
    target.mRootView = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // activity.
    pauseView.setOnClickListener(null);
    pauseView = null;
    playView.setOnClickListener(null);
    playView = null;
    ffwdView.setOnClickListener(null);
    ffwdView = null;
    rewView.setOnClickListener(null);
    rewView = null;
  }
}
