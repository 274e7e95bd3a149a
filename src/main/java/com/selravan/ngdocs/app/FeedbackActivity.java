/*
 * Builds the feedback form: a type spinner filled from a string array, description and email
 * fields, and submit and cancel buttons. The cancel listener receives this activity, and the
 * submit listener also receives the three inputs. Opening the form is recorded as the feedback
 * screen.
 */
package com.selravan.ngdocs.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.selravan.ngdocs.R;
import com.selravan.ngdocs.analytics.AggregateTracker;

import unnamed.FeedbackCancelListener;
import unnamed.FeedbackSubmitListener;

public class FeedbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		final Spinner type = (Spinner) findViewById(R.id.feedback_type);
		final EditText description = (EditText) findViewById(R.id.feedback_description);
		final EditText  email = (EditText) findViewById(R.id.feedback_email);
		final ArrayAdapter<CharSequence> sa = ArrayAdapter.createFromResource(
			this,
			R.array.feedback_type_array,
			android.R.layout.simple_spinner_dropdown_item
		);
		type.setAdapter(sa);

		final Button cancel = (Button) findViewById(R.id.feedback_cancel);
		final Button submit = (Button) findViewById(R.id.feedback_submit);

		submit.setOnClickListener(new FeedbackSubmitListener(this, type, description, email));
		cancel.setOnClickListener(new FeedbackCancelListener(this));

		// AggregateTracker.init must have run earlier in the process, because getInstance returns
		// null otherwise.
		AggregateTracker.getInstance().trackUrl("feedback");
	}
}
