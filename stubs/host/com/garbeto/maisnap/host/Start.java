// The start (README): runs the app in Robolectric, its host here, as a user starts it. Starts the stand-in
// server from stubs/server on a loopback port, points the app's service address at it, launches the activity
// the manifest names as launcher (through QuickPlayerApp), answers the permission request as a user who
// allows it, and prints what the screen shows. Run: mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package com.garbeto.maisnap.host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbeto.maisnap.activities.SplashScreen;
import com.garbeto.maisnap.server.TvServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import util.StreamUrls;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        TvServer server = new TvServer(TvServer.defaultDataFile()).start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences(SplashScreen.preferencesName(), Context.MODE_PRIVATE).edit()
                    .putString(StreamUrls.SERVICE_ADDRESS_KEY, server.address()).commit();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcherClass =
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            shadowOf(getMainLooper()).idle();
            System.out.println("Screen: " + activity.getClass().getSimpleName()
                    + " (application " + activity.getApplication().getClass().getSimpleName() + ")");
            print(activity.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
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
