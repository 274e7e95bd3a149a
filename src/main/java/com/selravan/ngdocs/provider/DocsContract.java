package com.selravan.ngdocs.provider;

import android.net.Uri;

/**
 * Defines basic constants to retrieve information from content provider
 */
public class DocsContract {
    /**
     * Holds constants only and is never instantiated.
     */
    private DocsContract() {}

    // An authority is a symbolic name for a content provider
    public static final String CONTENT_AUTHORITY = "com.selravan.ngdocs.provider";

    // The base uri
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
}
