package com.selravan.ngdocs.util;

import android.os.SystemClock;

/**
 * Logs how long each step of an event takes, and the whole event at its finish line.
 */
public class StopWatch {
    private final String tag;
    private final String name;
    private final long start;
    private long last;

    private StopWatch(String tag, String name) {
        this.tag = tag;
        this.name = name;
        start = last = SystemClock.elapsedRealtime();
    }

    public static StopWatch startEvent(String tag, String name) {
        return new StopWatch(tag, name);
    }

    /**
     * Logs the time since the last check point (or the start).
     */
    public void checkPoint(String label) {
        long now = SystemClock.elapsedRealtime();
        LogUtils.LOGD(tag, name + " " + label + ": " + (now - last) + " ms");
        last = now;
    }

    /**
     * Logs the last step and the time since the start.
     */
    public void finishLine(String label) {
        checkPoint(label);
        LogUtils.LOGD(tag, name + " total: " + (last - start) + " ms");
    }
}
