package com.garbeto.maisnap.activities;

import androidx.fragment.app.Fragment;

import injection.Dispatcher;

public final class StreamsActivityInjector {

    /** Injector for .activities.StreamsActivity */
    public static void inject(StreamsActivity injectable, Dispatcher<Fragment> fragmentInjector) {
        // A plain field assignment; a second call replaces the earlier fragment dispatcher.
        injectable.fragmentInjector = fragmentInjector;
    }
}
