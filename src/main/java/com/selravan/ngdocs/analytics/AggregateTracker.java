/*
 * Keeps one process-wide tracker that passes each analytics call on to a set of Tracker
 * implementations. init must run first. Its Context goes to both trackers the constructor creates,
 * and later init calls return the existing instance and ignore their Context. Callers then use
 * getInstance and the Tracker methods. Each task gets this object and can reach the set through
 * getTrackers.
 */
package com.selravan.ngdocs.analytics;

import android.content.Context;

import com.selravan.ngdocs.util.LogUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.EndSessionTask;
import unnamed.StartSessionTask;
import unnamed.TrackAdErrorTask;
import unnamed.TrackAdEventTask;
import unnamed.TrackCustomEventTask;
import unnamed.TrackErrorTask;
import unnamed.TrackIntegerTask;
import unnamed.TrackInternalEventTask;
import unnamed.TrackPerformanceTask;
import unnamed.TrackUrlTask;

/**
 * Single shared tracker. Each tracking call here builds a new task object with this instance and
 * the arguments, then calls execute() on it. The set starts with a GoogleTrackerV4 and an
 * InternalAnalyticsTracker.
 */
public class AggregateTracker implements Tracker {
	/**
	 * Null until the first init call. getInstance returns it unchanged, so before init it logs an
	 * error and returns null.
	 */
	private static AggregateTracker instance;
	/**
	 * A copy-on-write set, so iterating it while a tracker is added or removed sees a fixed
	 * snapshot and never throws ConcurrentModificationException.
	 */
	private CopyOnWriteArraySet<Tracker> trackers = new CopyOnWriteArraySet<Tracker>();
	private static final String logTag = LogUtils.makeLogTag("AggregateTracker");

	private AggregateTracker(Context context) {
		trackers.add(new GoogleTrackerV4(context));
		trackers.add(new InternalAnalyticsTracker(context));
	}

	public static AggregateTracker init(Context context) {
		if(instance == null) {
			instance = new AggregateTracker(context);
		}
		return instance;
	}

	public static AggregateTracker getInstance() {
		if(instance == null) {
			LogUtils.LOGE(logTag, "no instance; run init");
		}
		return instance;
	}

	/**
	 * The trackers each task hands its call to.
	 */
	public Set<Tracker> getTrackers() {
		// Returns the live set itself, so a tracker added through it receives every later call.
		return trackers;
	}

	public void startSession(Context context) {
		new StartSessionTask(this, context).execute();
	}

	public void endSession(Context context) {
		new EndSessionTask(this, context).execute();
	}

	public void trackUrl(String url) {
		new TrackUrlTask(this, url).execute();
	}

	public void trackPerformance(String label, long duration) {
		new TrackPerformanceTask(this, label, duration).execute();
	}

	public void trackError(String message, boolean isCaught) {
		new TrackErrorTask(this, message, isCaught).execute();
	}

	@Override
	public void trackInteger(String category, String label, int value) {
		new TrackIntegerTask(this, category, label, value).execute();
	}

	public void trackCustomEvent(String category, String label, String message) {
		new TrackCustomEventTask(this, category, label, message).execute();
	}

	public void trackInternalEvent(String category, String label, String message) {
		new TrackInternalEventTask(this, category, label, message).execute();
	}
	public void trackAdError(String category, String label, String message) {
		new TrackAdErrorTask(this, category, label, message).execute();
	}

	public void trackAdEvent(String category, String label, String message) {
		new TrackAdEventTask(this, category, label, message).execute();
	}
}
