/*
 * Gives an ExternalActivity its ViewModelFactory by assigning the passed instance directly to the
 * activity's field.
 */
package com.garbeto.maisnap.activities;

import viewmodel.ViewModelFactory;

public final class ExternalActivityInjector {

    /** Injector for .activities.ExternalActivity */
    public static void inject(ExternalActivity injectable, ViewModelFactory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
