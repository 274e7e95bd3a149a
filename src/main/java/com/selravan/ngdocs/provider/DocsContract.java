package com.selravan.ngdocs.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines basic constants to retrieve information from content provider
 */
public class DocsContract {
    private DocsContract() {}

    // An authority is a symbolic name for a content provider
    public static final String CONTENT_AUTHORITY = "com.selravan.ngdocs.provider";

    // The base uri
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static class Pages implements BaseColumns {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                    .appendPath("pages").build();

        // cursor for doc pages
        public static final String CONTENT_TYPE =
                                    ContentResolver.CURSOR_DIR_BASE_TYPE +
                                    "/vnd.ngdocs.page";

        /**
         * Type for a single page row, built on vnd.android.cursor.item; the type above uses
         * vnd.android.cursor.dir for multi-row cursors.
         */
        public static final String CONTENT_ITEM_TYPE =
                                    ContentResolver.CURSOR_ITEM_BASE_TYPE +
                                    "/vnd.ngdocs.page";

        public static Uri buildPagesIdUri(String pageId) {
            return CONTENT_URI.buildUpon().appendPath(pageId).build();
        }

        public static String getPageId(Uri uri) {
            // Index 1 is the segment after "pages", so pages/abc gives "abc"; a URI with only one
            // segment throws IndexOutOfBoundsException.
            return uri.getPathSegments().get(1);
        }
    }

    public static class Sections {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                .appendPath("sections").build();

        /**
         * Example: section "api" gives .../sections/api/pages, which puts the section name at
         * segment 1, where getSectionName reads it.
         */
        public static Uri buildPagesDirUri(String section) {
            return CONTENT_URI.buildUpon().appendPath(section)
                    .appendPath("pages").build();
        }

        public static String getSectionName(Uri uri) {
            return uri.getPathSegments().get(1);
        }

    }

    public static class TopNav implements BaseColumns {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                .appendPath("topNav").build();

        // cursor for top nav items
        public static final String CONTENT_TYPE =
                                    ContentResolver.CURSOR_DIR_BASE_TYPE +
                                    "/vnd.ngdocs.topNav";

        public static Uri buildNavIdUri(String navId) {
            return CONTENT_URI.buildUpon().appendPath(navId).build();
        }
    }

    public static class Search implements BaseColumns {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                .appendPath("search").build();

        // cursor for search information
        public static final String CONTENT_TYPE =
                                    ContentResolver.CURSOR_DIR_BASE_TYPE +
                                    "/vnd.ngdocs.search";

        public static Uri buildSearchUri(String query) {
            // The raw query becomes one encoded segment, e.g. "two words" is stored as
            // two%20words, and getSearchName returns it decoded because getPathSegments decodes.
            return CONTENT_URI.buildUpon().appendPath(query).build();
        }

        public static String getSearchName(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static class Analytics implements BaseColumns {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                .appendPath("analytics").build();

        // cursor for analytics rows
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE +
                        "/vnd.ngdocs.analytics";
    }
}
