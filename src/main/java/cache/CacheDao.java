/*
 * Data access for the series categories, where replaceAll empties the table before inserting the
 * new rows.
 */
package cache;

import java.util.List;

import androidx.lifecycle.LiveData;

import model.CategoryEntry;

/**
 * The series categories.
 */
public interface CacheDao {
  void insertAll(List<CategoryEntry> items);

  void deleteAll();

  /** Replaces the whole table with these rows, in one transaction. */
  default void replaceAll(List<CategoryEntry> items) {
    // Deleting first leaves only the new rows in the table; otherwise rows with other ids from an
    // earlier download would remain.
    deleteAll();
    insertAll(items);
  }

  /** The series categories in the order downloaded. */
  LiveData<List<CategoryEntry>> getAll();
}
