/*
 * Shows one series' details with its seasons and episodes, and starts playback of a chosen
 * episode. onCreate injects dependencies, binds the views and reads the series id from the intent.
 * That id starts a Volley request and sets the favorite button label from the view model. The
 * response fills the header views and builds the season list, then showSeasons selects the first
 * season and hands its episodes to the episode list. A season click swaps the shared
 * currentEpisodes list, an episode click opens one of four players chosen by a stored preference,
 * and the favorite button toggles the stored entry.
 */
package com.garbeto.maisnap.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garbeto.maisnap.R;
import com.garbeto.maisnap.adapter.EpisodeAdapter;
import com.garbeto.maisnap.adapter.SeasonAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import channelsettings.ChannelSettingsViewModel;
import viewmodel.ViewModelFactory;
import model.Season;
import model.Episode;
import model.ChannelEntry;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import util.PreferenceStore;
import util.RequestManager;
import util.StreamUrls;

public class SeriesDetailsActivity extends BaseActivity {

    /**
     * Set only from the intent extra in readIntentExtras, and used both for the info request and
     * as the id of the favorite entry; it stays null if that extra is absent.
     */
    String seriesId;

    @BindView(R.id.progressBar)
    ConstraintLayout loadingBar;

    @BindView(R.id.md_movie_name)
    TextView mMovieName;

    @BindView(R.id.iv_poster)
    ImageView mMovieImage;

    @BindView(R.id.md_movie_rating)
    RatingBar mMovieRating;

    @BindView(R.id.background_image)
    ImageView mMovieBackground;

    @BindView(R.id.md_movie_year)
    TextView mMovieYear;

    @BindView(R.id.md_movie_genre)
    TextView mMovieGenre;

    @BindView(R.id.md_movie_director)
    TextView mMovieDirector;

    @BindView(R.id.md_movie_cast)
    TextView mMovieCast;

    @BindView(R.id.md_movie_plot)
    TextView mMoviePlot;

    @BindView(R.id.seasons_list)
    ListView seasonsListView;

    @BindView(R.id.episodes_list)
    ListView episodesListView;

    @BindView(R.id.md_fav_btn)
    Button favBtn;

    /**
     * Passed to ViewModelProviders.of in onCreate, after AndroidInjection.inject has run.
     */
    ViewModelFactory viewModelFactory;

    private ChannelSettingsViewModel viewModel;
    /**
     * Built in bindSeriesDetails in the order the seasons object's keys are iterated;
     * onSeasonItemClick indexes it directly by the clicked row.
     */
    private ArrayList<Season> seasons;
    /**
     * Scratch list replaced with a new one for each season while parsing, so every Season keeps
     * its own episode list.
     */
    private List<Episode> episodes;

    private EpisodeAdapter episodeAdapter;
    private SeasonAdapter seasonAdapter;
    /**
     * The episode adapter is created around this exact list, so it is cleared and refilled in
     * place rather than replaced; notifyDataSetChanged then shows the new contents.
     */
    private List<Episode> currentEpisodes = new ArrayList<>();
    private Season selectedSeason;
    /**
     * Set in bindSeriesDetails and passed to the player screens; empty when the response lacks the
     * field, null until a response has been bound.
     */
    String posterUrl;
    String title;

    /**
     * Each of these static accessors returns a constant built at call time by StringLookup.resolve
     * and NPStringFog5.d; the methods below use the results as JSON keys, intent actions, extras,
     * MIME types and package names.
     */
    public static String mxMimeType() {
        return NPStringFog5.d(866, StringLookup.resolve("NTYv0X"));
    }

    public static String seasonsKey() {
        return NPStringFog5.d(StringLookup.resolve("3p4zWqaPJ"), -892);
    }

    public static String directorKey() {
        return NPStringFog5.d(993, StringLookup.resolve("wYNWkEUj"));
    }

    public static String genreKey() {
        return NPStringFog5.d(false, StringLookup.resolve("vUxpzJG"), false);
    }

    public static String titleKey() {
        return NPStringFog5.d(true, StringLookup.resolve("otGze7W"), true);
    }

    public static String ratingKey() {
        return NPStringFog5.d(StringLookup.resolve("sb"), false);
    }

    public static String castKey() {
        return NPStringFog5.d(StringLookup.resolve("j4"), true);
    }

    public static String episodeSourceKey() {
        return NPStringFog5.d(true, StringLookup.resolve("0"));
    }

    public static String posterKey() {
        return NPStringFog5.d(-36, StringLookup.resolve("dyg"));
    }

    public static String mxIntentAction() {
        return NPStringFog5.d(true, StringLookup.resolve("LF"), true);
    }

    public static String episodeTitleKey() {
        return NPStringFog5.d(915, StringLookup.resolve("1C9i81f"));
    }

    public static String playerUrlKey() {
        return NPStringFog5.d(true, StringLookup.resolve("mfW8wV9B"), true);
    }

    public static String posterExtraKey() {
        return NPStringFog5.d(301, StringLookup.resolve("nrscpOA"));
    }

    public static String backdropsKey() {
        return NPStringFog5.d(StringLookup.resolve("jJguU6ju"), -884);
    }

    public static String episodeNumberSeparator() {
        return NPStringFog5.d(StringLookup.resolve("7IpTj"), -650);
    }

    public static String vlcPlayerPackage() {
        return NPStringFog5.d(StringLookup.resolve("504Ph"), -178);
    }

    public static String seriesIdExtraKey() {
        return NPStringFog5.d(true, StringLookup.resolve("NLd31Vv"), true);
    }

    public static String vlcMimeType() {
        return NPStringFog5.d(false, StringLookup.resolve("TkSZn88"), true);
    }

    public static String episodeSeparator() {
        return NPStringFog5.d(93, StringLookup.resolve("YfahndXaL"));
    }

    public static String mxPackageName() {
        return NPStringFog5.d(true, StringLookup.resolve("5drB"));
    }

    public static String episodeUrlExtraKey() {
        return NPStringFog5.d(StringLookup.resolve("114HgJl"), 556);
    }

    public static String yearKey() {
        return NPStringFog5.d(StringLookup.resolve("3"), false);
    }

    public static String vlcPackageName() {
        return NPStringFog5.d(true, StringLookup.resolve("abfs4Q"), false);
    }

    public static String episodeExtensionKey() {
        return NPStringFog5.d(false, StringLookup.resolve("u"));
    }

    public static String plotKey() {
        return NPStringFog5.d(StringLookup.resolve("0OeSaotO9"), 412);
    }

    public static String titleSeparator() {
        return NPStringFog5.d(true, StringLookup.resolve("RSgD"));
    }

    public static String episodeTitleExtraKey() {
        return NPStringFog5.d(StringLookup.resolve("4Y"), true);
    }

    public static String seasonTitlePrefix() {
        return NPStringFog5.d(StringLookup.resolve("Pong"), false);
    }

    public static String vlcIntentAction() {
        return NPStringFog5.d(StringLookup.resolve("NkA"), -811);
    }

    public static String playerPreferenceKey() {
        return NPStringFog5.d(-13, StringLookup.resolve("Jb"));
    }

    public static String playerExtraKey() {
        return NPStringFog5.d(StringLookup.resolve("Z0i"), 649);
    }

    public static String mxPlayerPackage() {
        return NPStringFog5.d(StringLookup.resolve("MAPQFN"), false);
    }

    public static String movieObjectKey() {
        return NPStringFog5.d(865, StringLookup.resolve("6LWMR"));
    }

    public static String vlcActivityClassName() {
        return NPStringFog5.d(true, StringLookup.resolve("j9dq351s0"), false);
    }

    /**
     * Inflates a two-button dialog offering to fetch the named player app. Yes starts a view
     * intent on a download address followed by the package name, and Cancel only dismisses the
     * dialog.
     */
    private void showDownloadDialog(final String appName, final String packageName) {
        final String message = getString(R.string.download_msg, appName);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button yesBtn = (Button) dialogView.findViewById(R.id.yes_button);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.cancel_button);
        TextView textMessage = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView textMessageDesc = (TextView) dialogView.findViewById(R.id.dialog_text);
        yesBtn.setText(getResources().getString(R.string.download));
        cancelBtn.setText(getResources().getString(R.string.cancel));
        textMessageDesc.setText(message);
        textMessage.setText(getResources().getString(R.string.important));
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        yesBtn.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                String action = StringPool.getDownloadAction();
                Intent intent = null;
                // fall back to the second address when no app handles the first one
                try {
                    intent = new Intent(action, Uri.parse(StringPool.getDownloadUriPrefix() + packageName));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the fallback address either, the ActivityNotFoundException
                    // from this call is not caught here and leaves the click handler.
                    intent = new Intent(action, Uri.parse(StringPool.getFallbackDownloadUriPrefix() + packageName));
                    startActivity(intent);
                }

            }

        }));
        cancelBtn.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                alertDialog.dismiss();
            }
        }));
    }

    /**
     * Only the first call creates the adapter around the list it receives; later calls just notify
     * it. Callers therefore pass the same currentEpisodes object each time and mutate it in place.
     */
    public void showEpisodes(List<Episode> episodes) {
        if (episodeAdapter == null) {
            episodeAdapter = new EpisodeAdapter(this.getApplicationContext(), episodes);

            episodesListView.setAdapter(episodeAdapter);
        } else {
            episodeAdapter.notifyDataSetChanged();
        }
        // Moving focus onto the episode list and selecting row 0 puts the highlight on the first
        // episode of the newly shown season.
        episodesListView.clearFocus();
        episodesListView.requestFocus();
        episodesListView.requestFocusFromTouch();
        episodesListView.setSelection(0);

    }


    /**
     * Expects at least one season. On an empty list, get(0) throws IndexOutOfBoundsException,
     * which the catch in bindSeriesDetails swallows, so the episode list stays as it was.
     */
    public void showSeasons() {
        if (seasonAdapter != null) {
            seasonAdapter.notifyDataSetChanged();
        } else {

            seasonAdapter = new SeasonAdapter(this, seasons);
            seasonsListView.setAdapter(seasonAdapter);
        }
        selectedSeason = seasons.get(0);
        currentEpisodes.clear();
        currentEpisodes.addAll(selectedSeason.getEpisodes());
        showEpisodes(currentEpisodes);
    }

    /**
     * setContentView runs before ButterKnife.bind so the views exist, and injection runs before
     * the view model is built. readIntentExtras comes last because it needs both viewModel and
     * favBtn.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_series_details);
        dagger.android.AndroidInjection.inject(this);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelSettingsViewModel.class);
        readIntentExtras();

    }

    /**
     * Without extras or without the series id key, nothing is requested and the favorite button
     * keeps its layout text.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();


        if (bundle != null) {
            String seriesIdExtra = seriesIdExtraKey();

            if (bundle.containsKey(seriesIdExtra)) {
                this.seriesId = bundle.getString(seriesIdExtra);
                loadSeriesDetails(seriesId);

                if (isFavorite(seriesId)) {
                    favBtn.setText(getResources().getString(R.string.remove_fav));
                } else {
                    favBtn.setText(getResources().getString(R.string.add_fav));
                }
            }
        }
    }

    private boolean isPackageInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();

        try {
            // Only success matters; NameNotFoundException means the package is not installed.
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isFavorite(String id) {
        // 4 is the series channel type; a non-zero result means a stored favorite
        int channelId = this.viewModel.getFavoriteId(id, 4);
        return channelId != 0;
    }

    private void loadSeriesDetails(String seriesId) {
        String url = StreamUrls.getSeriesInfoUrl(seriesId);
        // On success the parsed response goes to bindSeriesDetails. A failed request shows a
        // toast and leaves the screen unfilled.
        final Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, url, null, response -> bindSeriesDetails(response), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SeriesDetailsActivity.this, getResources().getString(R.string.failed_series_info), Toast.LENGTH_SHORT).show();
            }
        });

        // A 30000 ms timeout with one retry and a backoff multiplier of 1.0 makes Volley double
        // the timeout to 60 s for the retry. A silent server can therefore take about 90 s to
        // reach the error toast.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000,
                1,
                1.0F));
        RequestManager.getInstance(this)
                .addToRequestQueue(request);
    }

    /**
     * Uses two independent try blocks, so a broken header does not stop season parsing. A null
     * response does nothing, and the loading overlay then stays visible.
     */
    private void bindSeriesDetails(JSONObject seriesInfo) {
        JSONObject info;
        if (seriesInfo != null) {
            loadingBar.setVisibility(View.GONE);
            try {
                // getJSONObject throws when the info object is missing, which skips every header
                // field, including the poster and backdrop.
                info = seriesInfo.getJSONObject(movieObjectKey());
                title = info.optString(titleKey(), "");
                mMovieName.setText(title);
                mMovieCast.setText(info.optString(castKey(), ""));
                mMovieDirector.setText(info.optString(directorKey(), ""));
                mMovieGenre.setText(info.optString(genreKey(), ""));

                mMoviePlot.setText(info.optString(plotKey(), ""));
                String yearString = info.optString(yearKey(), "");

                // Keeps the first four characters: "2014-05-10" shows as "2014". A shorter value
                // leaves the year view unchanged.
                if (yearString.length() >= 4) {
                    mMovieYear.setText(yearString.substring(0, 4));
                }

                try {
                    // A missing field yields "", and parseFloat throws NumberFormatException, so
                    // the rating falls back to 0. A value such as "7.5" is set on the bar
                    // unscaled.
                    float rating = Float.parseFloat(info.optString(ratingKey(), ""));
                    mMovieRating.setRating(rating);
                } catch (Exception e) {
                    mMovieRating.setRating(0f);
                }

                posterUrl = info.optString(posterKey(), "");
                // The same centerCrop options are reused below for the backdrop.
                RequestOptions options = new RequestOptions()
                        .centerCrop();
                Glide.with(this).load(posterUrl)
                        .apply(options)
                        .into(mMovieImage);


                // Only the first backdrop is loaded; an absent or empty array leaves the
                // background image unchanged.
                JSONArray backdrops = info.optJSONArray(backdropsKey());
                if (backdrops != null && backdrops.length() > 0) {
                    String backdropUrl = backdrops.getString(0);
                    Glide.with(this).load(backdropUrl)
                            .apply(options)
                            .into(mMovieBackground);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Builds one Season per key, in the order keys() returns them. A null array entry is
            // skipped and a missing episode field reads as empty, so one broken episode does not
            // abort every season (showSeasons is reached only after all keys are parsed).
            try {
                seasons = new ArrayList<>();
                JSONObject episodesObj = seriesInfo.getJSONObject(seasonsKey());
                Iterator<String> seasonKeys = episodesObj.keys();

                while (seasonKeys.hasNext()) {
                    String seasonNumber = seasonKeys.next();
                    Season season;
                    episodes = new ArrayList<>();
                    JSONArray episodesArray = episodesObj.getJSONArray(seasonNumber);
                    season = new Season();
                    season.setNumber(seasonNumber);
                    // The display name is the prefix joined directly to the key; a key "2" gives
                    // the prefix followed by "2".
                    season.setName(seasonTitlePrefix() + seasonNumber);

                    for (int i = 0; i < episodesArray.length(); ++i) {
                        JSONObject jsonEpisode = episodesArray.optJSONObject(i);
                        if (jsonEpisode == null)
                            continue;
                        Episode episode = new Episode();
                        // The number is the 1-based array position, not a field from the response.
                        // Skipped null entries still use up an index, so entries [obj, null, obj]
                        // get numbers 1 and 3.
                        episode.setNumber(Integer.toString(i + 1));
                        // The title is the episode title field, the separator and the position
                        // number; a missing title still leaves the separator and number.
                        episode.setTitle(jsonEpisode.optString(episodeTitleKey(), "") + episodeNumberSeparator() + Integer.toString(i + 1));
                        // The stream path joins the source field, a separator and the extension
                        // field, and either part reads as empty when missing.
                        episode.setStreamPath(jsonEpisode.optString(episodeSourceKey(), "") + episodeSeparator() + jsonEpisode.optString(episodeExtensionKey(), ""));
                        episodes.add(episode);
                    }
                    season.setEpisodes(episodes);
                    seasons.add(season);
                }

                // Any exception in this block, such as a missing seasons object or a non-array
                // season value, is dropped by the empty catch below, and the season list is then
                // never filled.
                showSeasons();
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * Targets the player by package and by an explicit component. setDataAndTypeAndNormalize
     * lowercases the URI scheme and the MIME type before the intent is sent.
     */
    private void openInVlc(Uri sampleLink) {
        Intent intent = new Intent(vlcIntentAction());
        String vlcPackageName = vlcPlayerPackage();
        intent.setPackage(vlcPackageName);
        intent.setDataAndTypeAndNormalize(sampleLink, vlcMimeType());
        intent.setComponent(new ComponentName(vlcPackageName,
                vlcActivityClassName()));

        this.startActivity(intent);
    }

    /**
     * Restricts the intent to the package without naming a component, so the system picks that
     * package's activity matching the action and type. It is reached only after isPackageInstalled
     * has confirmed the package.
     */
    private void openInMxPlayer(Uri sampleLink) {
        Intent intent = new Intent(mxIntentAction());
        intent.setDataAndType(sampleLink, mxMimeType());
        intent.setPackage(mxPlayerPackage());
        this.startActivity(intent);
    }

    /**
     * Refills currentEpisodes in place for the clicked season; any exception, such as a position
     * outside seasons, is ignored and leaves the current list shown.
     */
    @OnItemClick(R.id.seasons_list)
    public void onSeasonItemClick(AdapterView<?> parent, int position) {
        try {
            selectedSeason = seasons.get(position);
            currentEpisodes.clear();
            currentEpisodes.addAll(selectedSeason.getEpisodes());
            showEpisodes(currentEpisodes);
        } catch (Exception ignored) {
        }

    }

    /**
     * Chooses the player from a stored preference that defaults to 1. A value of 0 opens
     * VodVlcActivity, 1 opens VodActivity, 2 goes to one external package, and any other value
     * goes to the other external package.
     */
    @OnItemClick(R.id.episodes_list)
    public void onEpisodeItemClick(AdapterView<?> parent, int position) {
        int activePlayer = PreferenceStore.preferences.getInt(StringPool.getSeriesPlayerKey(), 1);
        Episode episode = (Episode) episodeAdapter.getItem(position);
        String streamType = playerUrlKey();
        // The URL is built from the playerUrlKey value and the episode's stored stream path; the
        // same value is also passed to the in-app players as the seek-mode extra.
        String streamUrl = StreamUrls.buildStreamUrl(streamType, episode.getStreamPath());
        // This try covers only the two in-app players; any failure building or starting their
        // intent ends the click silently.
        try {
            if (activePlayer == 0) {
                Intent intent = new Intent(this, VodVlcActivity.class);
                // The player title is the series title, a separator and the episode's position
                // number.
                intent.putExtra(VodActivity.getTitleExtraKey(), title + titleSeparator() + episode.getNumber());
                intent.putExtra(VodActivity.getSeekModeExtraKey(), streamType);
                intent.putExtra(VodActivity.getImageUrlExtraKey(), posterUrl);
                intent.putExtra(VodActivity.getVideoUrlExtraKey(), streamUrl);
                startActivity(intent);
                return;

            } else if (activePlayer == 1) {
                Intent intent = new Intent(this, VodActivity.class);
                intent.putExtra(VodActivity.getTitleExtraKey(), title + titleSeparator() + episode.getNumber());
                intent.putExtra(VodActivity.getSeekModeExtraKey(), streamType);
                intent.putExtra(VodActivity.getImageUrlExtraKey(), posterUrl);
                intent.putExtra(VodActivity.getVideoUrlExtraKey(), streamUrl);
                startActivity(intent);
                return;
            }
        } catch (Exception ignored) {
            return;
        }
        // The external branches are reached only for values other than 0 and 1; a missing package
        // shows the download dialog instead of starting playback.
        if (activePlayer == 2) {
            String mxPkg = mxPlayerPackage();
            if (!isPackageInstalled(this, mxPkg)) {
                showDownloadDialog(getString(R.string.mx_player), mxPkg);
            } else {
                openInMxPlayer(Uri.parse(streamUrl));
            }
        } else {
            String vlcPkg = vlcPlayerPackage();
            if (!isPackageInstalled(this, vlcPkg)) {
                showDownloadDialog(getString(R.string.vlc_player), vlcPkg);
            } else {
                openInVlc(Uri.parse(streamUrl));
            }
        }
    }

    /**
     * The entry is built as a favorite of type 4, and is flipped to not-favorite before saving
     * when one already exists, so the same save call both adds and removes. The label then names
     * the action the next tap will perform.
     */
    @OnClick(R.id.md_fav_btn)
    public void onFavBtnClicked() {
        ChannelEntry entry = new ChannelEntry(seriesId, 0, true, true, 4);
        if (isFavorite(seriesId)) {
            entry.setFavorite(false);
            viewModel.saveEntry(entry);
            favBtn.setText(getResources().getString(R.string.add_fav));
        } else {
            viewModel.saveEntry(entry);
            favBtn.setText(getResources().getString(R.string.remove_fav));
        }
    }
}
