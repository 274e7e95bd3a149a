/*
 * Stores selected analytics events as rows through the app's content provider: URL visits, every
 * internal event, and custom events in the Search category. The other calls do nothing. Each row
 * holds a millisecond timestamp, a category, an event and a message.
 */
package com.selravan.ngdocs.analytics;

import android.content.ContentValues;
import android.content.Context;

import com.selravan.ngdocs.provider.DocsContract;
import com.selravan.ngdocs.util.LogUtils;

import java.util.Date;

public class InternalAnalyticsTracker implements Tracker {
	private static final String logTag = LogUtils.makeLogTag("InternalAnalyticsTracker");
	/**
	 * The Context from construction is used for every insert, not the Context passed to the
	 * session calls.
	 */
	private Context context;

	public InternalAnalyticsTracker(Context context) {
		this.context = context;
	}

	public void startSession(Context context) { }

	public void endSession(Context context) { }

	public void trackUrl(String url) {
		storeEvent("link", url);
	}

	public void trackError(String message, boolean isCaught) { }

	public void trackPerformance(String label, long duration) { }

	@Override
	public void trackInteger(String category, String action, int value) { }

	public void trackCustomEvent(String category, String label, String message) {
		// matches needs the whole string to fit the pattern, so only a category exactly equal to
		// "Search" is stored.
		if(category.matches("(Search)")) {
			storeEventRecord(category, label, message);
		}
	}

	public void trackInternalEvent(String category, String label, String message) {
		storeEventRecord(category, label, message);
	}
	public void trackAdError(String category, String label, String message) { }
	public void trackAdEvent(String category, String label, String message) { }

	private void storeEvent(String category, String value) {
		// trackUrl reaches this with category "link" and the URL as the event, so the stored row
		// has an empty message.
		storeEventRecord(category, value, "");
	}

	private void storeEventRecord(String category, String label, String message) {
		ContentValues cv = new ContentValues();
		cv.put("created_at", new Date().getTime());
		cv.put("category", category);
		cv.put("event", label);
		cv.put("message", message);

		context.getContentResolver().insert(
			DocsContract.Analytics.CONTENT_URI,
			cv
		);
		LogUtils.LOGD(logTag, "stored: " + cv.toString());
	}
}
