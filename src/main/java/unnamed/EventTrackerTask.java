package unnamed;

import com.selravan.ngdocs.analytics.AggregateTracker;

/**
 * A TrackerTask for the calls that take a category, a label and a message.
 */
public abstract class EventTrackerTask extends TrackerTask {
	protected final String category;
	protected final String label;
	protected final String message;

	protected EventTrackerTask(AggregateTracker aggregate, String category, String label,
	                           String message) {
		super(aggregate);
		this.category = category;
		this.label = label;
		this.message = message;
	}
}
