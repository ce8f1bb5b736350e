/*
 * Gives a MovieDetailsActivity its ViewModelFactory by assigning the passed instance directly to
 * the activity's own field.
 */
package com.garbeto.maisnap.activities;

import viewmodel.ViewModelFactory;

public final class MovieDetailsActivityInjector {

    /** Injector for .activities.MovieDetailsActivity */
    public static void inject(MovieDetailsActivity injectable, ViewModelFactory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
