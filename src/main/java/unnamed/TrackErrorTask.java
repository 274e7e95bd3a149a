package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands trackError to every tracker of the aggregate, off the main thread.
 */
public class TrackErrorTask extends TrackerTask {
	private final String message;
	private final boolean isCaught;

	public TrackErrorTask(AggregateTracker aggregate, String message, boolean isCaught) {
		super(aggregate);
		this.message = message;
		this.isCaught = isCaught;
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.trackError(message, isCaught);
	}
}
