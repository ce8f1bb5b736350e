/*
 * RecyclerView adapter that shows a list of Series as poster-and-title tiles and reports taps back
 * through OnItemClickListener. The list arrives later through setMovies, which replaces it whole
 * and redraws every row; until then the adapter reports zero items. onCreateViewHolder inflates
 * the tile layout, the holder binds its views and its click and focus listeners, and
 * onBindViewHolder fills them from the Series at that position.
 */
package com.garbeto.maisnap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garbeto.maisnap.R;

import java.util.List;

import model.Series;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    private Context context;
    private List<Series> movies;
    private OnItemClickListener listener;

    public SeriesAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the given list by reference and redraws every row; passing null empties the grid
     * again.
     */
    public void setMovies(List<Series> movies) {
        this.movies = movies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (movies == null) {
            return 0;
        }

        return movies.size();
    }

    /**
     * Assumes setMovies has been given a non-null list and that position is in range, otherwise
     * the list access throws.
     */
    public Series getItem(int position) {
        return movies.get(position);
    }

    @Override
    public void onBindViewHolder(final SeriesAdapter.SeriesViewHolder holder, int position) {

        final Series movie = movies.get(position);
        holder.movieTitle.setText(movie.getName());
        holder.movieTitle.setVisibility(View.VISIBLE);
        String moviePosterUrl = movie.getPoster();

        // The poster is center-cropped to 300 by 250 pixels, and no_image is shown both while
        // loading and when loading fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(300, 250)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image);

        Glide.with(context).load(moviePosterUrl)
                .apply(options)
                .into(holder.movieImageView);
    }

    @Override
    public SeriesAdapter.SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
        return new SeriesViewHolder(view);
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.movie_name)
        TextView movieTitle;

        @BindView(R.id.iv_poster)
        ImageView movieImageView;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    // Mirrors focus onto the title's selected state, switching it on when the tile
                    // gains focus and off when it loses it.
                    movieTitle.setSelected(hasFocus);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The position is passed on as getAdapterPosition returns it, which RecyclerView
            // reports as NO_POSITION while the item is being removed or the data reset.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
