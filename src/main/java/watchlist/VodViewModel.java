/*
 * Exposes as LiveData the channel list that the favourite DAO's getAll returns, fetched on the
 * first load.
 */
package watchlist;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garbeto.maisnap.database.AppDatabase;

import favorite.FavoriteDao;
import model.Channel;

/**
 * The on-demand items: the channels kept in the database.
 */
public class VodViewModel extends ViewModel {
    private final FavoriteDao channelDao;
    private LiveData<List<Channel>> items;

    public VodViewModel(AppDatabase database) {
        channelDao = database.getFavoriteDao();
    }

    public void loadItems() {
        // Later calls keep the first LiveData, so observers attached to it stay valid; getItems
        // returns null until this has run.
        if (items == null) {
            items = channelDao.getAll();
        }
    }

    public LiveData<List<Channel>> getItems() {
        return items;
    }
}
