/*
 * Shows four spinners (live, movies, series, on-demand) that all offer the same three options, and
 * remembers the chosen index for each one in PreferenceStore. onCreateView inflates the layout,
 * binds the spinner fields, then calls setupSpinners. setupSpinners fills the shared option list,
 * gives each spinner its own adapter over that list, and hands off to restoreSpinnerSelections.
 * That method applies the stored indexes, defaulting to 1, and then registers listeners that write
 * each new index back under the same key it was read from.
 */
package com.garbeto.maisnap.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeto.maisnap.R;

import util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

public class PlayerFragment extends Fragment {
    @BindView(R.id.spinner_live)
    Spinner mLiveSpinner;
    @BindView(R.id.spinner_movies)
    Spinner mMoviesSpinner;
    @BindView(R.id.spinner_series)
    Spinner mSeriesSpinner;
    @BindView(R.id.spinner_ondemand)
    Spinner mOnDemandSpinner;

    /**
     * The same list instance is passed to all four adapters, so every spinner shows the same
     * options in the same order.
     */
    private List<String> spinnerOptions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        // Binding must come before setupSpinners, which uses the spinner fields and would hit null
        // references without it.
        ButterKnife.bind(this, view);
        setupSpinners();
        return view;
    }

    /**
     * setup spinners
     */
    private void setupSpinners(){
        // Clearing first keeps the list at exactly three entries if setupSpinners runs again for a
        // new view.
        spinnerOptions.clear();
        spinnerOptions.add(getFirstOption());
        spinnerOptions.add(getSecondOption());
        spinnerOptions.add(getThirdOption());

        // Each spinner gets its own ArrayAdapter with the spinner_item row layout, all backed by
        // spinnerOptions.
        ArrayAdapter<String> liveAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, spinnerOptions);
        mLiveSpinner.setAdapter(liveAdapter);
        ArrayAdapter<String> moviesAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, spinnerOptions);
        mMoviesSpinner.setAdapter(moviesAdapter);
        ArrayAdapter<String> seriesAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, spinnerOptions);
        mSeriesSpinner.setAdapter(seriesAdapter);
        ArrayAdapter<String> onDemandAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, spinnerOptions);
        mOnDemandSpinner.setAdapter(onDemandAdapter);

        // Selections are restored only after the adapters are set, because setSelection picks a
        // position among the adapter's items.
        restoreSpinnerSelections();
    }

    private void restoreSpinnerSelections(){
        // When nothing is stored, each key falls back to 1, which is the second option
        // (getSecondOption). Stored values are 0-based positions as written by the listeners
        // below.
        int liveSelection = PreferenceStore.preferences.getInt(StringPool.getLivePlayerKey(),1);
        int moviesSelection = PreferenceStore.preferences.getInt(StringPool.getMoviesPlayerKey(),1);
        int seriesSelection = PreferenceStore.preferences.getInt(StringPool.getSeriesPlayerKey(),1);
        int ondemandSelection = PreferenceStore.preferences.getInt(StringPool.getOnDemandPlayerKey(),1);

        mLiveSpinner.setSelection(liveSelection);
        mMoviesSpinner.setSelection(moviesSelection);
        mSeriesSpinner.setSelection(seriesSelection);
        mOnDemandSpinner.setSelection(ondemandSelection);

        // Saves the 0-based position under the live key. For example, choosing the third option
        // stores 2, and on the next start restoreSpinnerSelections passes 2 back to setSelection.
        mLiveSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                PreferenceStore.putInt(StringPool.getLivePlayerKey(),i);
            }

            // Nothing is written here, so the last stored index stays in effect.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same scheme as the live spinner, using the movies key.
        mMoviesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                PreferenceStore.putInt(StringPool.getMoviesPlayerKey(),i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same scheme, using the series key.
        mSeriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                PreferenceStore.putInt(StringPool.getSeriesPlayerKey(),i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same scheme, using the on-demand key.
        mOnDemandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                PreferenceStore.putInt(StringPool.getOnDemandPlayerKey(),i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Puts initial focus on the first spinner.
        mLiveSpinner.requestFocus();
    }

    /**
     * The order of the first, second and third options fixes the meaning of stored indexes 0, 1
     * and 2. Reordering them changes which option an already-saved value selects.
     */
    public static String getFirstOption(){
        return NPStringFog5.decode(StringLookup.get("FUjJL0wS"), false);
    }
    public static String getSecondOption(){
        return NPStringFog5.decode(StringLookup.get("rLx"), true);
    }
    public static String getThirdOption(){
        return NPStringFog5.decode(-215, StringLookup.get("b"));
    }
    /**
     * Each of these key getters returns a string resolved from a StringLookup entry through
     * NPStringFog5.decode, in the same way as the option labels.
     */
    public static String getLivePrefKey(){
        return NPStringFog5.decode(StringLookup.get("OC"), 459);
    }
    public static String getMoviesPrefKey(){
        return NPStringFog5.decode(StringLookup.get("yBPyhSQ"), -685);
    }
    public static String getSeriesPrefKey(){
        return NPStringFog5.decode(StringLookup.get("8MXENaU"), 962);
    }
    public static String getOnDemandPrefKey(){
        return NPStringFog5.decode(false, StringLookup.get("652BTbI7"));
    }

}
