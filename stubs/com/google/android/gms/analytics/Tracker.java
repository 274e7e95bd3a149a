/*
 * Stand-in for Google Play Services' analytics Tracker, which no registry here serves. It logs
 * each hit, with the screen name set last, as the map of fields it would send.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final String name;
    private String screenName;

    Tracker(String name) {
        this.name = name;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> fields = new HashMap<String, String>(hit);
        if (screenName != null) {
            fields.put("screenName", screenName);
        }
        Log.d("GoogleAnalytics", name + " would send " + fields);
    }
}
