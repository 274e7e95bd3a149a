package com.selravan.ngdocs.config;

/**
 * Doc page entry from the docs config data
 */
public class NgDocPage {
    /**
     * Gson fills these by field name, so each name must match its key in the docs JSON.
     */
    public String area; // section of the docs
    public String keywords;
    public String name; // title
    public String id; // unique id
    public String path;
    public String src; // view source path
    public String type; // page type
}
