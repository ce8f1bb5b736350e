/*
 * Runs the app's home screen. In onCreate it binds the views, loads preferences into the shared
 * PreferenceStore, creates the view models and starts their loads. Observers then fill horizontal
 * lists of latest movies and series, reveal the on-demand entry once channels exist, and, one
 * second after the movie list is shown, load a featured movie whose poster is fetched over the
 * network as the background. Click handlers open the live, streams, settings and detail screens.
 * Account name, expiry and a scrolling message are read from preferences, and exceptions while
 * reading them are swallowed.
 */
package com.garbeto.maisnap.activities;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.adapter.MovieAdapter;
import com.garbeto.maisnap.adapter.SeriesAdapter;
import com.garbeto.maisnap.remote.RetroConfection;

import java.util.List;
import java.util.Locale;

import channels.ChannelViewModel;

import movie.MovieViewModel;

import feature.FeatureViewModel;

import series.SeriesViewModel;

import app.AppViewModel;

import channelsettings.ChannelSettingsViewModel;

import categories.CategoryViewModel;

import viewmodel.ViewModelFactory;

import model.Channel;
import model.Movie;
import model.Series;

import api.ApiService;

import model.MovieInfoResponse;

import util.PreferenceStore;
import util.StreamUrls;
import util.FeatureCheck;

import dagger.android.AndroidInjection;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the series adapter directly; the movie adapter is given a method
 * reference instead.
 */
public class MainActivity extends AppCompatActivity implements
        MovieAdapter.ItemClickListener
        ,SeriesAdapter.OnItemClickListener {


    /**
     * This and the other view models are created in onCreate and are null before it runs.
     */
    ChannelViewModel channelViewModel;

    CategoryViewModel categoryViewModel;

    MovieViewModel movieViewModel;

    /**
     * Stays null when FeatureCheck.isEnabled is false at creation, so any use must check for
     * null.
     */
    FeatureViewModel featureViewModel;

    SeriesViewModel seriesViewModel;

    AppViewModel appViewModel;

    ChannelSettingsViewModel channelSettingsViewModel;

    /**
     * Retrofit service used for the featured movie's info request.
     */
    private ApiService apiService;

    @BindView(R.id.account_valid)
    TextView accountValid;

    @BindView(R.id.messages_layout)
    LinearLayout messageLinearLayout;

    @BindView(R.id.messages_txt_view)
    TextView messagesTxtView;

    @BindView(R.id.lil_ondemand)
    LinearLayout onDemandLinearLayout;

    @BindView(R.id.rv_latest_movies)
    RecyclerView mLatestMoviesRV;

    @BindView(R.id.rv_latest_series)
    RecyclerView mLatestSeriesRV;

    @BindView(R.id.background_image)
    ImageView mMovieBackground;

    /**
     * Recreated on each latest-movies update; onMovieItemClick reads items from whichever adapter
     * is current.
     */
    private MovieAdapter movieAdapter;

    private SeriesAdapter seriesAdapter;

    /**
     * Passed to every ViewModelProviders call in onCreate, which come after
     * AndroidInjection.inject.
     */
    ViewModelFactory viewModelFactory;

    /**
     * Compared with the stored account name in showAccountInfo to decide whether to show account
     * details or defaultAccountText.
     */
    public static String emptyValue() {
        return NPStringFog5.d(StringLookup.a("WAUi1tfd"), true);
    }
public static String seriesTypeValue() {
        return NPStringFog5.d(true,StringLookup.a("GY"));
    }public static String onDemandTypeValue() {
        return NPStringFog5.d(true,StringLookup.a("6mb9"), false);
    }public static String liveTypeKey() {
        return NPStringFog5.d(true, StringLookup.a("S6Y1YccS"), false);
    }public static String defaultAccountText() {
        return NPStringFog5.d(true,StringLookup.a("v5Gdf1yCg"));
    }public static String expiryKey() {
        return NPStringFog5.d(true, StringLookup.a("R52Gvpj"));
    }public static String movieExtraKey() {
        return NPStringFog5.d(StringLookup.a("Tv9YT"), true);
    }public static String daysLeftFormat() {
        return NPStringFog5.d(StringLookup.a("Kp4P1hzk"), 742);
    }

    /**
     * Shows a confirmation dialog on back press; only the yes button finishes the activity.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_message, null);

        Button yes = view.findViewById(R.id.yes_button);
        Button cancel = view.findViewById(R.id.cancel_button);
        TextView textview_title = view.findViewById(R.id.dialog_title);
        TextView textview_dialog = view.findViewById(R.id.dialog_text);

        yes.setText(getResources().getString(R.string.close));
        textview_dialog.setText(getResources().getString(R.string.exit_message));
        textview_title.setText(getResources().getString(R.string.close_app_title));

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Listeners are attached after show; both buttons dismiss the dialog, and only yes also
        // calls finish.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.lil_settings)
    void lilSettingsHasClicked() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    public static String seriesStreamKey() {
        return NPStringFog5.d(StringLookup.a("hUTQ9N2bu"), 303);
    }public static String streamKeyOnDemand() {
        return NPStringFog5.d(true, StringLookup.a("Zz1X"));
    }public static String movieStreamKey() {
        return NPStringFog5.d(StringLookup.a("k0KZlw15"), true);
    }

    @OnClick(R.id.lil_ondemand)
    void lilOndemandHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        // StreamsActivity is opened from three entry points; each puts its type under the key
        // StreamsActivity reads, and only movies and series carry the values it compares with.
        intent.putExtra(StreamsActivity.typeExtraKey(), onDemandTypeValue());
        startActivity(intent);
    }

    @OnClick(R.id.lil_live)
    void lilLiveHasClicked() {

        // Stored live player choice, defaulting to 1 when unset: 0 opens LiveActivityVlc, 1 opens
        // LiveActivity, and any other value opens ExternalActivity.
        int liveType = PreferenceStore.preferences.getInt(liveTypeKey(), 1);

        Intent intent;
        if (liveType == 0)
            intent = new Intent(this, LiveActivityVlc.class);
        else if (liveType == 1)
            intent = new Intent(this, LiveActivity.class);
        else
            intent = new Intent(this, ExternalActivity.class);

        startActivity(intent);
    }

    @OnClick(R.id.lil_series)
    void lilSeriesHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra(StreamsActivity.typeExtraKey(), StreamsActivity.seriesTypeKey());
        startActivity(intent);
    }

    @OnClick(R.id.lil_movies)
    void lilMoviesHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra(StreamsActivity.typeExtraKey(), StreamsActivity.moviesTypeKey());
        startActivity(intent);
    }

    /**
     * Back never finishes directly; the exit dialog decides.
     */
    @Override
    public void onBackPressed() {

        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before any method writes to them, and the preferences are
        // assigned before showAccountInfo and showMessage read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AndroidInjection.inject(this);
        // These static fields are shared with other code, such as lilLiveHasClicked, which reads
        // PreferenceStore.preferences.
        PreferenceStore.preferences = getSharedPreferences(SplashScreen.preferencesName(), MODE_PRIVATE);
        PreferenceStore.editor = PreferenceStore.preferences.edit();

        apiService = RetroConfection.getInstance().create(ApiService.class);

        showAccountInfo();

        channelViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ChannelViewModel.class);

        categoryViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(CategoryViewModel.class);

        movieViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(MovieViewModel.class);

        // featureViewModel is only created when the feature check passes; this line is the only
        // statement governed by the if.
        if(FeatureCheck.isEnabled(this))
        featureViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(FeatureViewModel.class);
        appViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(AppViewModel.class);
        seriesViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(SeriesViewModel.class);
        channelSettingsViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ChannelSettingsViewModel.class);
        // The load calls must follow view model creation, since each one calls into a view model
        // created above.
        loadLatestMovies();
        loadLatestSeries();
        loadChannels();
        showMessage();
    }

    public static String movieStreamTypeValue() {
        return NPStringFog5.d(-462, StringLookup.a("IS5PR7mNT"));
    }private void loadLatestSeries() {
        // The load is started and then observed. Each emitted list rebuilds the series list
        // through showLatestSeries.
        seriesViewModel.loadLatestSeries();
        seriesViewModel.getLatestSeries().observe(this, new Observer<List<Series>>() {
            @Override
            public void onChanged(List<Series> seriesList) {
                showLatestSeries(seriesList);
            }
        });
    }

    private void showLatestSeries(List<Series> seriesList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);

        mLatestSeriesRV.setLayoutManager(linearLayoutManager);
        mLatestSeriesRV.setHasFixedSize(true);

        // A fresh adapter is built on every update, so onItemClick always reads from the latest
        // list.
        seriesAdapter = new SeriesAdapter(this, this);
        mLatestSeriesRV.setAdapter(seriesAdapter);
        seriesAdapter.setMovies(seriesList);


    }
    private void loadLatestMovies() {
        movieViewModel.loadLatestMovies();
        movieViewModel.getLatestMovies().observe(this, new Observer<List<Movie>>() {
            @Override
            public void onChanged(List<Movie> movies) {
                showLatestMovies(movies);
            }
        });
    }

    private void showLatestMovies(List<Movie> movies) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);

        mLatestMoviesRV.setLayoutManager(linearLayoutManager);
        mLatestMoviesRV.setHasFixedSize(true);

        // Item clicks go to onMovieItemClick with the clicked view and position.
        movieAdapter = new MovieAdapter(this, this::onMovieItemClick);
        mLatestMoviesRV.setAdapter(movieAdapter);
        movieAdapter.setMovies(movies);


        // Handler() binds to this thread's looper, the main thread here. loadFeatured runs 1000 ms
        // later, once for each latest-movies update.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadFeatured();
            }
        }, 1000);
    }

    private void loadFeatured() {
        movieViewModel.loadFeaturedMovie();
        movieViewModel.getFeaturedMovie().observe(this, new Observer<Movie>() {
            @Override
            public void onChanged(Movie movie) {

                // The featured movie's id is sent as a string to build the info URL.
                fetchFeaturedMovieInfo(movie.getId().toString());
            }
        });
    }

    private void fetchFeaturedMovieInfo(final String id) {
        // enqueue runs the request asynchronously; on Android, Retrofit delivers the callbacks on
        // the main thread.
        apiService.getMovieInfo(StreamUrls.buildMovieInfoUrl(id))
                .enqueue(new Callback<MovieInfoResponse>() {
                    @Override
                    public void onResponse(Call<MovieInfoResponse> call, Response<MovieInfoResponse> response) {
                        // A null body, such as from a non-success response, leaves the background
                        // unchanged.
                        if (response.body() != null) {
                            showFeaturedPoster(response.body());
                        }

                    }

                    // Failures are ignored, so the previous background stays.
                    @Override
                    public void onFailure(Call<MovieInfoResponse> call, Throwable t) {

                    }
                });

    }

    private void showFeaturedPoster(MovieInfoResponse movieInfo) {
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // The poster is scaled to fill mMovieBackground and cropped at the center.
        Glide.with(this).load(movieInfo.getInfo().getPosterUrl()).apply(options).into(mMovieBackground);

    }

    private void loadChannels() {

        channelViewModel.loadAllChannels();
        channelViewModel.getChannels().observe(MainActivity.this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channelList) {
                        // The on-demand entry is only ever made visible here, once any channel
                        // list with at least one entry arrives.
                        if (channelList.size() > 0)
                            onDemandLinearLayout.setVisibility(View.VISIBLE);

                    }
                });
    }

    public static String messageKey() {
        return NPStringFog5.d(StringLookup.a("03AHKw"), false);
    }private void showMessage() {
        try {
            // An empty stored message keeps the message bar hidden; otherwise the message scrolls
            // as a single-line marquee.
            String message=PreferenceStore.getString(messageKey());

            if(message.length()!=0) {

                messageLinearLayout.setVisibility(LinearLayout.VISIBLE);
                messagesTxtView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A repeat limit of -1 scrolls forever, and setSelected(true) is needed for the
                // marquee to start.
                messagesTxtView.setMarqueeRepeatLimit(-1);
                messagesTxtView.setText(message);
                messagesTxtView.setSelected(true);
                messagesTxtView.setSingleLine(true);
            }

        } catch (Exception e) {

        }
    }

    public static String accountNameKey() {
        return NPStringFog5.d(-425, StringLookup.a("8vqlpMX7"));
    }public static String accountNameFormat() {
        return NPStringFog5.d(StringLookup.a("YN5fl"), -883);
    }public void showAccountInfo() {

        // Shows either the default text or the account name, replaced by a remaining-days text
        // near expiry. Any exception, such as a non-numeric expiry, stops the method and keeps the
        // text it had reached.
        String expiryKey=expiryKey();
        String accNameKey=accountNameKey();

        try {

            if (!PreferenceStore.getString(accNameKey).equals(emptyValue())) {

                // Seconds since the epoch, the unit in which the stored expiry is compared.
                long nowDateTime = System.currentTimeMillis() / 1000;
                long keepNowDate = Long.parseLong(PreferenceStore.getString(expiryKey));

                accountValid.setText(String.format(Locale.ENGLISH, accountNameFormat(),
                        PreferenceStore.getString(accNameKey)));

                // show remaining days once the expiry is close
                if (nowDateTime > (keepNowDate - 908940L)) {
                    // Whole days left by integer division. For example, with expiry 1,000,000 and
                    // now 200,000: 200,000 > 1,000,000 − 908,940 = 91,060, so (1,000,000 −
                    // 200,000) / 86,400 = 9 days is shown.
                    long getUserValidity = (Long.parseLong(PreferenceStore.getString(expiryKey)) - nowDateTime) / 86400L;
                    accountValid.setText(String.format(Locale.ENGLISH, daysLeftFormat(),
                            getUserValidity));
                }
            } else
                accountValid.setText(defaultAccountText());

        }catch (Exception e){

        }
    }

    public static String seriesExtraKey() {
        return NPStringFog5.d(695, StringLookup.a("ueARRQ"));
    }
    /**
     * p is the adapter position. The clicked row must contain iv_poster, which is shared with the
     * details screen through the transition_poster name.
     */
    public void onMovieItemClick(View view, int p) {
        Movie movie = movieAdapter.getMovie(p);
        Intent movieDetailIntent = new Intent(this, MovieDetailsActivity.class);

        String movieId = movie.getId().toString();
        movieDetailIntent.putExtra(MovieDetailsActivity.getMovieIdExtraKey(), movieId);
        startActivity(movieDetailIntent,
                ActivityOptions.makeSceneTransitionAnimation(this,
                        view.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster)).toBundle());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Same flow as movie clicks, but with the series id key and SeriesDetailsActivity.
        Series series = seriesAdapter.getItem(position);
        Intent movieDetailIntent = new Intent(this, SeriesDetailsActivity.class);

        String movieId = series.getId().toString();
        movieDetailIntent.putExtra(SeriesDetailsActivity.seriesIdExtraKey(), movieId);
        startActivity(movieDetailIntent,
                ActivityOptions.makeSceneTransitionAnimation(this,
                        view.findViewById(R.id.iv_poster),
                        getString(R.string.transition_poster)).toBundle());
    }
}
