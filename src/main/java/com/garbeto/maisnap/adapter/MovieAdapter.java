/*
 * Feeds movie posters and titles to a RecyclerView, one item per Movie. onCreateViewHolder
 * inflates an item and its holder, and the holder wires click and focus handling. onBindViewHolder
 * fills in the title and starts a Glide poster load. Clicks go to the ItemClickListener given at
 * construction, together with the item's adapter position.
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
import com.garbeto.maisnap.R;

import java.util.List;

import model.Movie;

import com.bumptech.glide.request.RequestOptions;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {
    private Context context;
    private List<Movie> movies;
    private ItemClickListener listener;

    public MovieAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMovies(List<Movie> movies) {
        // A null list leaves the old one in place, yet the refresh below still runs.
        if (null != movies) {
            this.movies = movies;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == movies ? 0 : movies.size();
    }

    public Movie getMovie(int index) {
        return movies.get(index);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.movieTitle.setText(movie.getTitle());
        String url = movie.getPoster();
        // Posters are decoded at 300x250 and center-cropped. no_image shows while loading and when
        // the load fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(300, 250)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(holder.movieImageView);
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.movie_item, parent, false);
        return new MovieViewHolder(itemView);
    }

    /**
     * Receives the clicked item view and its adapter position, which getMovie can turn into a
     * Movie.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.movie_name)
        TextView movieTitle;
        @BindView(R.id.iv_poster)
        ImageView movieImageView;

        public MovieViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // The title's selected state follows the item's focus, so styling tied to selection
            // applies only to the focused item.
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focus) {
                    movieTitle.setSelected(focus);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return NO_POSITION (-1) if the item is no longer bound, and
            // that value is passed on unchanged.
            if (listener != null) listener.onItemClick(v, getAdapterPosition());
        }
    }


}
