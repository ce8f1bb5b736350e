package com.garbeto.maisnap;

import util.AppSettings;
import util.Logger;

import android.app.Activity;
import android.app.Application;

import player.Player;
import player.PlayerFactory;

import injection.ActivityInjector;
import injection.ActivityInjectorProvider;
import injection.HasActivityInjector;

import java.io.File;
import java.io.IOException;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import modules.AppModule;

import di.InjectorBuilder;

import manager.CacheStorage;
import manager.FileSetup;
import manager.Manager;
import manager.ManagerConfig;
import manager.ManagerParams;

import jobs.AppKeySettings;
import jobs.DefaultScheduler;
import jobs.Job;
import jobs.JobFactory;
import jobs.Settings;

import cache.AppComponent;
import cache.Cache;
import cache.CacheImpl;
import cache.CacheStrategy;

import playback.PlaybackService;

import provider.ContextProvider;
import provider.ContextProviderImpl;

public class QuickPlayerApp extends Application implements HasActivityInjector {
   private static QuickPlayerApp instance;
   private PlaybackService service;
   protected String appKey;
   ActivityInjectorProvider<Activity> activityInjector;
   private Manager manager;
   private Cache cache;
   private File cacheDir;
   private ContextProvider contextProvider;

   /**
    * Not synchronized itself, but the calls that build services reach it from synchronized
    * methods.
    */
   private ContextProvider createContextProvider() {
      if (this.contextProvider == null) {
         this.contextProvider = new ContextProviderImpl(this);
      }

      return this.contextProvider;
   }

   /**
    * Uses external app storage when it is available and otherwise falls back to internal files.
    * The result is cached, so every file goes into the same directory.
    */
   private File getCacheDirectory() {
      if (this.cacheDir == null && (this.cacheDir = this.getExternalFilesDir((String)null)) == null) {
         this.cacheDir = this.getFilesDir();
      }

      return this.cacheDir;
   }

   protected static AppComponent createAppComponent(Job.Factory jobConfig, Cache cache) {
      return new AppComponent(cache, jobConfig, new DefaultScheduler(), null, 2, null);
   }

   /**
    * Synchronized and guarded by manager, so getManager and getService build everything only once,
    * even when called from different threads. Both files are prepared before Manager receives the
    * storage, and the service needs the finished manager.
    */
   private synchronized void initServices() {
      if (this.manager == null) {
         CacheStorage fileCacheStorage = new CacheStorage(this.createContextProvider());
         this.prepareFile(getPrimaryFileName(), fileCacheStorage, false);
         this.prepareFile(getSecondaryFileName(), fileCacheStorage, true);
         ManagerConfig managerConfig = new ManagerConfig(this.getFileCache(), this.createSettingsProvider());
         this.manager = new Manager(this, fileCacheStorage, new ManagerParams(managerConfig));
         this.service = new PlaybackService(this, this.createJobConfig(), this.manager);
      }

   }

   /**
    * An IOException is logged and swallowed, so setup continues without this file.
    */
   private void prepareFile(String fileName, CacheStorage fileCacheStorage, boolean isSecondary) {
      try {
         FileSetup.open(new File(this.getCacheDirectory(), fileName), null, fileCacheStorage, true, isSecondary);
      } catch (IOException e) {
         String message = getErrorPrefix() + fileName;
         Logger.logError(getLogTag(), message, e);
      }

   }

   public ActivityInjector<Activity> getActivityInjector() {
      return this.activityInjector;
   }

   /**
    * Null until onCreate has run.
    */
   public static QuickPlayerApp getInstance() {
      return instance;
   }

   public static String getErrorPrefix() {
      return NPStringFog5.decode(StringLookup.lookup("Dzj"), true);
   }

   public static String getLogTag() {
      return NPStringFog5.decode(StringLookup.lookup("Gx"), false);
   }

   public static String getPrimaryFileName() {
      return NPStringFog5.decode(false, StringLookup.lookup("VDy1RM4f"), true);
   }

   public static String getSecondaryFileName() {
      return NPStringFog5.decode(false, StringLookup.lookup("lXIsHSE3B"));
   }

   public static String getCacheFileName() {
      return NPStringFog5.decode(StringLookup.lookup("KciW7Z"), true);
   }

   public static String getSettingsName() {
      return NPStringFog5.decode(false, StringLookup.lookup("SBRV0C6Jb"), true);
   }

   public Job.Factory createJobConfig() {
      return createAppComponent(new JobFactory(this, this.createSettingsProvider()), this.getFileCache());
   }

   /**
    * Captures appKey at call time, so it holds null if called before onCreate loads the key.
    */
   public Settings.Provider createSettingsProvider() {
      return new AppKeySettings(this.appKey);
   }

   /**
    * Sets flag 2 for a message dispatcher and flag 1 otherwise. Because isRemoteEnabled always
    * returns true here, the flags are never 0.
    */
   public Player createDispatcher(boolean createMessageDispatcher) {
      int mediaFlags = 0;
      if (this.isRemoteEnabled()) {
         if (createMessageDispatcher) {
            mediaFlags |= 2;
         } else {
            mediaFlags |= 1;
         }
      }

      return (new PlayerFactory(this)).create(mediaFlags);
   }

   /**
    * Lazily builds one CacheImpl that is shared by the manager config and the job config.
    */
   protected synchronized Cache getFileCache() {
      if (this.cache == null) {
         File cacheFile = new File(this.getCacheDirectory(), getCacheFileName());
         this.cache = new CacheImpl(cacheFile, new CacheStrategy(), this.createContextProvider());
      }

      return this.cache;
   }

   public Manager getManager() {
      this.initServices();
      return this.manager;
   }

   public PlaybackService getService() {
      this.initServices();
      return this.service;
   }

   public boolean isRemoteEnabled() {
      return true;
   }

   /**
    * instance and appKey are set before injection runs, so later callers see both.
    */
   public void onCreate() {
      super.onCreate();
      instance = this;
      this.appKey = AppSettings.load(this, getSettingsName());
      InjectorBuilder.builder().application(this).module(new AppModule()).build().inject(this);
   }
}
