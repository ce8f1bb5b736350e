/*
 * Stores and reads Category rows in the table named by StringPool.historyTableName(). Inserts use
 * INSERT OR REPLACE with nullif on the id, updates match rows by uid, and deleteAll reuses a
 * shared DELETE statement. replaceAll runs deleteAll and insertAll in one outer transaction.
 * getAll returns LiveData that reruns its query whenever the table changes and maps rows through
 * __entityCursorConverter.
 */
package history;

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
import model.Category;

/**
 * Room-style implementation of HistoryDao over the history table.
 */
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  private final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // nullif(?,0) turns a uid of 0 into NULL. For an INTEGER PRIMARY KEY id, SQLite then
        // assigns a fresh rowid, while a nonzero uid replaces the row with that id.
        return "INSERT OR REPLACE INTO `" + StringPool.historyTableName() + "` (`id`,`category_id`,`name`,`parent_id`,`locked`,`position`) VALUES (nullif(?,0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // uid is a primitive int, so it is always bound, and 0 is the value nullif treats as
        // having no id.
        stmt.bindLong(1, value.uid);
        if (value.categoryId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.parentId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.parentId);
        }
        stmt.bindLong(5, value.locked ? 1 : 0);
        stmt.bindLong(6, value.position);
      }
    };
    this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `" + StringPool.historyTableName() + "` SET `id` = ?,`category_id` = ?,`name` = ?,`parent_id` = ?,`locked` = ?,`position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.uid);
        if (value.categoryId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.parentId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.parentId);
        }
        stmt.bindLong(5, value.locked ? 1 : 0);
        stmt.bindLong(6, value.position);
        // Index 7 is the WHERE id, the same uid as index 1, so the row is rewritten in place. A
        // uid that matches no row changes nothing.
        stmt.bindLong(7, value.uid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `" + StringPool.historyTableName() + "`";
      }
    };
  }

  @Override
  public void insertAll(final List<Category> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategory.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even on failure.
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
  public void replaceAll(final List<Category> items) {
    // The nested transactions in deleteAll and insertAll join this one. A failed insert also rolls
    // back the delete, keeping the old rows.
    __db.beginTransaction();
    try {
      HistoryDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Category>> getAll() {
    // position sorts first and id breaks ties, so positions 0, 0, 1 with ids 5, 3, 2 come out as
    // ids 3, 5, 2.
    final String _sql = "SELECT * FROM `" + StringPool.historyTableName() + "` ORDER BY `position`, `id`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveList(_statement);
  }

  @Override
  public void update(final Category category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCategory.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Category> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per category inside this transaction, so a failure on
      // any one leaves every row unchanged.
      __updateAdapterOfCategory.handleMultiple(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private LiveData<List<Category>> __liveList(final RoomSQLiteQuery _statement) {
    // Registering the table name makes any write to it through this database rerun call(). The
    // false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{StringPool.historyTableName()}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static Category __entityCursorConverter(final Cursor _cursor) {
    final Category _item = new Category();
    // id is read with no null check, matching the primitive uid field. The other nullable columns
    // become null fields, and locked is true for any nonzero value.
    _item.uid = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.categoryId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id"));
    _item.name = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "name")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    _item.parentId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id"));
    _item.locked = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "locked")) != 0;
    _item.position = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "position"));
    return _item;
  }

  /**
   * An empty list, because every Category field maps straight to a SQLite integer or text value.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
