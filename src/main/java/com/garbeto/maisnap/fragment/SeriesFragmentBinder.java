/*
 * Gives a SeriesFragment its ViewModelFactory by assigning the factory directly to the fragment's
 * field, with no checks.
 */
package com.garbeto.maisnap.fragment;

import viewmodel.ViewModelFactory;

public final class SeriesFragmentBinder {

    public static void injectViewModelFactory(SeriesFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
