/*
 * Binds a SeriesFragment's grid, package radio group and search view from its root view, and
 * clears them on unbind. The constructor fails if any required view is missing or has the wrong
 * type. A second unbind throws because the target is already null.
 */
package com.garbeto.maisnap.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class SeriesFragment_ViewBinding implements Unbinder {
    private SeriesFragment target;

    public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
        this.target = target;

        // The string argument names each field in the error that findRequiredViewAsType raises
        // when the view is absent or of the wrong type.
        target.mSeriesRV = Utils.findRequiredViewAsType(source, R.id.rv_movies, getRecyclerViewId(), RecyclerView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.pac_content, getRadioGroupId(), RadioGroup.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, getSearchViewId(), SearchView.class);
    }

    @Override
    public void unbind() {
        SeriesFragment target = this.target;
        // The target is null after the first unbind, so repeat calls fail here.
        if (target == null) throw new IllegalStateException(getUnbindErrorMessage());
        this.target = null;

        target.mSeriesRV = null;
        target.radioGroup = null;
        target.searchView = null;
    }

    /**
     * These getters return decoded StringLookup entries used only in binding error messages.
     */
    public static String getUnbindErrorMessage(){
        return NPStringFog5.decode(61, StringLookup.get("UPXcrM1M"));
    }
    public static String getRecyclerViewId(){
        return NPStringFog5.decode(781, StringLookup.get("AnbABVl"));
    }
    public static String getRadioGroupId(){
        return NPStringFog5.decode(-415, StringLookup.get("y7qemT2ss"));
    }
    public static String getSearchViewId(){
        return NPStringFog5.decode(909, StringLookup.get("qa0H5XN"));
    }
}
