/*
 * Builds a dialog with one TrackSelectionView for each video, audio or text renderer of the
 * current stream that has tracks. Each view starts from the selector's current disabled flag and
 * override. On OK, the choices are written back into the selector's parameters. The selector and
 * the dismiss listener come from createForTrackSelector, and callers check willHaveContent first,
 * because building the dialog needs the mapped track info.
 */
package com.garbeto.maisnap.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garbeto.maisnap.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick the video, audio and text tracks of the playing stream, one ExoPlayer
 * TrackSelectionView per renderer that has tracks. OK hands the choice to the track selector.
 */
public class TrackSelectionDialog extends DialogFragment {

    /**
     * Set only by createForTrackSelector. A dialog made any other way has no selector.
     */
    private DefaultTrackSelector trackSelector;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * True when the current stream has at least one video, audio or text track to choose from.
     */
    public static boolean willHaveContent(DefaultTrackSelector trackSelector) {
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // The mapped track info is null when no tracks have been mapped yet, so the check returns
        // false in that case.
        return mappedTrackInfo != null && !getRendererIndices(mappedTrackInfo).isEmpty();
    }

    public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
                                                              DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    /**
     * Keeps the indexes of renderers whose type is video, audio or text and that have at least one
     * track group. For example, renderers of type video, audio, metadata and text, where the text
     * renderer has no groups, give [0, 1].
     */
    private static List<Integer> getRendererIndices(MappedTrackInfo mappedTrackInfo) {
        List<Integer> rendererIndices = new ArrayList<>();
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            int type = mappedTrackInfo.getRendererType(i);
            if ((type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT)
                    && mappedTrackInfo.getTrackGroups(i).length > 0) {
                rendererIndices.add(i);
            }
        }
        return rendererIndices;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        // Relies on the mapped info being non-null, which willHaveContent checks beforehand.
        List<Integer> rendererIndices = getRendererIndices(mappedTrackInfo);
        List<TrackSelectionView> views = new ArrayList<>();

        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        for (int rendererIndex : rendererIndices) {
            TextView header = new TextView(requireContext());
            header.setText(getTypeName(mappedTrackInfo.getRendererType(rendererIndex)));
            content.addView(header);

            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
            // The view can show only one override, so it is given the renderer's single override
            // or an empty list.
            DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex, trackGroups);
            TrackSelectionView view = new TrackSelectionView(requireContext());
            view.init(mappedTrackInfo, rendererIndex, parameters.getRendererDisabled(rendererIndex),
                    override == null ? Collections.emptyList() : Collections.singletonList(override), null, null);
            content.addView(view);
            views.add(view);
        }
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(content);

        // The parameters captured above are the base for OK. A change made to the selector while
        // the dialog is open is overwritten.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.track_selection_title)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    DefaultTrackSelector.ParametersBuilder builder = parameters.buildUpon();
                    for (int i = 0; i < views.size(); i++) {
                        // views and rendererIndices were filled in the same loop, so position i
                        // refers to the same renderer in both lists.
                        int rendererIndex = rendererIndices.get(i);
                        TrackSelectionView view = views.get(i);
                        // Clearing the old override first means that a renderer left with no
                        // override goes back to automatic selection. Only the view's first
                        // override is kept.
                        builder.clearSelectionOverrides(rendererIndex)
                                .setRendererDisabled(rendererIndex, view.getIsDisabled());
                        if (!view.getOverrides().isEmpty()) {
                            builder.setSelectionOverride(rendererIndex,
                                    mappedTrackInfo.getTrackGroups(rendererIndex), view.getOverrides().get(0));
                        }
                    }
                    trackSelector.setParameters(builder);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Called only with the three types that getRendererIndices keeps, so any type other than video
     * or audio here is text.
     */
    private int getTypeName(int trackType) {
        if (trackType == C.TRACK_TYPE_VIDEO) {
            return R.string.track_selection_video;
        }
        return trackType == C.TRACK_TYPE_AUDIO ? R.string.track_selection_audio : R.string.track_selection_text;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, including cancel and OK, so the caller can resume or restore
        // playback.
        onDismissListener.onDismiss(dialog);
    }
}
