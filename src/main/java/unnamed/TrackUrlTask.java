package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands trackUrl to every tracker of the aggregate, off the main thread.
 */
public class TrackUrlTask extends TrackerTask {
	private final String url;

	public TrackUrlTask(AggregateTracker aggregate, String url) {
		super(aggregate);
		this.url = url;
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.trackUrl(url);
	}
}
