package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands trackAdEvent to every tracker of the aggregate, off the main thread.
 */
public class TrackAdEventTask extends EventTrackerTask {
	public TrackAdEventTask(AggregateTracker aggregate, String category, String label,
	                        String message) {
		super(aggregate, category, label, message);
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.trackAdEvent(category, label, message);
	}
}
