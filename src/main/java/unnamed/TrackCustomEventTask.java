package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands trackCustomEvent to every tracker of the aggregate, off the main thread.
 */
public class TrackCustomEventTask extends EventTrackerTask {
	public TrackCustomEventTask(AggregateTracker aggregate, String category, String label,
	                            String message) {
		super(aggregate, category, label, message);
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.trackCustomEvent(category, label, message);
	}
}
