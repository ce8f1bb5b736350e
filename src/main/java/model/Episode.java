/*
 * Bean for one episode with a number, a title and a stream path, set through setters while the
 * series info is read; a Season holds a list of them.
 */
package model;

/**
 * One episode of a season, read from the series info.
 */
public class Episode {
    /**
     * A String, so it keeps whatever form the series info gives.
     */
    private String number;
    private String title;
    private String streamPath;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStreamPath() {
        return streamPath;
    }

    public void setStreamPath(String streamPath) {
        this.streamPath = streamPath;
    }
}
