/*
 * Gives a StreamsActivity the Dagger fragment injector by assigning the passed
 * DispatchingAndroidInjector directly to its fragmentInjector field.
 */
package com.garbeto.maisnap.activities;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class StreamsActivityInjector {

    /** Injector for .activities.StreamsActivity */
    public static void inject(StreamsActivity injectable, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        injectable.fragmentInjector = fragmentInjector;
    }
}
