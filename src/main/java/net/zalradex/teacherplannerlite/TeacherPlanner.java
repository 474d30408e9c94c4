/*
 * Drives the app's main menu. onCreate shows the WhatsNew screen, then registers this activity as
 * the click listener of six buttons; onClick matches the clicked view's id and starts the activity
 * for that button, passing an extra only to the day view.
 */
package net.zalradex.teacherplannerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

//This class handles the main screen of the Teacher Planner Lite app


public class TeacherPlanner extends ScreenActivity 
     implements View.OnClickListener  {
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before the findViewById calls below, since they look up views
      // within it.
      setContentView(R.layout.main);
      // Show the "What's New" screen
      new WhatsNew(this).show();

      // add listeners for all the buttons
      View setupButton = findViewById(R.id.setup_button);
      // Every button shares this one listener, so onClick tells them apart by view id.
      setupButton.setOnClickListener(this);
      View setupTimetableButton = findViewById(R.id.setup_timetable_button);
      setupTimetableButton.setOnClickListener(this); 
      View dayViewButton = findViewById(R.id.day_view_button);
      dayViewButton.setOnClickListener(this);
      View classViewButton = findViewById(R.id.class_view_button);
      classViewButton.setOnClickListener(this);  
      View helpButton = findViewById(R.id.help_button);
      helpButton.setOnClickListener(this); 
      View importExportButton = findViewById(R.id.import_export_button);
      importExportButton.setOnClickListener(this); 
  }   
  
  
  @Override
  public void onClick(View v) {
      // Ids not listed here match no case, so a click from any other view starts nothing.
      switch (v.getId()) {
      case R.id.setup_button: {
          Intent i = new Intent(this, SetUp.class);
          startActivity(i);				  
          break; 
      }
      case R.id.setup_timetable_button: {
          Intent i = new Intent(this, Timetable.class);
          startActivity(i);				  
          break;
      }
      case R.id.day_view_button: {
          Intent i = new Intent(this, DayView.class);
          // set the day to 0
          i.putExtra("day", 0);
          // No case calls finish, so this menu stays on the back stack beneath the started screen.
          startActivity(i);				  
          break; 
      }
      case R.id.class_view_button: {
          Intent i = new Intent(this, ClassViewSetUp.class);
          startActivity(i);				  
          break; 
      }
      case R.id.import_export_button: {
          Intent i = new Intent(this, ImportExport.class);
          startActivity(i);				  
          break; 
      }
      case R.id.help_button: {
          Intent i = new Intent(this, HelpMenu.class);
          startActivity(i);				  
          break; 
      }
      }
  }


}
