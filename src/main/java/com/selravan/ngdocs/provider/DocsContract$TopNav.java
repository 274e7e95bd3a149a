package com.selravan.ngdocs.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class DocsContract$TopNav implements BaseColumns {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                .appendPath("topNav").build();

        // cursor for top nav items
        public static final String CONTENT_TYPE =
                                    ContentResolver.CURSOR_DIR_BASE_TYPE +
                                    "/vnd.ngdocs.topNav";

        /**
         * For "guide" this gives .../topNav/guide.
         */
        public static Uri buildNavIdUri(String navId) {
            return CONTENT_URI.buildUpon().appendPath(navId).build();
        }
    }
