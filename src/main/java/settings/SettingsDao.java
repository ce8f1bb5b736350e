/*
 * Interface for the user-state table of ChannelEntry rows. Its default methods build replace and
 * upsert out of the abstract insert, delete and update calls.
 */
package settings;

import java.util.Collections;
import java.util.List;

import androidx.lifecycle.LiveData;

import model.ChannelEntry;

/**
 * What the user set on channels, categories, movies and series.
 */
public interface SettingsDao {
  void insertAll(List<ChannelEntry> items);

  void deleteAll();

  /** Replaces the whole table with these rows, in one transaction. */
  default void replaceAll(List<ChannelEntry> items) {
    // Delete goes first so that the insert leaves exactly the given rows; the default opens no
    // transaction itself, and SettingsDao_Impl adds one by overriding it.
    deleteAll();
    insertAll(items);
  }

  LiveData<List<ChannelEntry>> getByType(int itemType);

  /** 1 when this item of this type is a favourite, else 0. */
  int countFavorites(String itemId, int itemType);

  /** The row id of this item's favourite entry, 0 when there is none. */
  int getFavoriteId(String itemId, int itemType);

  /** Writes position, favourite and lock onto the entry of the same item and type; returns the rows changed. */
  int updateState(ChannelEntry entry);

  /** Replaces the state of the entry's item and type, adding the entry when there is none. */
  default void save(ChannelEntry entry) {
    // An update that matches no row returns 0, and only then is the entry inserted; for example,
    // the first save of item "42" with type 1 inserts a row, and a second save updates that row.
    if (updateState(entry) == 0) {
      insertAll(Collections.singletonList(entry));
    }
  }

  default void saveAll(List<ChannelEntry> entries) {
    // Entries are saved one by one, so if the list holds the same item twice, the last entry's
    // state wins.
    for (ChannelEntry entry : entries) {
      save(entry);
    }
  }
}
