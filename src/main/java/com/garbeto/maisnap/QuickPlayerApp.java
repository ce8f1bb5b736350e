/*
 * Application that builds and shares the ExoPlayer download, cache and playback objects on first
 * use. onCreate stores the static instance, derives appKey, which every HTTP data source uses as
 * its user agent, and then runs the injector. getManager and getService both go through the
 * synchronized initServices, which once migrates two action files into a download index, builds a
 * DownloadManager that writes through the cache, and a PlaybackService that reads through a
 * read-only cache factory. The database provider, cache directory and SimpleCache are each created
 * once and reused, always while holding the lock on this.
 */
package com.garbeto.maisnap;

import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import android.app.Activity;
import android.app.Application;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import java.io.File;
import java.io.IOException;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import modules.AppModule;

import di.InjectorBuilder;

import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import playback.PlaybackService;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;

public class QuickPlayerApp extends Application implements HasActivityInjector {
   /**
    * Set in onCreate, so getInstance returns null before the application has been created.
    */
   private static QuickPlayerApp instance;
   private PlaybackService service;
   protected String appKey;
   /**
    * Package-private so that QuickPlayerAppInjector.setActivityInjector can assign it;
    * activityInjector() returns null until then.
    */
   DispatchingAndroidInjector<Activity> activityInjector;
   private DownloadManager manager;
   private Cache cache;
   private File cacheDir;
   private DatabaseProvider databaseProvider;

   /**
    * Only called from initServices and getFileCache, both synchronized on this, so the check and
    * the assignment cannot race and one provider is shared by the index and the cache.
    */
   private DatabaseProvider getDatabaseProvider() {
      if (this.databaseProvider == null) {
         this.databaseProvider = new ExoDatabaseProvider(this);
      }

      return this.databaseProvider;
   }

   private File getCacheDirectory() {
      // Prefers the app's external files directory; getExternalFilesDir returns null when external
      // storage is unavailable, and the internal files directory is used instead. The chosen
      // directory is cached for later calls.
      if (this.cacheDir == null && (this.cacheDir = this.getExternalFilesDir(null)) == null) {
         this.cacheDir = this.getFilesDir();
      }

      return this.cacheDir;
   }

   protected static CacheDataSourceFactory buildReadOnlyCacheFactory(DataSource.Factory upstreamFactory, Cache cache) {
      // The null write-sink factory makes this read-only: cached data is read through
      // FileDataSource, misses go to upstream, and nothing fetched here is written into the cache.
      // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache read error.
      return new CacheDataSourceFactory(cache, upstreamFactory, new FileDataSource.Factory(), null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
   }

   private synchronized void initServices() {
      // One null check guards the whole body, so manager and service are created together exactly
      // once.
      if (this.manager == null) {
         DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(this.getDatabaseProvider());
         // Both action files are migrated before the DownloadManager is built, so it starts with
         // their entries; only the secondary file's new downloads are added as completed.
         this.upgradeActionFile(getPrimaryFileName(), downloadIndex, false);
         this.upgradeActionFile(getSecondaryFileName(), downloadIndex, true);
         // Downloads use a writable cache factory with the HTTP upstream, unlike the read-only
         // factory given to playback.
         CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory()
               .setCache(this.getFileCache()).setUpstreamDataSourceFactory(this.buildHttpDataSourceFactory());
         this.manager = new DownloadManager(this, downloadIndex, new DefaultDownloaderFactory(cacheDataSourceFactory));
         this.service = new PlaybackService(this, this.buildDataSourceFactory(), this.manager);
      }

   }

   private void upgradeActionFile(String fileName, DefaultDownloadIndex downloadIndex, boolean addNewDownloadsAsCompleted) {
      try {
         // The file is resolved under the cache directory; the true argument asks for the file to
         // be deleted even if the upgrade fails.
         ActionFileUpgradeUtil.upgradeAndDelete(new File(this.getCacheDirectory(), fileName), null, downloadIndex, true, addNewDownloadsAsCompleted);
      } catch (IOException e) {
         // The IOException is only logged, so a failed upgrade does not stop initServices from
         // building the manager and service.
         String message = getErrorPrefix() + fileName;
         Log.e(getLogTag(), message, e);
      }

   }

   public AndroidInjector<Activity> activityInjector() {
      return this.activityInjector;
   }

   public static QuickPlayerApp getInstance() {
      return instance;
   }

   /**
    * This getter and the ones below compute their string on every call; none of the results are
    * cached.
    */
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

   public DataSource.Factory buildDataSourceFactory() {
      // Playback first reads from the shared cache and falls back to the network-capable
      // DefaultDataSourceFactory on a miss, without adding to the cache.
      return buildReadOnlyCacheFactory(new DefaultDataSourceFactory(this, this.buildHttpDataSourceFactory()), this.getFileCache());
   }

   public HttpDataSource.Factory buildHttpDataSourceFactory() {
      // appKey is null until onCreate runs, so factories built earlier send no user agent set by
      // this app.
      return new DefaultHttpDataSourceFactory(this.appKey);
   }

   /**
    * Prefers extension renderers if asked, else turns them on. As useExtensionRenderers always
    * returns true here, the flags are never 0.
    */
   public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
      int mediaFlags = 0;
      if (this.useExtensionRenderers()) {
         if (preferExtensionRenderer) {
            mediaFlags |= DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER;
         } else {
            mediaFlags |= DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
         }
      }

      // mediaFlags ends up holding exactly one of the two mode constants, since the two branches
      // are exclusive.
      return (new DefaultRenderersFactory(this)).setExtensionRendererMode(mediaFlags);
   }

   protected synchronized Cache getFileCache() {
      // SimpleCache permits only one instance per directory, which this synchronized null check
      // ensures. With NoOpCacheEvictor no cached content is removed automatically.
      if (this.cache == null) {
         File cacheFile = new File(this.getCacheDirectory(), getCacheFileName());
         this.cache = new SimpleCache(cacheFile, new NoOpCacheEvictor(), this.getDatabaseProvider());
      }

      return this.cache;
   }

   public DownloadManager getManager() {
      // Each call re-enters initServices; after the first one it only checks that manager is set.
      this.initServices();
      return this.manager;
   }

   public PlaybackService getService() {
      this.initServices();
      return this.service;
   }

   public boolean useExtensionRenderers() {
      return true;
   }

   public void onCreate() {
      super.onCreate();
      // The instance and appKey are set before injection, so objects created during inject can
      // already use them.
      instance = this;
      this.appKey = Util.getUserAgent(this, getSettingsName());
      InjectorBuilder.builder().application(this).module(new AppModule()).build().inject(this);
   }
}
