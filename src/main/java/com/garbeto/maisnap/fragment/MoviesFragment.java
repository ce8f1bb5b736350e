/*
 * Screen that shows movies in a grid, filtered by a row of category radio buttons or by a live
 * search query, and opens a details screen when a poster is tapped. onCreate runs Injector.inject,
 * and onViewCreated then creates the two view models, sets up the grid and search box, and starts
 * loading categories. Loaded categories become radio buttons; checking one stores its id in
 * selectedCategory and loads that category's movies, and clearing the search text reloads that
 * same category. Every result list ends in MovieAdapter.setMovies.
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

import base.BaseFragment;

import butterknife.BindView;

import category.MoviesViewModel;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.activities.MovieDetailsActivity;
import com.garbeto.maisnap.adapter.MovieAdapter;
import androidx.recyclerview.widget.GridLayoutManager;

import download.CategoryListViewModel;

import util.FeatureCheck;

import util.PreferenceStore;

import injection.Injector;

import java.util.List;

import model.Category;
import model.Movie;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import viewmodel.ViewModelFactory;

public class MoviesFragment extends BaseFragment implements MovieAdapter.ItemClickListener {

    @BindView(R.id.rv_movies)
    RecyclerView mMoviesRV;

    @BindView(R.id.pac_content)
    RadioGroup radioGroup;

    @BindView(R.id.search_view)
    SearchView searchView;

    /**
     * Used by onViewCreated to build both view models, after onCreate has run Injector.inject.
     */
    ViewModelFactory viewModelFactory;
    /**
     * Id of the category whose radio button is checked; stays null until the first check.
     */
    private String selectedCategory;

    private MovieAdapter movieAdapter;
    private MoviesViewModel viewModel;
    private CategoryListViewModel searchViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragmen_movies;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MoviesViewModel.class);
        searchViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryListViewModel.class);

        setupRecyclerView();
        setupSearchView();
        loadCategories();
    }

    public void setupRecyclerView() {

        // Column count is taken from FeatureCheck for this activity; fixed size tells the
        // RecyclerView that changes to its items will not resize it.
        int columnCount = FeatureCheck.getColumnCount(getActivity());
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), columnCount, GridLayoutManager.VERTICAL, false);
        mMoviesRV.setLayoutManager(mGridLayoutManager);
        mMoviesRV.setHasFixedSize(true);
        movieAdapter = new MovieAdapter(getActivity(), this);
        mMoviesRV.setAdapter(movieAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {

        // Reads the movie at the tapped position, sends its id as a string extra, and animates the
        // tapped tile's poster into the details screen using the shared transition name.
        Movie movieDetails = movieAdapter.getMovie(position);
        Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);
        String movieId = movieDetails.getId().toString();
        String movieExtraKey = MovieDetailsActivity.getMovieIdExtraKey();
        intent.putExtra(movieExtraKey, movieId);

        View imageView = view.findViewById(R.id.iv_poster);
        String transName = getString(R.string.transition_poster);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), imageView, transName);
        startActivity(intent, options.toBundle());
    }

    private void setupSearchView() {

        EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchText.setHintTextColor(getResources().getColor(R.color.grey_light));

        searchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showKeyboard(view);
            }
        });

        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setImageResource(R.drawable.ic_close_white_24dp);

        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_white_24dp);

        // Expanding the view and then clearing focus leaves the text field visible but unfocused;
        // the keyboard is requested only when the field is tapped.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(final String query) {

                // Each non-empty change runs a search and re-registers a single observer on the
                // search results, removing the previous one first so typing more letters does not
                // stack observers. An empty query, e.g. after the close button clears the field,
                // falls back to the checked category.
                if (!query.isEmpty()) {

                    viewModel.searchMovies(query);

                    viewModel.getSearchResults().removeObservers(getViewLifecycleOwner());
                    viewModel.getSearchResults().observe(getViewLifecycleOwner(), new Observer<List<Movie>>() {

                        @Override
                        public void onChanged(final List<Movie> movies) {

                            movieAdapter.setMovies(movies);
                        }
                    });
                } else {

                    loadMovies(selectedCategory);
                }
                // Returning false leaves the default SearchView handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }
        });
    }

    private void loadMovies(String category) {

        // The key from getAllCategoryKey selects the whole catalogue; any other value, including
        // null before a category is checked, is passed on as a category id.
        if (getAllCategoryKey().equals(category)) {
            try {

                viewModel.loadAllMovies();

                viewModel.getAllMovies().observe(this, new Observer<List<Movie>>() {

                    @Override
                    public void onChanged(final List<Movie> movies) {

                        movieAdapter.setMovies(movies);
                        // Scrolls back to the top so a new list starts at its first item.
                        mMoviesRV.smoothScrollToPosition(0);
                    }
                });
            } catch (Exception ignored) {
            }
        } else {

            viewModel.loadMoviesByCategory(category);

            viewModel.getMoviesByCategory().observe(this, new Observer<List<Movie>>() {

                @Override
                public void onChanged(final List<Movie> movies) {

                    movieAdapter.setMovies(movies);
                    mMoviesRV.smoothScrollToPosition(0);
                }
            });
        }
    }

    private void loadCategories() {

        searchViewModel.loadCategories();

        searchViewModel.getCategories().observe(this, new Observer<List<Category>>() {

            @Override
            public void onChanged(final List<Category> movieCategories) {

                // A null list from the view model is ignored, leaving any existing buttons as they
                // are.
                if (movieCategories != null) {
                    showCategories(movieCategories);
                }
            }
        });
    }

    private void showCategories(final List<Category> categories) {

        // Buttons are added in list order, so the row matches the order the view model returned.
        for (int i = 0; i < categories.size(); i++) {

            RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.package_item, radioGroup, false);
            radioButton.setText(categories.get(i).getName());
            // the button id doubles as the index into the category list
            radioButton.setId(i);

            // Each button gets 3dp margins on the left, top and right, converted to pixels by
            // PreferenceStore.dpToPx, and none at the bottom.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(PreferenceStore.dpToPx(getActivity(), 3.0F), PreferenceStore.dpToPx(getActivity(), 3.0F), PreferenceStore.dpToPx(getActivity(), 3.0F), 0);
            radioGroup.addView(radioButton, params);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {

                // checkedId is the index set when the button was made, e.g. the third button
                // reports 2, so the id of categories.get(2) is stored and loaded.
                Category category = categories.get(checkedId);
                selectedCategory = category.getId();
                loadMovies(selectedCategory);
            }
        });

        // Preselects the second category when there are two or more, otherwise the only one; e.g.
        // with 5 categories button 1 is checked, which fires onCheckedChanged and loads its
        // movies. Focus then moves to the group.
        if (categories.size() > 0) {

            radioGroup.check(categories.size() > 1 ? 1 : 0);
            radioGroup.requestFocus();
        }
    }

    private void showKeyboard(final View view) {

        String service = getInputServiceName();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(service);
        // getSystemService may return null, in which case no keyboard is shown.
        if (imm != null) {

            imm.showSoftInput(view, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs here so viewModelFactory is ready before onViewCreated uses it.
        Injector.inject(this);
    }

    public static String getMovieIdExtraKey() {
        return NPStringFog5.decode(StringLookup.get("f8hqI"), -964);
    }

    public static String getAllCategoryKey() {
        return NPStringFog5.decode(false, StringLookup.get("luY"), false);
    }

    public static String getInputServiceName() {
        return NPStringFog5.decode(true, StringLookup.get("cj8"), false);
    }
}
