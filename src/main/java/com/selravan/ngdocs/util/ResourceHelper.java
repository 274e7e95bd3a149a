package com.selravan.ngdocs.util;

import android.content.Context;

import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's bundled assets.
 */
public final class ResourceHelper {
    private static final String TAG = LogUtils.makeLogTag("ResourceHelper");

    private ResourceHelper() {}

    /**
     * The whole text of the asset at path, read as UTF-8, or null when it can't be read.
     */
    public static String parseAsset(Context context, String path) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(path),
                StandardCharsets.UTF_8)) {
            return CharStreams.toString(reader);
        } catch (IOException e) {
            LogUtils.LOGE(TAG, "can't read asset " + path + ": " + e);
            return null;
        }
    }
}
