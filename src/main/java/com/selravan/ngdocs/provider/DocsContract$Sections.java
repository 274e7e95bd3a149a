package com.selravan.ngdocs.provider;

import android.net.Uri;

public class DocsContract$Sections {
        public static final Uri CONTENT_URI = DocsContract.BASE_CONTENT_URI.buildUpon()
                .appendPath("sections").build();

        /**
         * For "api" this gives .../sections/api/pages.
         */
        public static Uri buildPagesDirUri(String section) {
            return CONTENT_URI.buildUpon().appendPath(section)
                    .appendPath("pages").build();
        }

        public static String getSectionName(Uri uri) {
            // Segment 1 is the section; for .../sections/api/pages it gives "api".
            return uri.getPathSegments().get(1);
        }

    }
