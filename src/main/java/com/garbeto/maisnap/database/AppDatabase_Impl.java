/*
 * Room database implementation that opens, creates, checks and clears an SQLite database, and
 * hands out seven lazily built DAO objects. createOpenHelper wires a RoomOpenHelper delegate: its
 * callbacks run the creation and drop statements, compare each table's live shape with an expected
 * column list, and start the invalidation tracker when the database opens.
 * createInvalidationTracker and clearAllTables both work from the same seven tableName methods, so
 * those two lists must stay in step. SQL text, table and column names, identity hashes and
 * messages all come from string-returning calls rather than literals, and the static methods at
 * the end rebuild their string on every call.
 */
package com.garbeto.maisnap.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import np.strings.StringLookup;

import dalnetec.obfuse.NPStringFog5;
import dalnetec.obfuse.StringPool;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import watchlist.WatchlistDao;
import watchlist.WatchlistDao_Impl;
import history.HistoryDao;
import history.HistoryDao_Impl;
import category.CategoryDao;
import category.CategoryDao_Impl;
import download.DownloadDao;
import download.DownloadDao_Impl;
import cache.CacheDao;
import cache.CacheDao_Impl;
import settings.SettingsDao;
import settings.SettingsDao_Impl;
import favorite.FavoriteDao;
import favorite.FavoriteDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;

/**
 * Subclass of AppDatabase that supplies the open helper, invalidation tracker, table clearing,
 * migration and converter metadata, and one cached instance of each DAO per database object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter under the database lock;
   * volatile lets the unlocked fast-path read in the getter see a fully constructed object.
   */
  private volatile FavoriteDao _favoriteDao;

  private volatile HistoryDao _historyDao;

  private volatile WatchlistDao _watchlistDao;

  private volatile DownloadDao _downloadDao;

  private volatile CategoryDao _categoryDao;

  private volatile SettingsDao _settingsDao;

  private volatile CacheDao _cacheDao;

  /**
   * Builds the SQLite open helper whose callback is a RoomOpenHelper around the delegate below;
   * the delegate decides what happens on creation, destructive migration, open and schema
   * validation.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate reports schema version 1, and the two identity hashes passed after the delegate
    // are what RoomOpenHelper compares with the hash stored in the database to decide whether the
    // schema is current.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs when RoomOpenHelper creates a fresh database; the statements execute in this order
      // and a throwing statement stops the ones after it, so later statements may rely on earlier
      // ones having run.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(StringPool.createSqlOne());
        db.execSQL(StringPool.createSqlTwo());
        db.execSQL(StringPool.createSqlThree());
        db.execSQL(StringPool.createSqlFour());
        db.execSQL(StringPool.createSqlFive());
        db.execSQL(StringPool.createSqlSix());
        db.execSQL(StringPool.createSqlSeven());
        db.execSQL(StringPool.createSqlEight());
        db.execSQL(StringPool.createSqlNine());
      }

      // Runs when RoomOpenHelper falls back to rebuilding the database; it executes seven
      // statements and only afterwards tells each registered callback about the destructive
      // migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL(StringPool.dropSqlOne());
        db.execSQL(StringPool.dropSqlTwo());
        db.execSQL(StringPool.dropSqlThree());
        db.execSQL(StringPool.dropSqlFour());
        db.execSQL(StringPool.dropSqlFive());
        db.execSQL(StringPool.dropSqlSix());
        db.execSQL(StringPool.dropSqlSeven());
        // mCallbacks is null when no callbacks were registered, so every callback loop in this
        // delegate is guarded; the size is read once before the loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Forwards the creation event to registered callbacks in list order; RoomOpenHelper calls
      // this after createAllTables has finished.
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Called each time the database is opened, after creation or migration has run.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection so the base class works on this database from now on.
        mDatabase = db;
        // The tracker is set up before the callbacks run, so any callback that writes to the
        // tables already does so with change tracking in place.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes the full-text-search sync triggers through Room's DBUtil before any migration step
      // runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is done after migrations complete.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks seven tables one after another, building the expected TableInfo for each and
      // comparing it with the one read from the live database; the first mismatch ends the check
      // with a failed result.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each column map uses TableInfo.Column(name, type, notNull, primaryKeyPosition, default,
        // origin); TableInfo.read keys its map by column name, so every key put here must equal
        // the name of the column it maps to or equals fails. The capacity 15 matches the fifteen
        // columns put below.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(15);
        // Primary key position 1 marks this not-null column as the first and only primary-key
        // column of the table; every other column here has position 0.
        final TableInfo.Column _columnFavoritesOne = new TableInfo.Column(StringPool.favoritesColumnOne(), StringPool.favoritesTypeOne(), true, 1, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyOne = StringPool.favoritesKeyOne();
        _columnsFavorites.put(_favoritesKeyOne, _columnFavoritesOne);
        final TableInfo.Column _columnFavoritesTwo = new TableInfo.Column(StringPool.favoritesColumnTwo(), StringPool.favoritesTypeTwo(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyTwo = StringPool.favoritesKeyTwo();
        _columnsFavorites.put(_favoritesKeyTwo, _columnFavoritesTwo);
        final TableInfo.Column _columnFavoritesThree = new TableInfo.Column(StringPool.favoritesColumnThree(), StringPool.favoritesTypeThree(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyThree = StringPool.favoritesKeyThree();
        _columnsFavorites.put(_favoritesKeyThree, _columnFavoritesThree);
        final TableInfo.Column _columnFavoritesFour = new TableInfo.Column(StringPool.favoritesColumnFour(), StringPool.favoritesTypeFour(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyFour = StringPool.favoritesKeyFour();
        _columnsFavorites.put(_favoritesKeyFour, _columnFavoritesFour);
        final TableInfo.Column _columnFavoritesFive = new TableInfo.Column(StringPool.favoritesColumnFive(), StringPool.favoritesTypeFive(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyFive = StringPool.favoritesKeyFive();
        _columnsFavorites.put(_favoritesKeyFive, _columnFavoritesFive);
        final TableInfo.Column _columnFavoritesSix = new TableInfo.Column(StringPool.favoritesColumnSix(), StringPool.favoritesTypeSix(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeySix = StringPool.favoritesKeySix();
        _columnsFavorites.put(_favoritesKeySix, _columnFavoritesSix);
        final TableInfo.Column _columnFavoritesSeven = new TableInfo.Column(StringPool.favoritesColumnSeven(), StringPool.favoritesTypeSeven(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        // Keys seven, eleven and thirteen are used only by this table, so they are not kept in
        // locals; the other favorites keys are reused by later tables.
        _columnsFavorites.put(StringPool.favoritesKeySeven(), _columnFavoritesSeven);
        final TableInfo.Column _columnFavoritesEight = new TableInfo.Column(StringPool.favoritesColumnEight(), StringPool.favoritesTypeEight(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyEight = StringPool.favoritesKeyEight();
        _columnsFavorites.put(_favoritesKeyEight, _columnFavoritesEight);
        final TableInfo.Column _columnFavoritesNine = new TableInfo.Column(StringPool.favoritesColumnNine(), StringPool.favoritesTypeNine(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyNine = StringPool.favoritesKeyNine();
        _columnsFavorites.put(_favoritesKeyNine, _columnFavoritesNine);
        final TableInfo.Column _columnFavoritesTen = new TableInfo.Column(StringPool.favoritesColumnTen(), StringPool.favoritesTypeTen(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyTen = StringPool.favoritesKeyTen();
        _columnsFavorites.put(_favoritesKeyTen, _columnFavoritesTen);
        final TableInfo.Column _columnFavoritesEleven = new TableInfo.Column(StringPool.favoritesColumnEleven(), StringPool.favoritesTypeEleven(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsFavorites.put(StringPool.favoritesKeyEleven(), _columnFavoritesEleven);
        final TableInfo.Column _columnFavoritesTwelve = new TableInfo.Column(StringPool.favoritesColumnTwelve(), StringPool.favoritesTypeTwelve(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyTwelve = StringPool.favoritesKeyTwelve();
        _columnsFavorites.put(_favoritesKeyTwelve, _columnFavoritesTwelve);
        final TableInfo.Column _columnFavoritesThirteen = new TableInfo.Column(StringPool.favoritesColumnThirteen(), StringPool.favoritesTypeThirteen(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsFavorites.put(StringPool.favoritesKeyThirteen(), _columnFavoritesThirteen);
        // Only the first, fourteenth and fifteenth favorites columns are declared not null.
        final TableInfo.Column _columnFavoritesFourteen = new TableInfo.Column(StringPool.favoritesColumnFourteen(), StringPool.favoritesTypeFourteen(), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyFourteen = StringPool.favoritesKeyFourteen();
        _columnsFavorites.put(_favoritesKeyFourteen, _columnFavoritesFourteen);
        final TableInfo.Column _columnFavoritesFifteen = new TableInfo.Column(StringPool.favoritesColumnFifteen(), StringPool.favoritesTypeFifteen(), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _favoritesKeyFifteen = StringPool.favoritesKeyFifteen();
        _columnsFavorites.put(_favoritesKeyFifteen, _columnFavoritesFifteen);
        // Empty sets mean the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final String _tableFavorites = StringPool.favoritesTableName();
        final TableInfo _infoFavorites = new TableInfo(_tableFavorites, _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        // Reads the live table's columns, foreign keys and indices; TableInfo.equals compares the
        // name along with those, so any renamed, retyped or missing column fails.
        final TableInfo _existingFavorites = TableInfo.read(db, _tableFavorites);
        final boolean _favoritesMatch = _infoFavorites.equals(_existingFavorites);
        // Fetched once and shared by every mismatch message below, between the expected and the
        // found description.
        final String _mismatchSeparator = StringPool.mismatchSeparator();
        if (!_favoritesMatch) {
          // Returns at the first failing table, so later tables are not read; for example a
          // history mismatch yields the history message plus expected info, separator and found
          // info, and watchlist onward is never checked.
          return new RoomOpenHelper.ValidationResult(false, StringPool.favoritesMismatchMessage()
                  + _infoFavorites + _mismatchSeparator + _existingFavorites);
        }
        // History reuses favorites keys one, nine and fifteen, so those key strings must equal
        // history column names one, two and five; capacity 6 matches the six puts.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsHistory.put(_favoritesKeyOne, new TableInfo.Column(StringPool.historyColumnOne(), StringPool.historyTypeOne(), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put(_favoritesKeyNine, new TableInfo.Column(StringPool.historyColumnTwo(), StringPool.historyTypeTwo(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo.Column _columnHistoryThree = new TableInfo.Column(StringPool.historyColumnThree(), StringPool.historyTypeThree(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _historyKeyThree = StringPool.historyKeyThree();
        _columnsHistory.put(_historyKeyThree, _columnHistoryThree);
        final TableInfo.Column _columnHistoryFour = new TableInfo.Column(StringPool.historyColumnFour(), StringPool.historyTypeFour(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _historyKeyFour = StringPool.historyKeyFour();
        _columnsHistory.put(_historyKeyFour, _columnHistoryFour);
        // The fifth and sixth history columns are the only not-null ones besides the primary key.
        _columnsHistory.put(_favoritesKeyFifteen, new TableInfo.Column(StringPool.historyColumnFive(), StringPool.historyTypeFive(), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo.Column _columnHistorySix = new TableInfo.Column(StringPool.historyColumnSix(), StringPool.historyTypeSix(), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsHistory.put(StringPool.historyKeySix(), _columnHistorySix);
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final String _tableHistory = StringPool.historyTableName();
        final TableInfo _infoHistory = new TableInfo(_tableHistory, _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(db, _tableHistory);
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, StringPool.historyMismatchMessage()
                  + _infoHistory + _mismatchSeparator + _existingHistory);
        }
        // Watchlist holds fourteen columns, most keyed by favorites keys; its own keys seven and
        // eight are kept because downloads reuses them.
        final HashMap<String, TableInfo.Column> _columnsWatchlist = new HashMap<String, TableInfo.Column>(14);
        _columnsWatchlist.put(_favoritesKeyOne, new TableInfo.Column(StringPool.watchlistColumnOne(), StringPool.watchlistTypeOne(), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlist.put(_favoritesKeyTwo, new TableInfo.Column(StringPool.watchlistColumnTwo(), StringPool.watchlistTypeTwo(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlist.put(_favoritesKeyThree, new TableInfo.Column(StringPool.watchlistColumnThree(), StringPool.watchlistTypeThree(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlist.put(_favoritesKeyFour, new TableInfo.Column(StringPool.watchlistColumnFour(), StringPool.watchlistTypeFour(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlist.put(_favoritesKeyFive, new TableInfo.Column(StringPool.watchlistColumnFive(), StringPool.watchlistTypeFive(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlist.put(_favoritesKeySix, new TableInfo.Column(StringPool.watchlistColumnSix(), StringPool.watchlistTypeSix(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo.Column _columnWatchlistSeven = new TableInfo.Column(StringPool.watchlistColumnSeven(), StringPool.watchlistTypeSeven(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _watchlistKeySeven = StringPool.watchlistKeySeven();
        _columnsWatchlist.put(_watchlistKeySeven, _columnWatchlistSeven);
        final TableInfo.Column _columnWatchlistEight = new TableInfo.Column(StringPool.watchlistColumnEight(), StringPool.watchlistTypeEight(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        final String _watchlistKeyEight = StringPool.watchlistKeyEight();
        _columnsWatchlist.put(_watchlistKeyEight, _columnWatchlistEight);
        // Favorites key eight maps to watchlist column nine and key nine to column ten, so each
        // key must still equal the name of the column put under it.
        _columnsWatchlist.put(_favoritesKeyEight, new TableInfo.Column(StringPool.watchlistColumnNine(), StringPool.watchlistTypeNine(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlist.put(_favoritesKeyNine, new TableInfo.Column(StringPool.watchlistColumnTen(), StringPool.watchlistTypeTen(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo.Column _columnWatchlistEleven = new TableInfo.Column(StringPool.watchlistColumnEleven(), StringPool.watchlistTypeEleven(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsWatchlist.put(StringPool.watchlistKeyEleven(), _columnWatchlistEleven);
        _columnsWatchlist.put(_favoritesKeyTen, new TableInfo.Column(StringPool.watchlistColumnTwelve(), StringPool.watchlistTypeTwelve(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWatchlist.put(_favoritesKeyTwelve, new TableInfo.Column(StringPool.watchlistColumnThirteen(), StringPool.watchlistTypeThirteen(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only not-null watchlist column apart from the primary key.
        _columnsWatchlist.put(_favoritesKeyFourteen, new TableInfo.Column(StringPool.watchlistColumnFourteen(), StringPool.watchlistTypeFourteen(), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWatchlist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWatchlist = new HashSet<TableInfo.Index>(0);
        final String _tableWatchlist = StringPool.watchlistTableName();
        final TableInfo _infoWatchlist = new TableInfo(_tableWatchlist, _columnsWatchlist, _foreignKeysWatchlist, _indicesWatchlist);
        final TableInfo _existingWatchlist = TableInfo.read(db, _tableWatchlist);
        if (!_infoWatchlist.equals(_existingWatchlist)) {
          return new RoomOpenHelper.ValidationResult(false, StringPool.watchlistMismatchMessage()
                  + _infoWatchlist + _mismatchSeparator + _existingWatchlist);
        }
        // Categories has four columns keyed by favorites keys one and nine and history keys three
        // and four.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(4);
        _columnsCategories.put(_favoritesKeyOne, new TableInfo.Column(StringPool.categoriesColumnOne(), StringPool.categoriesTypeOne(), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put(_favoritesKeyNine, new TableInfo.Column(StringPool.categoriesColumnTwo(), StringPool.categoriesTypeTwo(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put(_historyKeyThree, new TableInfo.Column(StringPool.categoriesColumnThree(), StringPool.categoriesTypeThree(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put(_historyKeyFour, new TableInfo.Column(StringPool.categoriesColumnFour(), StringPool.categoriesTypeFour(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        // The expected info takes its name from categoriesTableName while the read below uses
        // categoriesTableNameForRead; TableInfo.read keeps the name it is given, so both calls
        // must return the same string or this check always fails.
        final TableInfo _infoCategories = new TableInfo(StringPool.categoriesTableName(), _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, StringPool.categoriesTableNameForRead());
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, StringPool.categoriesMismatchMessage()
                  + _infoCategories + _mismatchSeparator + _existingCategories);
        }
        // Downloads has sixteen columns; if any two keys here were equal, the later put would
        // replace the earlier one, leaving fifteen entries and failing the comparison.
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(16);
        _columnsDownloads.put(_favoritesKeyOne, new TableInfo.Column(StringPool.downloadsColumnOne(), StringPool.downloadsTypeOne(), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put(_favoritesKeyTwo, new TableInfo.Column(StringPool.downloadsColumnTwo(), StringPool.downloadsTypeTwo(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put(_favoritesKeyThree, new TableInfo.Column(StringPool.downloadsColumnThree(), StringPool.downloadsTypeThree(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo.Column _columnDownloadsFour = new TableInfo.Column(StringPool.downloadsColumnFour(), StringPool.downloadsTypeFour(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeyFour(), _columnDownloadsFour);
        final TableInfo.Column _columnDownloadsFive = new TableInfo.Column(StringPool.downloadsColumnFive(), StringPool.downloadsTypeFive(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeyFive(), _columnDownloadsFive);
        final TableInfo.Column _columnDownloadsSix = new TableInfo.Column(StringPool.downloadsColumnSix(), StringPool.downloadsTypeSix(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeySix(), _columnDownloadsSix);
        final TableInfo.Column _columnDownloadsSeven = new TableInfo.Column(StringPool.downloadsColumnSeven(), StringPool.downloadsTypeSeven(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeySeven(), _columnDownloadsSeven);
        final TableInfo.Column _columnDownloadsEight = new TableInfo.Column(StringPool.downloadsColumnEight(), StringPool.downloadsTypeEight(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeyEight(), _columnDownloadsEight);
        final TableInfo.Column _columnDownloadsNine = new TableInfo.Column(StringPool.downloadsColumnNine(), StringPool.downloadsTypeNine(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeyNine(), _columnDownloadsNine);
        final TableInfo.Column _columnDownloadsTen = new TableInfo.Column(StringPool.downloadsColumnTen(), StringPool.downloadsTypeTen(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeyTen(), _columnDownloadsTen);
        final TableInfo.Column _columnDownloadsEleven = new TableInfo.Column(StringPool.downloadsColumnEleven(), StringPool.downloadsTypeEleven(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeyEleven(), _columnDownloadsEleven);
        // Reuses the watchlist keys seven and eight for downloads columns twelve and thirteen.
        _columnsDownloads.put(_watchlistKeySeven, new TableInfo.Column(StringPool.downloadsColumnTwelve(), StringPool.downloadsTypeTwelve(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put(_watchlistKeyEight, new TableInfo.Column(StringPool.downloadsColumnThirteen(), StringPool.downloadsTypeThirteen(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo.Column _columnDownloadsFourteen = new TableInfo.Column(StringPool.downloadsColumnFourteen(), StringPool.downloadsTypeFourteen(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeyFourteen(), _columnDownloadsFourteen);
        final TableInfo.Column _columnDownloadsFifteen = new TableInfo.Column(StringPool.downloadsColumnFifteen(), StringPool.downloadsTypeFifteen(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsDownloads.put(StringPool.downloadsKeyFifteen(), _columnDownloadsFifteen);
        // Favorites key nine is put last, for the sixteenth downloads column.
        _columnsDownloads.put(_favoritesKeyNine, new TableInfo.Column(StringPool.downloadsColumnSixteen(), StringPool.downloadsTypeSixteen(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(0);
        // As with categories, the build name and the read name come from separate calls and must
        // match.
        final TableInfo _infoDownloads = new TableInfo(StringPool.downloadsTableName(), _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        final TableInfo _existingDownloads = TableInfo.read(db, StringPool.downloadsTableNameForRead());
        if (!_infoDownloads.equals(_existingDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, StringPool.downloadsMismatchMessage()
                  + _infoDownloads + _mismatchSeparator + _existingDownloads);
        }
        // Cache uses the same four keys as categories, each mapped to its own cache column.
        final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<String, TableInfo.Column>(4);
        _columnsCache.put(_favoritesKeyOne, new TableInfo.Column(StringPool.cacheColumnOne(), StringPool.cacheTypeOne(), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCache.put(_favoritesKeyNine, new TableInfo.Column(StringPool.cacheColumnTwo(), StringPool.cacheTypeTwo(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCache.put(_historyKeyThree, new TableInfo.Column(StringPool.cacheColumnThree(), StringPool.cacheTypeThree(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCache.put(_historyKeyFour, new TableInfo.Column(StringPool.cacheColumnFour(), StringPool.cacheTypeFour(), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCache = new HashSet<TableInfo.Index>(0);
        // The build and read table names again come from separate calls and must be equal.
        final TableInfo _infoCache = new TableInfo(StringPool.cacheTableName(), _columnsCache, _foreignKeysCache, _indicesCache);
        final TableInfo _existingCache = TableInfo.read(db, StringPool.cacheTableNameForRead());
        if (!_infoCache.equals(_existingCache)) {
          return new RoomOpenHelper.ValidationResult(false, StringPool.cacheMismatchMessage()
                  + _infoCache + _mismatchSeparator + _existingCache);
        }
        // Settings has six columns; columns three to six are declared not null as well as the
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsSettings.put(_favoritesKeyOne, new TableInfo.Column(StringPool.settingsColumnOne(), StringPool.settingsTypeOne(), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo.Column _columnSettingsTwo = new TableInfo.Column(StringPool.settingsColumnTwo(), StringPool.settingsTypeTwo(), false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsSettings.put(StringPool.settingsKeyTwo(), _columnSettingsTwo);
        final TableInfo.Column _columnSettingsThree = new TableInfo.Column(StringPool.settingsColumnThree(), StringPool.settingsTypeThree(), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsSettings.put(StringPool.settingsKeyThree(), _columnSettingsThree);
        final TableInfo.Column _columnSettingsFour = new TableInfo.Column(StringPool.settingsColumnFour(), StringPool.settingsTypeFour(), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsSettings.put(StringPool.settingsKeyFour(), _columnSettingsFour);
        final TableInfo.Column _columnSettingsFive = new TableInfo.Column(StringPool.settingsColumnFive(), StringPool.settingsTypeFive(), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsSettings.put(StringPool.settingsKeyFive(), _columnSettingsFive);
        final TableInfo.Column _columnSettingsSix = new TableInfo.Column(StringPool.settingsColumnSix(), StringPool.settingsTypeSix(), true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columnsSettings.put(StringPool.settingsKeySix(), _columnSettingsSix);
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        // The build and read table names come from separate calls and must be equal for the check
        // to pass.
        final TableInfo _infoSettings = new TableInfo(StringPool.settingsTableName(), _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(db, StringPool.settingsTableNameForRead());
        if (!_infoSettings.equals(_existingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, StringPool.settingsMismatchMessage()
                  + _infoSettings + _mismatchSeparator + _existingSettings);
        }
        // Reached only when all seven tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
      }, identityHashCurrent(), identityHashLegacy());
    // Passes the context, database name and the RoomOpenHelper callback to the factory supplied in
    // the configuration, which creates the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Creates the tracker that watches seven tables for changes so observers can be notified after
   * writes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no shadow tables and no views are registered with the tracker.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The seven names run in the order one, two, three, four, six, eight, seven, the same order
    // clearAllTables deletes them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, tableNameOne(), tableNameTwo(), tableNameThree(), tableNameFour(), tableNameSix(), tableNameEight(), tableNameSeven());
  }

  /**
   * Empties every row of the seven tracked tables in one transaction, then runs a follow-up query
   * and statement on the same connection.
   */
  @Override
  public void clearAllTables() {
    // Both strings are resolved before the thread check, so they are ready for the finally block
    // even if a delete throws.
    final String _restoreSql=pragmaRestoreSql();
    final String _querySql=pragmaQuerySql();
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so if one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls every table back.
      super.beginTransaction();
      // The name is wrapped in backticks for quoting; a null where clause deletes every row in the
      // table.
      _db.delete("`" + tableNameOne() + "`", null, null);
      _db.delete("`" + tableNameTwo() + "`", null, null);
      _db.delete("`" + tableNameThree() + "`", null, null);
      _db.delete("`" + tableNameFour() + "`", null, null);
      _db.delete("`" + tableNameSix() + "`", null, null);
      _db.delete("`" + tableNameEight() + "`", null, null);
      _db.delete("`" + tableNameSeven() + "`", null, null);
      super.setTransactionSuccessful();
    } finally {
      // Commits when the transaction was marked successful, otherwise rolls back.
      super.endTransaction();
      // The query's result is not read; its cursor is closed at once.
      _db.query(_querySql).close();
      // The restore statement runs only when no enclosing transaction is still open on this
      // connection, for example when clearAllTables was called inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL(_restoreSql);
      }
    }
  }

  /**
   * No automatic migrations are defined, so the returned list is empty whatever specs are passed
   * in.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * No auto-migration spec classes are required, so an empty set is returned.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares, so Room can
   * check that every needed converter was supplied when the database was built.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WatchlistDao.class, WatchlistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns the favorites DAO, creating it on first use; the second null check inside the lock
   * stops two threads that both saw null from building two instances.
   */
  @Override
  public FavoriteDao getFavoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the history DAO, built once with this database.
   */
  @Override
  public HistoryDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the watchlist DAO, built once with this database.
   */
  @Override
  public WatchlistDao getWatchlistDao() {
    if (_watchlistDao != null) {
      return _watchlistDao;
    } else {
      synchronized(this) {
        if(_watchlistDao == null) {
          _watchlistDao = new WatchlistDao_Impl(this);
        }
        return _watchlistDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the download DAO, built once with this database.
   */
  @Override
  public DownloadDao getDownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the category DAO, built once with this database.
   */
  @Override
  public CategoryDao getCategoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the settings DAO, built once with this database.
   */
  @Override
  public SettingsDao getSettingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the cache DAO, built once with this database.
   */
  @Override
  public CacheDao getCacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }

  /**
   * Each static method below looks up a stored key through StringLookup and passes the result,
   * with extra arguments that differ per method, to NPStringFog5.decode; nothing is cached, so
   * every call repeats both steps.
   */
  public static String deleteSqlOne() {
    return NPStringFog5.decode(StringLookup.lookup("Mt3KE"), false);
  }

  /**
   * Decodes its looked-up key with a boolean passed first.
   */
  public static String deleteSqlTwo() {
    return NPStringFog5.decode(true, StringLookup.lookup("1Ywr"));
  }

  /**
   * Identity hash given to RoomOpenHelper; the database's stored hash is compared with it when the
   * database opens.
   */
  public static String identityHashCurrent() {
    return NPStringFog5.decode(StringLookup.lookup("lUsF5say"), -849);
  }

  /**
   * First of the seven table names used by the invalidation tracker and by clearAllTables.
   */
  public static String tableNameOne() {
    return NPStringFog5.decode(StringLookup.lookup("xjd"), false);
  }

  /**
   * Third table name, used by both the tracker and clearAllTables.
   */
  public static String tableNameThree() {
    return NPStringFog5.decode(StringLookup.lookup("0RSC7kV"), -718);
  }

  /**
   * Second identity hash given to RoomOpenHelper, accepted as an alternative to the current one.
   */
  public static String identityHashLegacy() {
    return NPStringFog5.decode(StringLookup.lookup("B"), -728);
  }

  /**
   * Decodes its looked-up key with a trailing boolean.
   */
  public static String deleteSqlSix() {
    return NPStringFog5.decode(StringLookup.lookup("PdK1B5"), true);
  }

  /**
   * Second table name, used by both the tracker and clearAllTables.
   */
  public static String tableNameTwo() {
    return NPStringFog5.decode(StringLookup.lookup("iRL9P6"), -954);
  }

  /**
   * Decodes with boolean arguments on both sides of the looked-up key.
   */
  public static String deleteSqlFour() {
    return NPStringFog5.decode(true, StringLookup.lookup("vAYRCIm"), false);
  }

  /**
   * Eighth table name, sixth in the tracker and delete order.
   */
  public static String tableNameEight() {
    return NPStringFog5.decode(false, StringLookup.lookup("Azq"));
  }

  /**
   * Seventh table name, last in the tracker and delete order.
   */
  public static String tableNameSeven() {
    return NPStringFog5.decode(-153, StringLookup.lookup("VXujI"));
  }

  /**
   * Sixth table name, fifth in the tracker and delete order.
   */
  public static String tableNameSix() {
    return NPStringFog5.decode(false, StringLookup.lookup("WXYhy"), false);
  }

  /**
   * Decodes with boolean arguments on both sides of the looked-up key.
   */
  public static String deleteSqlFive() {
    return NPStringFog5.decode(false, StringLookup.lookup("peDBd"), false);
  }

  /**
   * Decodes its looked-up key with a trailing boolean.
   */
  public static String deleteSqlSeven() {
    return NPStringFog5.decode(StringLookup.lookup("vXLIuymE"), true);
  }

  /**
   * Decodes its looked-up key with a trailing integer.
   */
  public static String deleteSqlThree() {
    return NPStringFog5.decode(StringLookup.lookup("8wtSO6"), -870);
  }

  /**
   * Fourth table name, used by both the tracker and clearAllTables.
   */
  public static String tableNameFour() {
    return NPStringFog5.decode(false, StringLookup.lookup("IOtud1O"));
  }

  /**
   * Query run after the clearing transaction ends; its cursor is closed without reading it.
   */
  public static String pragmaQuerySql() {
    return NPStringFog5.decode(false, StringLookup.lookup("yG"), true);
  }

  /**
   * Statement run after clearing, only when the connection is no longer inside a transaction.
   */
  public static String pragmaRestoreSql() {
    return NPStringFog5.decode(StringLookup.lookup("lElxit2DF"), false);
  }
}
