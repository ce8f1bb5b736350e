/*
 * Each download call starts its own thread, which streams the response body in 8 KB chunks into a
 * file under the app's files directory, named after the URL's last path segment. Failures are only
 * logged, and the caller is told of neither success nor failure.
 */
package util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update file that the update check names into the app's files, off the main thread.
 */
public class UpdateDownloader {
    private static final String TAG = "UpdateDownloader";
    private final Context context;

    public UpdateDownloader(Context context) {
        // Only the application context is kept, so a running download holds no activity.
        this.context = context.getApplicationContext();
    }

    public void download(String url) {
        new Thread(() -> {
            try {
                save(url);
            } catch (IOException e) {
                Log.w(TAG, "update download failed: " + url, e);
            }
        }).start();
    }

    private File targetFile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return new File(context.getFilesDir(), name == null ? "update" : name);
    }

    private void save(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws IOException for an error status such as 404 before the output
        // stream is opened, so no empty file is created.
        try (InputStream in = connection.getInputStream();
             OutputStream out = new FileOutputStream(targetFile(url))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
        }
    }
}
