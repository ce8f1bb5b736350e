package com.garbeto.maisnap;

import android.app.Activity;

import injection.ActivityInjectorProvider;

public final class QuickPlayerAppInjector {
   /**
    * Sets the package-private field that getActivityInjector returns. That field stays null until
    * this is called.
    */
   public static void setActivityInjector(QuickPlayerApp instance, ActivityInjectorProvider<Activity> injector) {
      instance.activityInjector = injector;
   }
}
