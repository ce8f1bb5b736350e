/*
 * Data holder for one movie listing, with public fields for the columns and three getters that the
 * lists use.
 */
package model;

/**
 * A movie as the service lists it; also the row of the movies table.
 */
public class Movie {
    public Integer id;
    public Integer streamId;
    public String name;
    public String streamType;
    public String streamIcon;
    public String added;
    public String rating;
    public String rating5based;
    public String customSid;
    public String categoryId;
    public String containerExtension;
    public String directSource;
    public Integer num;
    public boolean favorite;

    public Integer getId() {
        return id;
    }

    /**
     * getTitle returns name and getPoster returns streamIcon; there are no separate title or
     * poster fields.
     */
    public String getTitle() {
        return name;
    }

    public String getPoster() {
        return streamIcon;
    }
}
