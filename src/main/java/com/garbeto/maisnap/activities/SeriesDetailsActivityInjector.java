/*
 * Gives a SeriesDetailsActivity its ViewModelFactory by assigning the passed instance directly to
 * the activity's own field.
 */
package com.garbeto.maisnap.activities;

import viewmodel.ViewModelFactory;

public final class SeriesDetailsActivityInjector {

    /** Injector for .activities.SeriesDetailsActivity */
    public static void inject(SeriesDetailsActivity injectable, ViewModelFactory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
