/*
 * Implements SettingsDao on a Room database. The constructor builds the prepared insert, update
 * and delete statements once, using the table name from StringPool, and every write runs inside a
 * transaction. replaceAll, save and saveAll wrap the interface's default methods in an outer
 * transaction, so the nested insert, update and delete calls join it and the whole step commits or
 * rolls back together. Reads bind their arguments, query through DBUtil and map rows with one
 * shared cursor converter; getByType returns LiveData that reruns its query when the table
 * changes.
 */
package settings;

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
import model.ChannelEntry;

/**
 * Room-style implementation of SettingsDao over the settings table.
 */
public final class SettingsDao_Impl implements SettingsDao {
  private final RoomDatabase __db;

  /**
   * Reused insert statement; INSERT OR REPLACE means a row that clashes on a unique key replaces
   * the old row instead of failing.
   */
  private final EntityInsertionAdapter<ChannelEntry> __insertionAdapterOfChannelEntry;

  /**
   * Shared statements are acquired and released around each call, so one compiled statement is
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  public SettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntry = new EntityInsertionAdapter<ChannelEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?,0) turns a uid of 0 into NULL so that SQLite assigns a new id; for example, a
        // new ChannelEntry with uid 0 gets the next row id, while uid 7 writes row 7.
        return "INSERT OR REPLACE INTO `" + StringPool.settingsTableName() + "` (`id`,`item_id`,`position`,`favorite`,`locked`,`item_type`) VALUES (nullif(?,0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEntry value) {
        // Bind positions 1 to 6 follow the column list of the INSERT in order.
        stmt.bindLong(1, value.uid);
        if (value.itemId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.itemId);
        }
        stmt.bindLong(3, value.position);
        // Booleans are stored as 1 or 0, and the cursor converter reads them back as != 0.
        stmt.bindLong(4, value.favorite ? 1 : 0);
        stmt.bindLong(5, value.locked ? 1 : 0);
        stmt.bindLong(6, value.itemType);
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on item_id and item_type, not on id, so the entry's uid plays no part in an
        // update.
        return "UPDATE `" + StringPool.settingsTableName() + "` SET `position` = ?, `favorite` = ?, `locked` = ? WHERE `item_id` = ? AND `item_type` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `" + StringPool.settingsTableName() + "`";
      }
    };
  }

  @Override
  public void insertAll(final List<ChannelEntry> items) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list commits together: if one row throws, endTransaction runs without
    // setTransactionSuccessful and every row is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelEntry.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is always
    // given back.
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
  public void replaceAll(final List<ChannelEntry> items) {
    // Outer transaction so that deleteAll and insertAll share one commit; their own begin and end
    // calls nest inside it, and if insertAll throws, the delete is undone too.
    __db.beginTransaction();
    try {
      // SettingsDao.super runs the interface default, which calls back into this class's deleteAll
      // and insertAll.
      SettingsDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChannelEntry>> getByType(final int itemType) {
    // ORDER BY id keeps the row order stable each time the LiveData refreshes.
    final String _sql = "SELECT * FROM `" + StringPool.settingsTableName() + "` WHERE `item_type` = ? ORDER BY `id`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, itemType);
    // The query runs later, inside the LiveData, each time the table changes while someone
    // observes.
    return __liveList(_statement);
  }

  @Override
  public int countFavorites(final String itemId, final int itemType) {
    // Counts only rows marked favourite, so an existing row for the item with favorite 0 still
    // gives 0.
    final String _sql = "SELECT COUNT(*) FROM `" + StringPool.settingsTableName() + "` WHERE `item_id` = ? AND `item_type` = ? AND `favorite` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null itemId binds NULL, and `item_id` = NULL matches no row in SQL, so the result is 0.
    if (itemId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, itemId);
    }
    _statement.bindLong(2, itemType);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as is rather than copied first; it is closed in finally along
    // with the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT always yields one row; the 0 fallback only covers an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFavoriteId(final String itemId, final int itemType) {
    // If several favourite rows match, only the first row's id is returned; if none match,
    // moveToFirst fails and 0 comes back.
    final String _sql = "SELECT `id` FROM `" + StringPool.settingsTableName() + "` WHERE `item_id` = ? AND `item_type` = ? AND `favorite` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (itemId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, itemId);
    }
    _statement.bindLong(2, itemType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updateState(final ChannelEntry entry) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = __preparedStmtOfUpdateState.acquire();
    __db.beginTransaction();
    try {
      // Parameters 1 to 3 set the new values, and 4 and 5 pick the row, following the order of the
      // placeholders in the UPDATE.
      stmt.bindLong(1, entry.position);
      stmt.bindLong(2, entry.favorite ? 1 : 0);
      stmt.bindLong(3, entry.locked ? 1 : 0);
      if (entry.itemId == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, entry.itemId);
      }
      stmt.bindLong(5, entry.itemType);
      // The changed-row count is what SettingsDao.save tests to choose between update and insert.
      final int _result = stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(stmt);
    }
  }

  @Override
  public void save(final ChannelEntry entry) {
    // The update and the possible insert that follows it commit as one unit.
    __db.beginTransaction();
    try {
      SettingsDao.super.save(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(final List<ChannelEntry> entries) {
    // One transaction for the whole list: every save nests inside it, so either all entries are
    // stored or, on an exception, none are.
    __db.beginTransaction();
    try {
      SettingsDao.super.saveAll(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private LiveData<List<ChannelEntry>> __liveList(final RoomSQLiteQuery _statement) {
    // Watches the settings table, and false means the query is not run inside a transaction; Room
    // runs the Callable on its query executor each time the table is invalidated while the
    // LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{StringPool.settingsTableName()}, false, new Callable<List<ChannelEntry>>() {
      @Override
      public List<ChannelEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front so it does not need to grow.
          final List<ChannelEntry> _result = new ArrayList<ChannelEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the Callable is collected, because the LiveData may rerun
      // it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up every column by name, so the mapping does not depend on the column order of SELECT *;
   * a missing column throws.
   */
  private static ChannelEntry __entityCursorConverter(final Cursor _cursor) {
    final ChannelEntry _item = new ChannelEntry();
    _item.uid = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    // An SQL NULL in item_id maps to a null itemId.
    _item.itemId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "item_id")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "item_id"));
    _item.position = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "position"));
    _item.favorite = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "favorite")) != 0;
    _item.locked = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "locked")) != 0;
    _item.itemType = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "item_type"));
    return _item;
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
