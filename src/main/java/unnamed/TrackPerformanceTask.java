package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands trackPerformance to every tracker of the aggregate, off the main thread.
 */
public class TrackPerformanceTask extends TrackerTask {
	private final String label;
	private final long duration;

	public TrackPerformanceTask(AggregateTracker aggregate, String label, long duration) {
		super(aggregate);
		this.label = label;
		this.duration = duration;
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.trackPerformance(label, duration);
	}
}
