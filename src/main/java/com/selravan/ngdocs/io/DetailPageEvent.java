package com.selravan.ngdocs.io;

/**
 * Event for communicating that a Doc Page is being selected contains details of the page
 */
public class DetailPageEvent {
    public String pageId;
    public String pagePath;
    public String pageTitle;
    public String pageGroup;
    public String pageSrc;

    /**
     * Argument order matters: name becomes the title and type becomes the group.
     */
    public DetailPageEvent(String id, String path, String name, String type, String source) {
        pageId = id;
        pagePath = path;
        pageTitle = name;
        pageGroup = type;
        pageSrc = source;
    }

    @Override
    public String toString() {
        // One field per line for logging.
        return "\nPage id: " + pageId + "\n" +
               "Page path: " + pagePath + "\n" +
               "Page title: " + pageTitle + "\n" +
               "Page group: " + pageGroup + "\n" +
               "Page View Source: " + pageSrc;
    }
}
