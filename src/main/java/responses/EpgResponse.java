/*
 * Holds a channel's guide as a list of Listing rows, read through getters.
 */
package responses;

import java.util.List;

/**
 * A channel's programme guide: start and end in epoch seconds, title and description Base64-encoded.
 */
public class EpgResponse {
    private List<Listing> listings;

    public List<Listing> getListings() { return listings; }

    public static class Listing {
        /**
         * start and end are strings even though they hold epoch seconds, and title and description
         * arrive encoded, so each must be parsed or decoded before display.
         */
        private String start;
        private String end;
        private String title;
        private String description;

        public String getStart() { return start; }
        public String getEnd() { return end; }
        public String getTitle() { return title; }
        public String getDescription() { return description; }
    }
}
