/*
 * Shows a category list and a channel list and plays the chosen channel by handing a stream URI to
 * an outside player app, picked by the stored playerType, with a download offer when that app is
 * absent. The category LiveData observer in loadCategories starts loadChannels for categoryIndex,
 * and the first channel list delivered after creation plays channelIndex once. Remote keys drive
 * it through dispatchKeyEvent: Enter opens the menu, up and down step through channels with
 * wraparound, and digits build typedNumber, which a one-second Handler tick loop turns into a
 * channel jump. Long presses open popups that favorite or lock channels and lock or reorder
 * categories; locks depend on a parental password in PreferenceStore, and each change is written
 * to the view models and as ChannelEntry records. channelIndex, categoryIndex and typedNumber are
 * shared by the click, key, timer and dialog paths.
 */
package com.garbeto.maisnap.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import categories.CategoryViewModel;

import channels.ChannelViewModel;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.adapter.LiveAdapter;
import com.garbeto.maisnap.adapter.LiveCatAdapter;

import viewmodel.ViewModelFactory;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import model.Category;
import model.Channel;
import model.ChannelEntry;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import channelsettings.ChannelSettingsViewModel;

import util.FeatureCheck;
import util.PreferenceStore;
import util.StreamUrls;

public class ExternalActivity extends BaseActivity {
    /**
     * Hidden until a digit key is pressed. It then shows typedNumber, or invalidSearchText() when
     * the number is past the channel count, and selectTypedChannel hides it when the wait for a
     * typed number ends.
     */
    @BindView(R.id.input_key)
    TextView search_key;
    /**
     * Row positions equal channelAdapter positions, so a clicked row, channelIndex and a typed
     * number minus one all index the same list.
     */
    @BindView(R.id.rv_channels)
    ListView channelsRV;
    /**
     * Row positions equal categoryAdapter positions and are what categoryIndex stores.
     */
    @BindView(R.id.rv_packages)
    ListView packagesRV;
    @BindView(R.id.mainroot)
    ConstraintLayout mainRoot;
    /**
     * Its visibility is the only menu state. isMenuShown reads it, showMenu makes it visible, and
     * it goes GONE once a channel actually opens.
     */
    @BindView(R.id.menu_layout)
    ConstraintLayout menuLayout;

    /**
     * Built in onCreate with a GestureListener and fed each touch that reaches onTouchEvent.
     */
    private GestureDetector gestureDetector;
    /**
     * Counts one-second ticks since the last accepted digit; runSearch resets it to 0 and
     * scheduleSearchTimeout adds 1 per tick.
     */
    private int ticksSinceDigit;
    /**
     * Created with the Looper of the constructing thread, which for an activity field is the main
     * thread, so posted search ticks run where the views can be changed.
     */
    private Handler handler = new Handler();
    /**
     * Digits typed so far, kept as text so the display shows them as typed, for example "05",
     * while parsing gives 5; empty means no number is pending.
     */
    private String typedNumber = "";
    /**
     * The tick callback currently posted to handler; runSearch swaps it for a new one and
     * onDestroy removes it.
     */
    private Runnable searchRunnable;
    /**
     * Position of the current channel in channelAdapter. playChannel, the up and down keys and
     * showMenu all use it, and it goes back to 0 when another category is opened.
     */
    private int channelIndex = 0;
    /**
     * Position in categoryAdapter of the category whose channels are listed; each category list
     * delivered in loadCategories reloads the channels at this position.
     */
    private int categoryIndex = 0;
    /**
     * True only until the first channel observer call after creation, which plays channelIndex and
     * then clears it, so later list deliveries do not start playback.
     */
    private boolean initialLoad = true;
    /**
     * Backs channelsRV; its getChannel, getCount and setChannels supply every channel lookup in
     * this activity.
     */
    private LiveAdapter channelAdapter;
    /**
     * Backs packagesRV and holds the category order that the move buttons change and
     * saveCategoryOrder writes out.
     */
    private LiveCatAdapter categoryAdapter;
    // Stays null when FeatureCheck.isEnabled is false at creation; no categories load then.
    private CategoryViewModel categoryViewModel;
    /**
     * Built once in onCreate by initChannelPopup and reused by each long press on a channel; its
     * buttons get new listeners each time it opens.
     */
    private PopupWindow channelPopup;
    /**
     * Built once in onCreate by initCategoryPopup and reused by each long press on a category.
     */
    private PopupWindow categoryPopup;

    // Digit texts for the number keys; dispatchKeyEvent appends the digit of the pressed key's code.
    public static String textForKey0() {
        String encoded = StringLookup.a("U");
        return NPStringFog5.d(encoded, 891);
    }

    public static String textForKey1() {
        String encoded = StringLookup.a("dJVl");
        return NPStringFog5.d(encoded, 349);
    }

    public static String textForKey2() {
        String encoded = StringLookup.a("9oC7");
        return NPStringFog5.d(true, encoded, true);
    }

    public static String textForKey3() {
        String encoded = StringLookup.a("0Mi5");
        return NPStringFog5.d(encoded, -668);
    }

    public static String textForKey4() {
        String encoded = StringLookup.a("6p0NLkg");
        return NPStringFog5.d(-740, encoded);
    }

    public static String textForKey5() {
        String encoded = StringLookup.a("Y");
        return NPStringFog5.d(false, encoded, false);
    }

    public static String textForKey6() {
        String encoded = StringLookup.a("Tpig");
        return NPStringFog5.d(true, encoded);
    }

    public static String textForKey7() {
        String encoded = StringLookup.a("J6YeGAU");
        return NPStringFog5.d(true, encoded);
    }

    public static String textForKey8() {
        String encoded = StringLookup.a("uLKX");
        return NPStringFog5.d(true, encoded);
    }

    public static String textForKey9() {
        String encoded = StringLookup.a("3JYL6d3y");
        return NPStringFog5.d(-918, encoded);
    }

    /**
     * Replaces the digits in search_key when a typed number exceeds the channel count.
     */
    public static String invalidSearchText() {
        String encoded = StringLookup.a("ggDJg712");
        return NPStringFog5.d(55, encoded);
    }

    /**
     * Its channel LiveData is observed anew on each loadChannels call, after the earlier observers
     * are removed.
     */
    private ChannelViewModel channelViewModel;

    /**
     * Receives ChannelEntry records from saveChannel, saveCategory and saveCategoryOrder.
     */
    private ChannelSettingsViewModel settingsViewModel;

    /**
     * Set by AndroidInjection.inject in onCreate and used to create all three view models.
     */
    @Inject
    ViewModelFactory viewModelFactory;
    /**
     * The five buttons are found in the popup layouts by initChannelPopup and initCategoryPopup
     * rather than bound by ButterKnife, so they are null until onCreate has run those.
     */
    Button favoriteButton;
    Button channelLockButton;
    Button categoryLockButton;
    Button moveUpButton;
    Button moveDownButton;

    /**
     * Read once in onCreate. In openInPlayer the value 2 selects the launchMxPlayer route and any
     * other value the launchVlc route.
     */
    private int playerType;

    /**
     * The four swipe callbacks are empty; onFling still calls them and reports the fling as
     * handled, so such touches end with onTouchEvent returning true.
     */
    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    /**
     * A click stores the row as channelIndex before playing, so later up and down keys step from
     * the clicked channel even when it turns out to be locked.
     */
    @OnItemClick(R.id.rv_channels)
    public void onChannelItemClick(AdapterView<?> parent, int position) {
        channelIndex = position;
        playChannel(position);
    }

    /**
     * Opening a category resets channelIndex to 0 and moves focus to the first channel row. A
     * locked category first needs the password.
     */
    @OnItemClick(R.id.rv_packages)
    public void onPackageItemClick(AdapterView<?> parent, int position) {
        Category category = categoryAdapter.getCategory(position);
        if (!category.isLocked()) {
            categoryIndex = position;
            channelIndex = 0;
            loadChannels(category.getId());
            channelsRV.requestFocus();
            channelsRV.setSelection(0);
        } else if (hasNoPassword()) {
            showCreatePasswordDialog();
        } else {
            promptCategoryPassword(category, position);
        }
    }

    /**
     * Returning true consumes the long press, so the list does not also deliver an item click for
     * it.
     */
    @OnItemLongClick(R.id.rv_channels)
    public boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
        Channel channel = channelAdapter.getChannel(position);
        showChannelMenu(channel);
        return true;
    }

    /**
     * Returning true consumes the long press; the menu opens for this row.
     */
    @OnItemLongClick(R.id.rv_packages)
    public boolean onLongCategoryItemClick(AdapterView<?> parent, int position) {
        showCategoryMenu(position);
        return true;
    }

    /**
     * The popup is shown before its labels are set; each label follows the channel's current
     * favorite and lock flags.
     */
    private void showChannelMenu(Channel channel) {
        channelPopup.showAtLocation(mainRoot, Gravity.CENTER, 0, 0);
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

        // setOnClickListener replaces the listeners from the previous opening, so the buttons
        // always act on the channel this menu was opened for.
        favoriteButton.setOnClickListener(view -> onFavoriteClick(channel, view));
        channelLockButton.setOnClickListener(view -> onChannelLockClick(channel, view));
    }

    /**
     * Flips the favorite flag, persists it through saveChannel, which also redraws the list, and
     * closes the menu.
     */
    private void onFavoriteClick(Channel channel, View view) {
        channel.setFavorite(!channel.isFavorite());
        saveChannel(channel);
        channelPopup.dismiss();
    }

    /**
     * Locking needs no password entry but needs one to exist; unlocking asks for it in
     * promptChannelUnlock, which closes the menu on success. With no stored password nothing
     * changes and the create dialog opens instead.
     */
    private void onChannelLockClick(Channel channel, View view) {
        if (hasNoPassword()) {
            showCreatePasswordDialog();
        } else if (channel.isLocked()) {
            promptChannelUnlock(channel);
        } else {
            channel.setLocked(true);
            saveChannel(channel);
            channelPopup.dismiss();
        }
    }

    /**
     * Mirrors showChannelMenu for categories and adds up and down buttons that reorder packagesRV
     * while the popup stays open.
     */
    private void showCategoryMenu(final int index) {
        // A one-element array lets both anonymous listeners and the lock lambda share and change
        // the row index, since captured locals must be effectively final.
        final int[] position = {index};
        categoryPopup.showAtLocation(mainRoot, Gravity.CENTER, 0, 0);
        moveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving up stops at index 0. Each move saves the whole order and keeps the moved
                // row selected; categoryIndex follows the category it names.
                if (position[0] > 0) {
                    categoryAdapter.moveUp(position[0]);
                    categoryIndex = LiveCatAdapter.indexAfterMove(categoryIndex, position[0], position[0] - 1);
                    position[0]--;
                    saveCategoryOrder();
                    packagesRV.setSelection(position[0]);
                }
            }
        });
        moveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving down stops at the last row: with 5 categories, a category at position 4
                // does not move.
                if (position[0] < categoryAdapter.getCount() - 1) {
                    categoryAdapter.moveDown(position[0]);
                    categoryIndex = LiveCatAdapter.indexAfterMove(categoryIndex, position[0], position[0] + 1);
                    position[0]++;
                    saveCategoryOrder();
                    packagesRV.setSelection(position[0]);
                }
            }
        });
        // The lock label is chosen once, from the row at opening; later moves keep position[0] on
        // the same category, so the label still fits it.
        if (categoryAdapter.getCategory(index).isLocked()) {
            categoryLockButton.setText(getResources().getString(R.string.remove_lock));
        } else {
            categoryLockButton.setText(getResources().getString(R.string.add_lock));
        }

        // Reads position[0] at click time, so after moves the lock acts on the moved category at
        // its new row.
        categoryLockButton.setOnClickListener(view -> toggleCategoryLock(position[0], view));
    }

    /**
     * Same three-way choice as onChannelLockClick: no password opens the create dialog, a locked
     * category asks for the password, and an unlocked one locks at once, is saved and the popup
     * closes.
     */
    private void toggleCategoryLock(int index, View view) {
        if (hasNoPassword()) {
            showCreatePasswordDialog();
        } else if (categoryAdapter.getCategory(index).isLocked()) {
            promptCategoryUnlock(categoryAdapter.getCategory(index));
        } else {
            categoryAdapter.getCategory(index).setLocked(true);
            saveCategory(categoryAdapter.getCategory(index));
            categoryPopup.dismiss();
        }
    }

    /**
     * Starts the category load and registers the observer that fills packagesRV; onCreate is its
     * only caller.
     */
    private void loadCategories() {
        // With the feature check off at creation there is no categoryViewModel, so the category
        // list stays empty and no channel load starts from here.
        if (categoryViewModel == null) return;
        categoryViewModel.loadCategories();
        categoryViewModel.getCategories().observe(this, new Observer<List<Category>>() {
            @Override
            public void onChanged(@Nullable List<Category> categories) {
                categoryAdapter.setCategories(categories);
                // Each category list delivered reloads the channels of the row at categoryIndex,
                // not of a fixed category id.
                loadChannels(categoryAdapter.getCategory(categoryIndex).getId());
            }
        });
    }

    /**
     * Back closes this activity at once, even with the menu shown; dispatchKeyEvent also calls
     * finish() on the back key's down event.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending search tick so selectTypedChannel cannot run and change views after
        // the activity is destroyed.
        handler.removeCallbacks(searchRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external);
        AndroidInjection.inject(this);
        ButterKnife.bind(this);
        // setContentView and ButterKnife.bind run first so the bound views exist. viewModelFactory
        // is read here, after AndroidInjection.inject(this).
        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        if (FeatureCheck.isEnabled(this))
            categoryViewModel = ViewModelProviders.of(this, viewModelFactory).get(CategoryViewModel.class);
        settingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelSettingsViewModel.class);
        // Adapters are attached and gestureDetector built before loadCategories, since the
        // observers it registers fill these adapters.
        channelAdapter = new LiveAdapter(this);
        categoryAdapter = new LiveCatAdapter(this);
        channelsRV.setAdapter(channelAdapter);
        packagesRV.setAdapter(categoryAdapter);
        gestureDetector = new GestureDetector(this, new GestureListener());
        // LiveData delivers to an observer only once the activity is started, so the first
        // category list, and the autoplay it leads to, arrive after both popups and playerType are
        // set below.
        loadCategories();
        initChannelPopup();
        initCategoryPopup();

        // The live player choice the settings screen stores; if it has no stored value, playerType
        // is 2.
        playerType = PreferenceStore.preferences.getInt(StringPool.getLivePlayerKey(), 2);
    }

    /**
     * Inflates the category settings layout without a parent and wraps it in a focusable popup
     * sized to its content, so key events go to its buttons while it is shown.
     */
    private void initCategoryPopup() {
        View view = getLayoutInflater().inflate(R.layout.category_settings, null, false);
        categoryPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        categoryPopup.setOutsideTouchable(true);
        categoryPopup.setTouchable(true);
        categoryPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        categoryLockButton = view.findViewById(R.id.btn_lock);
        moveUpButton = view.findViewById(R.id.button_up);
        moveDownButton = view.findViewById(R.id.button_down);
    }

    /**
     * Inflates the channel settings layout the same way as initCategoryPopup and keeps its two
     * buttons.
     */
    private void initChannelPopup() {
        View view = getLayoutInflater().inflate(R.layout.channel_settings, null, false);
        channelPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        channelPopup.setOutsideTouchable(true);
        channelPopup.setTouchable(true);
        channelPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both popup layouts use the id btn_lock, but each lookup searches only its own inflated
        // view, so channelLockButton and categoryLockButton are separate buttons.
        favoriteButton = view.findViewById(R.id.btn_favorite);
        channelLockButton = view.findViewById(R.id.btn_lock);
    }

    /**
     * Switches channelsRV to the given category's channels through a single observer on
     * channelViewModel's channel LiveData.
     */
    private void loadChannels(String categoryId) {
        // The id of the first category, which the sign-in inserts, loads every channel and clears
        // the filter. Any other id filters the channels by that category.
        boolean isUnfiltered = categoryId.equals(SplashScreen.defaultCategoryId());
        // Exceptions thrown while starting the load or registering the observer are caught and
        // ignored, leaving the previous list on screen.
        try {
            // Without removing the earlier observers, each category switch would add another one,
            // and every delivery would refill the list and move focus several times.
            channelViewModel.getChannels().removeObservers(this);
            // The two branches differ only in which load they start; their observers do the same
            // steps.
            if (isUnfiltered) {
                channelViewModel.loadAllChannels();
                channelViewModel.getChannels().observe(this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(@Nullable List<Channel> channels) {
                        channelAdapter.setChannels(channels);
                        // Selects the first row of the new list; channelIndex is not changed here.
                        channelsRV.setSelectionAfterHeaderView();
                        // Makes D-pad left from the channel list move focus to the category list.
                        channelsRV.setNextFocusLeftId(packagesRV.getId());
                        channelsRV.requestFocus();
                        // Plays channelIndex, which is 0 after creation, on the first delivery
                        // only.
                        if (initialLoad) {
                            playChannel(channelIndex);
                            initialLoad = false;
                        }
                    }
                });
            } else {
                channelViewModel.loadCategoryChannels(categoryId);
                channelViewModel.getChannels().observe(this, new Observer<List<Channel>>() {
                    @Override
                    public void onChanged(@Nullable List<Channel> channels) {
                        channelAdapter.setChannels(channels);
                        channelsRV.setSelectionAfterHeaderView();
                        channelsRV.setNextFocusLeftId(packagesRV.getId());
                        channelsRV.requestFocus();
                        if (initialLoad) {
                            playChannel(channelIndex);
                            initialLoad = false;
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the channel at index and opens it in the outside player, or asks for the password
     * if it is locked; an index for which the adapter returns null does nothing.
     */
    private void playChannel(int index) {
        Channel channel = channelAdapter.getChannel(index);
        if (channel != null) {
            // An exception from opening, such as startActivity finding no matching activity, is
            // caught and ignored; typedNumber and the menu are then left as they were.
            try {
                if (!channel.isLocked()) {
                    openInPlayer(channel);
                    // The typed number is cleared and the menu hidden only when a channel actually
                    // opens. A locked channel keeps them until the password is accepted.
                    typedNumber = "";
                    menuLayout.setVisibility(View.GONE);
                } else {
                    promptChannelPassword(channel, index);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the stream URI and hands it to the app chosen by playerType, or offers that app for
     * download when its package is not installed.
     */
    private void openInPlayer(Channel channel) {
        // The stream URL is the channel id followed by streamUrlSuffix(), passed with
        // streamBaseUrl() to StreamUrls.buildStreamUrl.
        String videoURL = channel.getId().toString() + streamUrlSuffix();
        Uri uri = Uri.parse(StreamUrls.buildStreamUrl(streamBaseUrl(), videoURL));
        // Value 2 takes this branch; every other value takes the launchVlc branch.
        if (playerType == 2) {
            String mxPlayer = mxPlayerPackage();
            if (isPackageInstalled(this, mxPlayer)) {
                launchMxPlayer(uri);
            } else {
                // The dialog gets the app's display name for its text and the package that its
                // download intent appends.
                showDownloadDialog(getString(R.string.mx_player), mxPlayer);
            }
        } else {
            String vlcPlayer = vlcPackageName();
            if (isPackageInstalled(this, vlcPlayer)) {
                launchVlc(uri);
            } else {
                showDownloadDialog(getString(R.string.vlc_player), vlcPlayer);
            }
        }
    }

    /**
     * Sends the URI to one named activity: setPackage limits resolution to vlcPackageName() and
     * setComponent names the class within it, so no chooser appears.
     */
    private void launchVlc(Uri uri) {
        final Intent vlcIntent = new Intent(vlcAction());
        String packageName = vlcPackageName();
        vlcIntent.setPackage(packageName);
        // setDataAndTypeAndNormalize lowercases the URI scheme and the MIME type from
        // vlcMimeType() before setting both.
        vlcIntent.setDataAndTypeAndNormalize(uri, vlcMimeType());
        vlcIntent.setComponent(new ComponentName(packageName, vlcComponentClass()));
        startActivity(vlcIntent);
    }

    /**
     * Targets the package only, so the system picks which of its activities handles mxAction()
     * with this data and type.
     */
    private void launchMxPlayer(Uri uri) {
        final Intent mxIntent = new Intent(mxAction());
        // Data and type are set in one call because setData and setType each clear the other.
        mxIntent.setDataAndType(uri, mxMimeType());
        mxIntent.setPackage(mxPlayerPackage());
        startActivity(mxIntent);
    }

    /**
     * Reports whether packageName is installed by asking PackageManager for its info;
     * NameNotFoundException means absent, and the returned info itself is not used.
     */
    private boolean isPackageInstalled(Context context, final String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        boolean installed = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static String passwordKey() {
        String encoded = StringLookup.a("g486jkCq");
        return NPStringFog5.d(968, encoded);
    }

    /**
     * True when the stored parental password is empty; every lock and unlock path checks this
     * first.
     */
    private boolean hasNoPassword() {
        return PreferenceStore.getString(StringPool.parentalPasswordKey()).length() == 0;
    }

    /**
     * Shows a two-button dialog naming playerName; the download button opens an intent for
     * packageName and leaves the dialog open, while cancel closes it.
     */
    private void showDownloadDialog(final String playerName, final String packageName) {
        // playerName fills the format argument of R.string.download_msg.
        String downloadMsg = getString(R.string.download_msg, playerName);
        final AlertDialog.Builder builder = new AlertDialog.Builder(ExternalActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        final Button yesBtn = dialogView.findViewById(R.id.yes_button);
        Button cancelBtn = dialogView.findViewById(R.id.cancel_button);
        TextView title = dialogView.findViewById(R.id.dialog_title);
        TextView textview = dialogView.findViewById(R.id.dialog_text);
        yesBtn.setText(getResources().getString(R.string.download));
        cancelBtn.setText(getResources().getString(R.string.cancel));
        textview.setText(downloadMsg);
        title.setText(getResources().getString(R.string.important));
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String downloadAction = StringPool.getDownloadAction();
                try {
                    // The first URI prefix is tried first; when no activity handles it,
                    // ActivityNotFoundException leads to the fallback prefix with the same action
                    // and package.
                    startActivity(new Intent(downloadAction, Uri.parse(StringPool.getDownloadUriPrefix() + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(downloadAction, Uri.parse(StringPool.getFallbackDownloadUriPrefix() + packageName)));
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Turns finished touch gestures into the four swipe callbacks.
     */
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returning true on the down event makes gestureDetector.onTouchEvent report it handled,
         * so onTouchEvent does not pass it to super.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * A fling counts when it moves more than 100 pixels along its main axis at more than 100
         * pixels per second on that axis. For example diffX 150, diffY 40 and velocityX 300 call
         * onSwipeRight, while diffX -80 and diffY 10 do nothing and return false.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            // Any exception while reading the two events is printed and the fling is reported as
            // not handled.
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // When the horizontal and vertical distances are equal, the vertical branch is the
                // one tested.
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
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return result;
        }

        /**
         * Reports single taps as handled, so onTouchEvent returns true for them.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    /**
     * Activity.onTouchEvent sees only touches that no view consumed; these go through
     * gestureDetector first, and super is called only when it handled nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Handles remote keys on the down event only. With the menu shown every branch except back is
     * skipped, so Enter, the D-pad and digits go on to super and the focused list.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // finish() does not end this method; the back key matches no branch below and still
            // goes to super.dispatchKeyEvent.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                finish();
            }

            // With the menu hidden, Enter or D-pad center opens it and consumes the key, so the
            // list never sees this press.
            if ((KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode())
                    && !isMenuShown()) {
                showMenu();
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()
                    && !isMenuShown()) {
                // D-pad down steps to the previous channel and wraps: with 10 channels, index 0
                // goes to 9, then 8.
                channelIndex = (channelIndex == 0) ? channelAdapter
                        .getCount() - 1 : channelIndex - 1;
                playChannel(channelIndex);
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()
                    && !isMenuShown()) {
                // D-pad up steps to the next channel and wraps: with 10 channels, index 9 goes to
                // 0.
                channelIndex = (channelIndex == channelAdapter.getCount() - 1) ? 0
                        : channelIndex + 1;
                playChannel(channelIndex);
                return true;
            } else if (KeyEvent.KEYCODE_0 == event.getKeyCode() && !isMenuShown()) {
                // The number display appears on the first digit and stays visible until
                // selectTypedChannel hides it.
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                // The text added for this key is the digit of the pressed key's code.
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                // typedNumber stays a decimal number within int range for Integer.parseInt, as a
                // number past the count is dropped below.
                int selectedNumber = Integer.parseInt(typedNumber);
                // This is the same test as selectedNumber > count. With 40 channels, typing "41"
                // shows invalidSearchText(), starts no search and empties typedNumber.
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            } else if (KeyEvent.KEYCODE_1 == event.getKeyCode() && !isMenuShown()) {
                // The branches for digits 1 through 9 repeat the 0 branch step for step, so a
                // change to one must be made in all ten for the digits to behave alike.
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                int selectedNumber = Integer.parseInt(typedNumber);
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            } else if (KeyEvent.KEYCODE_2 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                int selectedNumber = Integer.parseInt(typedNumber);
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            } else if (KeyEvent.KEYCODE_3 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                int selectedNumber = Integer.parseInt(typedNumber);
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            } else if (KeyEvent.KEYCODE_4 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                int selectedNumber = Integer.parseInt(typedNumber);
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            } else if (KeyEvent.KEYCODE_5 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                int selectedNumber = Integer.parseInt(typedNumber);
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            } else if (KeyEvent.KEYCODE_6 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                int selectedNumber = Integer.parseInt(typedNumber);
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            } else if (KeyEvent.KEYCODE_7 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                int selectedNumber = Integer.parseInt(typedNumber);
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            } else if (KeyEvent.KEYCODE_8 == event.getKeyCode()
                    && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                int selectedNumber = Integer.parseInt(typedNumber);
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            } else if (KeyEvent.KEYCODE_9 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                String keyText = String.valueOf(event.getKeyCode() - KeyEvent.KEYCODE_0);
                typedNumber += keyText;
                search_key.setText(typedNumber);
                int selectedNumber = Integer.parseInt(typedNumber);
                if ((selectedNumber - 1) > channelAdapter.getCount()-1) {
                    search_key.setText(invalidSearchText());
                    typedNumber = "";
                } else {
                    runSearch();
                }
                return true;
            }
        }
        // Up events, unhandled keys and every key while the menu is shown reach the normal
        // dispatch here.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the menu with the current channel selected and scrolled into view, so the list
     * reflects a channel reached by keys or a typed number.
     */
    private void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        channelsRV.requestFocus();
        channelsRV.setSelection(channelIndex);
        channelsRV.smoothScrollToPosition(channelIndex);
    }

    private boolean isMenuShown() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Restarts the wait after each accepted digit: the tick count goes to 0, any pending tick is
     * removed, and a new tick runs at once rather than after a second.
     */
    private void runSearch() {
        ticksSinceDigit = 0;
        // Removing the old runnable before replacing the field keeps one tick chain alive; two
        // chains would each add 1 per second to the shared count and reach the jump in about half
        // the time.
        handler.removeCallbacks(searchRunnable);
        searchRunnable = () -> selectTypedChannel();
        searchRunnable.run();
    }

    /**
     * Counts one tick and posts the current searchRunnable to run a second later, continuing the
     * chain until selectTypedChannel acts.
     */
    private void scheduleSearchTimeout() {
        ticksSinceDigit++;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The time is taken from SystemClock.uptimeMillis(), which is the clock Handler.postAtTime
        // measures against. Each tick adds 1 to ticksSinceDigit before it is posted.
        handler.postAtTime(searchRunnable, uptimeMillis + 1000);
    }

    // Re-checks once a second; after a few ticks without a new digit it jumps to the typed channel.
    private void selectTypedChannel() {
        // Traced from runSearch: the immediate run finds 0 and posts with the count at 1, later
        // runs find 1, 2 and 3 and post again, so the run at about four seconds finds 4 and acts
        // if typedNumber is not empty. A digit typed in between restarts this from 0.
        if (ticksSinceDigit > 3 && !typedNumber.isEmpty()) {
            // The typed number is one-based: typing "12" gives index 11, the twelfth row.
            int index = Integer.parseInt(typedNumber) - 1;
            if (index >= 0 && index < channelAdapter.getCount()) {
                search_key.setVisibility(View.GONE);
                channelIndex = index;
                playChannel(channelIndex);
            } else {
                // Reached, for example, by typing only "0", which gives index -1; the number is
                // dropped and the display hidden without playing anything.
                typedNumber = "";
                search_key.setVisibility(View.GONE);
            }
        } else {
            scheduleSearchTimeout();
        }
    }

    /**
     * Asks for the parental password before opening a locked channel; a match opens it as
     * playChannel does for an unlocked one, without clearing its lock.
     */
    private void promptChannelPassword(final Channel channel, final int index) {
        AlertDialog.Builder b = new AlertDialog.Builder(ExternalActivity.this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText editText = dialog_view.findViewById(R.id.password);
        // The soft keyboard does not open when the field gains focus; it opens only when the field
        // is clicked, through showKeyboard.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });

        Button btSubmit = dialog_view.findViewById(R.id.enter_password);
        b.setView(dialog_view);
        final AlertDialog dialog = b.create();
        // The transparent background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the soft keyboard hidden when the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enterString = editText.getText().toString();
                String password = PreferenceStore.getString(StringPool.parentalPasswordKey());
                // An empty entry is refused even when the stored password is empty, so a blank
                // entry never opens anything.
                if (!enterString.isEmpty() && enterString.equals(password)) {
                    openInPlayer(channel);
                    typedNumber = "";
                    menuLayout.setVisibility(View.GONE);
                } else {
                    showToast(StringPool.channelPasswordMismatch());
                }
                // The dialog closes after either outcome, so each dialog allows one attempt.
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a locked category for this visit after the password: the steps match the unlocked path
     * of onPackageItemClick, and the category's lock stays set.
     */
    private void promptCategoryPassword(final Category category, final int index) {
        AlertDialog.Builder b = new AlertDialog.Builder(ExternalActivity.this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText editText = dialog_view.findViewById(R.id.password);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });

        Button btSubmit = dialog_view.findViewById(R.id.enter_password);
        b.setView(dialog_view);
        final AlertDialog dialog = b.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enterString = editText.getText().toString();
                String password = PreferenceStore.getString(StringPool.parentalPasswordKey());
                if (!enterString.isEmpty() && enterString.equals(password)) {
                    categoryIndex = index;
                    channelIndex = 0;
                    loadChannels(category.getId());
                    channelsRV.requestFocus();
                    channelsRV.setSelection(0);
                } else {
                    showToast(StringPool.categoryPasswordMismatch());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears a category's lock after the password, saves it and closes the category menu; unlike
     * the other password dialogs it sets no soft input mode.
     */
    private void promptCategoryUnlock(final Category category) {
        AlertDialog.Builder b = new AlertDialog.Builder(ExternalActivity.this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText editText = dialog_view.findViewById(R.id.password);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });

        Button btSubmit = dialog_view.findViewById(R.id.enter_password);
        b.setView(dialog_view);
        final AlertDialog dialog = b.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enterString = editText.getText().toString();
                String password = PreferenceStore.getString(StringPool.parentalPasswordKey());
                if (!enterString.isEmpty() && enterString.equals(password)) {
                    category.setLocked(false);
                    saveCategory(category);
                    categoryPopup.dismiss();
                } else {
                    showToast(StringPool.categoryPasswordMismatch());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears a channel's lock after the password, saves it through saveChannel and closes the
     * channel menu.
     */
    private void promptChannelUnlock(final Channel channel) {
        AlertDialog.Builder b = new AlertDialog.Builder(ExternalActivity.this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        final EditText editText = dialog_view.findViewById(R.id.password);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });

        Button btSubmit = dialog_view.findViewById(R.id.enter_password);
        b.setView(dialog_view);
        final AlertDialog dialog = b.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String enterString = editText.getText().toString();
                String password = PreferenceStore.getString(StringPool.parentalPasswordKey());
                if (!enterString.isEmpty() && enterString.equals(password)) {
                    channel.setLocked(false);
                    saveChannel(channel);
                    channelPopup.dismiss();
                } else {
                    showToast(StringPool.channelPasswordMismatch());
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the soft keyboard for the clicked field; nothing happens if the system service lookup
     * returns null.
     */
    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(inputMethodServiceName());
        if (imm != null) imm.showSoftInput(view, 0);
    }

    /**
     * Creates the parental password; the dialog stays open until both fields hold the same text of
     * at least 5 characters, which is then stored under parentalPasswordKey().
     */
    public void showCreatePasswordDialog() {
        String title = getResources().getString(R.string.create_pass);
        final AlertDialog.Builder b = new AlertDialog.Builder(ExternalActivity.this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        TextView titleText = dialog_view.findViewById(R.id.dialog_title);
        titleText.setText(title);
        final EditText password = dialog_view.findViewById(R.id.password);
        final EditText confirmPassword = dialog_view.findViewById(R.id.confirm_password);

        password.setShowSoftInputOnFocus(false);
        confirmPassword.setShowSoftInputOnFocus(false);

        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });
        confirmPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(view);
            }
        });

        Button btSave = dialog_view.findViewById(R.id.save_password);
        b.setView(dialog_view);
        final AlertDialog dialog = b.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        // Focus starts in the first field; with setShowSoftInputOnFocus(false) this does not raise
        // the keyboard.
        password.requestFocus();
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passwordString = password.getText().toString();
                String confirmPasswordString = confirmPassword.getText().toString();
                // Checks run in order, each with its own toast: both fields filled, both at least
                // 5 characters, then equal. "1234" twice fails the length check; "12345" and
                // "12346" fail the equality check.
                if (!passwordString.isEmpty() && !confirmPasswordString.isEmpty()) {
                    if (passwordString.length() >= 5 && confirmPasswordString.length() >= 5) {
                        if (!passwordString.equals(confirmPasswordString)) {
                            showToast(getString(R.string.pass_must_be_same));
                        } else {
                            showToast(getString(R.string.password_saved));
                            PreferenceStore.putString(StringPool.parentalPasswordKey(), passwordString);
                            // Only a successful save closes the dialog; every failed check leaves
                            // it open for another try.
                            dialog.dismiss();
                        }
                    } else {
                        showToast(getString(R.string.pass_only_5_digits));
                    }
                } else {
                    showToast(getString(R.string.pass_not_empty));
                }
            }
        });
    }

    /**
     * The service name that showKeyboard passes to getSystemService, whose result is cast to
     * InputMethodManager.
     */
    public static String inputMethodServiceName() {
        String encoded = StringLookup.a("K");
        return NPStringFog5.d(false, encoded);
    }

    public static String unfilteredCategoryId() {
        String encoded = StringLookup.a("43KMJM5q");
        return NPStringFog5.d(encoded, -275);
    }

    public static String playerPrefKey() {
        String encoded = StringLookup.a("5S9xPKF4");
        return NPStringFog5.d(encoded, false);
    }

    /**
     * Package checked for installation, launched, and passed to the download dialog for the MX
     * route.
     */
    public static String mxPlayerPackage() {
        String encoded = StringLookup.a("lz");
        return NPStringFog5.d(-993, encoded);
    }

    /**
     * Package used by the launchVlc route for the install check, setPackage, the explicit
     * component and the download dialog.
     */
    public static String vlcPackageName() {
        String encoded = StringLookup.a("5PpqAKO99");
        return NPStringFog5.d(encoded, -723);
    }

    /**
     * Appended to the channel id in openInPlayer to form the stream path.
     */
    public static String streamUrlSuffix() {
        String encoded = StringLookup.a("uXInlV");
        return NPStringFog5.d(encoded, true);
    }

    /**
     * MIME type given to the launchMxPlayer intent as is.
     */
    public static String mxMimeType() {
        String encoded = StringLookup.a("qtrblS");
        return NPStringFog5.d(false, encoded, false);
    }

    /**
     * MIME type for the launchVlc intent, lowercased there by normalization.
     */
    public static String vlcMimeType() {
        String encoded = StringLookup.a("Jl38hjFU");
        return NPStringFog5.d(true, encoded, false);
    }

    /**
     * Action of the launchVlc intent.
     */
    public static String vlcAction() {
        String encoded = StringLookup.a("ra");
        return NPStringFog5.d(false, encoded, true);
    }

    /**
     * Action of the launchMxPlayer intent.
     */
    public static String mxAction() {
        String encoded = StringLookup.a("m8RJ");
        return NPStringFog5.d(encoded, -917);
    }

    public static String vlcIntentPackage() {
        String encoded = StringLookup.a("btK3dZfa");
        return NPStringFog5.d(-171, encoded);
    }

    /**
     * Class name, within vlcPackageName(), of the activity that launchVlc starts.
     */
    public static String vlcComponentClass() {
        String encoded = StringLookup.a("ZGQWJeK2");
        return NPStringFog5.d(true, encoded, true);
    }

    public static String mxPlayerIntentPackage() {
        String encoded = StringLookup.a("9GDbdT");
        return NPStringFog5.d(true, encoded);
    }

    /**
     * First argument to StreamUrls.buildStreamUrl in openInPlayer.
     */
    public static String streamBaseUrl() {
        String encoded = StringLookup.a("wrN");
        return NPStringFog5.d(encoded, -927);
    }

    /**
     * Writes one category's current flags through categoryViewModel and as a settings entry, then
     * has the category list redraw its rows.
     */
    private void saveCategory(Category category) {
        categoryViewModel.updateCategory(category);
        // Categories are saved with true as the third argument and 2 as the last, where
        // saveChannel passes the favorite flag and 1. The position saved is the category's stored
        // position, not its adapter row.
        ChannelEntry settingsItem = new ChannelEntry(category.getId(), category.getPosition(), true, category.isLocked(), 2);
        settingsViewModel.saveEntry(settingsItem);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Writes one channel's flags through channelViewModel and as a settings entry, then has the
     * channel list redraw its rows.
     */
    private void saveChannel(Channel channel) {
        channelViewModel.updateChannel(channel);
        // The channel's own stored position is saved, not its row in channelsRV.
        ChannelEntry settingsItem = new ChannelEntry(channel.getId().toString(), channel.getPosition(), channel.isFavorite(), channel.isLocked(), 1);
        settingsViewModel.saveEntry(settingsItem);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Rewrites each category's position as its current row in categoryAdapter, saves all entries
     * in one call, then copies those positions onto the categories and passes the whole list to
     * categoryViewModel.
     */
    private void saveCategoryOrder() {
        List<ChannelEntry> savedItems = new ArrayList<>();
        List<Category> liveCategories = categoryAdapter.getCategories();
        for (int i = 0; i < liveCategories.size(); i++) {
            // Positions come from the loop index, so after the second category moves up it is
            // saved with 0 and the former first with 1.
            savedItems.add(new ChannelEntry(liveCategories.get(i).getId(), i, true, liveCategories.get(i).isLocked(), 2));
        }
        settingsViewModel.saveEntries(savedItems);
        // Matching is by id in a nested loop, n times n comparisons; with duplicate ids, each
        // matching category ends with the position of the last matching entry.
        for (ChannelEntry savedItem : savedItems) {
            for (Category liveCategory : liveCategories) {
                if (savedItem.getId().equals(liveCategory.getId())) {
                    liveCategory.setPosition(savedItem.getPosition());
                    liveCategory.setLocked(savedItem.isLocked());
                }
            }
        }
        categoryViewModel.updateCategories(liveCategories);
    }

    /**
     * Shows a short toast; used for every password and validation result here.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
