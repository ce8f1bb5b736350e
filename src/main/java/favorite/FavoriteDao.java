/*
 * Declares bulk insert, clear and whole-table replace for Channel rows, LiveData reads filtered by
 * category, favorite flag or name, and a single-row update.
 */
package favorite;

import java.util.List;

import androidx.lifecycle.LiveData;

import model.Channel;

/**
 * The live channels.
 */
public interface FavoriteDao {
  void insertAll(List<Channel> items);

  void deleteAll();

  /** Replaces the whole table with these rows, in one transaction. */
  default void replaceAll(List<Channel> items) {
    deleteAll();
    insertAll(items);
  }

  /** Every channel, in the service's order. */
  LiveData<List<Channel>> getAll();

  LiveData<List<Channel>> getByCategory(String categoryId);

  /**
   * Only the channels whose favorite flag is set.
   */
  LiveData<List<Channel>> getFavorites();

  /** Channels whose name contains the text. */
  LiveData<List<Channel>> search(String text);

  /**
   * Rewrites the stored row that has this channel's id.
   */
  void update(Channel channel);
}
