/*
 * Shows one movie's details and starts playback in the player the user picked. onCreate binds the
 * views, creates the view model and a Retrofit ApiService, then reads the movie id from the
 * launching intent. loadMovieDetails fetches the info asynchronously, and bindMovie fills the
 * views and stores the title, poster and stream address. The favourite button toggles a stored
 * entry through the view model. playStream routes the stored address to an in-app activity, MX
 * Player or VLC, and offers a download dialog when the external player is missing.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import api.ApiService;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garbeto.maisnap.R;
import com.garbeto.maisnap.remote.RetroConfection;

import viewmodel.ViewModelFactory;

import model.ChannelEntry;

import dagger.android.AndroidInjection;

import model.MovieInfoResponse;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.PreferenceStore;
import util.StreamUrls;

import channelsettings.ChannelSettingsViewModel;

public class MovieDetailsActivity extends BaseActivity {
  /**
   * Created in onCreate from RetroConfection.getInstance(); loadMovieDetails needs it set first.
   */
  private ApiService apiService;

  /**
   * isFavourite and onFavBtnClicked read and write favourites through it, so it must exist before
   * loadMovieFromIntent runs.
   */
  private ChannelSettingsViewModel viewModel;

  @BindView(R.id.background_image)
  ImageView mMovieBackground;

  @BindView(R.id.md_fav_btn)
  Button favBtn;

  /**
   * Visible while details load; only bindMovie hides it, so it stays up when the request fails or
   * returns no body.
   */
  @BindView(R.id.progressBar)
  ConstraintLayout loadingBar;

  @BindView(R.id.md_movie_age)
  TextView mMovieAge;

  @BindView(R.id.md_movie_cast)
  TextView mMovieCast;

  @BindView(R.id.md_movie_director)
  TextView mMovieDirector;

  @BindView(R.id.md_movie_genre)
  TextView mMovieGenre;

  @BindView(R.id.iv_poster)
  ImageView mMovieImage;

  @BindView(R.id.md_movie_name)
  TextView mMovieName;

  @BindView(R.id.md_movie_rating)
  RatingBar mMovieRating;

  @BindView(R.id.md_movie_year)
  TextView mMovieYear;

  @BindView(R.id.md_movie_plot)
  TextView mMoviePlot;

  ViewModelFactory viewModelFactory;

  /**
   * Set only by loadMovieFromIntent; keys both the info request and the favourite entry.
   */
  String movieId;

  /**
   * title, posterUrl and streamUrl are written by bindMovie and forwarded by playStream.
   */
  String posterUrl;

  String streamUrl;

  String title;

  /**
   * Player component names, actions, MIME types, package names and keys come from these decoding
   * getters rather than literals; each call decodes afresh.
   */
  public static String getVlcActivityName() {
    return NPStringFog5.decode(StringLookup.resolve("dDWyOit46"), false);
  }

  public static String getPlayerPreferenceKey() {
    return NPStringFog5.decode(StringLookup.resolve("qKYTG4"), 869);
  }

  public static String getMxPlayerPackage() {
    return NPStringFog5.decode(StringLookup.resolve("eqyVhTGY"), false);
  }

  public static String getStreamUrlExtraKey() {
    return NPStringFog5.decode(StringLookup.resolve("tBUvuy"), 383);
  }

  public static String getMxPlayerIntentPackage() {
    return NPStringFog5.decode(false, StringLookup.resolve("iOdMejB"), false);
  }

  public static String getEncryptionKey() {
    return NPStringFog5.decode(StringLookup.resolve("FUp"), false);
  }

  public static String getVlcPackageName() {
    return NPStringFog5.decode(StringLookup.resolve("Qp"), -362);
  }

  public static String getVlcViewAction() {
    return NPStringFog5.decode(StringLookup.resolve("bOKkp5"), false);
  }

  /**
   * Offers to download the missing player named by playerName; packageName is appended to the
   * download address.
   */
  private void showPlayerDialog(String playerName, final String packageName) {
    // download_msg is a format string whose argument is playerName, so one dialog serves both MX
    // Player and VLC.
    String message = getString(R.string.download_msg, new Object[] { playerName });
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Inflated with a null parent because AlertDialog supplies the container through setView.
    View view = getLayoutInflater().inflate(R.layout.dialog_message, null);
    Button yesButton = view.findViewById(R.id.yes_button);
    Button cancelButton = view.findViewById(R.id.cancel_button);
    TextView titleView = view.findViewById(R.id.dialog_title);
    TextView messageView = view.findViewById(R.id.dialog_text);
    yesButton.setText(getResources().getString(R.string.download));
    cancelButton.setText(getResources().getString(R.string.cancel));
    messageView.setText(message);
    titleView.setText(getResources().getString(R.string.important));
    builder.setView(view);
    // Listeners are attached after show(), which works because clicks are delivered on this thread
    // only after this method returns.
    final AlertDialog alert = builder.create();
    alert.show();
    yesButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String downloadAction = StringPool.getDownloadAction();
            // Use the second address when nothing handles the first one.
            try {
              // The package name is appended to the decoded prefix to form the address the
              // download intent opens.
              MovieDetailsActivity.this.startActivity(new Intent(downloadAction, Uri.parse(StringPool.getDownloadUriPrefix() + packageName)));
            } catch (ActivityNotFoundException activityNotFoundException) {
              MovieDetailsActivity.this.startActivity(new Intent(downloadAction, Uri.parse(StringPool.getFallbackDownloadUriPrefix() + packageName)));
            } 
          }
        });
    cancelButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Cancel only closes the dialog; no intent is started.
            alert.dismiss();
          }
        });
  }

  public static String getVlcPackage() {
    return NPStringFog5.decode(StringLookup.resolve("oyDw"), -810);
  }

  private void loadMovieDetails(String id) {
    // StreamUrls builds the request URL from the id; enqueue runs it in the background, and
    // Retrofit on Android delivers both callbacks on the main thread, so they may touch views.
    this.apiService.getMovieInfo(StreamUrls.buildMovieInfoUrl(id)).enqueue(new Callback<MovieInfoResponse>() {
          @Override
          public void onFailure(Call<MovieInfoResponse> call, Throwable t) {
            // A network or parse failure shows only a toast; the loading overlay stays visible.
            Toast.makeText(MovieDetailsActivity.this, MovieDetailsActivity.this.getResources().getString(R.string.failed_movie_info), Toast.LENGTH_SHORT).show();
          }
          
          @Override
          public void onResponse(Call<MovieInfoResponse> call, Response<MovieInfoResponse> response) {
            // A non-2xx response also has a null body, so it reaches the same toast as a failure.
            if (response.body() != null) {
              MovieDetailsActivity.this.bindMovie(response.body());
              return;
            } 
            Toast.makeText(MovieDetailsActivity.this, MovieDetailsActivity.this.getResources().getString(R.string.failed_movie_info), Toast.LENGTH_SHORT).show();
          }
        });
  }

  public static String getVideoMimeType() {
    return NPStringFog5.decode(-201, StringLookup.resolve("yVcgKEkC"));
  }

  private void loadMovieFromIntent() {
    Bundle bundle = getIntent().getExtras();
    // Without extras or the id key, nothing is requested, so the views stay empty and streamUrl
    // stays null.
    if (bundle != null && bundle.containsKey(getMovieIdExtraKey())) {
      this.movieId = bundle.getString(getMovieIdExtraKey());
      loadMovieDetails(this.movieId);
      // The label comes from the local store at once, independent of the network request started
      // just above.
      if (isFavourite(this.movieId)) {
        this.favBtn.setText(getResources().getString(R.string.remove_fav));
      } else {
        this.favBtn.setText(getResources().getString(R.string.add_fav));
      } 
    } 
  }

  /**
   * Only NameNotFoundException marks the package as absent.
   */
  private boolean isPackageInstalled(Context context, String packageName) {
    PackageManager packageManager = context.getPackageManager();
    boolean installed = true;
    try {
      // The returned info is discarded; the call matters only for whether it throws.
      packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
    } catch (android.content.pm.PackageManager.NameNotFoundException nameNotFoundException) {
      installed = false;
    } 
    return installed;
  }

  public static String getNameSeparator() {
    return NPStringFog5.decode(StringLookup.resolve("TpnHDJ"), 752);
  }

  private boolean isFavourite(String id) {
    // True when countEntries reports any entry for this id with the value 3, the same value
    // onFavBtnClicked passes as the last ChannelEntry argument.
    return (this.viewModel.countEntries(id, 3) != 0);
  }

  public static String getPosterExtraKey() {
    return NPStringFog5.decode(false, StringLookup.resolve("EINg"), true);
  }

  private void openInMxPlayer(Uri uri) {
    // setPackage limits resolution to the MX Player package, so startActivity throws
    // ActivityNotFoundException if no activity there matches; playStream checks installation
    // before calling.
    Intent intent = new Intent(getMxPlayerAction());
    intent.setDataAndType(uri, getVideoMimeType());
    intent.setPackage(getMxPlayerPackage());
    startActivity(intent);
  }

  private void openInVlc(Uri uri) {
    Intent intent = new Intent(getVlcViewAction());
    String vlcPackage = getVlcPackage();
    intent.setPackage(vlcPackage);
    // setDataAndTypeAndNormalize lower-cases the URI scheme and the MIME type before storing them,
    // as intent matching expects.
    intent.setDataAndTypeAndNormalize(uri, getVlcMimeType());
    // An explicit component names the exact activity, so resolution does not consult intent
    // filters.
    intent.setComponent(new ComponentName(vlcPackage, getVlcActivityName()));
    startActivity(intent);
  }

  public static String getMxPlayerAction() {
    return NPStringFog5.decode(154, StringLookup.resolve("ydGBcM1"));
  }

  /**
   * Runs in the response callback on the main thread; besides filling views, it sets the fields
   * playStream depends on.
   */
  private void bindMovie(MovieInfoResponse movie) {
    // Hidden first, so the overlay is gone even if a later line throws.
    this.loadingBar.setVisibility(View.GONE);
    this.title = movie.getMovieData().getName();
    this.mMovieName.setText(this.title);
    this.mMovieAge.setText(movie.getInfo().getAge());
    this.mMovieCast.setText(movie.getInfo().getCast());
    this.mMovieDirector.setText(movie.getInfo().getDirector());
    this.mMovieGenre.setText(movie.getInfo().getGenre());
    this.mMoviePlot.setText(movie.getInfo().getPlot());
    String str = movie.getInfo().getReleaseDate();
    // A null or empty date leaves the year view unchanged, and so does a date shorter than four
    // characters, whose substring call throws into the empty catch.
    if (str != null)
      try {
        if (!str.isEmpty())
          this.mMovieYear.setText(str.substring(0, 4)); 
      } catch (Exception exception) {} 
    this.posterUrl = movie.getInfo().getPosterUrl();
    this.streamUrl = movie.getMovieData().getStreamUrl();
    // Without a direct address, build one from the stream's id and extension.
    if (this.streamUrl.equals("")) {
      // Joins the stream id, the decoded separator and the extension in that order; StreamUrls
      // then combines that name with the decoded key.
      str = movie.getMovieData().getStreamId() + getNameSeparator() + movie.getMovieData().getExtension();
      this.streamUrl = StreamUrls.buildStreamUrl(getEncryptionKey(), str);
    } 
    RequestOptions requestOptions = new RequestOptions().centerCrop();
    // Glide loads the poster asynchronously, tied to this activity's lifecycle, and center-crops
    // it into the poster view.
    Glide.with(this).load(this.posterUrl).apply(requestOptions).into(this.mMovieImage);
    try {
      // The rating is halved for the bar: "7.4" parses to 7.4 and sets 3.7. A null or non-numeric
      // rating throws inside parseFloat and sets 0.
      float f = Float.parseFloat(movie.getInfo().getRating());
      this.mMovieRating.setRating(f / 2.0F);
    } catch (Exception exception) {
      this.mMovieRating.setRating(0.0F);
    } 
  }

  public static String getTitleExtraKey() {
    return NPStringFog5.decode(true, StringLookup.resolve("GRytp"), true);
  }

  public static String getFlagExtraKey() {
    return NPStringFog5.decode(343, StringLookup.resolve("9Ca"));
  }

  public static String getMovieIdExtraKey() {
    return NPStringFog5.decode(StringLookup.resolve("CfJ"), true);
  }

  public static String getVlcMimeType() {
    return NPStringFog5.decode(false, StringLookup.resolve("hlU67ZQ"), false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_movie_details);
    AndroidInjection.inject(this);
    // Must follow setContentView, because ButterKnife looks the views up in that layout.
    ButterKnife.bind(this);
    this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(ChannelSettingsViewModel.class);
    this.apiService = RetroConfection.getInstance().create(ApiService.class);
    // Runs last, since it writes favBtn and uses viewModel and apiService set above.
    loadMovieFromIntent();
  }

  @OnClick(R.id.md_fav_btn)
  public void onFavBtnClicked() {
    // Built with the favourite flag true. For a movie already in favourites the flag is turned
    // false before saving, so both paths save the same id and the value 3 and differ only in that
    // flag.
    ChannelEntry channelEntry = new ChannelEntry(this.movieId, 0, true, true, 3);
    if (isFavourite(this.movieId)) {
      channelEntry.setFavorite(false);
      this.viewModel.saveEntry(channelEntry);
      this.favBtn.setText(getResources().getString(R.string.add_fav));
      return;
    } 
    this.viewModel.saveEntry(channelEntry);
    this.favBtn.setText(getResources().getString(R.string.remove_fav));
  }

  // Player choice: 0 and 1 open the built-in players, 2 opens MX Player, anything else opens VLC.
  @OnClick(R.id.md_play_btn)
  public void playStream() {
    // Defaults to 1, the in-app VodActivity, when no choice has been stored.
    int player = PreferenceStore.preferences.getInt(StringPool.getMoviesPlayerKey(), 1);
    // Until bindMovie has run, title, posterUrl and streamUrl are still null, so there is nothing
    // to play yet.
    if (this.streamUrl == null)
      return;
    String videoUrlKey = VodActivity.getVideoUrlExtraKey();
    String imageUrlKey = VodActivity.getImageUrlExtraKey();
    String titleKey = VodActivity.getTitleExtraKey();
    String seekModeKey = VodActivity.getSeekModeExtraKey();
    // Branches 0 and 1 send the same four extras and differ only in the target activity.
    if (player == 0) {
      Intent intent = new Intent(this, VodVlcActivity.class);
      intent.putExtra(seekModeKey, seekModeKey);
      intent.putExtra(titleKey, this.title);
      intent.putExtra(imageUrlKey, this.posterUrl);
      intent.putExtra(videoUrlKey, this.streamUrl);
      startActivity(intent);
      return;
    } 
    if (player == 1) {
      Intent intent = new Intent(this, VodActivity.class);
      intent.putExtra(seekModeKey, seekModeKey);
      intent.putExtra(titleKey, this.title);
      intent.putExtra(imageUrlKey, this.posterUrl);
      intent.putExtra(videoUrlKey, this.streamUrl);
      startActivity(intent);
      return;
    } 
    // External players receive only the stream address; title and poster are not passed.
    if (player == 2) {
      String packageName = getMxPlayerPackage();
      if (isPackageInstalled(this, packageName)) {
        openInMxPlayer(Uri.parse(this.streamUrl));
        return;
      } 
      // When the player is missing, the user is offered a download instead of playback.
      showPlayerDialog(getString(R.string.mx_player), packageName);
    } else {
      String packageName = getVlcPackage();
      if (isPackageInstalled(this, packageName)) {
        openInVlc(Uri.parse(this.streamUrl));
        return;
      } 
      showPlayerDialog(getString(R.string.vlc_player), packageName);
    } 
  }
}
