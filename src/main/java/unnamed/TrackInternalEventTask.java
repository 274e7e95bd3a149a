package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands trackInternalEvent to every tracker of the aggregate, off the main thread.
 */
public class TrackInternalEventTask extends EventTrackerTask {
	public TrackInternalEventTask(AggregateTracker aggregate, String category, String label,
	                              String message) {
		super(aggregate, category, label, message);
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.trackInternalEvent(category, label, message);
	}
}
