// The start (README): runs the app in Robolectric, its host here, as a user starts it. Through the tests'
// TestServer it starts the stand-in server from stubs/server on a loopback port, points the app's service
// address at it, launches the activity the manifest names as launcher (through QuickPlayerApp), answers the
// permission request as a user who allows it; then it prints what the screen shows.
// Run: mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package com.garbeto.maisnap.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbeto.maisnap.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        TestServer.start();
        try {
            Activity activity = TestServer.launch().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName()
                    + " (application " + activity.getApplication().getClass().getSimpleName() + ")");
            print(activity.getWindow().getDecorView(), "  ");
        } finally {
            TestServer.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String hint = text.getHint() == null ? "" : " hint=\"" + text.getHint() + "\"";
            System.out.println(indent + view.getClass().getSimpleName() + id + " \"" + text.getText() + "\"" + hint);
        } else if (!id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
