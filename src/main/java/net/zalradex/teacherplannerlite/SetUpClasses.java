package net.zalradex.teacherplannerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

public class SetUpClasses extends ScreenActivity
  implements View.OnClickListener  {
	// datasource for class information
  private SchoolClassDataSource datasource;
  // variables used to pass around information about day, period, class and class number
  private String[] days = new String[12];
  /**
   * Both arrays hold 12 entries: indices 0-5 are the six Week A lessons and 6-11 the six Week B
   * lessons.
   */
  private String[] periods = new String[12];
  private String week;
  private int class_no;
  private String class_ID;
  private boolean edit;
  private String original_name;
  
  
  /* onCreate - main part of the section to set up classes */
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.setup_classes);

      // create listeners for the back button and class save button
      View saveButton = findViewById(R.id.save_button);
      saveButton.setOnClickListener(this);
      View backButton = findViewById(R.id.back_button);
      backButton.setOnClickListener(this);  
      
      // by default we are adding a class - Week A
      week = "Week A";
      edit = false;
      
      // get any information passed to the activity
      Bundle extras = getIntent().getExtras();
      // if the class number is set then we are editing and all spinners must be loaded with class information 
      if (extras != null) {
    	  // The number is 1-based; loadClassForEditing looks it up at classNo - 1 in the list from
    	  // readValues.
    	  class_no = extras.getInt("class");
    	  // Any non-null extras bundle switches the screen to edit mode, so saveClass updates
    	  // rather than creates.
    	  edit = true;
    	  // setSpinnersStyle is not needed here because setSpinner gives each spinner its own
    	  // adapter while loading.
    	  loadClassForEditing(class_no);
      }
      else {
    	  // if we get here then we are creating a brand new class - initialise all times to None    
    	  for (int i = 0; i < days.length; i++){
              days[i] = "None";
              periods[i] = "None";
          }      
      	  // start by setting the styles of the spinners used to set up the class
      	  setSpinnersStyle();
      	}
      
      // add listener to the timetable spinner                                
      Spinner weekSpinner = (Spinner) findViewById(R.id.timetable_week_spinner);
      // Switching week first stores the six shown spinners under the old week, so edits made to
      // the other week survive.
      weekSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
      	@Override
          public void onItemSelected(
      		AdapterView<?> parentView, View selectedItemView, int position, long id) {

      		// update the two week timetable spinner to suit the current selection
      		changeTwoWeekTimetableSpinner();
      	}

      	@Override
          public void onNothingSelected(AdapterView<?> parentView) {
      		
      	}
      });
      // show / hide the spinner as needed depending on the version of the setup
      showHideTwoWeekTimetableSpinner();
     
  }
  
  /* handle click events for the back button and the save class button */
  @Override
  public void onClick(View view) {
	  switch (view.getId()) {
	  case R.id.back_button: {
          Intent i = new Intent(this, SetUp.class);
          startActivity(i);				  
          break; 
      }
      case R.id.save_button: {
    	  saveClass();
    	  break;
      }
	  }  
   }
  
  /* saveClass method called when the user selects the save button */
  public void saveClass(){
	  // get the class name from the edit text
      EditText et = (EditText) findViewById(R.id.edit_class);
      String name = et.getText().toString();
      
      // for future use - short name not set......
      String shortname = "";
      
      // 6 spinners need to have their content recorded
      // to record the day and period for each lesson
      Spinner dayspinner = (Spinner) findViewById(R.id.spinner_weekday1);
	  String day1 = dayspinner.getSelectedItem().toString();
	  Spinner periodspinner = (Spinner) findViewById(R.id.spinner_period1);
	  String period1 = periodspinner.getSelectedItem().toString();
      Spinner dayspinner1 = (Spinner) findViewById(R.id.spinner_weekday2);
	  String day2 = dayspinner1.getSelectedItem().toString();
	  Spinner periodspinner1 = (Spinner) findViewById(R.id.spinner_period2);
	  String period2 = periodspinner1.getSelectedItem().toString();
      Spinner dayspinner2 = (Spinner) findViewById(R.id.spinner_weekday3);
	  String day3 = dayspinner2.getSelectedItem().toString();
	  Spinner periodspinner2 = (Spinner) findViewById(R.id.spinner_period3);
	  String period3 = periodspinner2.getSelectedItem().toString();
      Spinner dayspinner3 = (Spinner) findViewById(R.id.spinner_weekday4);
	  String day4 = dayspinner3.getSelectedItem().toString();
	  Spinner periodspinner3 = (Spinner) findViewById(R.id.spinner_period4);
	  String period4 = periodspinner3.getSelectedItem().toString();
      Spinner dayspinner4 = (Spinner) findViewById(R.id.spinner_weekday5);
	  String day5 = dayspinner4.getSelectedItem().toString();
	  Spinner periodspinner4 = (Spinner) findViewById(R.id.spinner_period5);
	  String period5 = periodspinner4.getSelectedItem().toString();
	  Spinner dayspinner5 = (Spinner) findViewById(R.id.spinner_weekday6);
	  String day6 = dayspinner5.getSelectedItem().toString();
	  Spinner periodspinner5 = (Spinner) findViewById(R.id.spinner_period6);
	  String period6 = periodspinner5.getSelectedItem().toString();
	
	  // if we are adding week A then the first 6 days and periods are set
	  if (week.equals("Week A")) {
		  days[0] = day1;
		  periods[0] = period1;
		  days[1] = day2;
		  periods[1] = period2;
		  days[2] = day3;
		  periods[2] = period3;
		  days[3] = day4;
		  periods[3] = period4;
		  days[4] = day5;
		  periods[4] = period5;
		  days[5] = day6;
		  periods[5] = period6;
	  }
	  // if we are adding week B then the 2nd 6 days and periods are set
	  // i.e. the days and periods arrays will have values from index 6 - 11 set 
	  else {
		  days[6] = day1;
		  periods[6] = period1;
		  days[7] = day2;
		  periods[7] = period2;
		  days[8] = day3;
		  periods[8] = period3;
		  days[9] = day4;
		  periods[9] = period4;
		  days[10] = day5;
		  periods[10] = period5;
		  days[11] = day6;
		  periods[11] = period6;
	  }
	  
	  // Both checks run before the test, so a user can see a clash dialog and an empty-name dialog
	  // from one save.
	  boolean all_class_times_valid = checkAllClassTimesValid();
	  boolean name_not_Empty = checkNameNotEmpty(name);
	  
	  // if all checks ok then save the class 
	  if (all_class_times_valid && name_not_Empty) {
		  datasource = new SchoolClassDataSource(this);
		  if (edit) {
			  // class_ID is only set by loadClassForEditing, which runs only in edit mode.
			  datasource.updateSchoolClass(class_ID, name, shortname, days, periods);
		  }
		  else {
			  datasource.createSchoolClass(name, shortname, days, periods);
		  }
		  //...and go back to the classes set up screen
		  Intent i = new Intent(this, SetUp.class);
          startActivity(i);
	  }
  } 
  /*
   * checkAllClassTimesValid - return true if no classes already exist at the time specified
   * return false and show a dialog box saying why if an invalid class time is entered
   */
  private boolean checkAllClassTimesValid() {
	  // initially all classes are valid
	  boolean all_classes_valid = true;
	  
	  // open database
	  datasource = new SchoolClassDataSource(this);
	  // check each day / period
	  for(int counter = 0; counter < days.length; counter++){
		  // get class names at the current day and period
		  // we have to look at either Week A or Week B depending on the counter
		  ArrayList class_names;
		  // With 12 entries, counters 0-5 are checked against Week A and 6-11 against Week B.
		  if (counter < (days.length / 2)){
			  class_names = datasource.checkClassTime(days[counter], periods[counter], "Week A");
		  }
		  else {
			  class_names = datasource.checkClassTime(days[counter], periods[counter], "Week B");
		  }
		  // now iterate over the class names
		  for (int class_counter = 0;class_counter < class_names.size(); class_counter++){
			  String name = class_names.get(class_counter).toString();
			  // if we have an empty string passed back then we don't have a class...OK
			  // if we have an invalid class then show a dialog...
			  if (!name.equals("") && !name.equals(original_name)){
				  String error_text = name + " is already allocated a lesson on a " + days[counter] + ", period "  + periods[counter];
				  all_classes_valid = false;				  
				  showOKDialog("Invalid Class Time", error_text);
			  }
		  }

	  }
	  return all_classes_valid;
  }
  /*
   * checkNameNotEmpty - return true if the class name is not empty 
   */
  private boolean checkNameNotEmpty(String name) {
	  // initially the name is not empty
	  boolean name_not_empty = true;
	  
	  // Only a zero-length name is rejected; a name of spaces passes.
	  if (name.length() == 0){
		  String error_text = "Class name must contain at least one character.";
		  name_not_empty = false;
		  showOKDialog("Invalid Class Name", error_text);
	  }
	  return name_not_empty;
  }
  
  /*
   * loadClassForEditing - if the user is editing a class then this method loads all 
   * spinners with the class information
   */
  public void loadClassForEditing(int classNo) {
	  // open the database
	  datasource = new SchoolClassDataSource(this);
	  ArrayList class_list = datasource.readValues();
	  // The list position is classNo - 1, e.g. class 1 is the first entry.
	  SchoolClass sc = (SchoolClass) class_list.get(classNo - 1);
	  String name = sc.getName();
	  // saveClass and loadDayPeriodSpinners index up to 11, so these arrays must hold at least 12
	  // entries.
	  days = sc.getDays();
	  periods = sc.getPeriods();
	  EditText et = (EditText) findViewById(R.id.edit_class);
	  et.setText(name);
	  loadDayPeriodSpinners();
	  class_ID = sc.getIDAsString();
	  
	  // Kept so checkAllClassTimesValid does not report this class as clashing with itself.
	  original_name = name;
  }
  
  /*
   * private helper method to load week / day spinners using values in the period and
   * day arrays 
   */
  private void loadDayPeriodSpinners(){
	  // 6 spinners per week - indices 0 - 5 hold Week A and 6 - 11 hold Week B
	  int timetable_add_on = 0;
	  // Example: with Week B shown, the third spinners read days[8] and periods[8].
	  if (week.equals("Week B")) {
		  timetable_add_on = 6;
	  }
	  setSpinner(R.id.spinner_weekday1, days[0 + timetable_add_on], R.array.weekdaylist);
	  setSpinner(R.id.spinner_weekday2, days[1 + timetable_add_on], R.array.weekdaylist);
	  setSpinner(R.id.spinner_weekday3, days[2 + timetable_add_on], R.array.weekdaylist);
	  setSpinner(R.id.spinner_weekday4, days[3 + timetable_add_on], R.array.weekdaylist);
	  setSpinner(R.id.spinner_weekday5, days[4 + timetable_add_on], R.array.weekdaylist);
	  setSpinner(R.id.spinner_weekday6, days[5 + timetable_add_on], R.array.weekdaylist);
	  setSpinner(R.id.spinner_period1, periods[0 + timetable_add_on], R.array.periodlist);
	  setSpinner(R.id.spinner_period2, periods[1 + timetable_add_on], R.array.periodlist);
	  setSpinner(R.id.spinner_period3, periods[2 + timetable_add_on], R.array.periodlist);
	  setSpinner(R.id.spinner_period4, periods[3 + timetable_add_on], R.array.periodlist);
	  setSpinner(R.id.spinner_period5, periods[4 + timetable_add_on], R.array.periodlist);
	  setSpinner(R.id.spinner_period6, periods[5 + timetable_add_on], R.array.periodlist);	  
  }
  
  
  /*
   * private helper method to set up a spinner and set a value
   * the same layout is used for the spinner and its drop-down; this method is passed
   * the resource id of the spinner itself, the text that you want the spinner
   * set to and the resource id of the array of values to show. 
   */  
  private void setSpinner(int spinner_ID, String spinner_text, int array_ID){
	  // get the spinner object
    Spinner spinner = (Spinner) findViewById(spinner_ID);
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
        array_ID, R.layout.spinner_layout);
    adapter.setDropDownViewResource(R.layout.spinner_layout);
    spinner.setAdapter(adapter);
    // The stored text must match an entry of the array exactly; ArrayAdapter.getPosition returns
    // -1 when it finds no match.
    int spinnerPosition = adapter.getPosition(spinner_text);
    spinner.setSelection(spinnerPosition);

  }
  
  /* setSpinnersStyle - called by onCreate to set the style of the  
   * day and period spinner on the class set up screen
   */
  private void setSpinnersStyle(){
	  // the day and period spinner controls are resource ids 
	  int[] weekday_spinner_IDs = {R.id.spinner_weekday1,
			  R.id.spinner_weekday2,
			  R.id.spinner_weekday3,
			  R.id.spinner_weekday4,
			  R.id.spinner_weekday5,
			  R.id.spinner_weekday6};

	  int[] period_spinner_IDs = {R.id.spinner_period1,
			  R.id.spinner_period2,
			  R.id.spinner_period3,
			  R.id.spinner_period4,
			  R.id.spinner_period5,
			  R.id.spinner_period6};
	  
	  // now, for each spinner, set to show the correct data.  
	  for (int i=0; i< weekday_spinner_IDs.length; i++){
		  // get the weekday spinner and set the data
		  Spinner weekday_spinner = (Spinner) findViewById(weekday_spinner_IDs[i]);
		  // day spinners get the week day list
		  ArrayAdapter<CharSequence> weekday_adapter = ArrayAdapter.createFromResource(this,
		       R.array.weekdaylist, R.layout.spinner_layout);
		  // set the styles of the drop down
		  weekday_adapter.setDropDownViewResource(R.layout.spinner_layout);
		  // set the adaptor to the spinner
		  weekday_spinner.setAdapter(weekday_adapter);
		  
		  // get the period spinner and set the data
		  Spinner period_spinner = (Spinner) findViewById(period_spinner_IDs[i]);
		  // period spinners get the period list
		  ArrayAdapter<CharSequence> period_adapter = ArrayAdapter.createFromResource(this,
		       R.array.periodlist, R.layout.spinner_layout);
		  // set the styles of the drop down
		  period_adapter.setDropDownViewResource(R.layout.spinner_layout);
		  // set the adaptor to the spinner
		  period_spinner.setAdapter(period_adapter);
	  }
  }
  
  /*
   * changeTwoWeekTimetableSpinner - whenever a new 
   * timetable is selected, we need to change the spinner  
   */
  private void changeTwoWeekTimetableSpinner(){
	  // first we need to save the spinner values from the previous timetable...
	  // spinners
	  Spinner dayspinner = (Spinner) findViewById(R.id.spinner_weekday1);
	  // These reads must come before week changes, because the spinners still show the old week.
	  String day1 = dayspinner.getSelectedItem().toString();
	  Spinner periodspinner = (Spinner) findViewById(R.id.spinner_period1);
	  String period1 = periodspinner.getSelectedItem().toString();
	  Spinner dayspinner1 = (Spinner) findViewById(R.id.spinner_weekday2);
	  String day2 = dayspinner1.getSelectedItem().toString();
	  Spinner periodspinner1 = (Spinner) findViewById(R.id.spinner_period2);
	  String period2 = periodspinner1.getSelectedItem().toString();
	  Spinner dayspinner2 = (Spinner) findViewById(R.id.spinner_weekday3);
	  String day3 = dayspinner2.getSelectedItem().toString();
	  Spinner periodspinner2 = (Spinner) findViewById(R.id.spinner_period3);
	  String period3 = periodspinner2.getSelectedItem().toString();
	  Spinner dayspinner3 = (Spinner) findViewById(R.id.spinner_weekday4);
	  String day4 = dayspinner3.getSelectedItem().toString();
	  Spinner periodspinner3 = (Spinner) findViewById(R.id.spinner_period4);
	  String period4 = periodspinner3.getSelectedItem().toString();
	  Spinner dayspinner4 = (Spinner) findViewById(R.id.spinner_weekday5);
	  String day5 = dayspinner4.getSelectedItem().toString();
	  Spinner periodspinner4 = (Spinner) findViewById(R.id.spinner_period5);
	  String period5 = periodspinner4.getSelectedItem().toString();
	  Spinner dayspinner5 = (Spinner) findViewById(R.id.spinner_weekday6);
	  String day6 = dayspinner5.getSelectedItem().toString();
	  Spinner periodspinner5 = (Spinner) findViewById(R.id.spinner_period6);
	  String period6 = periodspinner5.getSelectedItem().toString();
	  
	  // store the values...
	  if (week.endsWith("Week A")) {
		  days[0] = day1;
		  days[1] = day2;
		  days[2] = day3;
		  days[3] = day4;
		  days[4] = day5;
		  days[5] = day6;
		  periods[0] = period1;
		  periods[1] = period2;
		  periods[2] = period3;
		  periods[3] = period4;
		  periods[4] = period5;
		  periods[5] = period6;
	  }
	  else {
		  days[6] = day1;
		  days[7] = day2;
		  days[8] = day3;
		  days[9] = day4;
		  days[10] = day5;
		  days[11] = day6;
		  periods[6] = period1;
		  periods[7] = period2;
		  periods[8] = period3;
		  periods[9] = period4;
		  periods[10] = period5;
		  periods[11] = period6;		  
	  }	
	  
	  // now we need to change to the newly selected Week and update the spinners
	  // the spinner will hold the value of the currently selected item
      Spinner timetable_week_spinner = (Spinner) findViewById(R.id.timetable_week_spinner);
      // The selected text becomes week, so the spinner's entries must read exactly "Week A" and
      // "Week B" to match the tests in this class.
      week = timetable_week_spinner.getSelectedItem().toString();
      
	  // and now load them
      loadDayPeriodSpinners();
  }
  
}
