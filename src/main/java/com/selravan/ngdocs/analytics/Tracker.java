package com.selravan.ngdocs.analytics;

import android.content.Context;

/**
 * Contract for every analytics backend. An implementation may leave a method empty to ignore that
 * kind of event.
 */
public interface Tracker {
	abstract void startSession(Context c);
	abstract void endSession(Context c);
	abstract void trackUrl(String s);
	abstract void trackPerformance(String s, long l);
	abstract void trackError(String s, boolean b);
	abstract void trackInteger(String category, String action, int value);
	/**
	 * Implementations name these parameters differently; the meaning comes from position.
	 */
	abstract void trackCustomEvent(String category, String action, String value);
	abstract void trackInternalEvent(String category, String action, String value);
	abstract void trackAdError(String category, String label, String message);
	abstract void trackAdEvent(String category, String label, String message);
}
