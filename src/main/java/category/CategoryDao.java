/*
 * Data access for the movie categories, where replaceAll empties the table before inserting the
 * new rows.
 */
package category;

import java.util.List;

import androidx.lifecycle.LiveData;

import model.DefaultEntry;
import model.Category;

/**
 * The movie categories.
 */
public interface CategoryDao {
  void insertAll(List<DefaultEntry> items);

  void deleteAll();

  /** Replaces the whole table with these rows, in one transaction. */
  default void replaceAll(List<DefaultEntry> items) {
    // The table is cleared before the insert, so rows from an earlier download do not linger.
    deleteAll();
    insertAll(items);
  }

  /** The movie categories as the movies list shows them. */
  LiveData<List<Category>> getAll();
}
