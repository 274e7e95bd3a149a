package unnamed;

import android.os.AsyncTask;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Makes one tracking call on every tracker of an AggregateTracker, off the main thread.
 */
public abstract class TrackerTask extends AsyncTask<Void, Void, Void> {
	private final AggregateTracker aggregate;

	protected TrackerTask(AggregateTracker aggregate) {
		this.aggregate = aggregate;
	}

	/**
	 * Makes this task's call, with its arguments, on one tracker.
	 */
	protected abstract void track(Tracker tracker);

	@Override
	protected Void doInBackground(Void... params) {
		for(Tracker tracker : aggregate.getTrackers()) {
			track(tracker);
		}
		return null;
	}
}
