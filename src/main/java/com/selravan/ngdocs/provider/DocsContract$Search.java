package com.selravan.ngdocs.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class DocsContract$Search implements BaseColumns {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                .appendPath("search").build();

        // cursor for search information
        public static final String CONTENT_TYPE =
                                    ContentResolver.CURSOR_DIR_BASE_TYPE +
                                    "/vnd.ngdocs.search";

        /**
         * The query is encoded as a single segment, so slashes in it cannot add segments.
         */
        public static Uri buildSearchUri(String query) {
            return CONTENT_URI.buildUpon().appendPath(query).build();
        }

        public static String getSearchName(Uri uri) {
            // Segment 1 follows "search" and comes back decoded; a URI with no query segment
            // throws.
            return uri.getPathSegments().get(1);
        }
    }
