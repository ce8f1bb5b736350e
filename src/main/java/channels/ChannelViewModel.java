/*
 * Exposes the live channels from the favourites DAO as one LiveData, whose source is chosen by the
 * last load call. The query field holds the DAO's LiveData itself, and the switchMap follows
 * whichever query was set most recently. Search works the same way, keyed on the text. The write
 * methods pass straight through to the DAO.
 */
package channels;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import favorite.FavoriteDao;
import model.Channel;

/**
 * Live channels kept in the database: one list that follows the chosen category (or all channels, or
 * the favourites), a search list, and the writes of the sign-in and of the live screens.
 */
public class ChannelViewModel extends ViewModel {
    private final FavoriteDao channelDao;
    /**
     * Holds a LiveData rather than a key, so each load method decides which DAO query feeds the
     * list.
     */
    private final MutableLiveData<LiveData<List<Channel>>> query = new MutableLiveData<>();
    /**
     * The identity switchMap unsubscribes from the previous query and forwards the new one.
     * getChannels emits nothing until one of the load methods has been called.
     */
    private final LiveData<List<Channel>> channels = Transformations.switchMap(query, source -> source);
    private final MutableLiveData<String> searchText = new MutableLiveData<>();
    private final LiveData<List<Channel>> searchResults;

    public ChannelViewModel(AppDatabase database) {
        channelDao = database.getFavoriteDao();
        // Each new search text replaces the previous search query.
        searchResults = Transformations.switchMap(searchText, channelDao::search);
    }

    public void saveChannels(List<Channel> channels) {
        // Replaces the whole channel table with the downloaded list.
        channelDao.replaceAll(channels);
    }

    public void updateChannel(Channel channel) {
        channelDao.update(channel);
    }

    public void loadAllChannels() {
        // Every call creates a new DAO query, even when the same list is loaded again.
        query.setValue(channelDao.getAll());
    }

    public void loadCategoryChannels(String categoryId) {
        query.setValue(channelDao.getByCategory(categoryId));
    }

    public void loadFavorites() {
        query.setValue(channelDao.getFavorites());
    }

    public LiveData<List<Channel>> getChannels() {
        return channels;
    }

    public void search(String text) {
        searchText.setValue(text);
    }

    public LiveData<List<Channel>> getSearchResults() {
        return searchResults;
    }
}
