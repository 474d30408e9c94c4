package net.zalradex.teacherplannerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shown by TeacherPlannerStartUp once the lite version holds more than
 * FREE_LESSONS_IN_LITE_MODE lessons. Up to ABSOLUTE_FREE_LESSONS_IN_LITE_MODE the notice is shown
 * once and Continue opens the main screen; past that the "expired" extra is true and the notice
 * offers no way on.
 */
public class LiteTrialExpired extends ScreenActivity implements View.OnClickListener {
	// Set once the notice has been shown with a way on, so later starts go straight to the planner
	public static boolean expiry_message_shown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lite_trial_expired);
		
		View continueButton = findViewById(R.id.continue_button);
		boolean expired = getIntent().getBooleanExtra("expired", false);
		if (expired) {
			// Left unmarked, so every start shows this again
			((TextView) findViewById(R.id.lite_trial)).setText(
					"The trial has expired: this lite version holds more than "
					+ TeacherPlannerStartUp.ABSOLUTE_FREE_LESSONS_IN_LITE_MODE + " lessons.");
			continueButton.setVisibility(View.GONE);
		} else {
			expiry_message_shown = true;
			continueButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.continue_button:
			Intent i = new Intent(this, TeacherPlanner.class);
			startActivity(i);
			finish();
			break;
		}
	}
}
