package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.selravan.ngdocs.analytics.AggregateTracker;

/**
 * Sends the form's type, description and email as an internal "Feedback" event, then closes it.
 */
public class FeedbackSubmitListener implements View.OnClickListener {
	private final Activity activity;
	private final Spinner type;
	private final EditText description;
	private final EditText email;

	public FeedbackSubmitListener(Activity activity, Spinner type, EditText description,
	                              EditText email) {
		this.activity = activity;
		this.type = type;
		this.description = description;
		this.email = email;
	}

	@Override
	public void onClick(View v) {
		AggregateTracker.getInstance().trackInternalEvent(
			"Feedback",
			String.valueOf(type.getSelectedItem()),
			description.getText() + "\nfrom: " + email.getText()
		);
		activity.finish();
	}
}
