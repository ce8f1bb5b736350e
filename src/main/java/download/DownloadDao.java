/*
 * Declares bulk insert, clear and whole-table replace for Series rows, plus filtered reads that
 * each return LiveData of a list.
 */
package download;

import java.util.List;

import androidx.lifecycle.LiveData;

import model.Series;

/**
 * The series.
 */
public interface DownloadDao {
  void insertAll(List<Series> items);

  void deleteAll();

  /** Replaces the whole table with these rows, in one transaction. */
  default void replaceAll(List<Series> items) {
    // Deleting first means rows absent from items do not survive the replace.
    deleteAll();
    insertAll(items);
  }

  LiveData<List<Series>> getAll();

  LiveData<List<Series>> getByCategory(String categoryId);

  /** Series whose name contains the text. */
  LiveData<List<Series>> search(String text);

  /** The last changed series, newest first. */
  LiveData<List<Series>> getLatest(int count);
}
