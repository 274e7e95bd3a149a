/*
 * Defines the analytics calls the app makes. AggregateTracker, GoogleTrackerV4 and
 * InternalAnalyticsTracker implement it, and each may ignore any call. Parameter names differ
 * between implementations, so match arguments by position.
 */
package com.selravan.ngdocs.analytics;

import android.content.Context;

public interface Tracker {
	void startSession(Context context);
	void endSession(Context context);
	void trackUrl(String url);
	void trackPerformance(String label, long duration);
	void trackError(String message, boolean isCaught);
	void trackInteger(String category, String action, int value);
	void trackCustomEvent(String category, String action, String value);
	void trackInternalEvent(String category, String action, String value);
	void trackAdError(String category, String label, String message);
	void trackAdEvent(String category, String label, String message);
}
