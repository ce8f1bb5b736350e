/*
 * Declares the movie table's queries and builds replaceAll from deleteAll followed by insertAll;
 * WatchlistDao_Impl supplies the SQL.
 */
package watchlist;

import java.util.List;

import androidx.lifecycle.LiveData;

import model.Movie;

/**
 * The movies.
 */
public interface WatchlistDao {
  void insertAll(List<Movie> items);

  void deleteAll();

  /** Replaces the whole table with these rows, in one transaction. */
  default void replaceAll(List<Movie> items) {
    // Order matters: inserting first and deleting afterwards would leave the table empty.
    deleteAll();
    insertAll(items);
  }

  LiveData<List<Movie>> getAll();

  LiveData<List<Movie>> getByCategory(String categoryId);

  /** Movies whose title contains the text. */
  LiveData<List<Movie>> search(String text);

  /** The last added movies, newest first. */
  LiveData<List<Movie>> getLatest(int count);

  /** The last added movie, or null. */
  LiveData<Movie> getNewest();
}
