/*
 * Builds the ViewModelFactory from the Application that the app component supplies.
 */
package modules;

import android.app.Application;

import viewmodel.ViewModelFactory;

/**
 * What the app component hands out: the one view model factory every screen and fragment receives.
 */
public class AppModule {

    /**
     * Each call makes a new factory.
     */
    public ViewModelFactory provideViewModelFactory(Application application) {
        return new ViewModelFactory(application);
    }
}
