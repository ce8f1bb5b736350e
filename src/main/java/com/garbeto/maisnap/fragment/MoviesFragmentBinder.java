/*
 * Gives a MoviesFragment its ViewModelFactory by writing the factory straight into the fragment's
 * field.
 */
package com.garbeto.maisnap.fragment;

import viewmodel.ViewModelFactory;

public final class MoviesFragmentBinder {

    public static void injectViewModelFactory(MoviesFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
