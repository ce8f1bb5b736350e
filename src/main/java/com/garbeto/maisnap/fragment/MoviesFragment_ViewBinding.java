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

/**
 * Binds the grid, the category group and the search box by id. Each lookup throws with its label
 * if the view is missing or has the wrong type.
 */
public class MoviesFragment_ViewBinding implements Unbinder {
    private MoviesFragment target;

    public MoviesFragment_ViewBinding(MoviesFragment fragment, View source) {
        this.target = fragment;
        String moviesListLabel = getMoviesListLabel();
        Class<RecyclerView> cls = RecyclerView.class;
        fragment.mMoviesRV = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_movies, moviesListLabel, cls);
        String packageListLabel = getPackageListLabel();
        Class<RadioGroup> cls2 = RadioGroup.class;
        fragment.radioGroup = (RadioGroup) Utils.findRequiredViewAsType(source, R.id.pac_content, packageListLabel, cls2);
        String searchViewLabel = getSearchViewLabel();
        Class<SearchView> cls3 = SearchView.class;
        fragment.searchView = (SearchView) Utils.findRequiredViewAsType(source, R.id.search_view, searchViewLabel, cls3);
    }

    /**
     * Nulls the three view fields so the fragment stops holding the destroyed layout. Unbinding
     * twice throws because target is already null.
     */
    @Override
    public void unbind() {
        MoviesFragment fragment = this.target;
        if (fragment != null) {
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
