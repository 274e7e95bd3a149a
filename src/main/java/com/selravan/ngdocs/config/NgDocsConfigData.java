package com.selravan.ngdocs.config;

import java.util.List;

/**
 * This is the JSON data format that is shipped with the angular docs to import content data into
 * application database.
 */
public class NgDocsConfigData {
    /**
     * Both lists must be present in the JSON; DocsHelper iterates them without null checks.
     */
    public List<NgDocTopNavItem> tops;
    public List<NgDocPage> pages;
}
