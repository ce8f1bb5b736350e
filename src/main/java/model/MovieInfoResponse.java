/*
 * Holds the parsed movie-info answer in two nested parts: MovieData for what to play and Info for
 * what to show, each read only through getters.
 */
package model;

/**
 * The service's answer to a movie-info call: the movie's stream data and its description.
 */
public class MovieInfoResponse {
    /**
     * Each part stays null unless the parsed answer fills it, so a reader checks it before going
     * further.
     */
    private MovieData movieData;
    private Info info;

    public MovieData getMovieData() { return movieData; }
    public Info getInfo() { return info; }

    public static class MovieData {
        private String name;
        private String streamUrl;
        /**
         * A String here, unlike the Integer streamId of Movie.
         */
        private String streamId;
        private String extension;

        public String getName() { return name; }
        public String getStreamUrl() { return streamUrl; }
        public String getStreamId() { return streamId; }
        public String getExtension() { return extension; }
    }

    /**
     * Every Info value is a string, rating and releaseDate included, so any conversion to numbers
     * or dates is left to the reader.
     */
    public static class Info {
        private String age;
        private String cast;
        private String director;
        private String genre;
        private String plot;
        private String releaseDate;
        private String posterUrl;
        private String rating;

        public String getAge() { return age; }
        public String getCast() { return cast; }
        public String getDirector() { return director; }
        public String getGenre() { return genre; }
        public String getPlot() { return plot; }
        public String getReleaseDate() { return releaseDate; }
        public String getPosterUrl() { return posterUrl; }
        public String getRating() { return rating; }
    }
}
