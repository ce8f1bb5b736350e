/*
 * Gives a LiveActivityVlc its ViewModelFactory by assigning the passed instance directly to the
 * activity's field.
 */
package com.garbeto.maisnap.activities;

import viewmodel.ViewModelFactory;

public final class LiveActivityVlcInjector {

    /** Injector for .activities.LiveActivityVlc */
    public static void inject(LiveActivityVlc injectable, ViewModelFactory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
