package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Closes the feedback form without sending it.
 */
public class FeedbackCancelListener implements View.OnClickListener {
	private final Activity activity;

	public FeedbackCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
