/*
 * Turns the Tracker calls into Google Analytics hits. URLs become screen views, performance
 * becomes timing hits, and errors become exception hits. Integer, custom and ad calls become event
 * hits. Session and internal-event calls do nothing.
 */
package com.selravan.ngdocs.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.selravan.ngdocs.R;
import com.selravan.ngdocs.util.LogUtils;

/**
 * Sends hits through a Google Analytics tracker configured from R.xml.analytics.
 */
public class GoogleTrackerV4 implements Tracker {
	private static final String logTag = LogUtils.makeLogTag("GoogleTrackerV4");
	private com.google.android.gms.analytics.Tracker tracker;

	public GoogleTrackerV4(Context context) {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		tracker = analytics.newTracker(R.xml.analytics);
	}

	public void startSession(Context context) { }

	public void endSession(Context context) { }

	public void trackUrl(String url) {
		trackScreenView(url);
	}

	public void trackPerformance(String label, long duration) {
		tracker.send(new HitBuilders.TimingBuilder()
			.setCategory("Performance")
			.setValue(duration)
			.setLabel(label)
			.build());
	}

	public void trackError(String message, boolean isCaught) {
		// A caught error is reported as non-fatal, and isCaught false marks the exception fatal.
		tracker.send(new HitBuilders.ExceptionBuilder()
			.setDescription(message)
			.setFatal(!isCaught)
			.build());
	}

	@Override
	public void trackInteger(String category, String label, int value) {
		// The number travels as the event label text, e.g. value 42 becomes label "42".
		trackCustomEvent(category, label, String.valueOf(value));
	}

	public void trackCustomEvent(String category, String action, String label) {
		tracker.send(new HitBuilders.EventBuilder()
			.setCategory(category)
			.setAction(action)
			.setLabel(label)
			.build());
	}

	public void trackInternalEvent(String category, String label, String message) { }

	public void trackAdError(String category, String label, String message) {
		trackCustomEvent("Ads", "Error", message);
	}

	public void trackAdEvent(String category, String label, String message) {
		// The message becomes the action, and category and label are joined with a space into the
		// label. For example, ("banner", "home", "click") gives Ads / click / "banner home".
		trackCustomEvent("Ads", message, category + " " + label);
	}

	/**
	 * The screen name is set on the tracker itself, so it stays on later hits from this tracker
	 * until it is set again.
	 */
	private void trackScreenView(String screenName) {
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}
}
