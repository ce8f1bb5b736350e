/*
 * Connects VodActivity to its layout. The constructor looks up each required view by id, stores
 * some of them in the activity's fields, and attaches click listeners that call the activity's
 * handlers; unbind undoes all of this. Each lookup passes a name string, which ButterKnife puts in
 * the exception it throws if the view is missing or of the wrong type.
 */
package com.garbeto.maisnap.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.exoplayer2.ui.PlayerView;
import com.garbeto.maisnap.R;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

public class VodActivity_ViewBinding implements Unbinder {
    private VodActivity target;

    /**
     * Kept here so unbind can detach the listeners; only selectTracksButton is also stored in the
     * activity.
     */
    private View trackSelectorView;
    private View ffwdView;
    private View rewView;
    private View aspectRatioView;

    public VodActivity_ViewBinding(VodActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is absent, so binding fails before onCreate reaches
        // readIntentExtras.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, getPlayerViewName(), PlayerView.class);
        target.btnPause = Utils.findRequiredViewAsType(source, R.id.exo_pause, getPauseButtonName(), Button.class);
        target.imageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, getImageBackgroundName(), ImageView.class);
        target.movieNameTxtView = Utils.findRequiredViewAsType(source, R.id.md_movie_name, getMovieNameName(), TextView.class);

        View view;

        // Found first as a plain View so the same object can be cast into the activity's field and
        // also carry the listener.
        view = Utils.findRequiredView(source, R.id.track_selector, getTrackSelectorIdName());
        target.selectTracksButton = Utils.castView(view, R.id.track_selector, getTrackSelectorName(), Button.class);
        this.trackSelectorView = view;
        // The clicked view is passed on so setSelectTracksButtonClick can check that it is the
        // track button. DebouncingOnClickListener drops further clicks until the current one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setSelectTracksButtonClick(clickedView);
            }
        });

        ffwdView = Utils.findRequiredView(source, R.id.exo_ffwd, getFfwdButtonName());
        ffwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onffwdClicked();
            }
        });
        rewView = Utils.findRequiredView(source, R.id.exo_rew, getRewButtonName());
        rewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRewClicked();
            }
        });
        aspectRatioView = Utils.findRequiredView(source, R.id.aspect_ratio, getAspectRatioName());
        aspectRatioView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setVideoAspectSize();
            }
        });
    }

    /**
     * A second call throws IllegalStateException because the first call cleared target. After that
     * it sets the activity's view fields to null and detaches every listener, so the views no
     * longer call back.
     */
    @Override
    public void unbind() {
        VodActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(getAlreadyUnboundMessage());
        }
        this.target = null;

        target.playerView = null;
        target.btnPause = null;
        target.imageBackground = null;
        target.movieNameTxtView = null;
        target.selectTracksButton = null;

        trackSelectorView.setOnClickListener(null);
        trackSelectorView = null;
        ffwdView.setOnClickListener(null);
        ffwdView = null;
        rewView.setOnClickListener(null);
        rewView = null;
        aspectRatioView.setOnClickListener(null);
        aspectRatioView = null;
    }

    /**
     * These name strings serve the lookups above and the unbind message; each is built by
     * NPStringFog5.d from a StringLookup entry.
     */
    public static String getPlayerViewName() {
        return NPStringFog5.d(true, StringLookup.lookup("Szq1NnfWt"));
    }

    public static String getPauseButtonName() {
        return NPStringFog5.d(true, StringLookup.lookup("W8UlTuzR"));
    }

    public static String getImageBackgroundName() {
        return NPStringFog5.d(-912, StringLookup.lookup("ScWih"));
    }

    public static String getMovieNameName() {
        return NPStringFog5.d(true, StringLookup.lookup("sHfNMw"), true);
    }

    public static String getTrackSelectorIdName() {
        return NPStringFog5.d(616, StringLookup.lookup("G3IsZu8O"));
    }

    public static String getTrackSelectorName() {
        return NPStringFog5.d(StringLookup.lookup("bVvdbc"), true);
    }

    public static String getAspectRatioName() {
        return NPStringFog5.d(StringLookup.lookup("u66"), -581);
    }

    public static String getFfwdButtonName() {
        return NPStringFog5.d(967, StringLookup.lookup("UKcX1"));
    }

    public static String getAlreadyUnboundMessage() {
        return NPStringFog5.d(StringLookup.lookup("4jT"), -918);
    }

    public static String getRewButtonName() {
        return NPStringFog5.d(true, StringLookup.lookup("B5DZzpv"), true);
    }
}
