/*
 * Gives a MainActivity its ViewModelFactory by assigning the passed instance directly to the
 * activity's field.
 */
package com.garbeto.maisnap.activities;

import viewmodel.ViewModelFactory;

public final class MainActivityInjector {

    /** Injector for .activities.MainActivity */
    public static void inject(MainActivity injectable, ViewModelFactory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
