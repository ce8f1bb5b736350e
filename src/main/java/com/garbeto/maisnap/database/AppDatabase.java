/*
 * Room database holder that hands out one shared AppDatabase and seven abstract DAO getters.
 * getInstance builds the database lazily on the first call and returns that same object
 * afterwards.
 */
package com.garbeto.maisnap.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import cache.CacheDao;

import category.CategoryDao;

import download.DownloadDao;

import favorite.FavoriteDao;

import history.HistoryDao;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;

import settings.SettingsDao;

import watchlist.WatchlistDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * volatile, so a thread that sees a non-null value outside the lock also sees the fully built
     * database.
     */
    private static volatile AppDatabase instance;

    private static AppDatabase buildDatabase(final Context appContext) {

        // Main-thread queries are allowed, so DAO calls made from UI code do not throw.
        return Room.databaseBuilder(appContext, AppDatabase.class, getDatabaseName())
                .allowMainThreadQueries()
                .build();
    }

    public static AppDatabase getInstance(final Context context) {

        if (instance == null) {

            synchronized (AppDatabase.class) {

                // Checked again under the lock so two threads that both saw null build only one
                // database; the context from the first call to get here is the one kept.
                if (instance == null) {

                    instance = buildDatabase(context);
                }
            }
        }
        return instance;
    }

    public abstract FavoriteDao getFavoriteDao();

    public abstract HistoryDao getHistoryDao();

    public abstract WatchlistDao getWatchlistDao();

    public abstract DownloadDao getDownloadDao();

    public abstract CategoryDao getCategoryDao();

    public abstract SettingsDao getSettingsDao();

    public abstract CacheDao getCacheDao();

    public static String getDatabaseName() {
        return NPStringFog5.decode(StringLookup.get("PIr"), true);
    }
}
