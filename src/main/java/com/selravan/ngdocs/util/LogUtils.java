package com.selravan.ngdocs.util;

import android.util.Log;

/**
 * Log tags and logging for the app's classes, over android.util.Log.
 */
public final class LogUtils {
    private static final String LOG_PREFIX = "ngd_";
    /**
     * Android refuses longer tags in Log.isLoggable.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    private LogUtils() {}

    /**
     * "DocsHelper" gives "ngd_DocsHelper"; a longer result is cut to 23 characters.
     */
    public static String makeLogTag(String str) {
        String tag = LOG_PREFIX + str;
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    public static void LOGD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void LOGW(String tag, String message) {
        Log.w(tag, message);
    }

    public static void LOGE(String tag, String message) {
        Log.e(tag, message);
    }
}
