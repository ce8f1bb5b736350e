/*
 * Writes DefaultEntry rows into the table named by StringPool.categoriesTableName, through a
 * RoomDatabase. getAll reads the same table back as Category objects, filling in only the id,
 * category_id, name and parent_id columns. The writes use an insertion adapter and a shared delete
 * statement, each in its own transaction, and replaceAll wraps both in one outer transaction. The
 * LiveData query re-runs whenever the table changes.
 */
package category;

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
import model.Category;
import model.DefaultEntry;

/**
 * Room-style implementation of CategoryDao over the categories table.
 */
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insertAll call; it binds each DefaultEntry into the prepared
   * INSERT.
   */
  private final EntityInsertionAdapter<DefaultEntry> __insertionAdapterOfDefaultEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDefaultEntry = new EntityInsertionAdapter<DefaultEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?,0) stores a uid of 0 as NULL, so SQLite picks a new id; a nonzero uid is kept.
        // OR REPLACE overwrites a row that has the same id.
        return "INSERT OR REPLACE INTO `" + StringPool.categoriesTableName() + "` (`id`,`category_id`,`name`,`parent_id`) VALUES (nullif(?,0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefaultEntry value) {
        // Indexes start at 1 and follow the column list. A uid of 0 becomes NULL through nullif.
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
          // The nullable Integer is checked before being bound as a long.
          stmt.bindLong(4, value.parentId);
        }
      }
    };
    // A single compiled DELETE statement, lent out by acquire and returned by release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `" + StringPool.categoriesTableName() + "`";
      }
    };
  }

  @Override
  public void insertAll(final List<DefaultEntry> items) {
    // This assertion enforces that blocking calls are not made inside a coroutine-suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in inside one transaction: any failure rolls back every row of this
      // call.
      __insertionAdapterOfDefaultEntry.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success or failure alike.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<DefaultEntry> items) {
    // The nested delete and insert transactions commit only when this outer one succeeds. An
    // insert that throws therefore also undoes the delete.
    __db.beginTransaction();
    try {
      CategoryDao.super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Category>> getAll() {
    // Rows come back sorted by id.
    final String _sql = "SELECT * FROM `" + StringPool.categoriesTableName() + "` ORDER BY `id`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveList(_statement);
  }

  private LiveData<List<Category>> __liveList(final RoomSQLiteQuery _statement) {
    // Invalidation is tied to the categories table: any write to it re-runs the Callable while the
    // LiveData is observed. false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{StringPool.categoriesTableName()}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count. An empty table gives an empty list.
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
        // The pooled query statement is returned to its pool only when this Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Builds Category objects from rows written as DefaultEntry, copying only these four columns. A
   * missing column makes getColumnIndexOrThrow throw.
   */
  private static Category __entityCursorConverter(final Cursor _cursor) {
    final Category _item = new Category();
    _item.uid = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.categoryId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category_id"));
    _item.name = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "name")) ? null : _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    _item.parentId = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id")) ? null : _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id"));
    return _item;
  }

  /**
   * No type converters are needed for these column types.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
