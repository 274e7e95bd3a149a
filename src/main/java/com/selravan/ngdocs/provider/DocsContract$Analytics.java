package com.selravan.ngdocs.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class DocsContract$Analytics implements BaseColumns {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                .appendPath("analytics").build();

        // cursor for analytics rows
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE +
                        "/vnd.ngdocs.analytics";
    }
