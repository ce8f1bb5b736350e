/*
 * Feeds a list of Season items to a ListView-style widget, one live_group_item row per season
 * showing its number and name. The list comes in through the constructor and is kept by reference.
 * getView reuses a recycled row only when it carries a holder tag; otherwise it inflates a row and
 * binds a new ViewHolder.
 */
package com.garbeto.maisnap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeto.maisnap.R;

import java.util.List;

import model.Season;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class SeasonAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Season> seasons;

    public SeasonAdapter (Context ctx, List<Season> seasons) {
        inflater = LayoutInflater.from(ctx);

        this.seasons =  seasons;
    }

    public static String systemServiceName() {
        return NPStringFog5.decode(false, StringLookup.lookup("o6yrTp5TD"));
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return seasons != null ? seasons.size():0;
    }

    @Override
    public Object getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0, so the id cannot identify a season.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null || convertView.getTag() == null) {
            // Inflating without a parent means the layout params from the row's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.live_group_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Season season = (Season) getItem(position);
        holder.episodeName.setText(season.getName());
        holder.episodeNum.setText(season.getNumber());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.group_num)
        TextView episodeNum;
        @BindView(R.id.group_name)
        TextView episodeName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
