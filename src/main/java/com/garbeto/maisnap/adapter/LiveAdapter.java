/*
 * Shows a channel list in a ListView-style widget. Each row gives the channel's 1-based list
 * number, its name, its logo, and its favourite and lock marks. The list is swapped in through
 * setChannels, which also triggers a refresh. getView reuses the row holder stored in a recycled
 * view's tag and loads the logo with Glide.
 */
package com.garbeto.maisnap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.garbeto.maisnap.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Locale;

import model.Channel;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import com.bumptech.glide.request.RequestOptions;

public class LiveAdapter extends BaseAdapter {
    private Context context;
    private List<Channel> channels;

    public LiveAdapter(Context context) {
        this.context = context;
    }

    public Channel getChannel(int index) {
        // Returns null instead of throwing when no list is set or the list is empty. For a
        // non-empty list, an out-of-range index still throws.
        if (channels == null || channels.isEmpty())
            return null;
        return channels.get(index);
    }

    public void setChannels(List<Channel> channels) {
        // A null argument is ignored, so the previous list stays and no refresh happens.
        if (null != channels) {
            this.channels = channels;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vH;
        Channel channel = getChannel(position);
        // Rows are inflated with parent but not attached, so the widget can add them itself. The
        // holder is kept in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_list_item, parent, false);
            vH = new ViewHolder(convertView);
            convertView.setTag(vH);
        } else {
            vH = (ViewHolder) convertView.getTag();
        }
        // Both marks are set in each branch because a reused row may still show the previous
        // channel's state.
        if (channel.isFavorite()) {
            vH.channelFav.setVisibility(View.VISIBLE);
        } else {
            vH.channelFav.setVisibility(View.GONE);
        }
        if (channel.isLocked()) {
            vH.channelLock.setVisibility(View.VISIBLE);
        } else {
            vH.channelLock.setVisibility(View.GONE);
        }

        String formatter = getNumberFormat();
        // The number is position+1, so the first row (position 0) gets 1, run through the format
        // from getNumberFormat.
        String text = String.format(Locale.ENGLISH, formatter, position+1);
        vH.channelNumber.setText(text);
        vH.channelName.setText(channel.getName());

        try {
            // The app logo shows while loading and on error. DiskCacheStrategy.ALL caches both the
            // source image and the transformed image on disk.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(context)
                    .load(channel.getImage())
                    .apply(options)
                    .into(vH.channelImage);
        } catch (Exception ignored) {

        }
        return convertView;
    }
    public static String getNumberFormat() {
        return NPStringFog5.decode(true, StringLookup.lookup("gv3HB1j8"));
    }

    public class ViewHolder {
        @BindView(R.id.tv_channel_number)
        TextView channelNumber;
        @BindView(R.id.tv_channel_name)
        TextView channelName;
        @BindView(R.id.iv_channel_image)
        ImageView channelImage;
        @BindView(R.id.iv_channel_fav)
        ImageView channelFav;
        @BindView(R.id.iv_channel_lock)
        ImageView channelLock;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
