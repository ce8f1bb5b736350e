/*
 * Keeps one Volley request queue per application context, created on the first request and reused
 * by every caller that adds requests through it.
 */
package util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue.
 */
public class RequestManager {
    private static RequestManager instance;
    private final Context context;
    private final RequestQueue requestQueue;

    private RequestManager(Context context) {
        this.context = context;
        this.requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized RequestManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Comparing application contexts rather than the caller's context lets every activity
        // share one queue; a different application context replaces the instance and starts a new
        // queue.
        if (instance == null || instance.context != appContext) {
            instance = new RequestManager(appContext);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
