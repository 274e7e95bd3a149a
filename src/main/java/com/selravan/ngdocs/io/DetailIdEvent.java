package com.selravan.ngdocs.io;

/**
 * Event for communicating which page to show details on
 */
public class DetailIdEvent {
    public String pageId;

    /**
     * Carries only the page id; the receiver looks up the rest.
     */
    public DetailIdEvent(String id) {
        pageId = id;
    }

    @Override
    public String toString() {
        // The leading newline keeps the value on its own line in logs.
        return "\nPage id: " + pageId;
    }
}
