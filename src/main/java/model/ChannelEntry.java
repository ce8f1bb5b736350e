/*
 * Data holder for one saved user-state row, found by item id and item type together, which
 * SettingsDao reads and writes.
 */
package model;

/**
 * The user's state of one item, kept across catalogue downloads: favourite, lock and position.
 * itemType: 1 channel, 2 category, 3 movie, 4 series.
 */
public class ChannelEntry {
    /**
     * Row id; 0 lets the insert assign a new one, because SettingsDao_Impl binds it through
     * nullif(?,0).
     */
    public int uid;
    /**
     * Held as a string for every item type, so numeric ids are stored as text.
     */
    public String itemId;
    public int position;
    public boolean favorite;
    public boolean locked;
    public int itemType;

    public ChannelEntry() {
    }

    public ChannelEntry(String itemId, int position, boolean favorite, boolean locked, int itemType) {
        this.itemId = itemId;
        this.position = position;
        this.favorite = favorite;
        this.locked = locked;
        this.itemType = itemType;
    }

    /**
     * getId and getItemId both return the same itemId.
     */
    public String getId() {
        return itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
