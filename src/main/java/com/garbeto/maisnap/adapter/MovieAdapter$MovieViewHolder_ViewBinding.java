/*
 * Binds a MovieAdapter holder's title TextView and poster ImageView to the views with ids
 * movie_name and iv_poster in an item view, and clears them on unbind. Each label helper supplies
 * the description Utils uses when a required lookup fails.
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


public class MovieAdapter$MovieViewHolder_ViewBinding implements Unbinder {
  private MovieAdapter.MovieViewHolder target;

  public MovieAdapter$MovieViewHolder_ViewBinding(MovieAdapter.MovieViewHolder target,
      View source) {
    this.target = target;

    target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_name, MovieAdapter$MovieViewHolder_ViewBinding.movieTitleLabel(), TextView.class);
    target.movieImageView = Utils.findRequiredViewAsType(source, R.id.iv_poster, MovieAdapter$MovieViewHolder_ViewBinding.movieImageLabel(), ImageView.class);
  }

  @Override
  public void unbind() {
    MovieAdapter.MovieViewHolder target = this.target;
    // Only one unbind is allowed per binding. The first call nulls target, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException(MovieAdapter$MovieViewHolder_ViewBinding.nullTargetMessage());
    this.target = null;

    // Clearing both fields stops the holder from referencing the item's views.
    target.movieTitle = null;
    target.movieImageView = null;
  }

  public static String nullTargetMessage() {
    return NPStringFog5.decode(StringLookup.lookup("uRQn4R66"), 211);
  }

  public static String movieTitleLabel() {
    return NPStringFog5.decode(StringLookup.lookup("FT60k2"), false);
  }

  public static String movieImageLabel() {
    return NPStringFog5.decode(false, StringLookup.lookup("rGj37"));
  }
}
