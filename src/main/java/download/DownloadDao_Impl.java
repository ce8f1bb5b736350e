/*
 * Stores and reads Series rows in the table named by StringPool.downloadsTableName(). The
 * constructor builds an insert adapter and a shared DELETE statement once. insertAll and deleteAll
 * each run in their own transaction, and replaceAll wraps both in an outer one so they commit or
 * roll back together. Every read builds a RoomSQLiteQuery and hands it to __liveList, which turns
 * it into LiveData that reruns the query whenever the table is written and maps each row through
 * __entityCursorConverter.
 */
package download;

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
import model.Series;

/**
 * Room-style implementation of DownloadDao over the downloads table.
 */
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  /**
   * Binds a Series to the 16 placeholders of the INSERT OR REPLACE statement and is reused for
   * every insert.
   */
  private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;

  /**
   * Compiled DELETE that acquire and release let deleteAll reuse across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose id already exists instead of failing on the key, so
        // inserting the same ids again leaves one row per id. The column order here fixes the bind
        // indexes below.
        return "INSERT OR REPLACE INTO `" + StringPool.downloadsTableName() + "` (`id`,`stream_id`,`name`,`cover`,`plot`,`cast`,`director`,`genre`,`release_date`,`last_modified`,`backdrop_path`,`rating`,`rating_5based`,`youtube_trailer`,`episode_run_time`,`category_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        // Each nullable field binds SQL NULL when null. Index n is the n-th column in createQuery,
        // so name goes to 3 and category_id to 16.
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
        if (value.cover == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cover);
        }
        if (value.plot == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.plot);
        }
        if (value.cast == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cast);
        }
        if (value.director == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.director);
        }
        if (value.genre == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.genre);
        }
        if (value.releaseDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.releaseDate);
        }
        if (value.lastModified == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.lastModified);
        }
        if (value.backdropPath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.backdropPath);
        }
        if (value.rating == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.rating);
        }
        if (value.rating5based == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.rating5based);
        }
        if (value.youtubeTrailer == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.youtubeTrailer);
        }
        if (value.episodeRunTime == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.episodeRunTime);
        }
        if (value.categoryId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.categoryId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `" + StringPool.downloadsTableName() + "`";
      }
    };
  }

  @Override
  public void insertAll(final List<Series> items) {
    // Room's check rejects a call from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through one compiled statement. An exception skips setTransactionSuccessful,
      // so endTransaction rolls back every row inserted so far.
      __insertionAdapterOfSeries.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot even when execution throws.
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
  public void replaceAll(final List<Series> items) {
    // The outer transaction absorbs the nested ones in deleteAll and insertAll. If the insert
    // throws, the delete is undone as well and the old rows remain.
    __db.beginTransaction();
    try {
      DownloadDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Series>> getAll() {
    final String _sql = "SELECT * FROM `" + StringPool.downloadsTableName() + "` ORDER BY `id`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Series>> getByCategory(final String categoryId) {
    final String _sql = "SELECT * FROM `" + StringPool.downloadsTableName() + "` WHERE `category_id` = ? ORDER BY `id`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null categoryId binds NULL, and category_id = NULL is never true in SQL, so the list is
    // empty rather than holding the rows without a category.
    if (categoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryId);
    }
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Series>> search(final String text) {
    // The text is wrapped in % on both sides, so "man" matches "Batman" and "Manhunt" because
    // SQLite's LIKE ignores ASCII case. A % or _ inside the text acts as a wildcard. Empty text
    // matches every non-null name, and null text matches nothing.
    final String _sql = "SELECT * FROM `" + StringPool.downloadsTableName() + "` WHERE `name` LIKE '%' || ? || '%' ORDER BY `id`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (text == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, text);
    }
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Series>> getLatest(final int count) {
    // last_modified is text, so the CAST makes the sort numeric: in DESC order "1700000100" comes
    // before "999", which plain text order would reverse. Text with no leading digits casts to 0
    // and sorts last.
    final String _sql = "SELECT * FROM `" + StringPool.downloadsTableName() + "` ORDER BY CAST(`last_modified` AS INTEGER) DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // count becomes the LIMIT. A count of 0 gives an empty list, and in SQLite a negative LIMIT
    // means no limit.
    _statement.bindLong(1, count);
    return __liveList(_statement);
  }

  private LiveData<List<Series>> __liveList(final RoomSQLiteQuery _statement) {
    // Naming the table registers the LiveData with the invalidation tracker, so any write to that
    // table through this database reruns call(). The false flag means the query is not run inside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{StringPool.downloadsTableName()}, false, new Callable<List<Series>>() {
      @Override
      public List<Series> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same bound _statement runs on every refresh. getCount sizes the list up front, and
          // the cursor is closed in finally even if a row fails to convert.
          final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is garbage-collected, because the
      // LiveData may rerun it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Columns are found by name, so the SELECT * column order does not matter, and
   * getColumnIndexOrThrow throws if one is missing. Null columns become null fields.
   */
  private static Series __entityCursorConverter(final Cursor _cursor) {
    final Series _item = new Series();
    _item.id = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "id")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.streamId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id"));
    _item.name = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "name")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    _item.cover = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "cover")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cover"));
    _item.plot = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "plot")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "plot"));
    _item.cast = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "cast")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cast"));
    _item.director = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "director")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "director"));
    _item.genre = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "genre")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "genre"));
    _item.releaseDate = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "release_date")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "release_date"));
    _item.lastModified = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified"));
    _item.backdropPath = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "backdrop_path")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "backdrop_path"));
    _item.rating = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "rating")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "rating"));
    _item.rating5based = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based"));
    _item.youtubeTrailer = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_trailer")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_trailer"));
    _item.episodeRunTime = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "episode_run_time")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "episode_run_time"));
    _item.categoryId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id"));
    return _item;
  }

  /**
   * An empty list, because every Series field maps straight to a SQLite integer or text value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
