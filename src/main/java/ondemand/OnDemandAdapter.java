/*
 * RecyclerView adapter that shows a list of Channel items as grid cells. setItems swaps the whole
 * list and redraws it. onCreateViewHolder inflates the movie_item layout, onBindViewHolder fills
 * in the name and loads the picture with Glide, and each holder reports taps to the listener by
 * adapter position, which the caller can turn back into a Channel with getItem.
 */
package ondemand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garbeto.maisnap.R;

import java.util.List;

import model.Channel;

/**
 * Grid adapter over the on-demand items (name and picture). A tap reports the row's adapter
 * position to the listener given at construction.
 */
public class OnDemandAdapter extends RecyclerView.Adapter<OnDemandAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Null until setItems is called; getItemCount reports 0 until then, so no row is bound.
     */
    private List<Channel> items;
    private OnItemClickListener listener;

    public OnDemandAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<Channel> items) {
        // The list is kept as given, not copied, so later changes to it show only after another
        // notifyDataSetChanged.
        this.items = items;
        // Rebinds every visible row, since no per-item changes are worked out.
        notifyDataSetChanged();
    }

    public Channel getItem(int position) {
        // Throws if called before setItems, or with a position outside the list.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Channel item = items.get(position);
        holder.name.setText(item.getName());
        // The same no_image drawable shows while loading and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image);
        // Uses the context given at construction; into() cancels any earlier load on the recycled
        // ImageView, so a reused cell does not show a stale picture.
        Glide.with(context).load(item.getImage()).apply(options).into(holder.image);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * An inner class rather than a static one, so it can reach the adapter's listener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        ImageView image;

        ItemViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.movie_name);
            image = view.findViewById(R.id.iv_poster);
            // The whole cell takes the tap, not just the picture.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the list; while an update is
            // pending it can be RecyclerView.NO_POSITION, and that value is passed on as is.
            if (listener != null) listener.onItemClick(v, getAdapterPosition());
        }
    }
}
