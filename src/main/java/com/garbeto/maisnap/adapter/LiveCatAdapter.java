/*
 * Lists categories in a ListView-style widget, showing each one's 1-based number, name and lock
 * mark in the channel row layout, with the picture and favourite views hidden. The list is
 * installed by setCategories. moveUp and moveDown reorder it in place by swapping two neighbours,
 * rewriting their positions and refreshing the widget. getView reads straight from that shared
 * list, so a move shows on the next redraw.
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

import com.garbeto.maisnap.R;

import java.util.List;
import java.util.Locale;

import model.Category;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class LiveCatAdapter extends BaseAdapter {
    private Context context;
    private List<Category> categories;

    public LiveCatAdapter(Context context) {
        this.context = context;
    }

    public Category getCategory(int index){
        // A missing list gives null. With a list present, an out-of-range index throws.
        if (null == categories) return null;
        return categories.get(index);
    }

    public List<Category> getCategories() {
        // An empty list is reported as null, the same as a missing one.
        if (null == categories || categories.isEmpty()) return null;
        return categories;
    }

    public void moveDown(int index) {
        // Needs index+1 to exist. For the last row, this get throws before anything changes.
        Category category = categories.get(index);
        Category category2 = categories.get(index+1);

        // Example: moveDown(2) gives the row at 2 position 3 and the row at 3 position 2, then
        // swaps them in the list.
        category.setPosition(index+1);
        category2.setPosition(index);

        categories.set(index+1, category);
        categories.set(index, category2);

        notifyDataSetChanged();
    }

    /**
     * The index that the row at index has once moveUp or moveDown has swapped the rows at from and to.
     */
    public static int indexAfterMove(int index, int from, int to) {
        // Example: after swapping 2 and 3, index 2 maps to 3, index 3 maps to 2, and index 5 stays
        // 5.
        return index == from ? to : index == to ? from : index;
    }

    public void moveUp(int index) {
        // Needs index-1 to exist. moveUp(0) throws at this get and leaves the list unchanged.
        Category category = categories.get(index);
        Category category2 = categories.get(index-1);

        category.setPosition(index - 1);
        category2.setPosition(index);

        categories.set(index - 1, category);
        categories.set(index, category2);

        notifyDataSetChanged();
    }

    public void setCategories(List<Category> categories) {
        // Unlike LiveAdapter.setChannels, null is stored here, so getCount drops to 0.
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == categories ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vH;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_list_item, parent, false);
            vH = new ViewHolder(convertView);
            convertView.setTag(vH);
        } else {
            vH = (ViewHolder) convertView.getTag();
        }
        Category category = categories.get(position);
        String formatter = getNumberFormat();
        String text = String.format(Locale.ENGLISH, formatter, position+1);
        vH.channelNumber.setText(text);
        vH.channelName.setText(category.getName());
        // The lock mark is set in both branches so a reused row never keeps the previous
        // category's state.
        if (category.isLocked()) {
            vH.channelLock.setVisibility(View.VISIBLE);
        } else {
            vH.channelLock.setVisibility(View.GONE);
        }

        return convertView;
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
            channelFav.setVisibility(View.GONE);
            channelImage.setVisibility(View.GONE);
        }
    }

    public static String getNumberFormat() {
        return NPStringFog5.decode(StringLookup.lookup("EGA1CN"), true);
    }
}
