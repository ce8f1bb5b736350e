/*
 * Activation screen that logs a subscriber in and preloads content before handing off to
 * MainActivity. On startup it asks for permissions, then either replays saved credentials or shows
 * the login form, and both paths end in requestActivation. A successful activation stores the
 * account profile in PreferenceStore and calls verifyLicense. verifyLicense either opens
 * MainActivity at once or runs fetchInitialData, which downloads six lists together, pushes them
 * into the view models and then merges saved per-item state through loadCategories and
 * loadChannels before starting MainActivity. Every failure returns the screen to the idle login
 * form.
 */
package com.garbeto.maisnap.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.remote.RetroConfection;

import base.BaseActivity;
import base.ResponseCombiner;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import channelsettings.ChannelSettingsViewModel;
import channels.ChannelViewModel;
import categories.CategoryViewModel;
import catalog.CatalogViewModel;
import series.SeriesViewModel;
import settings.SettingsViewModel;
import favorites.FavoritesViewModel;
import viewmodel.ViewModelFactory;
import model.Category;
import model.CategoryEntry;
import model.Channel;
import model.ChannelEntry;
import model.DefaultEntry;
import api.ApiService;
import api.ContentBundle;
import response.ActivationResponse;
import util.PreferenceStore;
import util.StreamUrls;
import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends BaseActivity {
  /**
   * onCreate uses this factory to build all seven view models below, after AndroidInjection.inject
   * has run.
   */
  ViewModelFactory viewModelFactory;
  ChannelViewModel channelViewModel;
  CategoryViewModel categoryViewModel;
  CatalogViewModel catalogViewModel;
  SeriesViewModel seriesViewModel;
  SettingsViewModel settingsViewModel;
  FavoritesViewModel favoritesViewModel;
  /**
   * Holds saved per-item state. loadCategories and loadChannels each switch its type before
   * observing getChannels on it.
   */
  ChannelSettingsViewModel statusViewModel;
  private ApiService apiService;
  @BindView(R.id.activate_btn)
  Button activateButton;
  @BindView(R.id.username_editText)
  EditText usernameEditBox;
  @BindView(R.id.password_editText)
  EditText passwordEditBox;
  @BindView(R.id.activation_message)
  TextView messageTxtView;
  @BindView(R.id.activation_layout)
  ConstraintLayout act_layout;
  @BindView(R.id.loading)
  ProgressBar mLoading;
  @BindView(R.id.showPassword)
  CheckBox showPassword;

  /**
   * Each static accessor below returns a string decoded by NPStringFog5 from a StringLookup entry.
   * Together they name preference keys, content types passed to StreamUrls.urlFor, the
   * permissions, a system service and the native library.
   */
  public static String usernameKey() { return NPStringFog5.decode(StringLookup.lookup("aWVjV"), true); }
  public static String passwordKey() {
    return NPStringFog5.decode(true, StringLookup.lookup("PLgPpYY"), false);
  }
  public static String rememberLoginKey() { return NPStringFog5.decode(true, StringLookup.lookup("1")); }
  public static String seriesCategoriesKey() {
    return NPStringFog5.decode(StringLookup.lookup("C3CQhy"), true);
  }
  public static String moviesKey() {
    return NPStringFog5.decode(StringLookup.lookup("HdcJ"), 287);
  }
  public static String liveChannelsKey() {
    return NPStringFog5.decode(StringLookup.lookup("E4sjwsp"), false);
  }
  public static String seriesKey() {
    return NPStringFog5.decode(false, StringLookup.lookup("m5dUY"));
  }
  public static String liveCategoriesKey() {
    return NPStringFog5.decode(StringLookup.lookup("OCl"), false);
  }
  public static String movieCategoriesKey() {
    return NPStringFog5.decode(StringLookup.lookup("ZbM1U2y"), 765);
  }
  public static String usernameStoreKey() {
    return NPStringFog5.decode(-165, StringLookup.lookup("9OZuT5lm"));
  }
  public static String passwordPrefKey() {
    return NPStringFog5.decode(StringLookup.lookup("X0iL"), -431);
  }
  public static String preferencesName() {
    return NPStringFog5.decode(546, StringLookup.lookup("Vd7uJo"));
  }
  public static String nativeLibraryName() {
    return NPStringFog5.decode(StringLookup.lookup("8qaBp"), -505);
  }
  // Formats a Unix timestamp given in seconds
  public static String formatTimestamp(String timestamp, String format) {
    SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
    Calendar calendar = Calendar.getInstance();
    // Seconds are scaled to milliseconds, so "86400" becomes 86,400,000 ms, one day after the
    // epoch, formatted in the device's default time zone. A non-numeric or empty string makes
    // Long.parseLong throw NumberFormatException.
    calendar.setTimeInMillis(Long.parseLong(timestamp) * 1000);
    return formatter.format(calendar.getTime());
  }
  public static String lastSyncTimeKey() {
    return NPStringFog5.decode(StringLookup.lookup("xzjhyZbc"), -58);
  }
  /**
   * Bound at run time to the native library that the static initializer loads when this class is
   * first used.
   */
  public static native void setTimeZone(String timezone);
  public static String defaultCategoryName() { return NPStringFog5.decode(true, StringLookup.lookup("2dtce")); }
  public static String defaultCategoryId() {
    return NPStringFog5.decode(true, StringLookup.lookup("St"), true);
  }

  private void loadSavedCredentials() {
    // Assigns the static preferences and editor that the PreferenceStore get and put helpers act
    // on, so the reads below come after this.
    PreferenceStore.preferences = getSharedPreferences(preferencesName(), Context.MODE_PRIVATE);
    PreferenceStore.editor = PreferenceStore.preferences.edit();
    String usernameKey = usernameStoreKey();
    // A non-empty saved username means an earlier login. Both fields are refilled and activation
    // starts with no user input; otherwise the login form is shown.
    if (PreferenceStore.getString(usernameKey).length() != 0) {
      usernameEditBox.setText(PreferenceStore.getString(usernameKey));
      passwordEditBox.setText(PreferenceStore.getString(passwordKey()));
      showLoading();
      requestActivation();
    } else {
      showIdleState();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_screen);
    ButterKnife.bind(this);
    // Views are bound first; the view models are created only after injection, because
    // ViewModelProviders needs viewModelFactory.
    AndroidInjection.inject(this);
    apiService = RetroConfection.getInstance().create(ApiService.class);
    // All seven view models are scoped to this activity through the same factory.
    channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
    categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
    catalogViewModel = ViewModelProviders.of(this, viewModelFactory).get(CatalogViewModel.class);
    seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);
    favoritesViewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel.class);
    settingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel.class);
    statusViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelSettingsViewModel.class);
    // From API 23 on, saved credentials are read only once onRequestPermissionsResult reports a
    // grant; below that they are read at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermissions();
    } else {
      loadSavedCredentials();
    }
    // When checked, the password shows as plain text; when unchecked, it is masked again.
    showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> passwordEditBox.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
  }

  /**
   * Idle state: hides the spinner, shows the login layout and moves focus to the button. This is
   * the reverse of showLoading.
   */
  private void showIdleState() {
    mLoading.setVisibility(View.GONE);
    act_layout.setVisibility(View.VISIBLE);
    activateButton.requestFocus();
  }

  /**
   * Requests the phone, storage and location permissions together under request code 1, which
   * onRequestPermissionsResult checks.
   */
  private void requestPermissions() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      String LOCATION = locationPermissionName();
      String STORAGE = storagePermissionName();
      String PHONE_STATE = phonePermissionName();
      ActivityCompat
          .requestPermissions(this, new String[]{PHONE_STATE, STORAGE, LOCATION}, 1);
    } else {
      ActivityCompat
          .requestPermissions(this, new String[]{phonePermissionName(), storagePermissionName(), locationPermissionName()}, 1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions,
      int[] grantResults) {
    // Only the first result decides, which is the phone permission in the order requestPermissions
    // uses. A grant continues to loadSavedCredentials; a denial or an empty result array closes
    // the screen.
    if (requestCode == 1) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        loadSavedCredentials();
      } else {
        finish();
      }
    }
  }

  @OnClick(R.id.activate_btn)
  public void startActivate() {
    // Both trimmed fields must be non-empty. Otherwise the click does nothing and shows no
    // message.
    if (!(usernameEditBox.getText()
        .toString()
        .trim()
        .isEmpty()) && !(passwordEditBox.getText()
        .toString()
        .trim()
        .isEmpty())) {
      String username = usernameEditBox.getText()
          .toString()
          .trim();
      // Credentials are saved before activation runs, under the same keys that
      // loadSavedCredentials reads. A later launch therefore logs in automatically even if this
      // attempt fails.
      PreferenceStore.putString(usernameStoreKey(), username);
      String password = passwordEditBox.getText()
          .toString()
          .trim();
      PreferenceStore.putString(passwordKey(), password);
      PreferenceStore.putBoolean(rememberLoginKey(), false);
      showLoading();
      showMessage(getResources().getString(R.string.loading));
      requestActivation();
    }
  }

  @OnClick(R.id.username_editText)
  public void onUsernameClicked(View view) {
    showKeyboard(view);
  }

  @OnClick(R.id.password_editText)
  public void onPasswordClicked(View view) {
    showKeyboard(view);
  }

  /**
   * Sends the login check to the URL from StreamUrls.activationUrl and handles the reply
   * asynchronously. A null body and a network failure both show the offline toast and restore the
   * login form.
   */
  private void requestActivation() {
    String activationUrl = StreamUrls.activationUrl();
    Call<ActivationResponse> responseCall = apiService.activate(activationUrl);
    responseCall.enqueue(new Callback<ActivationResponse>() {
      @Override
      public void onResponse(Call<ActivationResponse> call,
          Response<ActivationResponse> response) {
        if (response.body() == null) {
          showToast(getString(R.string.not_online));
          showIdleState();
        } else {
          // The auth field must equal StringPool.authorizedValue; any other value is reported as a
          // missing account.
          if (response.body()
              .getUserInfo()
              .getAuth().equals(StringPool.authorizedValue())) {
            String status = response.body().getUserInfo().getStatus();
            // Expired, disabled and banned statuses each show their own message and return to the
            // form. A status matching none of the four branches changes nothing, so the spinner
            // stays visible.
            if (status.equals(StringPool.expiredStatus())) {
              showMessage(getResources().getString(R.string.activate_expired));
              showIdleState();
            } else if (status.equals(StringPool.disabledStatus())) {
              showMessage(getResources().getString(R.string.activate_disabled));
              showIdleState();
            } else if (status.equals(StringPool.bannedStatus())) {
              showMessage(getResources().getString(R.string.activate_banned));
              showIdleState();
            } else if (status.equals(StringPool.activeStatus())) {
              // For an active account, the profile fields are copied into PreferenceStore before
              // verifyLicense runs.
              String sessionName = StringPool.statusPrefKey();
              PreferenceStore.putString(sessionName, response.body().getUserInfo().getStatus());
              PreferenceStore.putString(StringPool.usernamePrefKey(), response.body().getUserInfo().getUsername());
              PreferenceStore.putString(StringPool.passwordPrefKey(), response.body().getUserInfo().getPassword());
              response.raw().request().url().toString();
              PreferenceStore.putString(StringPool.serverUrlPrefKey(), response.body().getServerInfo().getUrl());
              PreferenceStore.putString(StringPool.maxConnectionsPrefKey(), response.body().getUserInfo().getMaxConnections());
              // An empty expiry date stores the no-expiry value and writes no expiry timestamp.
              // Otherwise both the formatted date and the raw seconds are kept.
              if (response.body().getUserInfo().getExpDate().equals("")) {
                PreferenceStore.putString(StringPool.expiryDatePrefKey(), StringPool.noExpiryValue());
              } else {
                String timestamp = response.body().getUserInfo().getExpDate();
                String pattern = StringPool.datePattern();
                PreferenceStore.putString(StringPool.expiryDatePrefKey(), formatTimestamp(timestamp, pattern));
                PreferenceStore.putString(StringPool.expiryTimestampPrefKey(),
                    response.body().getUserInfo().getExpDate());
              }
              // The creation date is stored twice: formatted with the same date pattern, and as
              // raw seconds.
              String createdAt = response.body().getUserInfo().getCreatedAt();
              String dateTemp = formatTimestamp(createdAt, StringPool.datePattern());
              PreferenceStore.putString(StringPool.createdDatePrefKey(), dateTemp);
              PreferenceStore.putString(StringPool.createdTimestampPrefKey(), response.body().getUserInfo().getCreatedAt());
              // Stores one of two StringPool values, depending on whether the trial flag equals
              // trialFlagValue.
              PreferenceStore.putString(StringPool.trialPrefKey(), (response.body()
                  .getUserInfo()
                  .getIsTrial()
                  .equals(StringPool.trialFlagValue()) ? StringPool.trialValue() : StringPool.nonTrialValue()));
              verifyLicense();
            }
          } else {
            showMessage(getResources().getString(R.string.account_notexist));
            showIdleState();
          }
        }
      }

      @Override
      public void onFailure(Call<ActivationResponse> call, Throwable t) {
        showToast(getString(R.string.not_online));
        showIdleState();
      }
    });
  }

  // Reloads the content at most once every ten minutes, otherwise opens the main screen directly
  public void verifyLicense() {
    Date date = new Date();
    long savedLastSyncTime = PreferenceStore.getLong(lastSyncTimeKey());
    long currentDate = date.getTime();
    // The saved value is the next allowed sync time, not the last one. Since 60 * 10000 = 600,000
    // ms, a sync at time T stores T + 600,000, and any call before then skips to MainActivity.
    if (currentDate > savedLastSyncTime) {
      PreferenceStore.putLong(lastSyncTimeKey(), currentDate + (60 * 10000));
      fetchInitialData();
    } else {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    }
  }

  public void fetchInitialData() {
    // Zips six requests: channels, series, movies and the three category lists. ResponseCombiner
    // merges them into one ContentBundle only after every request has emitted, and any single
    // failure goes to onError instead. Requests run on the io scheduler and results arrive on the
    // main thread, which the view model calls and the Handler in handleActivationData rely on.
    Observable.zip(apiService.getLiveChannels(StreamUrls.urlFor(liveChannelsKey())),
        apiService.getSeries(StreamUrls.urlFor(seriesKey())),
        apiService.getMovies(StreamUrls.urlFor(moviesKey())),
        apiService.getMovieCategories(StreamUrls.urlFor(movieCategoriesKey())),
        apiService.getLiveCategories(StreamUrls.urlFor(liveCategoriesKey())),
        apiService.getSeriesCategories(StreamUrls.urlFor(seriesCategoriesKey())), ResponseCombiner.INSTANCE)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<ContentBundle>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(ContentBundle bundle) {
            // Movies go straight to the catalog. Series categories get a leading entry at index 0
            // and a trailing all-category entry at the end before saving, so a list of n arrives
            // with n + 2 entries.
            catalogViewModel.setCatalog(bundle.getMovies());
            String channelName = StringPool.leadingEntryName();
            String channelIcon = StringPool.leadingEntryValue();
            CategoryEntry NO_SERIES_ENTRY = new CategoryEntry(channelName, channelIcon, 0);
            String allCategory = StringPool.trailingEntryName();
            String allCategoryIcon = StringPool.trailingEntryValue();
            CategoryEntry ALL_CATEGORY_ENTRY = new CategoryEntry(allCategory, allCategoryIcon, 0);
            DefaultEntry NO_FAVORITES_ENTRY = new DefaultEntry(channelName, channelIcon, 0);
            bundle.getSeriesCategories().add(0, NO_SERIES_ENTRY);
            bundle.getSeriesCategories().add(ALL_CATEGORY_ENTRY);
            seriesViewModel.saveCategories(bundle.getSeriesCategories());
            settingsViewModel.saveSeries(bundle.getSeries());
            // Movie categories get only the leading entry, built as a DefaultEntry, at index 0.
            bundle.getMovieCategories().add(0, NO_FAVORITES_ENTRY);
            favoritesViewModel.saveMovieCategories(bundle.getMovieCategories());
            handleActivationData(bundle);
          }

          @Override
          public void onError(Throwable e) {
            // Clearing the next-sync time makes the next verifyLicense fetch again instead of
            // skipping to MainActivity.
            PreferenceStore.putLong(lastSyncTimeKey(), 0L);
            showToast(getString(R.string.not_online));
            showIdleState();
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Live categories are handled first, and channels 1000 ms later on the main thread's Handler.
   * Both steps reconfigure the shared statusViewModel, and the delay keeps the channel step, which
   * starts MainActivity and finishes this screen, after the category step.
   */
  private void handleActivationData(ContentBundle bundle) {
    loadCategories(bundle.getLiveCategories());
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadChannels(bundle.getChannels());
      }
    }, 1000);
  }

  private void loadCategories(List<Category> categories) {
    String categoryName = defaultCategoryName();
    String categoryId = defaultCategoryId();
    // A default category with the default name and id is inserted at index 0 before merging.
    Category category = new Category(categoryName, categoryId, 0, false, 0);
    categories.add(0, category);
    // Type 2 selects category entries. On each emission the observer copies position and locked
    // state from every saved entry whose item id equals a category id, then saves the list; a null
    // list saves the categories unmerged.
    statusViewModel.setType(2);
    statusViewModel.getChannels()
        .observe(this, statuses -> {
          if (statuses != null) {
            for (ChannelEntry stat : statuses) {
              for (Category cat : categories) {
                // Matching uses string equality and compares every entry with every category, and
                // only entries of item type 2 are applied.
                if (stat.getItemId().equals(cat.getId())) {
                  if (stat.getItemType() == 2) {
                    cat.setPosition(stat.getPosition());
                    cat.setLocked(stat.isLocked());
                  }
                }
              }
            }
          }
          categoryViewModel.saveCategories(categories);
        });
  }

  private void loadChannels(List<Channel> channels) {
    // Type 1 selects channel entries. Channel ids are turned into strings with toString before
    // matching, and each matching entry of item type 1 sets favorite and locked.
    statusViewModel.setType(1);
    statusViewModel.getChannels()
        .observe(this, statuses -> {
          if (statuses != null) {
            for (ChannelEntry stat : statuses) {
              for (Channel channel : channels) {
                if (stat.getItemId().equals(channel.getId().toString())) {
                  if (stat.getItemType() == 1) {
                    channel.setFavorite(stat.isFavorite());
                    channel.setLocked(stat.isLocked());
                  }
                }
              }
            }
          }
          // Channels are saved even when statuses is null, and this observer then replaces the
          // splash screen with MainActivity as the normal end of the preload path.
          channelViewModel.saveChannels(channels);
          Intent intent = new Intent(this, MainActivity.class);
          startActivity(intent);
          finish();
        });
  }

  /**
   * Loading state: shows the spinner and hides the login layout, so the form cannot be used while
   * a request is pending.
   */
  private void showLoading() {
    mLoading.setVisibility(View.VISIBLE);
    mLoading.requestFocus();
    act_layout.setVisibility(View.GONE);
  }

  /**
   * Once shown, the message view stays visible; later calls only replace its text.
   */
  private void showMessage(String message) {
    messageTxtView.setText(message);
    messageTxtView.setVisibility(View.VISIBLE);
  }

  private void showToast(String message) {
    Toast.makeText(SplashScreen.this, message, Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Asks for the soft keyboard on the tapped field, and does nothing if the input method service
   * is unavailable.
   */
  private void showKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) getSystemService(inputMethodServiceName());
    if (imm != null) {
      imm.showSoftInput(view, 0);
    }
  }

  /**
   * These three names feed requestPermissions in the order phone, storage, location.
   */
  public static String phonePermissionName() { return NPStringFog5.decode(false, StringLookup.lookup("KlS"), false); }

  public static String storagePermissionName() { return NPStringFog5.decode(104, StringLookup.lookup("ICiG")); }

  public static String locationPermissionName() { return NPStringFog5.decode(-78, StringLookup.lookup("LR")); }

  public static String inputMethodServiceName() { return NPStringFog5.decode(966, StringLookup.lookup("Tkdxy1ZD9")); }

  static { System.loadLibrary(nativeLibraryName()); }
}
