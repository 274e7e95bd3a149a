package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands trackAdError to every tracker of the aggregate, off the main thread.
 */
public class TrackAdErrorTask extends TrackerTask {
	private final String category;
	private final String label;
	private final String message;

	public TrackAdErrorTask(AggregateTracker aggregate, String category, String label, String message) {
		super(aggregate);
		this.category = category;
		this.label = label;
		this.message = message;
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.trackAdError(category, label, message);
	}
}
