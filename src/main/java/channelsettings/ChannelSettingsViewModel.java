/*
 * Reads and writes per-item user settings through the settings DAO, and filters the list by item
 * type.
 */
package channelsettings;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import model.ChannelEntry;
import settings.SettingsDao;

/**
 * What the user set on channels, categories, movies and series (favourite, lock, position), kept
 * across catalogue downloads. Saving an entry replaces the one of the same item and type.
 */
public class ChannelSettingsViewModel extends ViewModel {
    private final SettingsDao entryDao;
    /**
     * Stays null until setType is called, so getChannels returns null before that.
     */
    private LiveData<List<ChannelEntry>> entries;

    public ChannelSettingsViewModel(AppDatabase database) {
        entryDao = database.getSettingsDao();
    }

    public void setType(int itemType) {
        // Each call replaces the LiveData. Observers of the previous one keep seeing the old type,
        // so callers fetch getChannels again after every setType.
        entries = entryDao.getByType(itemType);
    }

    public LiveData<List<ChannelEntry>> getChannels() {
        return entries;
    }

    public void saveEntry(ChannelEntry entry) {
        // The DAO's save replaces an existing entry for the same item and type.
        entryDao.save(entry);
    }

    public void saveEntries(List<ChannelEntry> entries) {
        entryDao.saveAll(entries);
    }

    /** The number of favourite entries of this item and type (0 or 1). */
    public int countEntries(String itemId, int itemType) {
        return entryDao.countFavorites(itemId, itemType);
    }

    /** The row id of this item's favourite entry, 0 when it is no favourite. */
    public int getFavoriteId(String itemId, int itemType) {
        // The answer comes straight from the DAO for the given item id and type.
        return entryDao.getFavoriteId(itemId, itemType);
    }
}
