/*
 * Plays one video in ExoPlayer, using the URL, title, background image and seek mode passed as
 * intent extras. onCreate sets the default track parameters, may take the app's data source
 * factory, installs a shared cookie handler, then reads the extras and builds the player.
 * releasePlayer keeps the playback position and track parameters in fields, so the next
 * initializePlayer starts from them. Lifecycle callbacks release and rebuild the player, in
 * onStop/onStart from API 24 and in onPause/onResume below that. Button handlers seek by fixed
 * steps, cycle the resize mode and open a track selection dialog.
 */
package com.garbeto.maisnap.activities;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.garbeto.maisnap.QuickPlayerApp;
import com.garbeto.maisnap.R;
import com.garbeto.maisnap.fragment.OnDemandFragment;

import util.FeatureCheck;

import dagger.android.AndroidInjection;

import com.bumptech.glide.request.RequestOptions;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

public class VodActivity extends BaseActivity {

    /**
     * Shared by every instance. onCreate installs it as the process-wide default cookie handler,
     * and ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the host that set them.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * These fields are set by VodActivity_ViewBinding when ButterKnife.bind runs in onCreate, and
     * unbind sets them to null again.
     */
    @BindView(R.id.player_view)
    PlayerView playerView;

    @BindView(R.id.exo_pause)
    Button btnPause;

    @BindView(R.id.imageBackground)
    ImageView imageBackground;

    @BindView(R.id.md_movie_name)
    TextView movieNameTxtView;

    @BindView(R.id.track_selector)
    Button selectTracksButton;

    /**
     * Filled from intent extras by readIntentExtras; an extra that is absent leaves its field as
     * it was.
     */
    private String movieTitle;
    private String imageUrl;

    /**
     * The selector belongs to the current player and is dropped with it. trackSelectionParameters
     * outlives it, so a rebuilt player starts with the same track choices.
     */
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectionParameters;
    /**
     * Stops a second track dialog from opening; onTrackDialogDismissed clears it.
     */
    private boolean trackDialogShowing;
    /**
     * Either the app's shared factory, set in onCreate when FeatureCheck passes, or a
     * DefaultDataSourceFactory built on the first initializePlayer. Every later player reuses it.
     */
    DataSource.Factory dataSourceFactory;

    private SimpleExoPlayer player;
    private MediaSource mediaSource;

    private String videoUrl;
    /**
     * The seek handlers compare this with OnDemandFragment.getVodTitleExtraKey() to choose a
     * 120-second or a 10-second step.
     */
    private String seekMode;
    // Where releasePlayer left off, so a player built again goes on from there.
    private long resumePosition;

    /**
     * Any key press first makes the controller visible. The event then goes to the normal view
     * hierarchy, and to the player view's media-key handling only if nothing there consumes it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        playerView.showController();
        return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
    }

    private DataSource.Factory getAppDataSourceFactory() {
        return QuickPlayerApp.getInstance().buildDataSourceFactory();
    }

    /**
     * A stored download request takes priority over the network. Otherwise the type that
     * Util.inferContentType reports for the uri chooses DASH, SmoothStreaming, HLS or progressive.
     * Every branch reads dataSourceFactory, so that field must be set before this is called.
     */
    private MediaSource buildMediaSource(Uri uri) {
        // Use the stored request for this uri, if there is one.
        DownloadRequest downloadRequest =  ((QuickPlayerApp) getApplication()).getService().getDownloadRequest(uri);
        if (downloadRequest != null)
            return DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory);

        // Content type of the stream
        int type = Util.inferContentType(uri);

        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(uri);

            case C.TYPE_SS: // Smooth Streaming
                return new SsMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(uri);

            case C.TYPE_HLS:
                return new HlsMediaSource
                        .Factory(dataSourceFactory)
                        .createMediaSource(uri);

            case C.TYPE_OTHER: // progressive
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

            // Any other type value throws an IllegalStateException whose message is the
            // unsupported-type text followed by the numeric type.
            default:
                throw new IllegalStateException(getUnsupportedTypeMessage() + type);
        }
    }

    /**
     * Each extra is read only when the bundle holds its key, and getString falls back to the
     * field's current value. Building the player comes last because it needs videoUrl, movieTitle
     * and imageUrl.
     */
    private void readIntentExtras() {
        Bundle extraData = getIntent().getExtras();

        String titleKey = getTitleExtraKey();
        if (extraData != null && extraData.containsKey(titleKey))
            movieTitle = extraData.getString(titleKey, movieTitle);

        String imageUrlKey = getImageUrlExtraKey();
        if (extraData != null && extraData.containsKey(imageUrlKey))
            imageUrl = extraData.getString(imageUrlKey, imageUrl);

        String videoUrlKey = getVideoUrlExtraKey();
        if (extraData != null && extraData.containsKey(videoUrlKey))
            videoUrl = extraData.getString(videoUrlKey, videoUrl);

        String seekModeKey = getSeekModeExtraKey();
        if (extraData != null && extraData.containsKey(seekModeKey))
            seekMode = extraData.getString(seekModeKey, seekMode);

        initializePlayer();
    }

    /**
     * releasePlayer first saves the old player's position and track parameters and sets player to
     * null, so the block below runs on every call. Order matters: the selector gets the saved
     * parameters before the player is made, the source is prepared before the seek, and the track
     * button is refreshed only after trackSelector exists.
     */
    private void initializePlayer() {

        releasePlayer();

        if (player == null) {

            Uri uri = Uri.parse(videoUrl);

            String dataSourceKey = getDataSourceKey();
            // buildMediaSource reads this factory, so it must be assigned before the media source
            // is built. The app's factory that onCreate assigned is kept.
            if (dataSourceFactory == null)
                dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, dataSourceKey));
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            RenderersFactory renderersFactory =
                    ((QuickPlayerApp) getApplication()).buildRenderersFactory(true);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            // Reapplies the choices made in the track dialog on an earlier player, or the defaults
            // set in onCreate.
            trackSelector.setParameters(trackSelectionParameters);

            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector);
            player.addListener(new PlayerListener());
            player.setPlayWhenReady(true);

            playerView.setPlayer(player);
            playerView.setErrorMessageProvider(new ErrorMessageProvider());
            playerView.setKeepScreenOn(true);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            mediaSource = buildMediaSource(uri);

            player.prepare(mediaSource);
            // A zero position, as on first start, leaves playback at the beginning. For example, a
            // player released at 95000 ms seeks to 95000 ms here.
            if (resumePosition > 0)
                player.seekTo(resumePosition);
            playerView.showController();

            // Gives focus to pause so a remote or D-pad can act on the controls straight away.
            btnPause.requestFocus();

            movieNameTxtView.setText(movieTitle);
            // Any exception thrown while starting the image load is swallowed, so it cannot stop
            // player setup. The app logo is shown while the image loads and if loading fails.
            try {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.app_logo)
                        .error(R.drawable.app_logo);

                Glide.with(this)
                        .load(imageUrl)
                        .apply(options)
                        .into(imageBackground);
            } catch (Exception ignored) {
            }
            updateSelectTracksButton();
        }

    }

    /**
     * Does nothing when there is no player. Track parameters and position are read before
     * release(), because the player and selector are discarded right after it. Setting
     * trackSelector to null also makes updateSelectTracksButton disable the button.
     */
    private void releasePlayer() {
        if (player != null) {
            saveTrackSelectionState();
            resumePosition = player.getCurrentPosition();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    private void onTrackDialogDismissed(DialogInterface dialogInterface) {
        trackDialogShowing = false;
    }

    /**
     * Enabled only while a player exists and the track selector has something the dialog can show.
     */
    private void updateSelectTracksButton() {
        selectTracksButton.setEnabled(
                player != null && com.garbeto.maisnap.utils.TrackSelectionDialog.willHaveContent(trackSelector));
    }

    /**
     * Walks the source exception's cause chain, so a BehindLiveWindowException wrapped at any
     * depth is found. For example, an IOException caused by one still returns true.
     */
    private static boolean isBehindLiveWindowError(ExoPlaybackException e) {
        // Only source errors are checked.
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Does nothing when no selector exists, so the parameters saved last time are kept.
     */
    private void saveTrackSelectionState() {
        if (trackSelector != null)
            trackSelectionParameters = trackSelector.getParameters();
    }

    /**
     * Opens the dialog only for the bound button, only when none is open and only when there is
     * content to show. trackDialogShowing is set before show(), and the dismiss callback clears
     * it.
     */
    @OnClick(R.id.track_selector)
    public void setSelectTracksButtonClick(View view) {
        if (view == selectTracksButton
                && !trackDialogShowing
                && com.garbeto.maisnap.utils.TrackSelectionDialog.willHaveContent(trackSelector)) {
            trackDialogShowing = true;
            com.garbeto.maisnap.utils.TrackSelectionDialog
                    .createForTrackSelector(trackSelector,
                            this::onTrackDialogDismissed)
                    .show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Each getter returns a string that NPStringFog5.d builds from a StringLookup entry.
     * readIntentExtras uses the extra keys as bundle keys, initializePlayer uses the data source
     * key in the user agent, and buildMediaSource uses the message as an error prefix.
     */
    public static String getTitleExtraKey() {
        return NPStringFog5.d(StringLookup.lookup("3MDN"), -151);
    }

    public static String getImageUrlExtraKey() {
        return NPStringFog5.d(StringLookup.lookup("WOi"), -495);
    }

    public static String getVideoUrlExtraKey() {
        return NPStringFog5.d(846, StringLookup.lookup("Rt"));
    }
    public static String getDataSourceKey() {
        return NPStringFog5.d(StringLookup.lookup("eUxy2J"), 595);
    }

    public static String getUnsupportedTypeMessage() {
        return NPStringFog5.d(StringLookup.lookup("N4t4T"), true);
    }

    public static String getForwardLongMode() {
        return NPStringFog5.d(504, StringLookup.lookup("4L"));
    }

    public static String getRewindLongMode() {
        return NPStringFog5.d(StringLookup.lookup("SoYQ"), true);
    }

    public static String getSeekModeExtraKey() {
        return NPStringFog5.d(StringLookup.lookup("Xg"), -260);
    }

    /**
     * Keeps the controller and the track button in step with the player. Only state changes and
     * errors have behaviour of their own.
     */
    private class PlayerListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Playback has ended.
            if (playbackState == Player.STATE_ENDED)
                playerView.showController();

            // Refreshed on every state change, so the button follows whether the selector has
            // tracks to offer at that moment.
            updateSelectTracksButton();
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // Behind-live-window errors get no handling here. Every other error refreshes the
            // button and shows the controller, where the player view displays the text from
            // ErrorMessageProvider.
            if (!isBehindLiveWindowError(e)) {
                updateSelectTracksButton();
                playerView.showController();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            player.getPlayerError();
        }

        /**
         * This and the overrides below only call the interface's default methods, so they add no
         * behaviour.
         */
        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, reason);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.EventListener.super.onIsPlayingChanged(isPlaying);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.EventListener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int suppressionReason) {
            Player.EventListener.super.onPlaybackSuppressionReasonChanged(suppressionReason);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Player.EventListener.super.onLoadingChanged(isLoading);
        }

        @Override
        public void onSeekProcessed() {
            Player.EventListener.super.onSeekProcessed();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
        }
    }

    /**
     * Turns a playback error into the text that PlayerView shows. It gives the generic message
     * unless a MediaCodec decoder failed to initialize. In that case the text says whether the
     * decoder query failed, no secure decoder was found, no decoder handled the mime type, or a
     * named decoder could not be created.
     */
    private class ErrorMessageProvider implements com.google.android.exoplayer2.util.ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = getString(R.string.error_generic);
            // Renderer error
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecInfo decoderInfo = ((MediaCodecRenderer.DecoderInitializationException) cause).codecInfo;
                    if (decoderInfo == null) {
                        // No decoder was selected.
                        if (cause.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            // Failed to query decoders.
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (((MediaCodecRenderer.DecoderInitializationException) cause).secureDecoderRequired) {
                            // No secure decoder.
                            errorString = getString(R.string.error_no_secure_decoder,
                                    ((MediaCodecRenderer.DecoderInitializationException) cause).mimeType);
                        } else {
                            // No decoder for the mime type.
                            errorString = getString(R.string.error_no_decoder,
                                    ((MediaCodecRenderer.DecoderInitializationException) cause).mimeType);
                        }
                    } else {
                        // Failed to instantiate decoder.
                        errorString = getString(R.string.error_instantiating_decoder,
                                decoderInfo.name);
                    }
                }
            }
            // The integer half is 0 in every case; only the string varies.
            return Pair.create(0, errorString);
        }
    }

    /**
     * Steps the resize mode up by one: FIT (0), FIXED_WIDTH (1), FIXED_HEIGHT (2), FILL (3), ZOOM
     * (4). From ZOOM it wraps back to FIT.
     */
    @OnClick(R.id.aspect_ratio)
    public void setVideoAspectSize() {
        int current = playerView.getResizeMode();
        if (current == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        } else {
            playerView.setResizeMode(++current);
        }
    }

    @OnClick(R.id.exo_rew)
    public void onRewClicked() {
        // seekMode must have been supplied as an extra. Both directions compare it with the
        // on-demand value, so on-demand items step long and everything else short.
        if (seekMode.equals(OnDemandFragment.getVodTitleExtraKey())) {
            // Steps back only when more than one full step has played, so near the start the
            // button does nothing. At 150000 ms it seeks to 30000 ms; at 100000 ms it stays put.
            // In the short branch, 25000 ms becomes 15000 ms.
            if (player.getContentPosition() > 120000)
                player.seekTo(player.getCurrentPosition() - 120000);
        } else {
            if (player.getContentPosition() > 10000)
                player.seekTo(player.getCurrentPosition() - 10000);
        }
    }

    @OnClick(R.id.exo_ffwd)
    public void onffwdClicked() {
        if (seekMode.equals(OnDemandFragment.getVodTitleExtraKey())) {
            // Steps forward by the same sizes, 120000 ms or 10000 ms, with no check on the end
            // here.
            player.seekTo(player.getCurrentPosition() + 120000);
        } else {
            player.seekTo(player.getCurrentPosition() + 10000);
        }
    }

    // Activity lifecycle.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        AndroidInjection.inject(this);
        ButterKnife.bind(this);

        // These defaults apply to the first player; later players take the parameters that
        // releasePlayer saved.
        trackSelectionParameters = new DefaultTrackSelector.ParametersBuilder().build();

        // When the check fails the field stays null, and initializePlayer builds a
        // DefaultDataSourceFactory instead.
        if (FeatureCheck.isEnabled(this))
            dataSourceFactory = getAppDataSourceFactory();

        CookieHandler currentHandler = CookieHandler.getDefault();
        // Sets the default only when another handler is installed, so later launches keep the same
        // manager.
        if (currentHandler != cookieManager)
            CookieHandler.setDefault(cookieManager);

        // Comes last because the player needs the bound views, dataSourceFactory and the track
        // parameters set above.
        readIntentExtras();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API 24 and above, the view work happens in onStart/onStop. On 23 and below, it
        // happens in onResume/onPause, where the player is also built again and released.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            // onStop released the player; coming back builds it again.
            if (player == null)
                initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On 23 and below, onPause released the player; coming back builds it again.
        if (Util.SDK_INT <= Build.VERSION_CODES.M && player == null) {
            initializePlayer();
            playerView.onResume();
        }
    }

    /**
     * On API 23 and below the player is released on pause, and the saved position and tracks are
     * used again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    /**
     * On API 24 and above the player stays alive through pause and is released only on stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    /**
     * Releases nothing itself; the player is released in onPause or onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
