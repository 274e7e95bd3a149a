package com.selravan.ngdocs.io;

/**
 * Event for communicating search query changes to find
 */
public class SearchQueryEvent {
    public String query;

    /**
     * The query is passed through unchanged; null and empty are not filtered.
     */
    public SearchQueryEvent(String q) {
        query = q;
    }

    @Override
    public String toString() {
        // The leading newline keeps the value on its own line in logs.
        return "\nSearch query: " + query;
    }
}
