package com.selravan.ngdocs.config;

/**
 * Top Nav Items
 */
public class NgDocTopNavItem {
    /**
     * Gson fills these by field name; list position sets the stored pageOrder.
     */
    public String name; // title in nav
    public String id; // unique id
    public String path;
}
