/*
 * Bean for one season: its number, its name and its list of Episode objects, set through setters
 * while the series info is read.
 */
package model;

import java.util.List;

/**
 * One season of a series, read from the series info.
 */
public class Season {
    private String number;
    private String name;
    private List<Episode> episodes;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show in the
     * season; it is null until setEpisodes runs.
     */
    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }
}
