package unnamed;

import android.content.Context;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands startSession to every tracker of the aggregate, off the main thread.
 */
public class StartSessionTask extends TrackerTask {
	private final Context context;

	public StartSessionTask(AggregateTracker aggregate, Context context) {
		super(aggregate);
		this.context = context;
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.startSession(context);
	}
}
