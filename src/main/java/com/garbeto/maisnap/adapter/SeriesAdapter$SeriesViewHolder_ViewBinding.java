/*
 * Binds the title TextView and poster ImageView of a SeriesAdapter.SeriesViewHolder from its item
 * view, and clears them again on unbind. The constructor does both lookups once; unbind may then
 * be called a single time, and a second call throws IllegalStateException.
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

public class SeriesAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
    private SeriesAdapter.SeriesViewHolder target;

    public SeriesAdapter$SeriesViewHolder_ViewBinding(SeriesAdapter.SeriesViewHolder holder, View source) {
        this.target = holder;
        // findRequiredViewAsType fails at once if the id is absent or the view has another type;
        // the label string only describes the field in that failure message.
        holder.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_name, getMovieNameLabel(), TextView.class);
        holder.movieImageView = Utils.findRequiredViewAsType(source, R.id.iv_poster, getPosterLabel(), ImageView.class);
    }

    @Override
    public void unbind() {
        SeriesAdapter.SeriesViewHolder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.movieTitle = null;
            holder.movieImageView = null;
            return;
        }
        throw new IllegalStateException(getAlreadyUnboundMessage());
    }

    public static String getAlreadyUnboundMessage() {
        return NPStringFog5.decode(StringLookup.get("Vpv05olr"), true);
    }

    public static String getMovieNameLabel() {
        return NPStringFog5.decode(-130, StringLookup.get("YimH"));
    }

    public static String getPosterLabel() {
        return NPStringFog5.decode(360, StringLookup.get("tchGBufv"));
    }
}
