/*
 * Plays live TV channels in a full-screen ExoPlayer and lets the user browse them through a
 * category list and a channel list shown over the video. When categories arrive from the category
 * view model, their observer loads the channels of the current category, and the first channel
 * delivery plays the current channel. Channels are picked by list clicks, by D-pad up and down
 * wrapping through the list, by typed channel numbers committed through a handler loop, or by
 * search. Locked channels and categories ask for the stored parental password first. Each playback
 * start releases the previous player, carries its track-selection parameters over, and schedules a
 * delayed guide lookup and an auto-hide of the details panel on one shared handler; favourite,
 * lock and order changes go both to the view models and to persisted entries.
 */
package com.garbeto.maisnap.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import api.ApiService;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import categories.CategoryViewModel;

import channels.ChannelViewModel;

import channelsettings.ChannelSettingsViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.Util;
import com.garbeto.maisnap.QuickPlayerApp;
import com.garbeto.maisnap.R;
import com.garbeto.maisnap.adapter.LiveAdapter;
import com.garbeto.maisnap.adapter.LiveCatAdapter;
import com.garbeto.maisnap.remote.RetroConfection;
import com.garbeto.maisnap.utils.TrackSelectionDialog;

import util.FeatureCheck;
import util.PreferenceStore;
import util.StreamUrls;

import model.Category;
import model.Channel;
import model.ChannelEntry;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import responses.EpgResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dagger.android.AndroidInjection;

import viewmodel.ViewModelFactory;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Its fields are shared by list clicks, LiveData observers, handler jobs, Retrofit callbacks and
 * key dispatch, all of which run on the main thread.
 */
public class LiveActivity extends BaseActivity {

    /**
     * Channel list whose row index is currentChannelIndex; it may show a category's channels or
     * search results.
     */
    @BindView(R.id.rv_channels)
    ListView channelsRV;

    /**
     * Category list; it is hidden while the search view is shown and shown again when search
     * closes.
     */
    @BindView(R.id.rv_packages)
    ListView packagesRV;

    @BindView(R.id.player_view)
    PlayerView playerView;

    @BindView(R.id.menu_layout)
    ConstraintLayout menuLayout;

    @BindView(R.id.tools_layout)
    ConstraintLayout toolsLayout;

    @BindView(R.id.channelNumber)
    TextView mChannelNumber;
    @BindView(R.id.channelName)
    TextView mChannelName;
    @BindView(R.id.epg_start)
    TextView epgStart;
    @BindView(R.id.epg_end)
    TextView epgEnd;
    @BindView(R.id.egp_title)
    TextView epgTitle;
    @BindView(R.id.egp_description)
    TextView epgDescription;
    @BindView(R.id.iv_channel_image)
    ImageView mChannelImage;
    @BindView(R.id.channelGroup)
    TextView mChannelGroup;
    @BindView(R.id.channel_search_view)
    SearchView searchView;
    /**
     * Shows the channel number typed so far, or the invalid-number hint.
     */
    @BindView(R.id.input_key)
    TextView search_key;
    /**
     * Details panel for the current channel; D-pad right reads its GONE state to decide whether to
     * show it.
     */
    @BindView(R.id.channel_details_layout)
    ConstraintLayout channelDetailsLayout;
    /**
     * Enabled only while a player exists and the track dialog would have something to show.
     */
    @BindView(R.id.track_selector)
    Button selectTracksButton;

    /**
     * Text field inside the SearchView, found in initSearchView; hideSearch clears it, so it must
     * be set before search can be closed.
     */
    EditText searchEditText;
    /**
     * Passed to ViewModelProviders in onCreate after AndroidInjection.inject has run.
     */
    ViewModelFactory viewModelFactory;

    private ChannelViewModel channelViewModel;
    // Stays null when FeatureCheck.isEnabled is false at creation; no categories load then.
    private CategoryViewModel categoryViewModel;
    /**
     * Receives the persisted ChannelEntry records for both channels and categories.
     */
    private ChannelSettingsViewModel channelStateViewModel;

    private LiveAdapter channelAdapter;
    private LiveCatAdapter categoryAdapter;

    /**
     * Built once by initChannelSettings; its buttons get new listeners each time it is shown for a
     * channel.
     */
    private PopupWindow channelSettingsPopup;
    private PopupWindow categorySettingsPopup;

    /**
     * These buttons live inside the two popups; their click listeners are replaced on every show,
     * so they act on the channel or category last shown.
     */
    Button favoriteButton;
    Button channelLockButton;
    Button categoryLockButton;
    Button categoryUpButton;
    Button categoryDownButton;

    /**
     * Row in the channel list as it is currently loaded; the D-pad, number input and playChannel
     * all index the adapter with it.
     */
    private int currentChannelIndex = 0;
    /**
     * onCreate starts this at 1, and loadChannels resets it to the row whose id matches the
     * category it loads.
     */
    private int currentCategoryIndex = 0;

    /**
     * Digits typed so far as text; it is cleared after a number is played, when a number is
     * rejected, and when a channel starts from the unlocked path.
     */
    private String numberInput = "";
    /**
     * Ticks counted by the number-input check loop; a typed number is committed only once this
     * exceeds 3.
     */
    private int numberInputCount;
    /**
     * One slot shared by two jobs, the number-input check loop and the hide-details timeout; each
     * place that assigns it first removes the old job, so starting one cancels the other.
     */
    private Runnable numberInputRunnable;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper; it runs
     * the guide lookup, the number-input loop and the hide timer.
     */
    private Handler handler = new Handler();
    /**
     * True until the first channel list arrives; that delivery plays the current channel and
     * clears it, and later deliveries only refresh the list.
     */
    private boolean initialLoad = true;

    // Epg
    private ApiService apiService;
    /**
     * Pending guide lookup; showChannelDetails removes it before posting a new one, so a lookup
     * not yet started is dropped when another channel is shown.
     */
    private Runnable epgRunnable;

    /**
     * Null whenever the player has been released; startPlayback always builds a new one.
     */
    private SimpleExoPlayer player;
    /**
     * Kept after the player is released, so onStart can start the same channel again.
     */
    private Channel playingChannel;
    private MediaSource mediaSource;

    /**
     * Built anew with each player and cleared on release.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Survives player releases: releasePlayer copies it from the old selector and startPlayback
     * applies it to the new one, so chosen tracks carry over channel changes.
     */
    private DefaultTrackSelector.Parameters trackSelectionParams;
    /**
     * Stays true while the track dialog is open, which prevents a second dialog from being opened
     * on top of it.
     */
    private boolean trackDialogShown;
    DataSource.Factory dataSourceFactory;

    /**
     * Static, so it is one instance for every activity; onCreate installs it as the process-wide
     * default cookie handler.
     */
    private static final CookieManager cookieManager = new CookieManager();
    private GestureDetector gestureDetector;

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Asks for the parental password before playing a locked channel; a match follows the same
     * steps as the unlocked branch of playChannel. A wrong or empty entry only shows a toast, and
     * the dialog closes either way.
     */
    private void showChannelPasswordDialog(Channel channel, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);

        EditText passwordField = dialogView.findViewById(R.id.password);
        // The keyboard does not open on focus, only when the field is tapped; together with
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN, it stays closed until asked for.
        passwordField.setShowSoftInputOnFocus(false);
        passwordField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(v);
            }
        });

        Button enterPassword = dialogView.findViewById(R.id.enter_password);

        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();
        // getWindow is only valid after create, which is why these calls come between create and
        // show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        // The text is read at click time, so the listener sees whatever was typed after the dialog
        // opened.
        enterPassword.setOnClickListener(v -> {
            String password = passwordField.getText().toString();
            String channelPassword = PreferenceStore.getString(StringPool.parentalPasswordKey());

            // An empty entry is rejected before the comparison with the stored password.
            if (!password.isEmpty() && password.equals(channelPassword)) {
                startPlayback(channel);
                showChannelDetails(position);
                hideMenu();
                numberInput = "";
                if (isSearchVisible()) {
                    hideSearch();
                    // Closing search reloads the channel's own category; loadChannels moves
                    // currentCategoryIndex to it before the group name is read here.
                    loadChannels(channel.getCategoryId());
                    mChannelGroup.setText(categoryAdapter.getCategory(currentCategoryIndex).getName());
                }

            } else {
                showToast(StringPool.channelPasswordMismatch());
            }
            dialog.dismiss();
        });
    }

    /**
     * Asks for the parental password before opening a locked category; a match opens it like the
     * unlocked branch of onPackageItemClick, with the first channel selected.
     */
    private void showCategoryPasswordDialog(Category category, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);

        EditText passwordField = dialogView.findViewById(R.id.password);
        passwordField.setShowSoftInputOnFocus(false);
        passwordField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(v);
            }
        });

        Button enterPassword = dialogView.findViewById(R.id.enter_password);

        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        enterPassword.setOnClickListener(v -> {
            String password = passwordField.getText().toString();
            String categoryPassword = PreferenceStore.getString(StringPool.parentalPasswordKey());

            if (!password.isEmpty() && password.equals(categoryPassword)) {
                // The index is set before loadChannels, which then moves it to the row whose id
                // matches.
                currentCategoryIndex = position;
                currentChannelIndex = 0;
                loadChannels(category.getId());
                onChannelSelected();
                channelsRV.requestFocus();
                channelsRV.setSelection(0);
            } else
                showToast(StringPool.categoryPasswordMismatch());

            dialog.dismiss();
        });
    }

    /**
     * Clears a category's lock after the password is checked, persists it, and closes the category
     * popup; on a mismatch the popup stays open behind the toast.
     */
    private void unlockCategory(Category category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);

        EditText passwordField = dialogView.findViewById(R.id.password);
        passwordField.setShowSoftInputOnFocus(false);
        passwordField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(v);
            }
        });

        Button enterPassword = dialogView.findViewById(R.id.enter_password);

        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        enterPassword.setOnClickListener(v -> {
            String password = passwordField.getText().toString();
            String categoryPassword = PreferenceStore.getString(StringPool.parentalPasswordKey());

            // Unlocking checks the same parental password as opening a locked category.
            if (!password.isEmpty() && password.equals(categoryPassword)) {
                category.setLocked(false);
                saveCategoryLock(category);
                categorySettingsPopup.dismiss();
            } else {
                showToast(StringPool.categoryPasswordMismatch());
            }
            dialog.dismiss();
        });
    }

    /**
     * Clears a channel's lock after the password is checked, persists it through saveChannelState,
     * and closes the channel popup; on a mismatch the popup stays open.
     */
    private void unlockChannel(Channel channel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);

        EditText passwordField = dialogView.findViewById(R.id.password);
        passwordField.setShowSoftInputOnFocus(false);
        passwordField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(v);
            }
        });

        Button enterPassword = dialogView.findViewById(R.id.enter_password);

        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        enterPassword.setOnClickListener(v -> {
            String password = passwordField.getText().toString();
            String channelPassword = PreferenceStore.getString(StringPool.parentalPasswordKey());

            if (!password.isEmpty() && password.equals(channelPassword)) {
                channel.setLocked(false);
                saveChannelState(channel);
                channelSettingsPopup.dismiss();
            } else {
                showToast(StringPool.channelPasswordMismatch());
            }
            dialog.dismiss();
        });
    }

    /**
     * Application name handed to Util.getUserAgent in startPlayback, which builds the full user
     * agent from it and from device and player-library details.
     */
    public static String userAgent() {
        return NPStringFog5.d(112, StringLookup.resolve("3akwQy3NB"));
    }

    /**
     * Digit texts for the number keys; dispatchKeyEvent appends the digit of the pressed key's code
     * instead. Every accessor here resolves its text on each call, and nothing is cached.
     */
    public static String getDigit0() {
        return NPStringFog5.d(false, StringLookup.resolve("TmOJADcH"), false);
    }
    public static String getDigit1() {
        return NPStringFog5.d(StringLookup.resolve("GZ"), false);
    }
    public static String getDigit2() {
        return NPStringFog5.d(false, StringLookup.resolve("tLqPq"), true);
    }
    public static String getDigit3() {
        return NPStringFog5.d(true, StringLookup.resolve("uXWT"), false);
    }
    public static String getDigit4() {
        return NPStringFog5.d(StringLookup.resolve("c93S"), false);
    }
    public static String getDigit5() {
        return NPStringFog5.d(StringLookup.resolve("PodYu"), true);
    }
    public static String getDigit6() {
        return NPStringFog5.d(StringLookup.resolve("pfpi"), -258);
    }
    public static String getDigit7() {
        return NPStringFog5.d(false, StringLookup.resolve("qY"), true);
    }
    public static String getDigit8() {
        return NPStringFog5.d(true, StringLookup.resolve("ec82"));
    }
    public static String getDigit9() {
        return NPStringFog5.d(580, StringLookup.resolve("fn9lMIQZA"));
    }
    /**
     * Shown in the number field when the typed number is larger than the channel count.
     */
    public static String invalidNumberHint() {
        return NPStringFog5.d(false, StringLookup.resolve("OEaSq"), true);
    }

    /**
     * Appended to the channel's stream id to form the stream name passed to
     * StreamUrls.buildStreamUrl.
     */
    public static String streamIdSuffix() {
        return NPStringFog5.d(StringLookup.resolve("tQwKT"), true);
    }

    /**
     * First argument to StreamUrls.buildStreamUrl in startPlayback.
     */
    public static String streamUrlKey() {
        return NPStringFog5.d(StringLookup.resolve("OJOMvPc4"), true);
    }

    /**
     * Start of the IllegalStateException message in createMediaSource; the numeric content type is
     * appended after it.
     */
    public static String unsupportedTypeMessagePrefix() {
        return NPStringFog5.d(StringLookup.resolve("qFOH"), false);
    }

    /**
     * Format string that takes one integer, the 1-based channel number; showChannelDetails applies
     * it with Locale.ENGLISH, so the digits stay ASCII.
     */
    public static String channelNumberFormat() {
        return NPStringFog5.d(StringLookup.resolve("Npkp"), true);
    }

    /**
     * Name passed to getSystemService; the result is cast to InputMethodManager in
     * showSoftKeyboard.
     */
    public static String inputMethodServiceName() {
        return NPStringFog5.d(StringLookup.resolve("qu5glGI1"), 371);
    }

    public static String favoritesCategoryKey() {
        return NPStringFog5.d(false, StringLookup.resolve("xjyBFPXLR"));
    }

    /**
     * Preference key that isPasswordEmpty reads to decide whether a password exists.
     */
    public static String passwordKey() {
        return NPStringFog5.d(StringLookup.resolve("GeyRjw9hN"), 431);
    }

    /**
     * Builds the channel popup once; it is focusable, so D-pad keys reach its buttons, and outside
     * touches close it.
     */
    private void initChannelSettings() {
        LayoutInflater inflater = getLayoutInflater();

        @SuppressLint("InflateParams")
        View popupView = inflater.inflate(R.layout.channel_settings, null, false);
        channelSettingsPopup = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true /*Focusable*/);
        channelSettingsPopup.setOutsideTouchable(true);
        channelSettingsPopup.setTouchable(true);

        channelSettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        favoriteButton = popupView.findViewById(R.id.btn_favorite);
        channelLockButton = popupView.findViewById(R.id.btn_lock);
    }

    /**
     * Builds the category popup once; its lock button has the same id as the channel popup's but
     * comes from a separate inflated view.
     */
    private void initCategorySettings() {
        LayoutInflater inflater = getLayoutInflater();

        @SuppressLint("InflateParams")
        View popupView = inflater.inflate(R.layout.category_settings, null, false);
        categorySettingsPopup = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true /*Focusable*/);
        categorySettingsPopup.setOutsideTouchable(true);
        categorySettingsPopup.setTouchable(true);

        categorySettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryLockButton = popupView.findViewById(R.id.btn_lock);
        categoryUpButton = popupView.findViewById(R.id.button_up);
        categoryDownButton = popupView.findViewById(R.id.button_down);
    }

    /**
     * Styles the appcompat SearchView through child views found by the widget's own ids, then
     * wires query submission to the channel view model.
     */
    private void initSearchView() {
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white_color));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setShowSoftInputOnFocus(true);
                showSoftKeyboard(v);
            }
        });
        ImageView searchClose = searchView.findViewById(R.id.search_close_btn);
        searchClose.setImageResource(R.drawable.ic_close_white_24dp);
        ImageView searchBtn = searchView.findViewById(R.id.search_button);
        searchBtn.setImageResource(R.drawable.ic_search_white_24dp);

        // Expanding the view and then clearing focus leaves the field open without taking focus
        // when the activity starts.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A non-empty query searches, and any earlier result observer is removed first, so
                // repeated submits do not stack observers that each call setChannels. An empty
                // query reloads the current category instead.
                if (!query.isEmpty()) {
                    channelViewModel.search(query);
                    channelViewModel.getSearchResults().removeObservers(LiveActivity.this);
                    channelViewModel.getSearchResults().observe(LiveActivity.this, new Observer<List<Channel>>() {
                        @Override
                        public void onChanged(List<Channel> channels) {
                            channelAdapter.setChannels(channels);
                        }
                    });
                } else {
                    loadChannels(categoryAdapter.getCategory(currentCategoryIndex).getId());
                }

                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Typing alone does not search; only a submit does.
                return false;
            }
        });
    }

    /**
     * When the input method service is unavailable, nothing is shown.
     */
    private void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(inputMethodServiceName());
        if (null != imm) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Shows the lists and focuses the channel list on currentChannelIndex, so the playing row is
     * the one selected.
     */
    private void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        toolsLayout.setVisibility(View.VISIBLE);
        channelsRV.requestFocus();
        channelsRV.setSelection(currentChannelIndex);
        channelsRV.smoothScrollToPosition(currentChannelIndex);
    }

    private void hideMenu() {
        menuLayout.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the category list while search is shown, leaving the search field and the channel
     * list.
     */
    private void showSearch() {
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();

        packagesRV.setVisibility(View.GONE);
    }

    /**
     * Removing the result observer stops later search emissions from overwriting the channel list
     * after search closes.
     */
    private void hideSearch() {
        searchView.setVisibility(View.GONE);
        channelViewModel.getSearchResults().removeObservers(this);
        searchEditText.setText("");
        searchView.clearFocus();

        packagesRV.setVisibility(View.VISIBLE);
    }


    private boolean isMenuVisible() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    private boolean isSearchVisible() {
        return searchView.getVisibility() == View.VISIBLE;
    }

    /**
     * True when the text stored under passwordKey has length zero.
     */
    private boolean isPasswordEmpty() {
        return PreferenceStore.getString(passwordKey()).length() == 0;
    }

    /**
     * Plays the channel at a row of the current list, or asks for the password when it is locked.
     * When getChannel returns null nothing happens, and exceptions from the start path are caught
     * and dropped here.
     */
    private void playChannel(int position) {
        Channel channel = channelAdapter.getChannel(position);
        if (channel != null) {
            try {
                boolean isLockedChannel = channel.isLocked();

                if (!isLockedChannel) {
                    startPlayback(channel);
                    showChannelDetails(position);
                    hideMenu();
                    numberInput = "";
                    // Playing from search results closes search and reloads the channel's own
                    // category, so the list no longer shows the results; that category becomes
                    // the current one, and its name the channel's group.
                    if (isSearchVisible()) {
                        hideSearch();
                        loadChannels(channel.getCategoryId());
                        mChannelGroup.setText(categoryAdapter.getCategory(currentCategoryIndex).getName());
                    }
                } else {
                    showChannelPasswordDialog(channel, position);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void hideChannelDetails() {
        channelDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * Run by the eight-second timer that showChannelDetails posts.
     */
    private void hideChannelDetailsTimeout() {
        channelDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * Steps through the player view's resize modes by adding 1, wrapping from ZOOM back to FIT;
     * with the library's values FIT 0 to ZOOM 4, a press after FILL (3) gives ZOOM (4), then FIT
     * (0), then FIXED_WIDTH (1).
     */
    @OnClick
    public void setVideoAspectSize() {
        if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        else {
            playerView.setResizeMode(playerView.getResizeMode() + 1);
        }
    }

    /**
     * Starts the commit countdown again for each accepted digit: it resets the tick count, removes
     * the pending job and runs a fresh check at once, which at count 0 only reschedules itself.
     */
    private void scheduleNumberInputCheck() {
        numberInputCount = 0;
        handler.removeCallbacks(numberInputRunnable);
        numberInputRunnable = () -> applyNumberInput();

        numberInputRunnable.run();
    }

    private void scheduleNumberInputCheckDelay() {
        numberInputCount++;

        // postAtTime uses the uptime clock, so the target is uptimeMillis plus one second.
        long updateTimeMillis = SystemClock.uptimeMillis() + 1000;

        handler.postAtTime(numberInputRunnable, updateTimeMillis);
    }

    /**
     * Commits a typed channel number after about four idle seconds: the ticks at 0, 1, 2 and 3
     * only reschedule, and the fifth run, at count 4, commits. While the input is empty it keeps
     * rescheduling every second until the job is removed or replaced.
     */
    private void applyNumberInput() {

        if (numberInputCount <= 3 || numberInput.isEmpty()) {
            scheduleNumberInputCheckDelay();
            return;
        }

        // The typed number is 1-based; "12" selects row 11.
        int position = Integer.parseInt(numberInput) - 1;

        // A number outside the list, such as 0 or one past the end, clears the input instead of
        // playing.
        if (position >= 0 && position < channelAdapter.getCount()) {
            search_key.setVisibility(View.GONE);
            currentChannelIndex = position;
            onChannelSelected();
            playChannel(currentChannelIndex);
        } else {
            numberInput = "";
            search_key.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the track parameters before release so the next player restores the chosen tracks;
     * with no player it does nothing, so repeated calls are harmless.
     */
    private void releasePlayer() {
        if (player != null) {
            captureTrackParams();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    /**
     * Builds a new player for a channel; releasePlayer runs first, so player is always null at the
     * check and the block runs on every call.
     */
    private void startPlayback(Channel channel) {
        releasePlayer();
        playingChannel = channel;
        if (player == null) {
            // The stream id is turned to text and the suffix appended before the full URL is
            // built.
            String final_stream = channel.getStreamId().toString() + streamIdSuffix();
            String final_url = StreamUrls.buildStreamUrl(streamUrlKey(), final_stream);

            Uri uri = Uri.parse(final_url);

            // dataSourceFactory is stored in a field because createMediaSource reads it, so it has
            // to be set before that call.
            dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, userAgent()));

            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();

            RenderersFactory renderersFactory = ((QuickPlayerApp) getApplication()).buildRenderersFactory(true);

            trackSelector = new DefaultTrackSelector(trackSelectionFactory);

            // Applies the parameters saved from the previous player, or the defaults that onCreate
            // sets.
            trackSelector.setParameters(trackSelectionParams);

            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector);

            player.addListener(new PlayerEventListener());

            player.setPlayWhenReady(true);

            // The player is attached to the view only when FeatureCheck allows; otherwise the view
            // is left without this player.
            if (FeatureCheck.isEnabled(this)) {
                playerView.setPlayer(player);
            }
            playerView.setUseController(false);
            playerView.setErrorMessageProvider(new PlaybackErrorMessageProvider());
            playerView.setKeepScreenOn(true);
            // FILL is set again on every start, so an aspect choice made with setVideoAspectSize
            // lasts only until the channel changes.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

            mediaSource = createMediaSource(uri);

            player.prepare(mediaSource);

            // Sets the button right after prepare; the player listener updates it again as the
            // state changes.
            updateTrackButton();
        }
    }

    /**
     * A stored download request for the uri is used first; otherwise the source type is chosen
     * from Util.inferContentType, which reads the URI's file extension, so a path ending in .m3u8
     * gives HLS and .mpd gives DASH.
     */
    @SuppressWarnings("unchecked")
    private MediaSource createMediaSource(Uri uri) {
        // A stored download request for this uri takes precedence
        QuickPlayerApp app = (QuickPlayerApp) getApplication();
        DownloadRequest request = app.getService().getDownloadRequest(uri);

        if (request != null) {
            return DownloadHelper.createMediaSource(request, dataSourceFactory);
        }

        int type = Util.inferContentType(uri);

        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                // Any other inferred type aborts the start with the type number in the message.
                throw new IllegalStateException(unsupportedTypeMessagePrefix() + type);
        }
    }

    /**
     * Called after prepare and on every player state change.
     */
    private void updateTrackButton() {
        selectTracksButton.setEnabled(player != null && TrackSelectionDialog.willHaveContent(trackSelector));
    }

    /**
     * Opens the track dialog only for the track button, only when none is already open, and only
     * when it would have content; the dismiss callback makes it openable again.
     */
    @OnClick
    public void setSelectTracksButtonClick(View view) {

        if ((view == selectTracksButton) && !trackDialogShown && TrackSelectionDialog.willHaveContent(trackSelector)) {
            trackDialogShown = true;
            TrackSelectionDialog.createForTrackSelector(trackSelector, this::onTracksDialogDismissed).show(getSupportFragmentManager(), null);
        }
    }

    private void onTracksDialogDismissed(DialogInterface dialog) {
        trackDialogShown = false;
    }

    /**
     * With no selector, the last saved parameters stay as they are.
     */
    private void captureTrackParams() {
        if (trackSelector != null) {
            trackSelectionParams = trackSelector.getParameters();
        }
    }

    private void onChannelSelected() {
    }

    /**
     * Shows the channel popup centred over the video, sets the button labels from the channel's
     * current favourite and lock flags, and binds both buttons to this channel.
     */
    private void showChannelOptions(Channel channel) {
        channelSettingsPopup.showAtLocation(playerView, Gravity.CENTER, 0, 0);
        if (channel.isFavorite()) {
            favoriteButton.setText(getResources().getString(R.string.remove_fav));
        } else {
            favoriteButton.setText(getResources().getString(R.string.add_fav));
        }
        if (channel.isLocked()) {
            channelLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            channelLockButton.setText(getResources().getString(R.string.add_lock));
        }
        favoriteButton.setOnClickListener(v -> onFavoriteClick(channel, v));
        channelLockButton.setOnClickListener(v -> onChannelLockClick(channel, v));
    }

    /**
     * The position is held in a one-element array so the listeners can change it across several
     * clicks; the lock button reads it at click time, so after moves it still acts on the moved
     * category.
     */
    private void showCategoryOptions(int position) {
        final int[] currentPosition = {position};
        categorySettingsPopup.showAtLocation(playerView, Gravity.CENTER, 0, 0);

        // Moves stay within 0 to count-1. Every move rewrites the whole order through
        // saveCategoryOrder and keeps the selection on the moved row; the current category's
        // index follows it when a move swaps it.
        categoryUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition[0] > 0) {
                    categoryAdapter.moveUp(currentPosition[0]);
                    currentCategoryIndex = LiveCatAdapter.indexAfterMove(currentCategoryIndex, currentPosition[0], currentPosition[0] - 1);
                    currentPosition[0] = currentPosition[0] - 1;
                    saveCategoryOrder();
                    packagesRV.setSelection(currentPosition[0]);
                }
            }
        });
        categoryDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition[0] < categoryAdapter.getCount() - 1) {
                    categoryAdapter.moveDown(currentPosition[0]);
                    currentCategoryIndex = LiveCatAdapter.indexAfterMove(currentCategoryIndex, currentPosition[0], currentPosition[0] + 1);
                    currentPosition[0] = currentPosition[0] + 1;
                    saveCategoryOrder();
                    packagesRV.setSelection(currentPosition[0]);
                }
            }
        });
        if (categoryAdapter.getCategory(position).isLocked()) {
            categoryLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            categoryLockButton.setText(getResources().getString(R.string.add_lock));
        }
        categoryLockButton.setOnClickListener(v -> onCategoryLockClick(currentPosition[0], v));
    }

    /**
     * Toggles the favourite flag, persists it, and closes the popup.
     */
    private void onFavoriteClick(Channel channel, View view) {
        channel.setFavorite(!channel.isFavorite());
        saveChannelState(channel);
        channelSettingsPopup.dismiss();
    }

    /**
     * Without a stored password, the creation dialog opens instead. Locking needs no password,
     * while unlocking asks for it.
     */
    private void onChannelLockClick(Channel channel, View view) {
        if (isPasswordEmpty()) {
            showPasswordCreationDialog();
        } else {
            if (channel.isLocked()) {
                unlockChannel(channel);
            } else {
                channel.setLocked(true);
                saveChannelState(channel);
                channelSettingsPopup.dismiss();
            }
        }
    }

    /**
     * Works like onChannelLockClick, but for the category at a position in the category list.
     */
    private void onCategoryLockClick(int position, View view) {
        if (isPasswordEmpty()) {
            showPasswordCreationDialog();
        } else {
            if (categoryAdapter.getCategory(position).isLocked()) {
                unlockCategory(categoryAdapter.getCategory(position));
            } else {
                categoryAdapter.getCategory(position).setLocked(true);
                saveCategoryLock(categoryAdapter.getCategory(position));
                categorySettingsPopup.dismiss();
            }
        }
    }

    /**
     * Makes the clicked row current and plays it, or asks for its password.
     */
    @OnItemClick
    public void onChannelItemClick(AdapterView<?> parent, int position) {
        currentChannelIndex = position;
        onChannelSelected();
        playChannel(position);
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    @OnItemLongClick
    public boolean onLongCategoryItemClick(AdapterView<?> parent, int position) {
        showCategoryOptions(position);
        return true;
    }

    @OnItemLongClick
    public boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
        Channel channel = channelAdapter.getChannel(position);
        showChannelOptions(channel);
        return true;
    }

    /**
     * An unlocked category opens at its first channel. A locked one asks for the password, or for
     * a new password when none is stored.
     */
    @OnItemClick
    public void onPackageItemClick(AdapterView<?> parent, int position) {
        Category oCategory = categoryAdapter.getCategory(position);

        if (!oCategory.isLocked()) {
            currentCategoryIndex = position;
            currentChannelIndex = 0;
            loadChannels(oCategory.getId());
            onChannelSelected();
            channelsRV.requestFocus();
            channelsRV.setSelection(0);

        } else {
            if (!isPasswordEmpty()) {
                showCategoryPasswordDialog(oCategory, position);
            } else {
                showPasswordCreationDialog();
            }
        }
    }

    /**
     * Loads a category's channels into the list. Old channel observers are removed before a new
     * one is added, so only one observer feeds the adapter. If no category id matches,
     * currentCategoryIndex keeps its value; if several match, the last one wins.
     */
    private void loadChannels(String category) {
        // The favourites entry (the first category, which the sign-in inserts) is matched by its id
        // and loaded through the favourites query instead of by category.
        boolean isFavorites = category.equals(SplashScreen.defaultCategoryId());
        // The loaded category is the current one, also when a channel picked from search brings it.
        for (int i = 0; i < categoryAdapter.getCount(); i++)
            if (categoryAdapter.getCategory(i).getId().equals(category)) currentCategoryIndex = i;

        try {
            channelViewModel.getChannels().removeObservers(this);
            // The two observers differ only in that the category branch moves currentChannelIndex
            // to the playing channel.
            if (isFavorites) {
                channelViewModel.loadFavorites();
                channelViewModel.getChannels().observe(this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        channelAdapter.setChannels(channels);
                        // Selects the first row and makes D-pad left from the channel list go to
                        // the category list.
                        channelsRV.setSelectionAfterHeaderView();
                        channelsRV.setNextFocusLeftId(packagesRV.getId());
                        channelsRV.requestFocus();
                        // The first delivery since the activity was created plays
                        // currentChannelIndex, which is 0 at start; later deliveries only refresh
                        // the list.
                        if (initialLoad) {
                            playChannel(currentChannelIndex);
                            initialLoad = false;
                        }
                    }
                });
            } else {
                channelViewModel.loadCategoryChannels(category);
                channelViewModel.getChannels().observe(this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(List<Channel> channels) {
                        channelAdapter.setChannels(channels);
                        // In its own category's list, the playing channel is the current one.
                        if (playingChannel != null && category.equals(playingChannel.getCategoryId()))
                            for (int i = 0; i < channels.size(); i++)
                                if (channels.get(i).getId().equals(playingChannel.getId())) currentChannelIndex = i;
                        channelsRV.setSelectionAfterHeaderView();
                        channelsRV.setNextFocusLeftId(packagesRV.getId());
                        channelsRV.requestFocus();
                        if (initialLoad) {
                            playChannel(currentChannelIndex);
                            initialLoad = false;
                        }
                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Updates the channel in the view model, persists its favourite and lock flags, and refreshes
     * the rows so the new labels show.
     */
    private void saveChannelState(Channel channel) {
        channelViewModel.updateChannel(channel);

        // Channel state is persisted keyed by the channel id as text, the id the sign-in re-applies
        // it by. Channel entries always pass 1 in the last slot, and category entries pass 2.
        ChannelEntry channelEntry = new ChannelEntry(channel.getId().toString(), channel.getPosition(), channel.isFavorite(), channel.isLocked(), 1);
        channelStateViewModel.saveEntry(channelEntry);
        channelAdapter.notifyDataSetChanged();
    }

    private void saveCategoryLock(Category category) {
        categoryViewModel.updateCategory(category);

        // The third argument, which channel entries fill with the favourite flag, is always true
        // for categories.
        ChannelEntry categoryEntry = new ChannelEntry(category.getId(), category.getPosition(), true, category.isLocked(), 2);
        channelStateViewModel.saveEntry(categoryEntry);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Persists the whole category order, giving each category its list index as position; after
     * the third category moves up it gets position 1, and the one it passed gets 2. Those
     * positions and lock flags are then copied back into the Category objects, matched by id,
     * before the view model is updated.
     */
    private void saveCategoryOrder() {
        List<ChannelEntry> channelEntries = new ArrayList<>();
        List<Category> categories = categoryAdapter.getCategories();
        for (int i = 0; i < categories.size(); i++) {
            channelEntries.add(new ChannelEntry(categories.get(i).getId(), i, true, categories.get(i).isLocked(), 2));
        }

        channelStateViewModel.saveEntries(channelEntries);

        for (ChannelEntry categoryEntry : channelEntries) {
            for (Category category : categories) {
                if (categoryEntry.getId().equals(category.getId())) {
                    category.setPosition(categoryEntry.getPosition());
                    category.setLocked(categoryEntry.isLocked());
                }
            }
        }

        categoryViewModel.updateCategories(categories);
    }

    /**
     * With no category view model, nothing loads. Every categories emission refills the adapter
     * and reloads the channels of the category at currentCategoryIndex.
     */
    private void loadCategories() {
        if (categoryViewModel == null) return;
        categoryViewModel.loadCategories();
        categoryViewModel.getCategories().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {
                categoryAdapter.setCategories(categories);
                loadChannels(categoryAdapter.getCategory(currentCategoryIndex).getId());
            }
        });
    }

    /**
     * Fills the details panel for a row and starts two timers. The guide lookup runs after 1.5 s
     * and the panel hides after 8 s. Any pending number commit or hide job, and any pending guide
     * lookup, is removed first. The hide job takes the shared numberInputRunnable slot, so showing
     * details also ends a typed-number countdown.
     */
    private void showChannelDetails(int position) {
        channelDetailsLayout.setVisibility(View.GONE);
        handler.removeCallbacks(numberInputRunnable);
        // Captured so the delayed lookup fetches this channel's guide even if the index changes
        // before it runs.
        final Channel shownChannel = channelAdapter.getChannel(position);
        handler.removeCallbacks(epgRunnable);

        // Row 0 is shown as channel 1.
        mChannelNumber.setText(String.format(Locale.ENGLISH, channelNumberFormat(), position + 1));
        mChannelName.setText(channelAdapter.getChannel(position).getName());
        mChannelGroup.setText(categoryAdapter.getCategory(currentCategoryIndex).getName());

        String channelImageUrl = channelAdapter.getChannel(position).getLogoUrl();
        // The placeholder and the error image are the same, so a missing logo or a failed load
        // both show no_image.
        RequestOptions requestOptions = new RequestOptions().
                centerCrop().
                placeholder(R.drawable.no_image).
                error(R.drawable.no_image).centerCrop();

        // With the application context, the image request is not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext())
                .load(channelImageUrl)
                .apply(requestOptions)
                .into(mChannelImage);

        channelDetailsLayout.setVisibility(View.VISIBLE);

        epgRunnable = () -> loadEpgForChannel(shownChannel);

        // Guide fields are cleared at once, so the previous channel's guide does not stay on
        // screen during the delay.
        epgStart.setText("");
        epgEnd.setText("");
        epgTitle.setText("");
        epgDescription.setText("");

        handler.postDelayed(epgRunnable, 1500);

        numberInputRunnable = () -> hideChannelDetailsTimeout();

        handler.postDelayed(numberInputRunnable, 8000);
    }

    private void loadEpgForChannel(Channel channel) {
        loadEpg(channel.getStreamId().toString());
    }

    /**
     * Fetches the guide asynchronously and shows only the first listing; Retrofit on Android runs
     * the callback on the main thread, so the views can be set directly. A null body or an empty
     * list leaves the fields blank, and failures are ignored.
     */
    private void loadEpg(String stream) {
        Call<EpgResponse> call = apiService.getEpg(StreamUrls.buildEpgQuery(stream));
        call.enqueue(new Callback<EpgResponse>() {
            @Override
            public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response) {
                if (response.body() != null && response.body().getListings().size() > 0) {
                    String timeFormat = StringPool.epgTimeFormat();
                    // Start and end are formatted with the time pattern from StringPool.
                    epgStart.setText(SplashScreen.formatTimestamp(response.body().getListings().get(0).getStart(), timeFormat));
                    epgEnd.setText(SplashScreen.formatTimestamp(response.body().getListings().get(0).getEnd(), timeFormat));

                    // Title and description arrive Base64-encoded and are turned into text with
                    // the platform default charset.
                    byte[] titleBytes = Base64.decode(response.body().getListings().get(0).getTitle(), Base64.DEFAULT);
                    String decodedTitle = new String(titleBytes);
                    epgTitle.setText(decodedTitle);
                    byte[] descriptionBytes = Base64.decode(response.body().getListings().get(0).getDescription(), Base64.DEFAULT);
                    String decodedDescription = new String(descriptionBytes);
                    epgDescription.setText(decodedDescription);
                }
            }

            @Override
            public void onFailure(Call<EpgResponse> call, Throwable t) {
                // do nothing
            }
        });
    }

    @OnClick
    public void onSearchButtonClick() {
        showSearch();
    }

    /**
     * Gives the player view its error text. Decoder-initialization failures get specific messages:
     * a null codecInfo means no decoder was chosen, split into a failed decoder query, a missing
     * secure decoder and a missing decoder for the MIME type. Every other error gets the generic
     * text.
     */
    private class PlaybackErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {
        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = getString(R.string.error_generic);
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = getString(R.string.error_instantiating_decoder, decoderInitializationException.codecInfo.name);
                    }
                }
            }
            return Pair.create(0, errorString);
        }

    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps playback going by retrying the same source after errors, and keeps the track button in
     * step with the player state.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Each error triggers retry at once, with no count or delay between attempts.
            player.retry();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Tracks become known only after preparation, so the button is rechecked on each state
            // change.
            updateTrackButton();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // A discontinuity that arrives while an error is still pending also triggers a retry.
            if (player.getPlayerError() != null) {
                player.retry();
            }
        }

    }

    /**
     * Turns touches on the activity into a menu toggle on single tap and into four swipe
     * callbacks.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is required for GestureDetector to report the rest of the
            // gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!isMenuVisible()) {
                showMenu();
            } else {
                hideMenu();
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The larger axis decides the direction, and both the distance and the velocity must
            // exceed 100 on that axis. A move of dx -150 and dy 40 at vx -300 is a left swipe,
            // while dx 80 is ignored.
            boolean result = false;

            float diffY;
            try {
                diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    result = true;
                }
            } catch (Exception e) {
                // The platform can pass a null first event, and that failure is absorbed here,
                // leaving result false.
                e.printStackTrace();
            }


            return result;
        }
    }

    public void onSwipeRight() {

    }

    public void onSwipeLeft() {

    }

    public void onSwipeUp() {

    }

    public void onSwipeDown() {

    }

    /**
     * Handles only key-down events, checked in this order: back, enter, D-pad right, focus moves,
     * channel up and down, then digits. Anything it does not consume falls through to the default
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes search, then the menu; otherwise it releases the player and finishes,
            // and the event goes on through the later checks to the default dispatch.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {

                if (isSearchVisible()) {
                    hideSearch();
                    return true;
                } else if (isMenuVisible()) {
                    hideMenu();
                    return true;
                } else {
                    if (playerView != null) {
                        releasePlayer();
                    }
                    finish();
                }
            }

            // With the menu hidden, enter opens it; with the menu shown, the key reaches the
            // focused list as a click.
            if ((KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) && !isMenuVisible()) {
                showMenu();
                return true;

            }
            // Shows the details panel without consuming the key, and starts the eight-second hide;
            // this also cancels a pending number commit.
            if (KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode() && !isMenuVisible() && channelDetailsLayout.getVisibility() == View.GONE) {
                channelDetailsLayout.setVisibility(View.VISIBLE);
                handler.removeCallbacks(numberInputRunnable);
                numberInputRunnable = () -> hideChannelDetails();
                handler.postDelayed(numberInputRunnable, 8000);
            }

            // Left or right while the channel list has focus moves focus to the category list.
            if ((KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) && channelsRV.isFocused()) {
                packagesRV.requestFocus();

            }
            // Down plays the previous row and wraps from the first to the last; with 10 channels,
            // row 0 goes to row 9.
            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && !isMenuVisible()) {

                currentChannelIndex = (currentChannelIndex == 0) ? channelAdapter.getCount() - 1 : currentChannelIndex - 1;
                playChannel(currentChannelIndex);
                onChannelSelected();
                return true;
            }
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && !isMenuVisible()) {

                // Up plays the next row and wraps from the last back to 0.
                if (currentChannelIndex == (channelAdapter.getCount() - 1)) {
                    currentChannelIndex = 0;
                } else {
                    currentChannelIndex = currentChannelIndex + 1;
                }
                playChannel(currentChannelIndex);
                onChannelSelected();
                return true;
            }
            // Each digit key below repeats this block and acts only while the menu is hidden; with
            // the menu shown, the key passes on to the default dispatch.
            if (KeyEvent.KEYCODE_0 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    // The digit of the pressed key's code is appended as text and then parsed
                    // with Integer.parseInt.
                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(numberInput);
                    // A number above the channel count only shows the hint and schedules no
                    // commit. With 50 channels, typing 5 then 1 gives 51 and shows the hint. The
                    // typed text is dropped, so the next digit starts a new number.
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        // Each accepted digit restarts the commit countdown, so the number is
                        // played about four seconds after the last key.
                        scheduleNumberInputCheck();
                    }

                    return true;
                }


            }
            // A leading zero is kept in the text but not in the value: typing 0 then 5 shows "05"
            // and commits row 4.
            if (KeyEvent.KEYCODE_1 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(numberInput);
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        scheduleNumberInputCheck();
                    }

                    return true;
                }
            }
            if (KeyEvent.KEYCODE_2 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(numberInput);
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        scheduleNumberInputCheck();
                    }

                    return true;
                }
            }
            if (KeyEvent.KEYCODE_3 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;

                    search_key.setText(numberInput);
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        scheduleNumberInputCheck();
                    }

                    return true;
                }

            }
            if (KeyEvent.KEYCODE_4 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;

                    search_key.setText(numberInput);
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        scheduleNumberInputCheck();
                    }

                    return true;
                }
            }
            if (KeyEvent.KEYCODE_5 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }

                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(numberInput);
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        scheduleNumberInputCheck();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_6 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(numberInput);
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        scheduleNumberInputCheck();
                    }

                    return true;
                }
            }
            if (KeyEvent.KEYCODE_7 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;

                    search_key.setText(numberInput);
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        scheduleNumberInputCheck();
                    }

                    return true;
                }
            }
            if (KeyEvent.KEYCODE_8 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;

                    search_key.setText(numberInput);
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        scheduleNumberInputCheck();
                    }

                    return true;
                }
            }
            if (KeyEvent.KEYCODE_9 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    numberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;

                    search_key.setText(numberInput);
                    if (Integer.parseInt(numberInput) - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText(invalidNumberHint());
                        numberInput = "";
                    } else {
                        scheduleNumberInputCheck();
                    }

                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Uses the same order as the back key in dispatchKeyEvent, for back requests that reach it.
     */
    @Override
    public void onBackPressed() {
        if (isSearchVisible())
            hideSearch();
        else if (isMenuVisible()) {
            hideMenu();
        } else {
            if (playerView != null) {
                releasePlayer();
            }
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that child views do not consume go to the gesture detector, which toggles the
        // menu on a tap.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Binds the views and services, sets the starting indexes and default track parameters before
     * any playback, attaches the adapters, then requests categories. The popups and the search
     * view are built after that request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        AndroidInjection.inject(this);
        ButterKnife.bind(this);

        apiService = RetroConfection.getInstance().create(ApiService.class);

        // The check avoids resetting the default when it is already this shared manager.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Initialize channel/category indexes
        try {
            currentChannelIndex = 0;
            currentCategoryIndex = 1;
        } catch (Exception ignored) {
        }

        // Gives the first startPlayback a parameter set to apply.
        trackSelectionParams = new DefaultTrackSelector.ParametersBuilder().build();

        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);


        // The category view model is created only when FeatureCheck allows; otherwise
        // loadCategories returns at once.
        if (FeatureCheck.isEnabled(this)) {
            categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
        }

        channelStateViewModel = ViewModelProviders.of(LiveActivity.this, viewModelFactory).get(ChannelSettingsViewModel.class);
        channelAdapter = new LiveAdapter(LiveActivity.this);
        categoryAdapter = new LiveCatAdapter(LiveActivity.this);

        channelsRV.setAdapter(channelAdapter);
        packagesRV.setAdapter(categoryAdapter);
        gestureDetector = new GestureDetector(this, new GestureListener());

        loadCategories();
        initChannelSettings();
        initCategorySettings();
        initSearchView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API 24 and above, the player follows onStart/onStop so it keeps running while visible
        // in multi-window. On 23 and below, it is released in onPause instead. Either way the
        // channel that was playing starts again here.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null)
                playerView.onResume();
        }
        // On the first start no channel has played yet, so the first channel list starts playback
        // instead.
        if (player == null && playingChannel != null)
            startPlayback(playingChannel);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and below, the player is released here and rebuilt in onStart.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null)
                playerView.onPause();
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null)
                playerView.onPause();
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending number-input or hide-details job.
        handler.removeCallbacks(numberInputRunnable);
    }


    /**
     * Creates the parental password. Checks run in order: either field empty, either shorter than
     * 5 characters, then a mismatch, each showing its own toast and leaving the dialog open.
     * "1234" twice fails on length, and "12345" with "12346" fails on the mismatch.
     */
    public void showPasswordCreationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_new_password, null);

        TextView titleText = dialogView.findViewById(R.id.dialog_title);
        titleText.setText(getResources().getString(R.string.create_pass));

        EditText passwordText = dialogView.findViewById(R.id.password);
        EditText confirmPasswordText = dialogView.findViewById(R.id.confirm_password);
        passwordText.setShowSoftInputOnFocus(false);
        confirmPasswordText.setShowSoftInputOnFocus(false);

        passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(v);
            }
        });
        confirmPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(v);
            }
        });
        Button savePassword = dialogView.findViewById(R.id.save_password);

        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        passwordText.requestFocus();
        savePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = passwordText.getText().toString();
                String confirmPass = confirmPasswordText.getText().toString();

                if (pass.isEmpty() || confirmPass.isEmpty()) {
                    showToast(getString(R.string.pass_not_empty));
                } else if (pass.length() < 5 || confirmPass.length() < 5) {
                    showToast(getString(R.string.pass_only_5_digits));
                } else if (!pass.equals(confirmPass)) {
                    showToast(getString(R.string.pass_must_be_same));
                } else {
                    showToast(getString(R.string.password_saved));
                    // Stored under StringPool.parentalPasswordKey, the key that every password
                    // dialog here compares against.
                    PreferenceStore.putString(StringPool.parentalPasswordKey(), pass);
                    dialog.dismiss();
                }
            }
        });
    }
}
