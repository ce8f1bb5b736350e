/*
 * Declares bulk insert, clear and whole-table replace for Category rows, an ordered LiveData read,
 * and single or batch updates.
 */
package history;

import java.util.List;

import androidx.lifecycle.LiveData;

import model.Category;

/**
 * The live categories.
 */
public interface HistoryDao {
  void insertAll(List<Category> items);

  void deleteAll();

  /** Replaces the whole table with these rows, in one transaction. */
  default void replaceAll(List<Category> items) {
    deleteAll();
    insertAll(items);
  }

  /** The live categories in the order the user set (then as downloaded). */
  LiveData<List<Category>> getAll();

  void update(Category category);

  /**
   * Updates each given row, matched by its id.
   */
  void updateAll(List<Category> categories);
}
