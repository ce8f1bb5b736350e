/*
 * Data holder for one live channel: public fields carry the service's listing plus the favourite
 * and lock flags, and getters expose them to adapters and lists.
 */
package model;

/**
 * A live channel as the service lists it; also the row of the channels table (favourite and lock
 * are kept on the row).
 */
public class Channel {
    /**
     * The boxed Integer fields stay null until they are set.
     */
    public Integer id;
    public Integer streamId;
    public String name;
    public String streamType;
    public String streamIcon;
    public String added;
    public String epgChannelId;
    public String customSid;
    public String categoryId;
    public String directSource;
    public Integer tvArchive;
    public Integer num;
    public Integer tvArchiveDuration;
    public boolean favorite;
    public boolean locked;

    public Integer getId() {
        return id;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    /**
     * getImage and getLogoUrl both return streamIcon, so either name shows the same picture.
     */
    public String getImage() {
        return streamIcon;
    }

    public String getLogoUrl() {
        return streamIcon;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Falls back to 0 when num is null, so callers never unbox a null; for example, a channel
     * without num reports position 0.
     */
    public int getPosition() {
        return num == null ? 0 : num;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
