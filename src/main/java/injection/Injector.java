/*
 * Injects an androidx fragment by passing it to the fragment injector that its hosting
 * BaseActivity exposes, so a fragment gets its dependencies from the activity it is attached to.
 */
package injection;

import androidx.fragment.app.Fragment;

import base.BaseActivity;

/**
 * Injects a hosted fragment through its activity's fragment dispatcher, as dagger-android-support's
 * AndroidSupportInjection.inject does. The served dagger-android-support 2.22.1 is built against the
 * pre-androidx support Fragment, so its own class cannot take the app's androidx fragments.
 */
public final class Injector {

    public static void inject(Fragment fragment) {
        // The fragment must already be attached to a BaseActivity: a detached fragment gives a
        // null host, and any other activity type fails the cast.
        BaseActivity host = (BaseActivity) fragment.getActivity();
        host.fragmentInjector().inject(fragment);
    }
}
