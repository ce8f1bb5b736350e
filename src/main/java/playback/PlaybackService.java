/*
 * Keeps an in-memory map from content uri to the download manager's Download record. The
 * constructor first registers a listener and then loads every stored download from the index.
 * After that, the listener keeps the map current as downloads change or are removed, and
 * getDownloadRequest reads the map to hand a player the stored request.
 */
package playback;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps track of the media the download manager holds, by uri, so the players can play a stored copy.
 */
public class PlaybackService {

    /**
     * One entry per uri; a later record for the same uri replaces the earlier one.
     */
    private final HashMap<Uri, Download> downloads = new HashMap<>();

    public PlaybackService(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
        // Added before the index is read, so changes from this point on also reach the map.
        downloadManager.addListener(new DownloadListener());
        // try-with-resources closes the cursor even when reading it throws.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Log.w(PlaybackService.class.getSimpleName(), e);
        }
    }

    /**
     * The stored request for this uri, or null when it was never downloaded or its download failed.
     */
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = downloads.get(uri);
        // Any state except failed counts, including downloads that are still queued or in
        // progress.
        return download != null && download.state != Download.STATE_FAILED ? download.request : null;
    }

    private class DownloadListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            // Every state change overwrites the entry for that uri, so the map always holds the
            // latest record.
            downloads.put(download.request.uri, download);
        }

        @Override
        public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
            downloads.remove(download.request.uri);
        }
    }
}
