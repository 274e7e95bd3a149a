package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands trackInteger to every tracker of the aggregate, off the main thread.
 */
public class TrackIntegerTask extends TrackerTask {
	private final String category;
	private final String label;
	private final int value;

	public TrackIntegerTask(AggregateTracker aggregate, String category, String label, int value) {
		super(aggregate);
		this.category = category;
		this.label = label;
		this.value = value;
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.trackInteger(category, label, value);
	}
}
