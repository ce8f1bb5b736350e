/*
 * Binds the fragment's on-demand RecyclerView from its layout and clears it on unbind, which may
 * run only once per binding.
 */
package com.garbeto.maisnap.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class OnDemandFragment_ViewBinding implements Unbinder {
    private OnDemandFragment target;

    public OnDemandFragment_ViewBinding(OnDemandFragment fragment, View source) {
        this.target = fragment;
        // Fails immediately if the id is missing or is not a RecyclerView; the resource-name
        // string only labels the field in that error.
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.movies_list_recycler, getMoviesListResName(), RecyclerView.class);
    }

    @Override
    public void unbind() {
        OnDemandFragment fragment = this.target;
        if (fragment != null) {
            // Clearing target first lets a repeated unbind detect this and throw.
            this.target = null;
            fragment.mRecyclerView = null;
            return;
        }
        throw new IllegalStateException(getUnbindErrorMessage());
    }

    public static String getMoviesListResName() {
        return NPStringFog5.decode(false, StringLookup.get("q7jtoFmV"));
    }

    public static String getUnbindErrorMessage() {
        return NPStringFog5.decode(StringLookup.get("Vlf3nub"), 785);
    }
}
