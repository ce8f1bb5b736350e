/*
 * Looks up the fragment's movie grid, category radio group and search view in its layout and
 * assigns them to the fragment's fields, then clears those fields on unbind. Unbind works once per
 * binding; a second call, finding target already null, throws IllegalStateException.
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

public class MoviesFragment_ViewBinding implements Unbinder {
    private MoviesFragment target;

    public MoviesFragment_ViewBinding(MoviesFragment fragment, View source) {
        this.target = fragment;
        // Each lookup fails at once if the id is missing or the view has another type, with the
        // label string naming the field in the message.
        fragment.mMoviesRV = Utils.findRequiredViewAsType(source, R.id.rv_movies, getMoviesListLabel(), RecyclerView.class);
        fragment.radioGroup = Utils.findRequiredViewAsType(source, R.id.pac_content, getPackageListLabel(), RadioGroup.class);
        fragment.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, getSearchViewLabel(), SearchView.class);
    }

    @Override
    public void unbind() {
        MoviesFragment fragment = this.target;
        if (fragment != null) {
            // target is cleared first, which is how a later unbind call detects that it has
            // already run.
            this.target = null;
            fragment.mMoviesRV = null;
            fragment.radioGroup = null;
            fragment.searchView = null;
            return;
        }
        throw new IllegalStateException(getUnbindErrorMessage());
    }

    public static String getMoviesListLabel() {
        return NPStringFog5.decode(StringLookup.get("j65"), false);
    }

    public static String getPackageListLabel() {
        return NPStringFog5.decode(-758, StringLookup.get("6a"));
    }

    public static String getUnbindErrorMessage() {
        return NPStringFog5.decode(-20, StringLookup.get("GV1dGkiPx"));
    }

    public static String getSearchViewLabel() {
        return NPStringFog5.decode(true, StringLookup.get("mBKSNyz"));
    }
}
