/*
 * Data holder for one series listing; the public fields mirror the service's columns, and the
 * getters give the list its id, name and poster.
 */
package model;

/**
 * A series as the service lists it; also the row of the series table.
 */
public class Series {
    public Integer id;
    public Integer streamId;
    public String name;
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    public String releaseDate;
    public String lastModified;
    public String backdropPath;
    public String rating;
    public String rating5based;
    public String youtubeTrailer;
    public String episodeRunTime;
    public String categoryId;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns cover; backdropPath is a separate image that no getter exposes.
     */
    public String getPoster() {
        return cover;
    }
}
