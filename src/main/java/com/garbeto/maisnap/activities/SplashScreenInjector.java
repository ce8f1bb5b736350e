/*
 * Gives a SplashScreen its ViewModelFactory by assigning the passed instance directly to the
 * activity's field.
 */
package com.garbeto.maisnap.activities;

import viewmodel.ViewModelFactory;

public final class SplashScreenInjector {

    /** Injector for .activities.SplashScreen */
    public static void inject(SplashScreen injectable, ViewModelFactory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
