/*
 * Lets the user pick a number of periods for each weekday from Monday to Friday and keeps the
 * choices in shared preferences. onCreate wires both buttons and calls loadSpinners. loadSpinners
 * reads each day's stored value, with "6" when none is stored, and hands it to setSpinner, which
 * fills that day's spinner from the shortperiodlist array and selects the matching entry. Save
 * runs saveSettings, which writes each spinner's selected text back under the same five keys. Both
 * Save and Back then start Timetable.
 */
package net.zalradex.teacherplannerlite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SetPeriods extends ScreenActivity implements
		View.OnClickListener {
	/**
	 * Name of the preferences file. loadSpinners and saveSettings must use the same name and the
	 * same keys for saved choices to come back on the next visit.
	 */
	public static final String PREFS_NAME = "TeacherPlannerPrefsFile";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_periods);
		View back_button = findViewById(R.id.back_button);
		back_button.setOnClickListener(this);
		View save_button = findViewById(R.id.save_button);
		save_button.setOnClickListener(this);
		loadSpinners();
	}

	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {

		case R.id.back_button:
			i = new Intent(this, Timetable.class);
			startActivity(i);
			break;
		case R.id.save_button:
			// Saving comes before starting Timetable, so the stored values are already updated
			// when that screen opens.
			saveSettings();
			i = new Intent(this, Timetable.class);
			startActivity(i);
			break;
		}

	}

	private void loadSpinners() {
		// Restore preferences
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Values are stored as strings. A value only shows as selected if it equals an entry of
		// shortperiodlist, because setSpinner looks the text up in that array.
		String monday_periods = settings.getString("mondayPeriods", "6");
		String tuesday_periods = settings.getString("tuesdayPeriods", "6");
		String wednesday_periods = settings.getString("wednesdayPeriods", "6");
		String thursday_periods = settings.getString("thursdayPeriods", "6");
		String friday_periods = settings.getString("fridayPeriods", "6");

		setSpinner(R.id.spinner_mon, monday_periods, R.array.shortperiodlist);
		setSpinner(R.id.spinner_tue, tuesday_periods, R.array.shortperiodlist);
		setSpinner(R.id.spinner_wed, wednesday_periods, R.array.shortperiodlist);
		setSpinner(R.id.spinner_thu, thursday_periods, R.array.shortperiodlist);
		setSpinner(R.id.spinner_fri, friday_periods, R.array.shortperiodlist);

	}

	private void setSpinner(int spinner_ID, String spinner_text, int array_ID) {
		Spinner spinner = (Spinner) findViewById(spinner_ID);
		// Create an ArrayAdapter using the string array and the app's spinner
		// layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, array_ID, R.layout.spinner_layout);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.spinner_layout);
		// Apply the adapter to the spinner
		spinner.setAdapter(adapter);
		// Finds the index of the stored text among the array entries. ArrayAdapter returns -1 when
		// no entry equals the text.
		int spinnerPosition = adapter.getPosition(spinner_text);
		spinner.setSelection(spinnerPosition);
	}

	private void saveSettings() {
		Spinner monSpinner = (Spinner) findViewById(R.id.spinner_mon);
		// getSelectedItem returns the adapter entry, so the string saved here is exactly the array
		// text that setSpinner will later look up.
		String monPer = monSpinner.getSelectedItem().toString();
		Spinner tueSpinner = (Spinner) findViewById(R.id.spinner_tue);
		String tuePer = tueSpinner.getSelectedItem().toString();
		Spinner wedSpinner = (Spinner) findViewById(R.id.spinner_wed);
		String wedPer = wedSpinner.getSelectedItem().toString();
		Spinner thuSpinner = (Spinner) findViewById(R.id.spinner_thu);
		String thuPer = thuSpinner.getSelectedItem().toString();
		Spinner friSpinner = (Spinner) findViewById(R.id.spinner_fri);
		String friPer = friSpinner.getSelectedItem().toString();
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor e = settings.edit();
		e.putString("mondayPeriods", monPer);
		e.putString("tuesdayPeriods", tuePer);
		e.putString("wednesdayPeriods", wedPer);
		e.putString("thursdayPeriods", thuPer);
		e.putString("fridayPeriods", friPer);
		// commit writes synchronously, so all five values are stored before onClick starts
		// Timetable.
		e.commit();
	}

}
