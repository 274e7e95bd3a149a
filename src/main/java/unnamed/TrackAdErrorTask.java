package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands trackAdError to every tracker of the aggregate, off the main thread.
 */
public class TrackAdErrorTask extends EventTrackerTask {
	public TrackAdErrorTask(AggregateTracker aggregate, String category, String label,
	                        String message) {
		super(aggregate, category, label, message);
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.trackAdError(category, label, message);
	}
}
