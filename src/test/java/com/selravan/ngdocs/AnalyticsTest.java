/*
 * Checks the app's AggregateTracker through AppTest. One test adds a recording tracker, makes
 * every kind of tracking call plus the two session calls, and compares what reaches that tracker
 * once the background tasks have drained; it also counts the hits logged under the GoogleAnalytics
 * tag. The other test reads the analytics table to see which calls the internal tracker stores.
 */
package com.selravan.ngdocs;

import com.selravan.ngdocs.analytics.AggregateTracker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every tracking call reaches every tracker of the aggregate in the background; the internal
 * tracker stores links, "Search" events and internal events.
 */
public class AnalyticsTest extends AppTest {
    @Test
    public void eachCallReachesEveryTrackerInTheBackground() {
        AggregateTracker tracker = AggregateTracker.getInstance();
        List<String> calls = recordTracking();
        ShadowLog.clear();

        tracker.startSession(RuntimeEnvironment.getApplication());
        tracker.trackUrl("guide/index");
        tracker.trackPerformance("load", 12);
        tracker.trackError("broken", true);
        tracker.trackInteger("Pages", "count", 8);
        tracker.trackCustomEvent("Search", "query", "scope");
        tracker.trackInternalEvent("Feedback", "Bug", "text");
        tracker.trackAdError("banner", "top", "no fill");
        tracker.trackAdEvent("banner", "top", "shown");
        tracker.endSession(RuntimeEnvironment.getApplication());
        // The calls only reach the trackers from queued tasks, so the recorder may hold just part
        // of them until drainTasks has waited for those tasks.
        drainTasks();

        // The recorder prefixes any call made on the main thread, so matching the plain names
        // proves each call ran in the background and arrived in the order it was made.
        assertEquals(Arrays.asList(
                "startSession[" + RuntimeEnvironment.getApplication() + "]",
                "trackUrl[guide/index]", "trackPerformance[load, 12]", "trackError[broken, true]",
                "trackInteger[Pages, count, 8]", "trackCustomEvent[Search, query, scope]",
                "trackInternalEvent[Feedback, Bug, text]", "trackAdError[banner, top, no fill]",
                "trackAdEvent[banner, top, shown]",
                "endSession[" + RuntimeEnvironment.getApplication() + "]"), calls);
        // GoogleTrackerV4 sends a hit for all but the session and internal calls.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GoogleAnalytics");
        // Ten calls, minus the two session calls and the internal event, leave seven hits; the
        // error, sent with isCaught true, is the third.
        assertEquals(7, hits.size());
        assertTrue(hits.get(2).msg.contains("description=broken"));
        assertTrue(hits.get(2).msg.contains("fatal=false"));
    }

    @Test
    public void internalTrackerStoresLinksSearchesAndInternalEvents() {
        AggregateTracker tracker = AggregateTracker.getInstance();
        tracker.trackUrl("guide/index");
        tracker.trackCustomEvent("Search", "query", "scope");
        tracker.trackCustomEvent("Searches", "query", "scope");
        tracker.trackInternalEvent("Feedback", "Bug", "text");
        tracker.trackError("broken", false);
        tracker.trackPerformance("load", 12);
        tracker.trackInteger("Pages", "count", 8);

        // Only the link, the event whose category is exactly "Search" and the internal event give
        // rows; "Searches", the error, the timing and the integer give none, and a link row's
        // message is empty.
        assertEquals(Arrays.asList("link|guide/index|", "Search|query|scope",
                "Feedback|Bug|text"), analyticsRows());
    }
}
