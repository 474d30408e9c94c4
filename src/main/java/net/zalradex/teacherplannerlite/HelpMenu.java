/*
 * Presents the help topics as buttons and opens the Help screen for the one tapped. onCreate
 * attaches this activity as click listener to the back button and eight topic buttons. onClick
 * maps each button id to a fixed key string, puts it in the "HelpOption" extra and starts Help,
 * which looks up its heading and text from that key. Back calls finish, returning to the previous
 * screen.
 */
package net.zalradex.teacherplannerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HelpMenu extends ScreenActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_menu);
	 	
		// Set listeners for the buttons on the page
        View backButton = findViewById(R.id.back_button);
        // A button left without this listener does nothing on tap, since onClick is reached only
        // through setOnClickListener.
        backButton.setOnClickListener(this);		
	    
		View helpAddClassesButton = findViewById(R.id.help_add_classes_button);
		helpAddClassesButton.setOnClickListener(this);
	    
		View helpViewTimetableButton = findViewById(R.id.help_view_timetable_button);
		helpViewTimetableButton.setOnClickListener(this);
	    
		View helpPlanLessonsButton = findViewById(R.id.help_plan_lessons_button);
		helpPlanLessonsButton.setOnClickListener(this);
		
		View helpClassViewButton = findViewById(R.id.help_class_view_button);
		helpClassViewButton.setOnClickListener(this);
		
		View help2WeekTimetabelButton = findViewById(R.id.help_2_week_timetable_button);
		help2WeekTimetabelButton.setOnClickListener(this);
		
		View helpImportExportButton = findViewById(R.id.help_import_export_button);
		helpImportExportButton.setOnClickListener(this);
		
		View helpOtherFeaturesButton = findViewById(R.id.help_other_features_button);
		helpOtherFeaturesButton.setOnClickListener(this);
		
		View helpSupportButton = findViewById(R.id.help_support_button);
		helpSupportButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		Intent i;
		
		// Each key below must be spelled exactly as in Help.displayHelpText, e.g. "two week
		// timetable" for the two week button; a mismatch opens Help showing only the heading and
		// body from its layout.
		switch (view.getId()) {
		case R.id.back_button:
			// Back closes the menu rather than starting a new screen, so no extra activity is
			// pushed.
			finish();
			break;
		case R.id.help_add_classes_button:
			// A fresh intent per case carries only this topic's key; Help starts on top of the
			// menu, so its back button returns here.
			i = new Intent(this, Help.class);
			i.putExtra("HelpOption","add classes");
			startActivity(i);
			break;
		case R.id.help_view_timetable_button:
			i = new Intent(this, Help.class);
			i.putExtra("HelpOption","view timetable");
			startActivity(i);
			break;
		case R.id.help_plan_lessons_button:
			i = new Intent(this, Help.class);
			i.putExtra("HelpOption","plan lessons");
			startActivity(i);
			break;
		case R.id.help_class_view_button:
			i = new Intent(this, Help.class);
			i.putExtra("HelpOption","class view");
			startActivity(i);
			break;
		case R.id.help_2_week_timetable_button:
			i = new Intent(this, Help.class);
			i.putExtra("HelpOption","two week timetable");
			startActivity(i);
			break;
		case R.id.help_import_export_button:
			i = new Intent(this, Help.class);
			i.putExtra("HelpOption","import export");
			startActivity(i);
			break;
		case R.id.help_other_features_button:
			i = new Intent(this, Help.class);
			i.putExtra("HelpOption","other features");
			startActivity(i);
			break;
		case R.id.help_support_button:
			i = new Intent(this, Help.class);
			i.putExtra("HelpOption","support");
			startActivity(i);
			break;
		}
	}

}
