/*
 * Plays one on-demand video through LibVLC, with a control bar that hides itself on a timer, a
 * seek bar, and skip buttons. onCreate binds the views, installs a shared cookie handler and
 * builds LibVLC and a MediaPlayer. readExtras then fills the title, image, media URL and media
 * type from the intent and calls startPlayback. startPlayback sets a single player event listener
 * that forwards each event to the seek bar listener built in initSeekBar, then starts the media
 * and attaches the video views. The lifecycle methods pause, stop, detach and reattach the views,
 * stoppedTime carries the position from onStop to onResume, and one Handler delays both seeks and
 * the hiding of the controls.
 */
package com.garbeto.maisnap.activities;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garbeto.maisnap.R;
import com.garbeto.maisnap.fragment.OnDemandFragment;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import base.BaseActivity;

import util.FeatureCheck;

import dagger.android.AndroidInjection;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

public class VodVlcActivity extends BaseActivity {

    private static final String className = VodVlcActivity.class.getName();
    /**
     * One CookieManager shared by every instance; the static block sets it to accept cookies only
     * from the server that set them, and onCreate installs it as the process-wide default handler.
     */
    private static final CookieManager cookieManager = new CookieManager();

    /**
     * Set by readExtras from the intent extras, each only when its key is present; startPlayback
     * and the seek code read them.
     */
    private String movieName, imageUrl, mediaUrl, mediaType;

    /**
     * Length in milliseconds that replaces the player's own length for the media type given by
     * getVodTitleExtraKey; onCreate sets it to 23 hours, which is 82,800,000 ms.
     */
    private long liveDuration;
    // The time onStop stopped at, which onResume seeks back to; 0 once used.
    private long stoppedTime;
    /**
     * The latest pending seek posted to handler, kept so a newer drag or onDestroy can cancel it.
     */
    private Runnable seekRunnable;
    /**
     * The pending auto-hide of the control bar; showControls replaces it on every call, so the
     * timer restarts.
     */
    private Runnable hideControlsRunnable;
    /**
     * Built by initSeekBar and never registered with the player itself; the listener set in
     * startPlayback calls it for each event.
     */
    private MediaPlayer.EventListener seekBarListener;

    /**
     * These fields are filled by VodVlcActivity_ViewBinding when onCreate calls ButterKnife.bind,
     * and its unbind sets them back to null.
     */
    @BindView(R.id.loading)
    ProgressBar loadingProgress;

    @BindView(R.id.imageBackground)
    ImageView imageBackground;

    @BindView(R.id.control_bar)
    ConstraintLayout controlLayout;

    @BindView(R.id.exo_pause)
    Button btnPause;

    @BindView(R.id.exo_play)
    Button btnPlay;

    @BindView(R.id.md_movie_name)
    TextView movieNameTxtView;

    @BindView(R.id.seekbar)
    SeekBar seekPlayerProgress;

    @BindView(R.id.exo_duration)
    TextView txtDuration;

    @BindView(R.id.exo_position)
    TextView txtPosition;

    /**
     * Stays null when FeatureCheck does not pass, and in that case onCreate finishes before any
     * MediaPlayer is made.
     */
    private LibVLC libVlc = null;
    private MediaPlayer mediaPlayer = null;
    /**
     * Bound to the looper of the thread that constructs the activity; it runs the delayed seek and
     * the control-hiding runnables.
     */
    private Handler handler = new Handler();

    /**
     * The player's video output, cached in onCreate; onPause detaches through it and onResume
     * checks it before reattaching.
     */
    private IVLCVout vlcVout;

    @BindView(R.id.video_layout)
    VLCVideoLayout mVideoLayout;

    @BindView(R.id.player_root)
    View mRootView;

    /**
     * Created in onCreate and passed to attachViews each time the views are attached.
     */
    public DisplayManager displayManager;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * The single option passed to LibVLC in onCreate, produced by NPStringFog5.decode from a
     * StringLookup entry.
     */
    public static String getVlcOption() {
        return NPStringFog5.decode(true, StringLookup.resolve("zEvB"), false);

    }

    public static String getMediaTypeKey() {
        return NPStringFog5.decode(true, StringLookup.resolve("y"));
    }


    public static String liveTypeKey() {
        return NPStringFog5.decode(true, StringLookup.resolve("2tQrQNA6v"));
    }

    public static String liveTypeKeyForForward() {
        return NPStringFog5.decode(StringLookup.resolve("gI94I"), true);
    }

    public static String liveTypeKeyForRewind() {
        return NPStringFog5.decode(StringLookup.resolve("TuxkoZvU"), 866);
    }

    public static String getImageUrlKey() {
        return NPStringFog5.decode(861, StringLookup.resolve("jDx74"));
    }

    public static String getMediaUrlKey() {
        return NPStringFog5.decode(true, StringLookup.resolve("shhc8J"), false);
    }

    public static String getMovieNameKey() {
        return NPStringFog5.decode(-754, StringLookup.resolve("vB"));
    }

    /**
     * Run by the runnable that showControls schedules 8 seconds ahead.
     */
    private void hideControls() {
        controlLayout.setVisibility(View.GONE);

    }

    private void setScale(MediaPlayer.ScaleType scaleType) {
        mediaPlayer.setVideoScale(scaleType);
    }

    /**
     * Called on each Buffering event that reaches 100 percent and on errors; the check turns
     * repeated calls into no-ops.
     */
    private void hideLoadingIndicator() {
        if (loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }

    }

    private void showLoadingIndicator() {
        if (loadingProgress.getVisibility() == View.GONE) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tap anywhere on the player root shows the controls and restarts their 8-second hide timer.
     */
    private void setupRootClickListener() {
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showControls();
            }
        });
    }

    /**
     * Needs mediaPlayer and libVlc from onCreate and the fields from readExtras. The listener is
     * set before the media starts so that the first events reach it, and the views are attached
     * last.
     */
    private void startPlayback() {
        Uri uri = Uri.parse(mediaUrl);
        mediaPlayer.setEventListener(new MediaPlayer.EventListener() {

        @Override
        public void onEvent(MediaPlayer.Event event) {
            // LibVLC keeps one listener, so this one also hands every event to the seek bar's.
            seekBarListener.onEvent(event);
            // Only Buffering and EncounteredError get extra handling here; every other event type
            // only reaches the seek bar through the forwarded call above.
            switch (event.type) {
                case MediaPlayer.Event.Buffering:
                    // Hold playback until the buffer is full
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    // Example: an event at 40 percent pauses the player and shows the spinner; a
                    // later event at 100 hides the spinner and resumes play.
                    if (event.getBuffering() >= 100.0f) {
                        hideLoadingIndicator();
                        mediaPlayer.play();
                    } else {
                        showLoadingIndicator();
                    }
                    break;
                // On error the player is stopped and a long toast is shown, but the activity stays
                // open.
                case MediaPlayer.Event.EncounteredError:
                    mediaPlayer.stop();
                    hideLoadingIndicator();
                    Toast.makeText(VodVlcActivity.this, StringPool.playbackErrorMessage(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
        });

        // The Media is built on the same LibVLC instance that created mediaPlayer.
        Media media = new Media(libVlc, uri);
        mediaPlayer.setMedia(media);
        mediaPlayer.play();
        // Putting focus on the pause button gives key navigation a starting point as soon as
        // playback begins.
        btnPause.requestFocus();
        movieNameTxtView.setText(movieName);
        // A failed image load falls back to the app logo, and any exception thrown while setting
        // up the load is swallowed so that playback goes on.
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.app_logo)
                    .error(R.drawable.app_logo);


            Glide
                    .with(this)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageBackground);
        } catch (Exception ignored) {
        }

        // showControls starts the hide timer, initSeekBar creates the listener that the player
        // listener forwards to, and the root click listener lets a tap bring the controls back.
        showControls();
        initSeekBar();
        setupRootClickListener();

        attachVideoViews();
    }

    /**
     * Attaches with subtitles enabled and without a TextureView, keeps the screen on while the
     * root view is shown, and fills the surface with video. It is called from startPlayback and
     * again from onResume after a detach.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void attachVideoViews() {
        mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
        mRootView.setKeepScreenOn(true);
        setScale(MediaPlayer.ScaleType.SURFACE_FILL);
    }


    /**
     * Builds the listener that redraws the bar and the time labels on seekable events, turns user
     * drags into a delayed seek, and gives the bar its starting max and position.
     */
    private void initSeekBar() {
        seekBarListener = new MediaPlayer.EventListener() {

            @Override
            public void onEvent(MediaPlayer.Event event) {
                // Events that are not seekable leave the bar and the labels unchanged.
                if (event.getSeekable()) {
                    long progress = mediaPlayer.getTime();
                    long duration = mediaType.equals(StringPool.fixedDurationMediaType()) ? liveDuration : mediaPlayer.getLength();

                    // Each time is split into hours, the minutes within the hour and the seconds
                    // within the minute for the StringPool format; for example, 3,725,000 ms gives
                    // 1, 2 and 5.
                    String time = StringPool.timeFormat();
                    String timeDuration = String.format(Locale.US, time,
                            TimeUnit.MILLISECONDS.toHours(duration),
                            TimeUnit.MILLISECONDS.toMinutes(duration) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                            TimeUnit.MILLISECONDS.toSeconds(duration) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
                    );
                    String timePosition = String.format(Locale.US, time,
                            TimeUnit.MILLISECONDS.toHours(progress),
                            TimeUnit.MILLISECONDS.toMinutes(progress) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(progress)),
                            TimeUnit.MILLISECONDS.toSeconds(progress) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress))
                    );

                    // The bar works in milliseconds cast to int; the 23-hour fixed length of
                    // 82,800,000 fits within int range.
                    seekPlayerProgress.setMax((int) duration);
                    seekPlayerProgress.setProgress((int) progress);
                    txtDuration.setText(timeDuration);
                    txtPosition.setText(timePosition);
                }
            }
        };

        seekPlayerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The bar value is already in milliseconds, so it is passed straight to setTime.
            private void seekTo(int progress) {
                mediaPlayer.setTime(progress);


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by the event listener also lands here, and returning on non-user
                // changes stops those updates from causing seeks.
                if (!fromUser)
                    return;

                // Seek only after the user has stopped moving the bar for a second
                handler.removeCallbacks(seekRunnable);

                // Example: drags to 5,000 and then 9,000 within a second cancel the first
                // runnable, so a single seek to 9,000 runs one second after the last move.
                seekRunnable = () -> seekTo(progress);
                handler.postDelayed(seekRunnable, 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Get duration
        int duration = (int) (mediaType.equals(OnDemandFragment.getVodTitleExtraKey()) ? liveDuration : mediaPlayer.getLength());
        // These values fill the bar before the first event arrives, and the event listener
        // overwrites them later.
        int position = (int) mediaPlayer.getTime();
        seekPlayerProgress.setMax(duration);
        seekPlayerProgress.setProgress(position);
    }

    /**
     * Skips 2 minutes (120,000 ms) against the fixed length for the getVodTitleExtraKey media
     * type, and 10 seconds against the player's length otherwise. A skip that would reach or pass
     * the end is ignored rather than clamped: at 82,750,000 ms with the fixed length of
     * 82,800,000, nothing happens.
     */
    @OnClick(R.id.exo_ffwd)
    public void onffwdClicked() {

        if (mediaType.equals(OnDemandFragment.getVodTitleExtraKey())) {

            if (mediaPlayer.getTime() + 2 * 60 * 1000 < liveDuration) {
                mediaPlayer.setTime(mediaPlayer.getTime() + 2 * 60 * 1000);
            }

        } else {
            if (mediaPlayer.getTime() + 10000 < mediaPlayer.getLength()) {
                mediaPlayer.setTime(mediaPlayer.getTime() + 10000);
            }
        }
    }


    /**
     * Any key press shows the controls and restarts their hide timer before normal dispatch;
     * key-up events only pass through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
            showControls();

        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Steps back 2 minutes or 10 seconds, choosing the step by the same media type test as
     * onffwdClicked; the guard compares the total length with the step, not the current time.
     */
    @OnClick(R.id.exo_rew)
    public void onRewClicked() {
        if (mediaType.equals(OnDemandFragment.getVodTitleExtraKey())) {
            if (liveDuration > 2 * 60 * 1000) {
                mediaPlayer.setTime(mediaPlayer.getTime() - 2 * 60 * 1000);
            }

        } else {

            if (mediaPlayer.getLength() > 10000) {
                mediaPlayer.setTime(mediaPlayer.getTime() - 10000);
            }
        }
    }

    /**
     * Swaps the pause button for the play button and moves focus to it, so only one of the two is
     * shown at a time.
     */
    @OnClick(R.id.exo_pause)
    public void onPauseClick() {
        mediaPlayer.pause();

        btnPause.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);

        btnPlay.requestFocus();
    }

    /**
     * Mirror of onPauseClick, which swaps the visible button back and moves focus to pause.
     */
    @OnClick(R.id.exo_play)
    public void onPlayClick() {
        mediaPlayer.play();

        btnPlay.setVisibility(View.GONE);
        btnPause.setVisibility(View.VISIBLE);
        btnPause.requestFocus();
    }

    /**
     * Focus moves to whichever of play or pause is visible only when the bar was hidden. The timer
     * restarts on every call, so the controls vanish 8 seconds after the last tap or key press.
     */
    private void showControls() {
        if (controlLayout.getVisibility() == View.GONE) {
            controlLayout.setVisibility(View.VISIBLE);
            (btnPlay.getVisibility() == View.VISIBLE ? btnPlay : btnPause).requestFocus();
        }

        handler.removeCallbacks(hideControlsRunnable);

        hideControlsRunnable = () -> hideControls();

        handler.postDelayed(hideControlsRunnable, 8000);

    }

    /**
     * Stops the player and detaches its views before finishing; super.onBackPressed is not called,
     * so the finish here is what closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.getVLCVout().detachViews();
            VodVlcActivity.this.finish();
        }
    }


    /**
     * Reads each value only when its key is present, using the current field as the default, with
     * keys taken from VodActivity. It ends by starting playback, so it must run after the player
     * and the bound views exist.
     */
    private void readExtras() {

        // Get bundle
        Bundle bundle = getIntent().getExtras();

        // Bundle not null
        if (bundle != null) {

            String showNameKey = VodActivity.getTitleExtraKey();
            if (bundle.containsKey(showNameKey)) {
                movieName = bundle.getString(showNameKey, movieName);
            }
        }

        // Bundle not null
        if (bundle != null) {

            String imageUrlKey = VodActivity.getImageUrlExtraKey();
            if (bundle.containsKey(imageUrlKey)) {
                imageUrl = bundle.getString(imageUrlKey, imageUrl);
            }
        }

        // Bundle not null
        if (bundle != null) {
            String key = VodActivity.getVideoUrlExtraKey();
            // Check if key exists in bundle
            if (bundle.containsKey(key)) {
                mediaUrl = bundle.getString(key, mediaUrl);
            }
        }

        // Bundle not null
        if (bundle != null) {
            String key = VodActivity.getSeekModeExtraKey();
            // Check if key exists in bundle
            if (bundle.containsKey(key)) {
                mediaType = bundle.getString(key, mediaType);
            }
        }

        // Start playback
        startPlayback();
    }

    /**
     * Order matters: views are bound and the player is built before readExtras, since readExtras
     * goes straight into startPlayback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vod_vlc);

        AndroidInjection.inject(this);

        // Setup butterknife
        ButterKnife.bind(this);

        // Installed only when a different handler is the default, so later creations leave the
        // shared one in place.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Fixed duration used for the seek bar of that media type
        liveDuration = TimeUnit.HOURS.toMillis(23);

        // LibVLC gets exactly one option, the string from getVlcOption.
        ArrayList<String> options = new ArrayList<>();
        options.add(getVlcOption());

        // Setup display manager

        displayManager = new DisplayManager(this, null, false, false, false);

        // libVlc is created only when FeatureCheck passes; otherwise nothing can play, so the
        // screen closes before a player is built.
        if (FeatureCheck.isEnabled(this)) {
            libVlc = new LibVLC(this, options);
        }
        if (libVlc == null) {
            finish();
            return;
        }

        // vlcVout is cached here for onPause and onResume.
        mediaPlayer = new MediaPlayer(libVlc);
        vlcVout = mediaPlayer.getVLCVout();

        readExtras();
    }

    /**
     * The player is released before its LibVLC; the null check covers the early finish in
     * onCreate, where no player was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending seek or hide must not run on the released player and views.
        handler.removeCallbacks(seekRunnable);
        handler.removeCallbacks(hideControlsRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            libVlc.release();
        }

        finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops fully and detaches views; onResume calls play again and seeks back to the time
        // kept here, as play starts a stopped media from its beginning.
        stoppedTime = mediaPlayer.getTime();
        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();

    }

    /**
     * Pauses and detaches only when playing, so an already paused player keeps its views, and
     * onResume reattaches only if they are detached.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            vlcVout.detachViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate. onPause and
        // onStop detach the views, so they are attached again first.
        if (!vlcVout.areViewsAttached())
            attachVideoViews();
        mediaPlayer.play();
        // A stoppedTime of 0 means there is nothing to restore, so a stop at the very start causes
        // no seek.
        if (stoppedTime > 0) {
            mediaPlayer.setTime(stoppedTime);
            stoppedTime = 0;
        }
    }
}
