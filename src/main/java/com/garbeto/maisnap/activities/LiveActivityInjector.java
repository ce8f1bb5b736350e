/*
 * Gives a LiveActivity its ViewModelFactory by assigning the passed instance directly to the
 * activity's field.
 */
package com.garbeto.maisnap.activities;

import viewmodel.ViewModelFactory;

public final class LiveActivityInjector {

    /** Injector for .activities.LiveActivity */
    public static void inject(LiveActivity injectable, ViewModelFactory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
