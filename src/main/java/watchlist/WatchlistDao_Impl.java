/*
 * Runs the movie queries against one table whose name comes from StringPool.watchlistTableName().
 * Writes use a prepared INSERT OR REPLACE adapter and a shared DELETE statement, each inside its
 * own transaction; replaceAll wraps both in an outer transaction so they commit or roll back
 * together. Each read returns LiveData registered with the invalidation tracker, which reruns its
 * query whenever that table changes. __entityCursorConverter maps every row back to a Movie.
 */
package watchlist;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import dalnetec.obfuse.StringPool;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import model.Movie;

/**
 * Room-style implementation of WatchlistDao over the watchlist table.
 */
public final class WatchlistDao_Impl implements WatchlistDao {
  /**
   * Every statement, transaction and live query below runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and rebound for each Movie in insertAll.
   */
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  /**
   * One compiled DELETE reused across calls; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WatchlistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
      @Override
      public String createQuery() {
        // The fourteen columns are listed in the same order as bind indexes 1 to 14 below, so
        // adding a column means changing both. OR REPLACE makes a row that collides on the primary
        // key or another unique constraint overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `" + StringPool.watchlistTableName() + "` (`id`,`stream_id`,`name`,`stream_type`,`stream_icon`,`added`,`rating`,`rating_5based`,`custom_sid`,`category_id`,`container_extension`,`direct_source`,`num`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // Each nullable field is bound as SQL NULL when null, and otherwise as INTEGER or TEXT
        // according to its type.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.streamId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.streamId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.streamType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.streamType);
        }
        if (value.streamIcon == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.streamIcon);
        }
        if (value.added == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.added);
        }
        if (value.rating == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.rating);
        }
        if (value.rating5based == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.rating5based);
        }
        if (value.customSid == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.customSid);
        }
        if (value.categoryId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.categoryId);
        }
        if (value.containerExtension == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.containerExtension);
        }
        if (value.directSource == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.directSource);
        }
        if (value.num == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.num);
        }
        // The boolean is stored as 1 or 0, which the converter reads back with != 0.
        stmt.bindLong(14, value.favorite ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `" + StringPool.watchlistTableName() + "`";
      }
    };
  }

  @Override
  public void insertAll(final List<Movie> items) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within the one transaction, so an exception midway leaves none of them
      // written; an empty list writes nothing and commits.
      __insertionAdapterOfMovie.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<Movie> items) {
    // The transactions that deleteAll and insertAll open nest inside this one, so if the insert
    // throws, the delete is rolled back too and the old rows stay.
    __db.beginTransaction();
    try {
      WatchlistDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Movie>> getAll() {
    // Rows with a NULL num sort first, because SQLite orders NULL before any value in ascending
    // order.
    final String _sql = "SELECT * FROM `" + StringPool.watchlistTableName() + "` ORDER BY `num`";
    // The second argument is the number of ? parameters the statement will bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Movie>> getByCategory(final String categoryId) {
    final String _sql = "SELECT * FROM `" + StringPool.watchlistTableName() + "` WHERE `category_id` = ? ORDER BY `num`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null categoryId binds NULL, and = NULL is never true in SQL, so the list comes back empty.
    if (categoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryId);
    }
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Movie>> search(final String text) {
    // SQLite concatenation wraps the text in % on both sides. LIKE ignores ASCII case by default,
    // so har matches Iron Harbour, and any % or _ inside the text acts as a wildcard. Null text
    // yields no rows.
    final String _sql = "SELECT * FROM `" + StringPool.watchlistTableName() + "` WHERE `name` LIKE '%' || ? || '%' ORDER BY `num`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (text == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, text);
    }
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Movie>> getLatest(final int count) {
    // added is stored as text, so it is cast to get numeric order: 100 comes before 20, where text
    // order would put 20 first. Text that is not a number casts to 0 and sorts last, and a
    // negative count means no limit in SQLite.
    final String _sql = "SELECT * FROM `" + StringPool.watchlistTableName() + "` ORDER BY CAST(`added` AS INTEGER) DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, count);
    return __liveList(_statement);
  }

  @Override
  public LiveData<Movie> getNewest() {
    final String _sql = "SELECT * FROM `" + StringPool.watchlistTableName() + "` ORDER BY CAST(`added` AS INTEGER) DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only this table, outside a transaction, and reruns whenever the table changes; it
    // delivers null while the table is empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{StringPool.watchlistTableName()}, false, new Callable<Movie>() {
      @Override
      public Movie call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The statement is held as long as this callable lives and is released only when the
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Shared by every list query: each call wraps one prepared statement in a LiveData over this
   * table.
   */
  private LiveData<List<Movie>> __liveList(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{StringPool.watchlistTableName()}, false, new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Pre-sized to the row count. moveToNext starts before the first row, so an empty result
          // gives an empty list rather than null.
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          // Closed on every path, including when the converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up each column by name, so SELECT * works whatever the column order, and a missing
   * column throws IllegalArgumentException. NULL columns become null fields rather than 0 or empty
   * strings.
   */
  private static Movie __entityCursorConverter(final Cursor _cursor) {
    final Movie _item = new Movie();
    _item.id = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "id")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.streamId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id"));
    _item.name = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "name")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    _item.streamType = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type"));
    _item.streamIcon = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon"));
    _item.added = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "added")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "added"));
    _item.rating = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "rating")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "rating"));
    _item.rating5based = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based"));
    _item.customSid = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid"));
    _item.categoryId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id"));
    _item.containerExtension = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "container_extension")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "container_extension"));
    _item.directSource = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source"));
    _item.num = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "num")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "num"));
    // Any non-zero value reads as true.
    _item.favorite = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "favorite")) != 0;
    return _item;
  }

  /**
   * No type converters are needed, because every field maps directly to an INTEGER or TEXT column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
