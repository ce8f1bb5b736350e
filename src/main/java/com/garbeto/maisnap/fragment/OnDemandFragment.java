/*
 * Screen that lists on-demand items in a three-row horizontal grid and plays the tapped one with
 * the player the user chose. After injection in onCreate, onViewCreated creates the view model,
 * fills the grid as items arrive, and reads the saved player type. On a tap, a stream URL is built
 * from the item's stream id with a time-limited token; player types 0 and 1 receive it as an
 * intent extra along with title, id and image, while every other type launches an installed
 * outside player or offers to download it.
 */
package com.garbeto.maisnap.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;

import com.garbeto.maisnap.R;
import com.garbeto.maisnap.activities.VodActivity;
import com.garbeto.maisnap.activities.VodVlcActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import util.PreferenceStore;

import util.StreamUrls;

import injection.Injector;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import model.Channel;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import ondemand.OnDemandAdapter;

import viewmodel.ViewModelFactory;

import watchlist.VodViewModel;

public class OnDemandFragment extends BaseFragment implements OnDemandAdapter.OnItemClickListener {

    @BindView(R.id.movies_list_recycler)
    RecyclerView mRecyclerView;

    /**
     * Used by onViewCreated to build the view model, after onCreate has run Injector.inject.
     */
    ViewModelFactory viewModelFactory;

    private OnDemandAdapter adapter;
    private VodViewModel viewModel;
    /**
     * Player choice read from preferences in onViewCreated, defaulting to 1 when nothing is saved;
     * it is read once, so a changed preference applies only after the view is created again.
     */
    private int playerType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ondemand;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(VodViewModel.class);

        setupRecyclerView();
        loadVodList();
        playerType = PreferenceStore.preferences.getInt(StringPool.getOnDemandPlayerKey(), 1);
    }

    public void setupRecyclerView() {

        adapter = new OnDemandAdapter(getActivity(), this);
        // With HORIZONTAL orientation the span count sets rows, not columns, so 9 items fill three
        // columns of three and the grid scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        // All extra keys and the signing value are fetched up front, though only the in-app player
        // branches use the extra keys.
        String signatureSecret = getSignatureSecret();
        String linkExtraKey = VodActivity.getVideoUrlExtraKey();
        String imageExtraKey = VodActivity.getImageUrlExtraKey();
        String vodIdExtraKey = getVodIdExtraKey();
        String vodTitleExtraKey = getVodTitleExtraKey();
        String seekModeExtraKey = VodActivity.getSeekModeExtraKey();

        // 0 and 1 open an in-app player, 2 hands off to MX Player, anything else to VLC
        if (playerType == 0) {

            intent = new Intent(getActivity(), VodVlcActivity.class);
        } else if (playerType == 1) {

            intent = new Intent(getActivity(), VodActivity.class);
        } else if (playerType == 2) {

            String packageName = getMxPlayerPackageName();
            // If the package is present the signed URL is handed to it, else a dialog offers to
            // download it; either way the method returns here without using intent.
            if (isPackageInstalled(getActivity(), packageName)) {

                String rawUrl = buildSignedUrl(String.valueOf(adapter.getItem(position).getStreamId()), signatureSecret);
                playWithMxPlayer(Uri.parse(rawUrl));
            } else {

                showDownloadDialog(getString(R.string.mx_player), packageName);
            }
            return;
        } else {

            // Every player type other than 0, 1 and 2, e.g. 3 or -1, lands here.
            String packageName = getVlcPlayerPackageName();
            if (isPackageInstalled(getActivity(), packageName)) {

                String rawUrl = buildSignedUrl(String.valueOf(adapter.getItem(position).getStreamId()), signatureSecret);
                playWithVlc(Uri.parse(rawUrl));
            } else {

                showDownloadDialog(getString(R.string.vlc_player), packageName);
            }
            return;
        }

        // Reached only for player types 0 and 1; the URL is signed the same way as in the
        // outside-player branches.
        String fileLink = buildSignedUrl(String.valueOf(adapter.getItem(position).getStreamId()), signatureSecret);

        intent.putExtra(seekModeExtraKey, vodTitleExtraKey);
        intent.putExtra(VodActivity.getTitleExtraKey(), adapter.getItem(position).getName());
        intent.putExtra(vodIdExtraKey, adapter.getItem(position).getId());
        intent.putExtra(imageExtraKey, adapter.getItem(position).getImage());
        intent.putExtra(linkExtraKey, fileLink);

        startActivity(intent);
    }

    private void loadVodList() {

        // loadItems starts the fetch; the observer is tied to the view lifecycle, so it stops
        // delivering once the view is destroyed, and each new view registers afresh.
        viewModel.loadItems();

        viewModel.getItems().observe(getViewLifecycleOwner(), new Observer<List<Channel>>() {

            @Override
            public void onChanged(final List<Channel> result) {

                adapter.setItems(result);
            }
        });
    }

    private void playWithVlc(Uri uri) {

        // Targets one activity inside the player package by explicit component, so Android does
        // not show a chooser; the normalize call lowercases the URI scheme and MIME type before
        // setting them.
        Intent vlcIntent = new Intent(getVlcIntentAction());
        String packageName = getVlcPlayerPackageName();
        vlcIntent.setPackage(packageName);
        vlcIntent.setDataAndTypeAndNormalize(uri, getVlcMimeType());
        String vlcActivityClassName = getVlcActivityClassName();
        vlcIntent.setComponent(new ComponentName(packageName, vlcActivityClassName));
        startActivity(vlcIntent);
    }

    private void playWithMxPlayer(Uri uri) {

        // Restricting the intent to the player's package means only that app can handle it;
        // startActivity throws ActivityNotFoundException if none of its activities match.
        Intent intent = new Intent(getMxPlayerIntentAction());
        intent.setDataAndType(uri, getVideoMimeType());
        intent.setPackage(getMxPlayerPackageName());
        startActivity(intent);
    }

    private boolean isPackageInstalled(final Context context, final String packageName) {

        // getPackageInfo throws NameNotFoundException for an unknown package, which is mapped to
        // false; GET_ACTIVITIES only widens what information is fetched.
        PackageManager pm = context.getPackageManager();
        try {

            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
        return true;
    }

    private void showDownloadDialog(final String appName, final String packageName) {

        // Builds a custom-layout dialog whose text names the missing app through the download_msg
        // string.
        String downloadMsg = getString(R.string.download_msg, appName);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_message, null);

        Button yesButton = dialogView.findViewById(R.id.yes_button);
        Button noButton = dialogView.findViewById(R.id.cancel_button);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogText = dialogView.findViewById(R.id.dialog_text);

        yesButton.setText(getResources().getString(R.string.download));
        noButton.setText(getResources().getString(R.string.cancel));
        dialogText.setText(downloadMsg);
        dialogTitle.setText(getResources().getString(R.string.important));

        builder.setView(dialogView);

        final AlertDialog msgDialog = builder.create();
        // The dialog is shown before the button listeners are attached; they still work because
        // clicks arrive only after this method returns on the UI thread.
        msgDialog.show();

        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String intentAction = StringPool.getDownloadAction();
                // Tries the primary download URI for the package first and, if no app handles it,
                // retries with the fallback prefix and the same action.
                try {

                    startActivity(new Intent(intentAction, Uri.parse(StringPool.getDownloadUriPrefix() + packageName)));
                } catch (ActivityNotFoundException exception) {

                    final Intent linkIntent = new Intent(intentAction, Uri.parse(StringPool.getFallbackDownloadUriPrefix() + packageName));
                    startActivity(linkIntent);
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                msgDialog.dismiss();
            }
        });
    }

    private String buildSignedUrl(String streamId, String signatureSecret) {

        // The token length is 23 hours expressed in minutes, 23 × 60 = 1380, sent as the string
        // "1380".
        long durationMinutes = TimeUnit.HOURS.toMinutes(23);
        String tokenDuration = String.valueOf(durationMinutes);
        TimeZone tz = TimeZone.getTimeZone(getTimeZoneId());
        Calendar cal = Calendar.getInstance(tz);
        Long calLong = cal.getTime().getTime();
        // the token window starts 23 hours before now
        Date tokenStartDate = new Date(calLong - TimeUnit.HOURS.toMillis(23));

        // The start time is formatted with the pattern from getDateFormatPattern, then the stream
        // id, start, duration and signing value are combined by StreamUrls.build.
        String tokenStart = DateFormat.format(getDateFormatPattern(), tokenStartDate).toString();

        return StreamUrls.build(streamId, tokenStart, tokenDuration, signatureSecret);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs here so viewModelFactory is ready before onViewCreated uses it.
        Injector.inject(this);
    }

    public static String getLinkExtraKey() {
        return NPStringFog5.decode(false, StringLookup.get("mGw5l2Zh7"));
    }

    public static String getVodIdExtraKey() {
        return NPStringFog5.decode(330, StringLookup.get("d7daSak"));
    }

    public static String getVodNameExtraKey() {
        return NPStringFog5.decode(true, StringLookup.get("ysFBunOg"), true);
    }

    public static String getVodImageExtraKey() {
        return NPStringFog5.decode(false, StringLookup.get("G"));
    }

    public static String getVodTitleExtraKey() {
        return NPStringFog5.decode(968, StringLookup.get("le5"));
    }

    public static String getTimeZoneId() {
        return NPStringFog5.decode(true, StringLookup.get("V1"));
    }

    public static String getDateFormatPattern() {
        return NPStringFog5.decode(StringLookup.get("Q"), false);
    }

    public static String getSignatureSecret() {
        return NPStringFog5.decode(true, StringLookup.get("4YGt"));
    }

    public static String getPlayerTypePrefKey() {
        return NPStringFog5.decode(true, StringLookup.get("Ukb7ZR9"));
    }

    public static String getVlcMimeType() {
        return NPStringFog5.decode(StringLookup.get("K7a"), 829);
    }

    public static String getMxPlayerIntentAction() {
        return NPStringFog5.decode(StringLookup.get("2n"), -721);
    }

    public static String getVideoMimeType() {
        return NPStringFog5.decode(230, StringLookup.get("Yu"));
    }

    public static String getVlcPackageName() {
        return NPStringFog5.decode(657, StringLookup.get("X"));
    }

    public static String getVlcActivityClassName() {
        return NPStringFog5.decode(-118, StringLookup.get("V3YtPvzU"));
    }

    public static String getVlcPlayerPackageName() {
        return NPStringFog5.decode(true, StringLookup.get("ljijxG"));
    }

    public static String getVlcIntentAction() {
        return NPStringFog5.decode(-633, StringLookup.get("upblkP"));
    }

    public static String getMxPlayerIntentPackage() {
        return NPStringFog5.decode(StringLookup.get("XZG44C"), -281);
    }

    public static String getMxPlayerPackageName() {
        return NPStringFog5.decode(StringLookup.get("exn"), true);
    }
}
