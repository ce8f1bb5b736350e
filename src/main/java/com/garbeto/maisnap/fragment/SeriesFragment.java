/*
 * Series browse screen: a grid of series, a search box, and a row of package radio buttons that
 * filter by category. onCreate injects the view-model factory, and onViewCreated then builds both
 * view models, sets up the grid and the search box, and loads all series and the packages. Search
 * text goes either to searchSeries or back to loadAllSeries, and package selection goes to
 * filterSeries. Each of these paths ends by pushing a list into seriesAdapter.setMovies. Tapping
 * an item opens SeriesDetailsActivity with the poster as a shared element.
 */
package com.garbeto.maisnap.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.activities.SeriesDetailsActivity;
import com.garbeto.maisnap.adapter.SeriesAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import util.PreferenceStore;
import util.FeatureCheck;

import java.util.List;

import model.CategoryEntry;
import model.Series;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import packages.PackageViewModel;

import series.SeriesViewModel;

/**
 * Series screen
 */
public class SeriesFragment extends base.BaseFragment implements SeriesAdapter.OnItemClickListener {
    /**
     * Set by Injector.inject in onCreate. It must be in place before onViewCreated asks for the view
     * models.
     */
    viewmodel.ViewModelFactory viewModelFactory;

    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.pac_content)
    RadioGroup radioGroup;
    @BindView(R.id.rv_movies)
    RecyclerView mSeriesRV;

    /**
     * Both view models are null until onViewCreated assigns them, so no method that uses them may
     * run earlier.
     */
    private SeriesViewModel seriesViewModel;
    private PackageViewModel packageViewModel;

    private SeriesAdapter seriesAdapter;

    //region method override
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injection.Injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lookups use viewModelFactory, so injection in onCreate must already have happened.
        seriesViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(SeriesViewModel.class);
        packageViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(PackageViewModel.class);
        // The adapter has to exist before loadAllSeries and loadPackages register observers,
        // because those observers call seriesAdapter.setMovies.
        setupRecyclerView();
        setupSearchView();
        loadAllSeries();
        loadPackages();
    }

    //endregion method override

    //region views

    public void setupRecyclerView() {
        // The column count comes from FeatureCheck for the current activity and sets the span
        // count of the vertical grid.
        int columnCount = FeatureCheck.getColumnCount(getActivity());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), columnCount, GridLayoutManager.VERTICAL, false);
        mSeriesRV.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size.
        mSeriesRV.setHasFixedSize(true);
        seriesAdapter = new SeriesAdapter(getActivity(), this);
        mSeriesRV.setAdapter(seriesAdapter);
    }

    private void setupSearchView() {
        // Reaches the SearchView's inner text field and buttons by their appcompat ids to recolor
        // them and swap the icons.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));
        // Tapping the text field asks for the soft keyboard explicitly through showKeyboard.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(v);
            }
        });
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_white_24dp);
        // Expanding the view and then clearing focus leaves the box open without focusing it when
        // the screen appears.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView. Results already update
                // on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any non-empty text runs a search. Clearing the box to an empty string restores
                // the full list through loadAllSeries.
                if (!newText.isEmpty()) {
                    seriesViewModel.searchSeries(newText);
                    // Removing this owner's observers from the results before observing again
                    // keeps each keystroke from stacking another observer. Tying the observer to
                    // the view lifecycle detaches it when the view is destroyed.
                    seriesViewModel.getSearchResults().removeObservers(getViewLifecycleOwner());
                    seriesViewModel.getSearchResults().observe(getViewLifecycleOwner(), new Observer<List<Series>>() {
                        @Override
                        public void onChanged(List<Series> movieModels) {
                            seriesAdapter.setMovies(movieModels);
                        }
                    });
                } else {
                    loadAllSeries();
                }
                return false;
            }
        });
    }

    private void loadAllSeries() {
        // Clears any active search before re-observing the full list, which then replaces whatever
        // search results were shown.
        seriesViewModel.clearSearch();
        seriesViewModel.getAllSeries().removeObservers(getViewLifecycleOwner());
        seriesViewModel.getAllSeries().observe(getViewLifecycleOwner(), new Observer<List<Series>>() {
            @Override
            public void onChanged(List<Series> seriesModels) {
                seriesAdapter.setMovies(seriesModels);
            }
        });
    }//endregion views

    //region logic
    private void filterSeries(final String category) {
        // The category equal to getAllCategoryKey shows every category. Any other value is set as
        // the current category and only its series are observed.
        if (category.equals(getAllCategoryKey())) {
            try {
                seriesViewModel.clearCategory();
                seriesViewModel.getSeriesForAllCategories().observe(this, new Observer<List<Series>>() {
                    @Override
                    public void onChanged(List<Series> movieModels) {
                        seriesAdapter.setMovies(movieModels);
                        // Each update scrolls back to the top so the new list starts at its first
                        // item.
                        mSeriesRV.smoothScrollToPosition(0);
                    }
                });
            }catch (Exception e){

            }

        } else {
            seriesViewModel.setCategory(category);
            seriesViewModel.getSeriesForCategory().observe(this, new Observer<List<Series>>() {
                @Override
                public void onChanged(List<Series> movieModels) {
                    seriesAdapter.setMovies(movieModels);
                    mSeriesRV.smoothScrollToPosition(0);
                }
            });
        }
    }//endregion logic

    //region packages

    private void loadPackages() {
        // fetchPackages starts the load. The observer builds the buttons on each non-null
        // emission.
        packageViewModel.fetchPackages();
        packageViewModel.getPackages().observe(this, new Observer<List<CategoryEntry>>() {
            @Override
            public void onChanged(List<CategoryEntry> packageModel) {
                if (packageModel != null) {
                    populatePackageButtons(packageModel);
                }
            }
        });
    }

    private void populatePackageButtons(final List<CategoryEntry> packages) {
        // One RadioButton is created per package, and its view id is its index in the list. This
        // lets the change listener map checkedId straight back to packages.get(checkedId).
        for (int i = 0; i < packages.size(); i++) {
            RadioButton rdbtn = (RadioButton) LayoutInflater.from(getActivity())
                    .inflate(R.layout.package_item, radioGroup, false);
            rdbtn.setText(packages.get(i).getName());
            rdbtn.setId(i);
            RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            // Margins are 3dp on the left, top and right and 0 at the bottom, converted to pixels
            // by dpToPx.
            param.setMargins(
                    PreferenceStore.dpToPx(getActivity(), 3),
                    PreferenceStore.dpToPx(getActivity(), 3),
                    PreferenceStore.dpToPx(getActivity(), 3),
                    0);
            radioGroup.addView(rdbtn, param);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking the third button (id 2) filters by
                // packages.get(2).getCategory().
                CategoryEntry model = packages.get(checkedId);
                filterSeries(model.getCategory());
            }
        });
        if (packages.size() > 0) {
            // Checks the button with id 1, the second package, which fires the change listener and
            // applies that package's category filter.
            radioGroup.check(1);
            radioGroup.requestFocus();
        }
    }

    //endregion packages

    //region utils
    private void showKeyboard(View view) {
        // The service name comes from getInputMethodServiceName. A null manager means no keyboard
        // is shown.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(getInputMethodServiceName());
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
    //endregion utils

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes whichever list was last pushed into the adapter by search, the full
        // load or a category filter.
        Series seriesModel = seriesAdapter.getItem(position);
        Intent intent = new Intent(getActivity(),SeriesDetailsActivity.class);
        // The id is passed as a string extra under SeriesDetailsActivity.seriesIdExtraKey().
        String seriesId = seriesModel.getId().toString();
        intent.putExtra(SeriesDetailsActivity.seriesIdExtraKey(),seriesId);

        // The poster view in the tapped cell becomes the shared element for the transition named
        // by transition_poster.
        View imageView = v.findViewById(R.id.iv_poster);
        ActivityOptions options = ActivityOptions
                .makeSceneTransitionAnimation(
                        getActivity(),
                        imageView,
                        getString(R.string.transition_poster));
        // start the new activity
        startActivity(intent, options.toBundle());
    }

    /**
     * Compared in filterSeries with a package's category to decide between the all-categories and
     * single-category queries.
     */
    public static String getAllCategoryKey(){
        return NPStringFog5.decode(StringLookup.get("M3"), 782);
    }

    public static String getInputMethodServiceName(){
        return NPStringFog5.decode(true, StringLookup.get("jvO8zJU7j"), false);
    }
    public static String getDetailsExtraKey(){
        return NPStringFog5.decode(false, StringLookup.get("XVa"));
    }

    /**
     * Gives base.BaseFragment the layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragmen_movies;
    }
}
