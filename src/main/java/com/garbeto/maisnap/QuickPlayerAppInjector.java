package com.garbeto.maisnap;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class QuickPlayerAppInjector {
   /**
    * Sets the package-private field that activityInjector returns. That field stays null until
    * this is called.
    */
   public static void setActivityInjector(QuickPlayerApp instance, DispatchingAndroidInjector<Activity> injector) {
      instance.activityInjector = injector;
   }
}
