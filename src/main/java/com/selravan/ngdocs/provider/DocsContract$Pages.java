package com.selravan.ngdocs.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class DocsContract$Pages implements BaseColumns {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                    .appendPath("pages").build();

        // cursor for doc pages
        public static final String CONTENT_TYPE =
                                    ContentResolver.CURSOR_DIR_BASE_TYPE +
                                    "/vnd.ngdocs.page";

        /**
         * Single-page type, used for URIs built by buildPagesIdUri.
         */
        public static final String CONTENT_ITEM_TYPE =
                                    ContentResolver.CURSOR_ITEM_BASE_TYPE +
                                    "/vnd.ngdocs.page";

        /**
         * For "abc" this gives .../pages/abc, with the id encoded as one path segment.
         */
        public static Uri buildPagesIdUri(String pageId) {
            return CONTENT_URI.buildUpon().appendPath(pageId).build();
        }

        public static String getPageId(Uri uri) {
            // Segment 1 follows "pages"; for .../pages/abc this gives "abc", and a URI without an
            // id throws.
            return uri.getPathSegments().get(1);
        }
    }
