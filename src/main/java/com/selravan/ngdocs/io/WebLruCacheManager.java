package com.selravan.ngdocs.io;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.selravan.ngdocs.util.LogUtils;
import com.selravan.ngdocs.util.ResourceHelper;
import com.selravan.ngdocs.util.StopWatch;

/**
 * LRU cache to store contents of a file for webviews so that they only load from the assets
 * once for each file path.
 */
public class WebLruCacheManager extends LruCache<String, String> {
    /**
     * Null until init runs; getInstance logs an error and returns null before that.
     */
    private static WebLruCacheManager instance;
    private static final String TAG = LogUtils.makeLogTag("WebLruCacheManager");
    /**
     * A budget in characters, since sizeOf counts chars: 1024 * 1024 * 6 = 6,291,456.
     */
    private static int maxSize = 1024 * 1024 * 6;
    private Context context;

    /** Call from Application onCreate
     * */
    public static WebLruCacheManager init(Context c) {
        // Only the first context is kept; later calls return the existing instance.
        if (instance == null) {
            instance = new WebLruCacheManager(c);
        }
        return instance;
    }

    /**
     * Get instance of manager
     */
    public static WebLruCacheManager getInstance() {
        if (instance == null) {
            LogUtils.LOGE(TAG, "no instance; run init");
        }
        return instance;
    }

    private WebLruCacheManager(Context c) {
        super(maxSize);
        context = c;
    }

    /**
     * Return the contents for the asset path passed in.
     * @param key An asset path ending in js, css or html.
     * @return The key's contents
     */
    @Override
    protected String create(String key) {
        StopWatch s = StopWatch.startEvent(TAG, "create");
        // only parse js/css/html if not already available in cache
        if (!key.matches(".*(js|css|html)$")) {
            LogUtils.LOGW(TAG, "only creates js, css, html: " + key);
            return null;
        }
        s.checkPoint("whitelist");
        String content = ResourceHelper.parseAsset(context, key);
        s.finishLine("returning content for key: " + key);
        return content;
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
        LogUtils.LOGD(TAG, "removed: " + key);
    }

    /**
     * Get the size as the number of characters
     */
    @Override
    protected int sizeOf(String key, String value) {
        // Must not change for an entry once it is cached, or LruCache's size accounting goes
        // wrong.
        return value.length();
    }
}
