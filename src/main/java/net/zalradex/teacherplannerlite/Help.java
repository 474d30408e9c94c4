/*
 * Shows one help topic chosen by the caller. onCreate reads the "HelpOption" string extra from the
 * launching intent and passes it to displayHelpText, which fills a heading and a body text view
 * from a fixed set of eight keys. The back button calls finish, so the user returns to whichever
 * activity started this one, such as the help menu.
 */
package net.zalradex.teacherplannerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Help extends ScreenActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		View backButton = findViewById(R.id.back_button);
	    backButton.setOnClickListener(this);
	    
	    // Get the help option passed in from the previous page.
	    Intent i = getIntent();
	    // The launching intent must carry extras holding "HelpOption"; without that key this is
	    // null, and the first equals call in displayHelpText then throws.
	    String help_option = i.getExtras().getString("HelpOption");
	    displayHelpText(help_option);
	}

	@Override
	public void onClick(View view) {
		// Only the back button is registered with this listener, so the single case needs no
		// break.
		switch(view.getId()) {
		case R.id.back_button:
			finish();
		}
	}
	
	/*
	 * displayHelpText
	 * 
	 * Write the appropriate help required into the page.
	 */
	private void displayHelpText(String help_option) {
	    TextView help_heading = (TextView)findViewById(R.id.help_heading);
	    TextView help_text = (TextView)findViewById(R.id.help);
	    
	    // Keys must match the extras sent by HelpMenu exactly, case included; an unknown key
	    // matches no branch and leaves both views with the text the layout gives them.
	    if (help_option.equals("add classes")){
	    	help_heading.setText("Add Classes");
	    	help_text.setText(getString(R.string.add_classes));
	    } else if (help_option.equals("view timetable")){
	    	help_heading.setText("View Timetable");
	    	help_text.setText(getString(R.string.view_timetable));
	    } else if (help_option.equals("plan lessons")){
	    	help_heading.setText("Plan Lessons");
	    	help_text.setText(getString(R.string.plan_lessons));
	    } else if (help_option.equals("class view")){
	    	help_heading.setText("Class View");
	    	help_text.setText(getString(R.string.class_view));
	    } else if (help_option.equals("two week timetable")){
	    	help_heading.setText("Two Week Timetable");
	    	help_text.setText(getString(R.string.two_week_timetable));
	    } else if (help_option.equals("import export")){
	    	help_heading.setText("Import / Export");
	    	help_text.setText(getString(R.string.import_export));
	    } else if (help_option.equals("other features")){
	    	help_heading.setText("Other Features");
	    	help_text.setText(getString(R.string.other_features));
	    } else if (help_option.equals("support")){
	    	help_heading.setText("Support");
	    	help_text.setText(getString(R.string.support));
	    } 
	    
	}

}
