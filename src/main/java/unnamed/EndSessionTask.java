package unnamed;

import android.content.Context;

import com.selravan.ngdocs.analytics.AggregateTracker;
import com.selravan.ngdocs.analytics.Tracker;

/**
 * Hands endSession to every tracker of the aggregate, off the main thread.
 */
public class EndSessionTask extends TrackerTask {
	private final Context context;

	public EndSessionTask(AggregateTracker aggregate, Context context) {
		super(aggregate);
		this.context = context;
	}

	@Override
	protected void track(Tracker tracker) {
		tracker.endSession(context);
	}
}
