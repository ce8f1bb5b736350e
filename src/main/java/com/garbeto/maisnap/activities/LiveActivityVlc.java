/*
 * Runs a full-screen live TV player on LibVLC with a category list, a channel list, search,
 * parental locks and channel settings. onCreate builds the player and view models and calls
 * loadCategories, whose observer loads the selected category's channels through loadChannels; the
 * first list delivered starts playback through playChannel, and later switches from clicks, D-pad
 * keys, typed numbers or search results go through playChannelAt. Both play methods build the
 * stream URI from the channel id with StreamUrls. A locked channel asks for the stored parental
 * password before it plays, and a locked category clicked in the list asks for it before its
 * channels load. selectedCategoryIndex, selectedChannelIndex, the shared hideRunnable on uiHandler
 * and autoPlayPending tie the key handling, overlays and lifecycle methods together, while
 * favorite, lock and order changes go both to the channel or category view model and, as
 * ChannelEntry records, to favoritesViewModel.
 */
package com.garbeto.maisnap.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.bumptech.glide.Glide;
import com.garbeto.maisnap.R;
import com.garbeto.maisnap.adapter.LiveAdapter;
import com.garbeto.maisnap.adapter.LiveCatAdapter;
import com.garbeto.maisnap.remote.RetroConfection;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;
import dagger.android.AndroidInjection;
import channelsettings.ChannelSettingsViewModel;
import channels.ChannelViewModel;
import categories.CategoryViewModel;
import viewmodel.ViewModelFactory;
import model.Category;
import model.Channel;
import model.ChannelEntry;
import com.bumptech.glide.request.RequestOptions;
import api.ApiService;
import responses.EpgResponse;
import util.FeatureCheck;
import util.PreferenceStore;
import util.StreamUrls;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveActivityVlc extends BaseActivity
{


    /**
     * mediaPlayer, libVlc and vout are created together in onCreate; vout is the player's video
     * output, which is detached on pause, stop and destroy.
     */
    private MediaPlayer mediaPlayer = null;
    private LibVLC libVlc = null;
    /**
     * Holds the Media built for the last channel; each play replaces it with a new Media on the
     * same LibVLC instance.
     */
    private Media media = null;
    private IVLCVout vout = null;
    /**
     * Passed to attachViews every time the video views are attached; onCreate creates it with no
     * parent and all three flags false.
     */
    public DisplayManager displayManager;

    /**
     * Serves the channel lists, both per category and all channels, and the search results; all of
     * them arrive through LiveData observed with the activity as owner.
     */
    private ChannelViewModel liveViewModel;
    // Stays null when FeatureCheck.isEnabled is false at creation; loadCategories then loads nothing.
    private CategoryViewModel categoryViewModel;
    /**
     * Receives the ChannelEntry records that keep favorite, lock and position choices for both
     * channels and categories.
     */
    private ChannelSettingsViewModel favoritesViewModel;

    private LiveAdapter channelAdapter;
    private LiveCatAdapter categoryAdapter;
    /**
     * One cookie store shared by every instance of the activity; the static block limits it to
     * cookies from the server that set them, and onCreate installs it as the process-wide default
     * CookieHandler.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private ApiService apiService;

    /**
     * Indices into the current lists of channelAdapter and categoryAdapter; onCreate sets the
     * category index to 1, so the second category is the first one loaded.
     */
    private int selectedChannelIndex = 0;
    private int selectedCategoryIndex = 0;
    ViewModelFactory viewModelFactory;
    /**
     * Both popups are inflated once in onCreate and reused; their buttons get fresh listeners each
     * time one is shown.
     */
    private PopupWindow categorySettingsPopup;
    private PopupWindow channelSettingsPopup;

    @BindView(R.id.rv_packages)
    ListView packagesRV;
    @BindView(R.id.rv_channels)
    ListView channelsRV;
    @BindView(R.id.player_root)
    View mRootView;
    @BindView(R.id.channel_details_layout)
    ConstraintLayout channelDetailsLayout;
    @BindView(R.id.menu_layout)
    ConstraintLayout menuLayout;
    @BindView(R.id.tools_layout)
    ConstraintLayout toolsLayout;

    @BindView(R.id.track_selector)
    Button selectTracksButton;

    @BindView(R.id.channel_search_view)
    SearchView searchView;
    /**
     * These buttons live inside the settings popups and are found by id when the popups are built,
     * not bound with the activity's views.
     */
    Button favoriteButton;
    Button channelLockButton;
    Button categoryLockButton;
    Button categoryUpButton;
    Button categoryDownButton;

    @BindView(R.id.video_layout)
    VLCVideoLayout mVideoLayout;
    @BindView(R.id.channelNumber)
    TextView mChannelNumber;
    @BindView(R.id.channelName)
    TextView mChannelName;
    @BindView(R.id.channelGroup)
    TextView mChannelGroup;
    @BindView(R.id.iv_channel_image)
    ImageView mChannelImage;
    @BindView(R.id.loading)
    ProgressBar loadingProgress;

    /**
     * Shows the digits typed so far, or the not-found text when the number is past the last
     * channel.
     */
    @BindView(R.id.input_key)
    TextView search_key;
    @BindView(R.id.epg_start)
    TextView epgStart;
    @BindView(R.id.epg_end)
    TextView epgEnd;
    @BindView(R.id.egp_title)
    TextView epgTitle;
    @BindView(R.id.egp_description)
    TextView epgDescription;

    /**
     * Digits typed on the number keys, kept as a string so each new digit is appended; emptied
     * once a channel plays or when the number is out of range.
     */
    private String channelNumberInput = "";

    /**
     * Carries both the details auto-hide and the typed-number timer on the thread the activity was
     * created on.
     */
    private Handler uiHandler = new Handler();
    /**
     * One handle shared by two timers: showChannelDetails and the right key set it to hide the
     * details after 8 seconds, and startNumericChannelSwitch sets it to the number check.
     * Assigning one replaces the other, so removeCallbacks only reaches the runnable stored last.
     */
    private Runnable hideRunnable;
    private GestureDetector gestureDetector;
    /**
     * True until a list delivery has played a channel through playChannel; after that, list
     * updates only refresh the list, and onStart resumes playback.
     */
    private boolean autoPlayPending = true;
    // True while promptChannelPassword has playChannelAt play the channel its password was given for
    private boolean channelPasswordGiven;
    // Id of the channel picked from search results, until its category's list arrives
    private Integer searchPickId;
    EditText searchEditText;

    // Ticks since the last number key; the typed number is applied once more than three have passed
    private int keyPressCount;

    /**
     * Appended after the channel id to form the path that both play methods pass to
     * StreamUrls.buildStreamUrl.
     */
    public static String channelUrlSuffix()
    {
        return NPStringFog5.decode(false, StringLookup.get("J"));
    }

    /**
     * Shows the password dialog for the channel at index in the current list. A match with the
     * stored parental password sets channelPasswordGiven only for the playChannelAt call, so its
     * lock check lets the channel through, and then clears it again. An empty entry never matches,
     * and the dialog closes whether the password was right or wrong.
     */
    private void promptChannelPassword(int index)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivityVlc.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText passwordField = dialogView.findViewById(R.id.password);
        final Button enterButton = dialogView.findViewById(R.id.enter_password);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        enterButton.setOnClickListener(v -> {
            String password = passwordField.getText().toString();
            String default_pass = PreferenceStore.getString(StringPool.parentalPasswordKey());
            if (!password.isEmpty() && password.equals(default_pass)) {
                channelPasswordGiven = true;
                playChannelAt(index);
                channelPasswordGiven = false;
                showChannelDetails(index);
                hideMenu();
                channelNumberInput = "";
            } else {
                showToast(StringPool.channelPasswordMismatch());
            }
            alertDialog.dismiss();
        });

    }

    /**
     * On a correct password this does what a click on an unlocked category does in
     * onPackageItemClick: it selects the category, resets the channel index to 0, loads its
     * channels and focuses the first row. The category itself stays locked; only this one opening
     * is allowed.
     */
    private void promptCategoryPassword(Category category, int index)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivityVlc.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText passwordField = dialogView.findViewById(R.id.password);
        final Button enterButton = dialogView.findViewById(R.id.enter_password);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        enterButton.setOnClickListener(v -> {
            String password = passwordField.getText().toString();
            String default_pass = PreferenceStore.getString(StringPool.parentalPasswordKey());
            if (!password.isEmpty() && password.equals(default_pass)) {
                selectedCategoryIndex = index;
                selectedChannelIndex = 0;
                loadChannels(category.getId());
                onChannelChanged();
                channelsRV.requestFocus();
                channelsRV.setSelection(0);
            } else {
                showToast(StringPool.categoryPasswordMismatch());
            }
            alertDialog.dismiss();
        });

    }

    /**
     * Clears the category's lock for good on a correct password, persists that through
     * saveCategory and closes the category popup.
     */
    private void promptUnlockCategory(Category category)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivityVlc.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText passwordField = dialogView.findViewById(R.id.password);
        final Button enterButton = dialogView.findViewById(R.id.enter_password);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        enterButton.setOnClickListener(v -> {
            String password = passwordField.getText().toString();
            String default_pass = PreferenceStore.getString(StringPool.parentalPasswordKey());
            if (!password.isEmpty() && password.equals(default_pass)) {
                category.setLocked(false);
                saveCategory(category);
                categorySettingsPopup.dismiss();
            } else {
                showToast(StringPool.categoryPasswordMismatch());
            }
            alertDialog.dismiss();
        });

    }

    public static String keyEightInput()
    {
        return NPStringFog5.decode(true, StringLookup.get("Y5"), false);
    }

    /**
     * Works like promptUnlockCategory for a channel: a correct password clears the lock, saves it
     * through saveChannel and closes the channel popup.
     */
    private void promptUnlockChannel(Channel channel)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivityVlc.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText passwordField = dialogView.findViewById(R.id.password);
        final Button enterButton = dialogView.findViewById(R.id.enter_password);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        enterButton.setOnClickListener(v -> {
            String password = passwordField.getText().toString();
            String default_pass = PreferenceStore.getString(StringPool.parentalPasswordKey());
            if (!password.isEmpty() && password.equals(default_pass)) {
                channel.setLocked(false);
                saveChannel(channel);
                channelSettingsPopup.dismiss();
            } else {
                showToast(StringPool.channelPasswordMismatch());
            }
            alertDialog.dismiss();
        });

    }

    /**
     * Clears the four EPG fields first, so the previous channel's programme does not stay on
     * screen while the request runs. The call runs asynchronously through Retrofit, and only the
     * first listing is shown; a null body, an empty list or a failed call leaves the fields empty.
     */
    private void loadEpg(String id)
    {
        epgStart.setText("");
        epgEnd.setText("");
        epgTitle.setText("");
        epgDescription.setText("");
        this.apiService.getEpg(StreamUrls.buildEpgQuery(id)).enqueue(new Callback<EpgResponse>()
        {
            @Override
            public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response)
            {
                if (response.body() != null) {
                    if (response.body().getListings().size() > 0) {
                        String timeFormat = StringPool.epgTimeFormat();
                        // Start and end go through SplashScreen.formatTimestamp with the pattern
                        // from StringPool.epgTimeFormat.
                        epgStart.setText(SplashScreen.formatTimestamp(response.body().getListings().get(0).getStart(), timeFormat));
                        epgEnd.setText(SplashScreen.formatTimestamp(response.body().getListings().get(0).getEnd(), timeFormat));
                        // Title and description arrive Base64 encoded,
                        // and the bytes become text in the platform default charset.
                        byte[] titleBytes = Base64.decode(response.body().getListings().get(0).getTitle(), Base64.DEFAULT);
                        epgTitle.setText(new String(titleBytes));
                        byte[] descriptionBytes = Base64.decode(response.body().getListings().get(0).getDescription(), Base64.DEFAULT);
                        epgDescription.setText(new String(descriptionBytes));
                    }
                }
            }

            @Override
            public void onFailure(Call<EpgResponse> call, Throwable t) {}
        });
    }

    public static String keyNineInput()
    {
        return NPStringFog5.decode(-411, StringLookup.get("4Z"));
    }

    public static String keySevenInput()
    {
        return NPStringFog5.decode(StringLookup.get("FtIzA4maZ"), true);
    }

    private void hideLoading()
    {
        if (loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    private void hideMenu()
    {
        menuLayout.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.GONE);
    }

    /**
     * Besides hiding the search box, this empties its text and gives the category list back its
     * place, which showSearch had hidden.
     */
    private void hideSearch()
    {
        searchView.setVisibility(View.GONE);
        searchEditText.setText("");
        searchView.clearFocus();
        packagesRV.setVisibility(View.VISIBLE);
    }

    public static String keyZeroInput()
    {
        return NPStringFog5.decode(false, StringLookup.get("RPe"));
    }

    /**
     * Builds the category popup once; it is focusable and closes on a touch outside, since outside
     * touches are enabled and a background drawable is set. The up, down and lock buttons get
     * their listeners in showCategoryMenu.
     */
    private void initCategorySettingsPopup()
    {
        View popupView = getLayoutInflater().inflate(R.layout.category_settings, null, false);
        // create the popup window
        int width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        int height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        categorySettingsPopup = new PopupWindow(popupView, width, height, focusable);
        categorySettingsPopup.setOutsideTouchable(true);
        categorySettingsPopup.setTouchable(true);
        categorySettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        categoryLockButton = popupView.findViewById(R.id.btn_lock);
        categoryUpButton = popupView.findViewById(R.id.button_up);
        categoryDownButton = popupView.findViewById(R.id.button_down);
    }

    /**
     * Builds the channel popup once, the same way as the category popup; the favorite and lock
     * buttons get their listeners in showChannelSettings.
     */
    private void initChannelSettingsPopup()
    {
        View popupView = getLayoutInflater().inflate(R.layout.channel_settings, null, false);
        // create the popup window
        int width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        int height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        channelSettingsPopup = new PopupWindow(popupView, width, height, focusable);
        channelSettingsPopup.setOutsideTouchable(true);
        channelSettingsPopup.setTouchable(true);
        channelSettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        favoriteButton = popupView.findViewById(R.id.btn_favorite);
        channelLockButton = popupView.findViewById(R.id.btn_lock);
    }

    /**
     * Colours the search text, hint and icons white and light grey, keeps the field expanded, and
     * reacts only to a submitted query; typing alone does nothing.
     */
    private void initSearchView()
    {
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white_color));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_close_white_24dp);
        ((ImageView) searchView.findViewById(R.id.search_button)).setImageResource(R.drawable.ic_search_white_24dp);
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {

            @Override
            public boolean onQueryTextSubmit(String newText)
            {
                // A non-empty query asks liveViewModel to search and puts the results into the
                // channel list; an empty one restores the channels of the selected category.
                if (!newText.isEmpty()) {
                    liveViewModel.search(newText);
                    // The observer is registered on each submit with the activity as owner, and it
                    // replaces the adapter contents whenever the results change.
                    liveViewModel.getSearchResults().observe(LiveActivityVlc.this, new Observer<List<Channel>>()
                    {
                        @Override
                        public void onChanged(List<Channel> channels)
                        {
                            channelAdapter.setChannels(channels);
                        }
                    });
                } else {
                    loadChannels(categoryAdapter.getCategory(selectedCategoryIndex).getId());
                }
                // Returning false lets SearchView go on with its own submit handling.
                return false;
            }


            @Override
            public boolean onQueryTextChange(String newText)
            {
                return false;
            }
        });
    }

    /**
     * Plays a channel on first load, with the same URL form as playChannelAt; a locked one asks
     * for the channel password instead. It also installs the event listener, which stays on the
     * player for later channels. Views are attached after play starts.
     */
    private void playChannel(Channel channel)
    {
        // Example: a channel id of 42 gives the path "42" followed by channelUrlSuffix(), which
        // StreamUrls.buildStreamUrl joins with streamKey().
        String suffix = channel.getId().toString() + channelUrlSuffix();
        Uri myUri = Uri.parse(StreamUrls.buildStreamUrl(streamKey(), suffix));

        // The listener replaces any earlier one on this player and stays in place for every later
        // channel played through playChannelAt.
        mediaPlayer.setEventListener(new MediaPlayer.EventListener()
        {
            @Override
            public void onEvent(MediaPlayer.Event e)
            {
                switch (e.type) {
                    // Playback is held paused while the buffer fills and resumes only at 100
                    // percent, with the spinner shown in between; an event at 40 percent, for
                    // instance, pauses and shows loading.
                    case MediaPlayer.Event.Buffering:
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        if (e.getBuffering() >= 100.0) {
                            hideLoading();
                            mediaPlayer.play();
                            break;
                        } else {
                            showLoading();
                            break;
                        }

                    case MediaPlayer.Event.Playing:
                        break;
                    // On a stream error the player stops, the spinner goes and a long toast is
                    // shown; nothing retries.
                    case MediaPlayer.Event.EncounteredError:
                        mediaPlayer.stop();
                        hideLoading();
                        Toast.makeText(LiveActivityVlc.this, StringPool.playbackErrorText(), Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });

        media = new Media(libVlc, myUri);

        // The locked case prompts for selectedChannelIndex, which is the index loadChannels passed
        // to channelAdapter.getChannel, so the password dialog plays this same channel.
        if (channel.isLocked()) {
            promptChannelPassword(selectedChannelIndex);
        } else {
            mediaPlayer.setMedia(media);
            mediaPlayer.play();
        }

        // Views are attached even while the password prompt is shown, so the play after a correct
        // password uses them.
        attachVideoViews();
    }

    private boolean isMenuVisible()
    {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    public static String specialCategoryId()
    {
        return NPStringFog5.decode(StringLookup.get("cCD"), false);
    }

    /**
     * True when no parental password is stored; the lock actions then require creating a
     * password first.
     */
    private boolean hasNoPassword()
    {
        return PreferenceStore.getString(StringPool.parentalPasswordKey()).length() == 0;
    }

    private boolean isSearchVisible()
    {
        return searchView.getVisibility() == View.VISIBLE;
    }

    private void hideChannelDetails()
    {
        channelDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * Applies the typed channel number once the timer has run out; until then it reposts itself.
     * The number is one-based, so typing 12 selects index 11. A number outside the list (0, or
     * past its end) discards the typed digits and hides the on-screen number without changing
     * channel.
     */
    private void applyChannelNumberInput()
    {
        // keyPressCount counts timer runs, not key presses; for a single digit the immediate run
        // and three scheduled ones only reschedule, and the fourth scheduled run, about four
        // seconds after the key, applies the number.
        if (keyPressCount > 3 && !channelNumberInput.isEmpty()) {
            int newIndex = Integer.parseInt(channelNumberInput) - 1;
            // Typing 0 alone gives index -1 and fails this check.
            if (newIndex >= 0 && newIndex < channelAdapter.getCount()) {
                search_key.setVisibility(View.GONE);
                selectedChannelIndex = newIndex;
                onChannelChanged();
                playChannelAt(selectedChannelIndex);
                return;
            }
            channelNumberInput = "";
            search_key.setVisibility(View.GONE);
            return;
        }
        scheduleChannelNumberApply();
    }

    /**
     * Checks three cases in order: with no stored password the creation dialog opens, a locked
     * category asks for the password to unlock it, and an unlocked one is locked at once without a
     * password and saved. index is the popup's current position, so it follows moves made with the
     * up and down buttons.
     */
    private void onCategoryLockClick(int index, View view)
    {
        if (hasNoPassword()) {
            showPasswordCreationDialog();
        } else if (categoryAdapter.getCategory(index).isLocked()) {
            promptUnlockCategory(categoryAdapter.getCategory(index));
        } else {
            categoryAdapter.getCategory(index).setLocked(true);
            saveCategory(categoryAdapter.getCategory(index));
            categorySettingsPopup.dismiss();
        }
    }

    private void hideChannelDetailsLater()
    {
        channelDetailsLayout.setVisibility(View.GONE);
    }

    /**
     * Flips the favorite flag, persists it through saveChannel and closes the popup; no password
     * is asked.
     */
    private void onChannelFavoriteClick(Channel channel, View view)
    {
        channel.setFavorite(!channel.isFavorite());
        saveChannel(channel);
        channelSettingsPopup.dismiss();
    }

    /**
     * Uses the same order as onCategoryLockClick: no password opens the creation dialog, a locked
     * channel asks to unlock, and an unlocked one is locked at once and saved.
     */
    private void onChannelLockClick(Channel channel, View view)
    {
        if (hasNoPassword()) {
            showPasswordCreationDialog();
        } else if (channel.isLocked()) {
            promptUnlockChannel(channel);
        } else {
            channel.setLocked(true);
            saveChannel(channel);
            channelSettingsPopup.dismiss();
        }
    }

    /**
     * Resets the count to 0 and runs the check right away; with the count at 0 that run only
     * schedules the next one, so nothing switches immediately.
     */
    private void startNumericChannelSwitch()
    {
        keyPressCount = 0;
        hideRunnable = () -> applyChannelNumberInput();
        hideRunnable.run();
    }

    public static String passwordPrefKey()
    {
        return NPStringFog5.decode(StringLookup.get("wnnU"), -103);
    }

    /**
     * Plays the channel at index in the current list. A null item is ignored, and a locked one
     * asks for the channel password instead, unless that was just given for it. Views are not
     * attached here; playback uses those attached by playChannel.
     */
    private void playChannelAt(int index)
    {
        Channel item = channelAdapter.getChannel(index);
        if (item == null) {
            return;
        }
        if (!item.isLocked() || channelPasswordGiven) {
            String suffix = item.getId().toString() + channelUrlSuffix();
            Uri myUri = Uri.parse(StreamUrls.buildStreamUrl(streamKey(), suffix));
            // Picked from search results, the channel's own category becomes the selected one.
            for (int i = 0; isSearchVisible() && i < categoryAdapter.getCount(); i++) {
                if (categoryAdapter.getCategory(i).getId().equals(item.getCategoryId())) {
                    selectedCategoryIndex = i;
                }
            }
            // Details and EPG are shown for this index before playback starts, and the menu closes
            // so the video is not covered.
            showChannelDetails(index);
            hideMenu();
            media = new Media(libVlc, myUri);
            mediaPlayer.setMedia(media);
            mediaPlayer.play();
            channelNumberInput = "";


            // A channel picked from search results brings back the normal list of that channel's
            // category, with the channel selected in it once the list arrives.
            if (isSearchVisible()) {
                hideSearch();
                // loadChannels' observer matches this id in the new list and then sets
                // selectedChannelIndex to the channel's place there.
                searchPickId = item.getId();
                loadChannels(item.getCategoryId());
            }
            return;
        }
        // Reached for a locked channel when the password was not just given for it.
        promptChannelPassword(index);
    }

    /**
     * Passed with the channel path to StreamUrls.buildStreamUrl in both play methods.
     */
    public static String streamKey()
    {
        return NPStringFog5.decode(false, StringLookup.get("u1iA"), true);
    }

    /**
     * Each scheduled run counts one tick. Runs are posted one second apart on the uptime clock,
     * which does not advance while the device is in deep sleep; a run still pending is removed
     * first, so typing again does not start a second chain.
     */
    private void scheduleChannelNumberApply()
    {
        keyPressCount++;
        uiHandler.removeCallbacks(hideRunnable);
        uiHandler.postAtTime(hideRunnable, SystemClock.uptimeMillis() + 1000);
    }

    public static String keyThreeInput()
    {
        return NPStringFog5.decode(StringLookup.get("I"), -638);
    }

    private void onChannelChanged()
    {

    }

    /**
     * Loads the channel list for a category id; the id of the first category, which the sign-in
     * inserts, loads every channel instead. On the first delivery, autoPlayPending makes it play
     * the channel at selectedChannelIndex.
     */
    private void loadChannels(String id)
    {
        if (id.equals(SplashScreen.defaultCategoryId())) {
            try {
                liveViewModel.loadAllChannels();
                // The observer follows the activity's lifecycle; every later change to the list
                // refreshes the adapter and moves focus back to the channel list.
                liveViewModel.getChannels().observe(LiveActivityVlc.this, channels -> {
                    channelAdapter.setChannels(channels);
                    channelsRV.setSelectionAfterHeaderView();
                    channelsRV.setNextFocusLeftId(selectedCategoryIndex);
                    channelsRV.requestFocus();
                    if (autoPlayPending) {
                        // Any exception from the first play, for example on a null channel, is
                        // swallowed and autoPlayPending stays true, so the next delivery tries
                        // again.
                        try {
                            playChannel(channelAdapter.getChannel(selectedChannelIndex));
                            autoPlayPending = false;
                        } catch (Exception ignored) {
                        }
                    }
                });
            } catch (Exception ignored) {
            }
        } else {
            liveViewModel.loadCategoryChannels(id);
            liveViewModel.getChannels().observe(LiveActivityVlc.this, channels -> {
                channelAdapter.setChannels(channels);
                // When the list holds the channel picked from search, its index becomes
                // selectedChannelIndex and the pick is cleared; equals against a null searchPickId
                // never matches, so ordinary loads leave the index alone.
                for (int i = 0; i < channels.size(); i++) {
                    if (channels.get(i).getId().equals(searchPickId)) {
                        selectedChannelIndex = i;
                        searchPickId = null;
                    }
                }

                channelsRV.setSelectionAfterHeaderView();
                channelsRV.setNextFocusLeftId(selectedCategoryIndex);
                channelsRV.requestFocus();
                // Here too the flag is cleared only when playChannel does not throw.
                if (autoPlayPending) {
                    try {
                        playChannel(channelAdapter.getChannel(selectedChannelIndex));
                        autoPlayPending = false;
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }


    /**
     * Loads the categories and, on each delivery, fills the category list and loads the channels
     * of the category at selectedCategoryIndex. It returns early when onCreate did not create the
     * category view model. With the index set to 1 in onCreate, the first lookup is of the second
     * category.
     */
    private void loadCategories()
    {
        if (categoryViewModel == null) {
            return;
        }
        categoryViewModel.loadCategories();
        categoryViewModel.getCategories().observe(LiveActivityVlc.this, packages -> {
            categoryAdapter.setCategories(packages);
            loadChannels(categoryAdapter.getCategory(selectedCategoryIndex).getId());
        });
    }

    /**
     * Shown in place of the typed digits when the number is past the last channel.
     */
    public static String notFoundText()
    {
        return NPStringFog5.decode(StringLookup.get("hFnZYFx"), 147);
    }

    private void setVideoScale(MediaPlayer.ScaleType scale)
    {
        mediaPlayer.setVideoScale(scale);
    }

    public static String urlSuffix()
    {
        return NPStringFog5.decode(29, StringLookup.get("J6pTdvR"));
    }

    /**
     * categoryPosition is a one-element array so the click listeners can update the moved
     * position. Up moves only when above index 0, and down only when below the last index. The
     * selected category's index follows it when a move swaps it. The listeners are replaced each
     * time the popup opens.
     */
    private void showCategoryMenu(int index)
    {
        int[] categoryPosition = {index};
        categorySettingsPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        categoryUpButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (categoryPosition[0] > 0) {
                    categoryAdapter.moveUp(categoryPosition[0]);
                    selectedCategoryIndex = LiveCatAdapter.indexAfterMove(selectedCategoryIndex, categoryPosition[0], categoryPosition[0] - 1);
                    categoryPosition[0] = categoryPosition[0] - 1;
                    // Each move persists the whole order at once through saveCategoryOrder and
                    // keeps the moved row selected in the list.
                    saveCategoryOrder();
                    packagesRV.setSelection(categoryPosition[0]);
                }
            }
        });

        categoryDownButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (categoryPosition[0] < categoryAdapter.getCount() - 1) {
                    categoryAdapter.moveDown(categoryPosition[0]);
                    selectedCategoryIndex = LiveCatAdapter.indexAfterMove(selectedCategoryIndex, categoryPosition[0], categoryPosition[0] + 1);
                    categoryPosition[0] = categoryPosition[0] + 1;
                    saveCategoryOrder();
                    packagesRV.setSelection(categoryPosition[0]);
                }
            }
        });
        // The lock label comes from the category at the position where the popup opened and is not
        // refreshed after moves within the same opening.
        if (categoryAdapter.getCategory(index).isLocked()) {
            categoryLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            categoryLockButton.setText(getResources().getString(R.string.add_lock));
        }
        categoryLockButton.setOnClickListener(v -> onCategoryLockClick(categoryPosition[0], v));
    }

    /**
     * Fills the details overlay for the channel at index with its one-based number, name, the
     * selected category's name, the logo and the EPG. A pending hideRunnable is cancelled first
     * and a new one hides the overlay after 8000 ms, so each call restarts the 8-second display.
     */
    private void showChannelDetails(int index)
    {

        channelDetailsLayout.setVisibility(View.GONE);
        uiHandler.removeCallbacks(hideRunnable);

        // Example: index 0 shows 1 through channelNumberFormat; Locale.ENGLISH keeps the digits
        // independent of the device locale.
        mChannelNumber.setText(String.format(Locale.ENGLISH, channelNumberFormat(), index + 1));
        mChannelName.setText(channelAdapter.getChannel(index).getName());
        mChannelGroup.setText(categoryAdapter.getCategory(selectedCategoryIndex).getName());
        String url = channelAdapter.getChannel(index).getLogoUrl();

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .centerCrop();

        // Glide is given the application context, so the request is not tied to this activity's
        // lifecycle; a missing or failing logo shows no_image.
        Glide.with(getApplicationContext())
                .load(url)
                .apply(requestOptions)
                .into(mChannelImage);

        channelDetailsLayout.setVisibility(View.VISIBLE);
        loadEpg(channelAdapter.getChannel(index).getId().toString());
        hideRunnable = () -> hideChannelDetailsLater();
        uiHandler.postDelayed(hideRunnable, 8000);
    }

    /**
     * Opens the channel popup centred on the root view, labels both buttons from the channel's
     * current favorite and lock state, and binds them to this channel; the labels are set once per
     * opening.
     */
    private void showChannelSettings(Channel channel)
    {
        channelSettingsPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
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
        favoriteButton.setOnClickListener(v -> onChannelFavoriteClick(channel, v));
        channelLockButton.setOnClickListener(v -> onChannelLockClick(channel, v));
    }

    public static String keyOneInput()
    {
        return NPStringFog5.decode(false, StringLookup.get("8K"));
    }

    private void showLoading()
    {
        if (loadingProgress.getVisibility() == View.GONE) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens both panels and moves focus and scroll to the playing channel's row, so the D-pad
     * starts from it.
     */
    private void showMenu()
    {
        menuLayout.setVisibility(View.VISIBLE);
        toolsLayout.setVisibility(View.VISIBLE);
        channelsRV.requestFocus();
        channelsRV.setSelection(selectedChannelIndex);
        channelsRV.smoothScrollToPosition(selectedChannelIndex);
    }

    public static String keyFiveInput()
    {
        return NPStringFog5.decode(StringLookup.get("dHUwIfi"), true);
    }

    /**
     * Takes the category list's place with the search box and focuses it; hideSearch reverses
     * both.
     */
    private void showSearch()
    {
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();
        packagesRV.setVisibility(View.GONE);
    }

    public static String channelNumberFormat()
    {
        return NPStringFog5.decode(StringLookup.get("bf8sAA"), -412);
    }

    /**
     * Attaches the player's output to mVideoLayout through displayManager, keeps the screen on and
     * stretches the picture to fill the surface. playChannel and onStart call it; onPause, onStop
     * and onDestroy detach.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void attachVideoViews()
    {

        mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
        mRootView.setKeepScreenOn(true);
        setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL);
    }

    /**
     * Writes the category twice: through categoryViewModel for the list, and as a ChannelEntry
     * through favoritesViewModel. By the calls here the last argument is 2 for categories and 1
     * for channels, and category entries always carry true in the favorite place.
     */
    private void saveCategory(Category category)
    {

        categoryViewModel.updateCategory(category);
        ChannelEntry channelEntry = new ChannelEntry(category.getId(), category.getPosition(), true, category.isLocked(), 2);
        favoritesViewModel.saveEntry(channelEntry);
        categoryAdapter.notifyDataSetChanged();

    }

    /**
     * Writes the channel through liveViewModel and as a ChannelEntry keyed by the id as text, then
     * redraws the channel list with the new flags.
     */
    private void saveChannel(Channel channel)
    {

        liveViewModel.updateChannel(channel);
        ChannelEntry channelEntry = new ChannelEntry(channel.getId().toString(), channel.getPosition(), channel.isFavorite(), channel.isLocked(), 1);
        favoritesViewModel.saveEntry(channelEntry);
        channelAdapter.notifyDataSetChanged();

    }

    /**
     * Builds one ChannelEntry per category with its list index as position and saves them all in
     * one call, then copies position and lock from each entry back onto the category with the same
     * id before handing the list to categoryViewModel. Example: after the category at index 3
     * moves up, the two swapped categories get positions 2 and 3 by their new places.
     */
    private void saveCategoryOrder()
    {
        List<ChannelEntry> orders = new ArrayList<>();
        List<Category> reorderedItems = categoryAdapter.getCategories();
        for (int i = 0; i < reorderedItems.size(); i++) {
            ChannelEntry channelEntry = new ChannelEntry(reorderedItems.get(i).getId(), i, true, reorderedItems.get(i).isLocked(), 2);
            orders.add(channelEntry);
        }
        favoritesViewModel.saveEntries(orders);

        for (ChannelEntry channelEntry : orders)
        {
            for (Category category : reorderedItems) {
                if (channelEntry.getId().equals(category.getId())) {
                    category.setPosition(channelEntry.getPosition());
                    category.setLocked(channelEntry.isLocked());
                }
            }
        }

        categoryViewModel.updateCategories(reorderedItems);

    }

    public static String keyFourInput()
    {
        return NPStringFog5.decode(StringLookup.get("ccg"), -648);
    }

    public static String vlcOption()
    {
        return NPStringFog5.decode(StringLookup.get("a7"), -464);
    }

    public static String keyTwoInput()
    {
        return NPStringFog5.decode(true, StringLookup.get("7ExCud1"), true);
    }

    public static String streamKeyPrefix()
    {
        return NPStringFog5.decode(StringLookup.get("lkFts"), 475);
    }

    public static String keySixInput()
    {
        return NPStringFog5.decode(true, StringLookup.get("40"));
    }

    public void onSwipeDown()
    {
    }


    public void onSwipeLeft()
    {

    }


    public void onSwipeRight()
    {

    }


    public void onSwipeUp()
    {

    }


    /**
     * Handles only key-down events; other actions go straight to super. Keys that change channel,
     * open the menu or take a digit return true so the lists do not act on them too.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes search first and then the menu; otherwise it calls onBackPressed without
            // returning here, so the event still passes the checks below and reaches
            // super.dispatchKeyEvent.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (isSearchVisible()) {
                    hideSearch();
                    return true;
                } else if (isMenuVisible()) {
                    hideMenu();
                    return true;
                } else {
                    onBackPressed();
                }
            }

            // With the menu open, Enter and centre are not consumed, so the focused list row
            // receives the click.
            if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    showMenu();
                    return true;
                }
            }

            // Right, with the menu and details hidden, shows the details overlay again for 8
            // seconds without changing channel.
            if (KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) {
                if (!isMenuVisible() && channelDetailsLayout.getVisibility() == View.GONE) {
                    channelDetailsLayout.setVisibility(View.VISIBLE);
                    uiHandler.removeCallbacks(hideRunnable);
                    hideRunnable = () -> hideChannelDetails();
                    uiHandler.postDelayed(hideRunnable, 8000);
                }
            }

            // Both left and right move focus from the channel list to the category list; this runs
            // after the right-key check above and does not consume the key.
            if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) {
                if (channelsRV.isFocused()) {
                    packagesRV.requestFocus();
                }

            }

            // Down with the menu hidden steps to the previous index and wraps: with 5 channels,
            // index 0 becomes 5 and then 4, the last channel.
            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (selectedChannelIndex == 0) {
                        selectedChannelIndex = channelAdapter.getCount();
                    }
                    selectedChannelIndex--;
                    playChannelAt(selectedChannelIndex);
                    onChannelChanged();
                    return true;
                }
            }
            // Up steps to the next index and wraps from the last to 0: with 5 channels, index 4
            // becomes 0.
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (selectedChannelIndex == channelAdapter.getCount() - 1) {
                        selectedChannelIndex = 0;
                    } else {
                        selectedChannelIndex++;
                    }
                    playChannelAt(selectedChannelIndex);
                    onChannelChanged();
                    return true;
                }
            }

            String noMediaFound = notFoundText();
            // Every digit key follows the same pattern: append the digit to the typed number, show
            // it, and check it against the channel count. A number beyond the last channel shows
            // the not-found text and does not start the timer, and its digits are dropped. While
            // the menu is open the keys are not handled here and go to the lists.
            if (KeyEvent.KEYCODE_0 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    // The digit is appended as text, so typing 1 and then 2 gives "12" and index
                    // 11; with 10 channels, 11 is past index 9, so the not-found text shows and
                    // the digits are dropped.
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_1 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_2 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_3 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_4 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_5 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_6 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_7 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_8 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_9 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    channelNumberInput += event.getKeyCode() - KeyEvent.KEYCODE_0;
                    search_key.setText(channelNumberInput);
                    int newNum = Integer.parseInt(channelNumberInput) - 1;
                    if (newNum > channelAdapter.getCount() - 1) {
                        search_key.setText(noMediaFound);
                        channelNumberInput = "";
                    } else {
                        startNumericChannelSwitch();
                    }
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Creates the parental password: both fields must be non-empty, at least five characters long
     * and equal, and each failed rule shows its own toast and leaves the dialog open. Example:
     * "1234" in both fields gets the length toast. On success the password is stored under
     * StringPool.parentalPasswordKey, which hasNoPassword and every password prompt read.
     */
    public void showPasswordCreationDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        dialogTitle.setText(getResources().getString(R.string.create_pass));
        final EditText passwordField = dialogView.findViewById(R.id.password);
        final EditText confirmPasswordField = dialogView.findViewById(R.id.confirm_password);
        final Button savePasswordButton = dialogView.findViewById(R.id.save_password);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        passwordField.requestFocus();

        savePasswordButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                String password = passwordField.getText().toString();
                String confirmPassword = confirmPasswordField.getText().toString();
                if (!password.isEmpty() && !confirmPassword.isEmpty()) {
                    if (password.length() >= 5 && confirmPassword.length() >= 5) {
                        if (!password.equals(confirmPassword)) {
                            showToast(getString(R.string.pass_must_be_same));
                            return;
                        }
                        showToast(getString(R.string.password_saved));
                        PreferenceStore.putString(StringPool.parentalPasswordKey(), password);
                        alertDialog.dismiss();
                        return;
                    }
                    showToast(getString(R.string.pass_only_5_digits));
                    return;
                }
                showToast(getString(R.string.pass_not_empty));
            }
        });
    }

    public void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Follows the same order as the back key: search first, then the menu, and only then stops
     * playback and closes the activity.
     */
    @Override
    public void onBackPressed()
    {
        if (isSearchVisible()) {
            hideSearch();
            return;
        }
        if (isMenuVisible()) {
            hideMenu();
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        finish();
    }


    /**
     * A click on a channel row, including a search result, selects its index and plays it through
     * playChannelAt, which asks for the password if the channel is locked.
     */
    @OnItemClick({R.id.rv_channels})
    public void onChannelItemClick(AdapterView<?> adapterView, int position)
    {
        selectedChannelIndex = position;
        onChannelChanged();
        playChannelAt(position);
    }


    /**
     * The order matters: the content view is set before ButterKnife binds the views,
     * AndroidInjection.inject runs before the view models are requested, LibVLC exists before the
     * MediaPlayer built on it, and the adapters and popups exist before loadCategories, whose
     * observer fills them and starts the first channel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_vlc);
        AndroidInjection.inject(this);
        ButterKnife.bind(this);
        this.apiService = RetroConfection.getInstance().create(ApiService.class);
        // Makes the shared cookieManager the process-wide default; a later creation of the
        // activity finds it already in place and leaves it.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        // LibVLC is created with the single option vlcOption().
        final ArrayList<String> options = new ArrayList<>();
        options.add(vlcOption());
        displayManager = new DisplayManager(this, null, false, false, false);
        libVlc = new LibVLC(this, options);
        mediaPlayer = new MediaPlayer(libVlc);
        vout = mediaPlayer.getVLCVout();
        try {
            selectedChannelIndex = 0;
            selectedCategoryIndex = 1;
        } catch (Exception ignored) {
        }
        this.liveViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(ChannelViewModel.class);
        // The category view model exists only when FeatureCheck.isEnabled; otherwise
        // loadCategories returns at once and no channels load.
        if (FeatureCheck.isEnabled(this))
            this.categoryViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(CategoryViewModel.class);
        this.favoritesViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(ChannelSettingsViewModel.class);
        this.channelAdapter = new LiveAdapter(this);
        this.categoryAdapter = new LiveCatAdapter(this);
        this.channelsRV.setAdapter(this.channelAdapter);
        this.packagesRV.setAdapter(this.categoryAdapter);
        // GestureListener turns taps on the activity into menu toggles; swipes reach the empty
        // onSwipe handlers.
        this.gestureDetector = new GestureDetector(this, new GestureListener());
        initChannelSettingsPopup();
        initCategorySettingsPopup();
        initSearchView();
        loadCategories();
    }


    /**
     * Cancels the pending hideRunnable, then releases the player, detaches its views and releases
     * the LibVLC instance after the player built on it.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        uiHandler.removeCallbacks(hideRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            vout.detachViews();
            libVlc.release();
        }
    }


    /**
     * Returns true so the long press does not also count as a click on the category.
     */
    @OnItemLongClick({R.id.rv_packages})
    public boolean onLongCategoryItemClick(AdapterView<?> adapterView, int position)
    {
        showCategoryMenu(position);
        return true;
    }

    @OnItemLongClick({R.id.rv_channels})
    public boolean onLongChannelItemClick(AdapterView<?> adapterView, int position)
    {
        showChannelSettings(channelAdapter.getChannel(position));
        return true;
    }

    /**
     * An unlocked category opens at once with its first channel selected; a locked one asks for
     * the password when one is stored, and otherwise opens the creation dialog, after which the
     * category has to be clicked again.
     */
    @OnItemClick({R.id.rv_packages})
    public void onPackageItemClick(AdapterView<?> adapterView, int position)
    {
        Category category = categoryAdapter.getCategory(position);
        if (!category.isLocked()) {
            selectedCategoryIndex = position;
            selectedChannelIndex = 0;
            loadChannels(category.getId());
            onChannelChanged();
            channelsRV.requestFocus();
            channelsRV.setSelection(0);
        } else if (!hasNoPassword()) {
            promptCategoryPassword(category, position);
        } else {
            showPasswordCreationDialog();
        }
    }

    /**
     * Pauses and detaches only while playing; onStop stops and detaches in every case.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            vout.detachViews();
        }
    }

    @OnClick({R.id.search_button})
    public void onSearchButtonClick()
    {
        showSearch();
    }

    /**
     * Once a channel has played, coming back from onStop attaches the views again and plays on.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        if (!autoPlayPending) {
            attachVideoViews();
            mediaPlayer.play();
        }
    }

    /**
     * Always stops playback and detaches the views, whatever onPause did; onStart undoes both.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * onDown returns true, which GestureDetector needs in order to go on and report the fling or
     * tap for the same gesture.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener
    {

        @Override
        public boolean onDown(MotionEvent e)
        {
            return true;
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {

            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger of the horizontal and vertical movement picks the axis, and a swipe
                // needs more than 100 px of travel and 100 px per second on that axis. Example:
                // 150 px right and 40 px down at 300 px per second counts as a right swipe.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                        if (diffX > 0.0f) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                    if (diffY > 0.0f) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }


        /**
         * A single tap opens the menu when it is hidden and closes it when it is shown, and always
         * consumes the tap.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            if (!isMenuVisible()) {
                showMenu();
            } else {
                hideMenu();
            }

            return true;
        }
    }

}
