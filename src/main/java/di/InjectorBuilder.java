/*
 * Builds one ViewModelFactory from AppModule and the application when build is called. inject
 * installs an activity dispatcher on the application, which maps each activity class to a members
 * injector. When StreamsActivity is injected, a new fragment dispatcher is built for it, covering
 * the three fragment classes. Every injector hands out the same factory, so all screens and
 * fragments share one ViewModelFactory.
 */
package di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.garbeto.maisnap.QuickPlayerApp;
import com.garbeto.maisnap.QuickPlayerAppInjector;
import com.garbeto.maisnap.activities.ExternalActivity;
import com.garbeto.maisnap.activities.ExternalActivityInjector;
import com.garbeto.maisnap.activities.LiveActivity;
import com.garbeto.maisnap.activities.LiveActivityInjector;
import com.garbeto.maisnap.activities.LiveActivityVlc;
import com.garbeto.maisnap.activities.LiveActivityVlcInjector;
import com.garbeto.maisnap.activities.MainActivity;
import com.garbeto.maisnap.activities.MainActivityInjector;
import com.garbeto.maisnap.activities.MovieDetailsActivity;
import com.garbeto.maisnap.activities.MovieDetailsActivityInjector;
import com.garbeto.maisnap.activities.SeriesDetailsActivity;
import com.garbeto.maisnap.activities.SeriesDetailsActivityInjector;
import com.garbeto.maisnap.activities.SettingsActivity;
import com.garbeto.maisnap.activities.SplashScreen;
import com.garbeto.maisnap.activities.SplashScreenInjector;
import com.garbeto.maisnap.activities.StreamsActivity;
import com.garbeto.maisnap.activities.StreamsActivityInjector;
import com.garbeto.maisnap.activities.VodActivity;
import com.garbeto.maisnap.activities.VodVlcActivity;
import com.garbeto.maisnap.fragment.MoviesFragment;
import com.garbeto.maisnap.fragment.MoviesFragmentBinder;
import com.garbeto.maisnap.fragment.OnDemandFragment;
import com.garbeto.maisnap.fragment.OnDemandFragmentBinder;
import com.garbeto.maisnap.fragment.SeriesFragment;
import com.garbeto.maisnap.fragment.SeriesFragmentBinder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import modules.AppModule;

import viewmodel.ViewModelFactory;

/**
 * The app component, written by hand in the shape Dagger generates: one ViewModelFactory for the
 * whole app, an activity dispatcher that hands it to every screen through the screen's injector,
 * and, per StreamsActivity, a fragment dispatcher that hands it to the hosted fragments.
 */
public final class InjectorBuilder {
    private final ViewModelFactory viewModelFactory;

    private InjectorBuilder(Builder builder) {
        // The Builder must have a module set; otherwise this call throws NullPointerException. The
        // factory is created once here and shared by every injector below.
        this.viewModelFactory = builder.module.provideViewModelFactory(builder.application);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(QuickPlayerApp application) {
        // Must run before any activity calls AndroidInjection.inject, because that is when the
        // dispatcher is looked up on the application.
        QuickPlayerAppInjector.setActivityInjector(application, activityInjector());
    }

    /** Every activity that calls AndroidInjection.inject needs a factory here, even one with no fields. */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        // Keyed by exact class. An activity that is not in the map makes the dispatcher throw when
        // it asks to be injected.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        bind(injectors, SplashScreen.class, activity -> SplashScreenInjector.inject(activity, viewModelFactory));
        bind(injectors, MainActivity.class, activity -> MainActivityInjector.inject(activity, viewModelFactory));
        bind(injectors, LiveActivity.class, activity -> LiveActivityInjector.inject(activity, viewModelFactory));
        bind(injectors, LiveActivityVlc.class, activity -> LiveActivityVlcInjector.inject(activity, viewModelFactory));
        bind(injectors, ExternalActivity.class, activity -> ExternalActivityInjector.inject(activity, viewModelFactory));
        bind(injectors, MovieDetailsActivity.class, activity -> MovieDetailsActivityInjector.inject(activity, viewModelFactory));
        bind(injectors, SeriesDetailsActivity.class, activity -> SeriesDetailsActivityInjector.inject(activity, viewModelFactory));
        // StreamsActivity receives a fragment dispatcher rather than the factory. fragmentInjector
        // runs each time it is injected, so every instance gets its own dispatcher.
        bind(injectors, StreamsActivity.class, activity -> StreamsActivityInjector.inject(activity, fragmentInjector()));
        // These screens inject nothing, but they still need an entry to pass the dispatcher's
        // lookup.
        bind(injectors, SettingsActivity.class, activity -> { });
        bind(injectors, VodActivity.class, activity -> { });
        bind(injectors, VodVlcActivity.class, activity -> { });
        // The second map, keyed by class name, is empty, so only the class keys above are used.
        return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    }

    /** A new dispatcher per StreamsActivity, as a Dagger subcomponent would give. */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        // Only these three fragments can be injected through the dispatcher handed to
        // StreamsActivity.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        bind(injectors, MoviesFragment.class, fragment -> MoviesFragmentBinder.injectViewModelFactory(fragment, viewModelFactory));
        bind(injectors, OnDemandFragment.class, fragment -> OnDemandFragmentBinder.injectViewModelFactory(fragment, viewModelFactory));
        bind(injectors, SeriesFragment.class, fragment -> SeriesFragmentBinder.injectViewModelFactory(fragment, viewModelFactory));
        return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    }

    private static <T> void bind(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors, Class<T> type,
                                 AndroidInjector<T> membersInjector) {
        // The factory ignores the instance and always returns the same members injector, which
        // injects whatever object it is given.
        AndroidInjector.Factory<T> factory = instance -> membersInjector;
        // The provider returns the same factory on every lookup.
        injectors.put(type, () -> factory);
    }

    /**
     * Collects the application and the module for build. Neither setter checks for null.
     */
    public static final class Builder {
        private QuickPlayerApp application;
        private AppModule module;

        private Builder() {
        }

        public Builder application(QuickPlayerApp application) {
            this.application = application;
            return this;
        }

        public Builder module(AppModule module) {
            this.module = module;
            return this;
        }

        public InjectorBuilder build() {
            // Each build creates a new component with its own ViewModelFactory.
            return new InjectorBuilder(this);
        }
    }
}
