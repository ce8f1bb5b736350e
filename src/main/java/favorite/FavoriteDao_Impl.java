/*
 * Stores and reads Channel rows in the table named by StringPool.favoritesTableName(). The
 * constructor prepares an INSERT OR REPLACE adapter, an UPDATE OR ABORT adapter keyed on id and a
 * shared DELETE statement. Each write runs in a transaction, and replaceAll nests deleteAll and
 * insertAll in one outer transaction. Every read is ordered by num and goes through __liveList,
 * which wraps the query in LiveData that reruns on each write to the table and maps rows back with
 * __entityCursorConverter.
 */
package favorite;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import model.Channel;

/**
 * Room-style implementation of FavoriteDao over the favorites table.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  /**
   * Binds a Channel to the 15 placeholders of the insert statement. It is built once and reused.
   */
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  /**
   * Binds a Channel to the UPDATE statement, writing all 15 columns and matching the row by the
   * same id.
   */
  private final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row with the same id instead of failing, so inserting
        // the same service data again keeps one row per id. The column order here fixes the bind
        // indexes.
        return "INSERT OR REPLACE INTO `" + StringPool.favoritesTableName() + "` (`id`,`stream_id`,`name`,`stream_type`,`stream_icon`,`added`,`epg_channel_id`,`custom_sid`,`category_id`,`direct_source`,`tv_archive`,`num`,`tv_archive_duration`,`favorite`,`locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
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
        if (value.epgChannelId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.epgChannelId);
        }
        if (value.customSid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customSid);
        }
        if (value.categoryId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.categoryId);
        }
        if (value.directSource == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.directSource);
        }
        if (value.tvArchive == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.tvArchive);
        }
        if (value.num == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.num);
        }
        if (value.tvArchiveDuration == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.tvArchiveDuration);
        }
        // favorite and locked are primitive booleans, so they are never null and are always stored
        // as 1 or 0. getFavorites depends on favorite being exactly 1.
        stmt.bindLong(14, value.favorite ? 1 : 0);
        stmt.bindLong(15, value.locked ? 1 : 0);
      }
    };
    this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint violation, and the caller sees that as an
        // exception.
        return "UPDATE OR ABORT `" + StringPool.favoritesTableName() + "` SET `id` = ?,`stream_id` = ?,`name` = ?,`stream_type` = ?,`stream_icon` = ?,`added` = ?,`epg_channel_id` = ?,`custom_sid` = ?,`category_id` = ?,`direct_source` = ?,`tv_archive` = ?,`num` = ?,`tv_archive_duration` = ?,`favorite` = ?,`locked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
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
        if (value.epgChannelId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.epgChannelId);
        }
        if (value.customSid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.customSid);
        }
        if (value.categoryId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.categoryId);
        }
        if (value.directSource == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.directSource);
        }
        if (value.tvArchive == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.tvArchive);
        }
        if (value.num == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.num);
        }
        if (value.tvArchiveDuration == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.tvArchiveDuration);
        }
        stmt.bindLong(14, value.favorite ? 1 : 0);
        stmt.bindLong(15, value.locked ? 1 : 0);
        // Index 16 is the WHERE id. A null id binds NULL, and id = NULL matches no row, so such an
        // update changes nothing.
        if (value.id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `" + StringPool.favoritesTableName() + "`";
      }
    };
  }

  @Override
  public void insertAll(final List<Channel> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every channel goes through one compiled statement. A failure skips
      // setTransactionSuccessful, so none of the rows are kept.
      __insertionAdapterOfChannel.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when the delete throws.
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
  public void replaceAll(final List<Channel> items) {
    // The nested transactions in deleteAll and insertAll join this one. If the insert fails, the
    // delete is rolled back too and the old channels stay.
    __db.beginTransaction();
    try {
      FavoriteDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Channel>> getAll() {
    // Rows are ordered by num. In SQLite, NULLs sort before any number in ascending order, so
    // channels without a num come first.
    final String _sql = "SELECT * FROM `" + StringPool.favoritesTableName() + "` ORDER BY `num`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Channel>> getByCategory(final String categoryId) {
    final String _sql = "SELECT * FROM `" + StringPool.favoritesTableName() + "` WHERE `category_id` = ? ORDER BY `num`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null categoryId binds NULL, and category_id = NULL is never true, so the list is empty.
    if (categoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryId);
    }
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Channel>> getFavorites() {
    // This matches only favorite = 1, which is what the insert and update adapters write for true.
    final String _sql = "SELECT * FROM `" + StringPool.favoritesTableName() + "` WHERE `favorite` = 1 ORDER BY `num`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveList(_statement);
  }

  @Override
  public LiveData<List<Channel>> search(final String text) {
    // The text is wrapped in % on both sides, so "news" matches "World News" because LIKE ignores
    // ASCII case. A % or _ in the text acts as a wildcard. Empty text matches every non-null name,
    // and null text matches nothing.
    final String _sql = "SELECT * FROM `" + StringPool.favoritesTableName() + "` WHERE `name` LIKE '%' || ? || '%' ORDER BY `num`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (text == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, text);
    }
    return __liveList(_statement);
  }

  @Override
  public void update(final Channel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this channel, and the transaction commits only if it
      // completes.
      __updateAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private LiveData<List<Channel>> __liveList(final RoomSQLiteQuery _statement) {
    // Registering the table name makes any write to it through this database rerun call(). The
    // false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{StringPool.favoritesTableName()}, false, new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from getCount, and the cursor is closed in finally even if a
          // conversion throws.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is collected, since the LiveData can
      // rerun it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Columns are looked up by name, and getColumnIndexOrThrow throws if one is missing. Nullable
   * columns become null fields. favorite and locked are rebuilt by comparing with 0, so any
   * nonzero value reads as true.
   */
  private static Channel __entityCursorConverter(final Cursor _cursor) {
    final Channel _item = new Channel();
    _item.id = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "id")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.streamId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id"));
    _item.name = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "name")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    _item.streamType = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type"));
    _item.streamIcon = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon"));
    _item.added = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "added")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "added"));
    _item.epgChannelId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "epg_channel_id")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "epg_channel_id"));
    _item.customSid = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid"));
    _item.categoryId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id"));
    _item.directSource = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source"));
    _item.tvArchive = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive"));
    _item.num = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "num")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "num"));
    _item.tvArchiveDuration = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive_duration")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive_duration"));
    _item.favorite = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "favorite")) != 0;
    _item.locked = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "locked")) != 0;
    return _item;
  }

  /**
   * An empty list, because every Channel field maps straight to a SQLite integer or text value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
