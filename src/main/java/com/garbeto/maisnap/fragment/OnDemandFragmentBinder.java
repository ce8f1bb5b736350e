/*
 * Gives an OnDemandFragment its ViewModelFactory by assigning the factory directly to the
 * fragment's field, with no checks.
 */
package com.garbeto.maisnap.fragment;

import viewmodel.ViewModelFactory;

public final class OnDemandFragmentBinder {

    public static void injectViewModelFactory(OnDemandFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
