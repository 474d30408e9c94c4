package net.zalradex.teacherplannerlite;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows one day's timetable of up to MAX_PERIODS periods. Each period comes from the saved lesson
 * for that date or, failing that, from the timetable class for the weekday and two-week week.
 */
public class DayView extends ScreenActivity implements View.OnClickListener {    
	public static final String PREFS_NAME = "TeacherPlannerPrefsFile";
	public static final int MAX_PERIODS = 10;
	static final String[] weekdays = { "Sunday", "Monday", "Tuesday",
		"Wednesday", "Thursday", "Friday", "Saturday"};
	/**
	 * Passed to showDialog; onCreateDialog and onPrepareDialog use it to pick the date picker.
	 */
	static final int DATE_DIALOG_ID = 1;
	
	// Array indicating if the next button press generates an add for the period
	// of an edit to the period
	private String[] edit_save_mode = new String[MAX_PERIODS];
	
    private int mYear;
    private int mMonth;
    private int mDay;
	private Calendar cal;
	
	private SchoolClassDataSource sc_datasource;
	private SchoolLessonDataSource sl_datasource;
	
	// Classes and lessons for each period of the day shown.
	// Periods start at 0, so classes_today[3] gives the fourth period.
	private SchoolClass[] classes_today = new SchoolClass[MAX_PERIODS];
	private SchoolLesson[] lessons_today = new SchoolLesson[MAX_PERIODS];
	private String week;
	/**
	 * True until the spinner's first selection callback, which does the first draw.
	 */
	private boolean initialDisplay = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.day_view);
	    	    
        week = getDefaultTwoWeekPref();
	    
	    // Set listeners for the buttons on the page
        View backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
	    
	    View dateButton = findViewById(R.id.date_button);
	    dateButton.setOnClickListener(this);
	    
	    View plusButton = findViewById(R.id.plus_button);
	    plusButton.setOnClickListener(this);
	    
	    View minusButton = findViewById(R.id.minus_button);
	    minusButton.setOnClickListener(this);
	    
	    View shareButton = findViewById(R.id.share_button);
	    shareButton.setOnClickListener(this);
	       	    
	    // get a Calendar object with current time
	    cal = Calendar.getInstance();
	    Intent i = getIntent();
	    int day = i.getExtras().getInt("day");
	    // getInt returns 0 when "day" is absent, so 0 means no date was passed and today is shown.
	    // getExtras() itself must be non-null, so the starting intent has to carry some extra. The
	    // month extra is a Calendar month, with 0 for January.
	    if (day == 0) {
	        mYear = cal.get(Calendar.YEAR);
	        mMonth = cal.get(Calendar.MONTH);
	        mDay = cal.get(Calendar.DAY_OF_MONTH);	    	
	    } else {
	    	mDay = day;
	    	mMonth = i.getExtras().getInt("month");
	    	mYear = i.getExtras().getInt("year");
	    	cal.set(mYear, mMonth, mDay);	    	
	    }
        
        // Set up the call back listener for the two week timetable spinner
        Spinner weekSpinner = (Spinner) findViewById(R.id.timetable_week_spinner);
        weekSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, 
            		int position, long id) {
            	// The first callback comes from the spinner settling on its initial item, not from
            	// the user. So the day is first drawn here, and the stored week is pushed into the
            	// spinner without being saved as a preference. Later selections go through
            	// changeTwoWeekTimetableSpinner, which redraws and also stores the week.
            	if (initialDisplay) {
            		initialDisplay = false;
            		displayDate();
        	        // Set the two week spinner on the two week timetable    	        
         	        setTwoWeekTimetableSpinner(week);
            	} else {
            		changeTwoWeekTimetableSpinner();
            	}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        
	    showHideTwoWeekTimetableSpinner();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			// Starts a new TeacherPlanner activity rather than calling finish() as the help pages
			// do.
			Intent i = new Intent(this, TeacherPlanner.class);
			startActivity(i);
			break;
		case R.id.date_button:
			showDialog(DATE_DIALOG_ID);
			break;
		case R.id.plus_button:
			plusDay();
			break;
		case R.id.minus_button:
			minusDay();
			break;
		case R.id.p1class:
			lessonTextClicked(0);
			break;
		case R.id.p2class:
			lessonTextClicked(1);
			break;
		case R.id.p3class:
			lessonTextClicked(2);
			break;
		case R.id.p4class:
			lessonTextClicked(3);
			break;
		case R.id.p5class:
			lessonTextClicked(4);
			break;
		case R.id.p6class:
			lessonTextClicked(5);
			break;
		case R.id.p7class:
			lessonTextClicked(6);
			break;
		case R.id.p8class:
			lessonTextClicked(7);
			break;
		case R.id.p9class:
			lessonTextClicked(8);
			break;
		case R.id.p10class:
			lessonTextClicked(9);
			break;
		case R.id.p1notes:
			lessonTextClicked(0);
			break;
		case R.id.p2notes:
			lessonTextClicked(1);
			break;
		case R.id.p3notes:
			lessonTextClicked(2);
			break;
		case R.id.p4notes:
			lessonTextClicked(3);
			break;
		case R.id.p5notes:
			lessonTextClicked(4);
			break;
		case R.id.p6notes:
			lessonTextClicked(5);
			break;
		case R.id.p7notes:
			lessonTextClicked(6);
			break;
		case R.id.p8notes:
			lessonTextClicked(7);
			break;
		case R.id.p9notes:
			lessonTextClicked(8);
			break;
		case R.id.p10notes:
			lessonTextClicked(9);
			break;
		case R.id.p1homework:
			lessonTextClicked(0);
			break;
		case R.id.p2homework:
			lessonTextClicked(1);
			break;
		case R.id.p3homework:
			lessonTextClicked(2);
			break;
		case R.id.p4homework:
			lessonTextClicked(3);
			break;
		case R.id.p5homework:
			lessonTextClicked(4);
			break;
		case R.id.p6homework:
			lessonTextClicked(5);
			break;
		case R.id.p7homework:
			lessonTextClicked(6);
			break;
		case R.id.p8homework:
			lessonTextClicked(7);
			break;
		case R.id.p9homework:
			lessonTextClicked(8);
			break;
		case R.id.p10homework:
			lessonTextClicked(9);
			break;
		case R.id.share_button:
			shareDayData();
			break;
		}
	}
	
	/*
	 * Called from this on the user clicks one of the lesson text views
	 */
	private void lessonTextClicked(int lesson_no) {
		// lesson_no is the 0-based period index, 0 to 9. ViewLesson gets the lesson, which may be
		// a placeholder, along with the mode saying whether to add or edit it.
		Intent i = new Intent(this, ViewLesson.class);
	    i.putExtra("Lesson", lessons_today[lesson_no]);
	    i.putExtra("Edit_Save_Mode", edit_save_mode[lesson_no]);
	    startActivity(i);		
	}

	/*
	 * displayDate
	 * 
	 * Called when creating the main page, when the minus or plus button is pressed,
	 * or when a new date is chosen on the calendar.
	 * 
	 * Retrieves the date stored in cal and displays it in a text field.
	 */
	public void displayDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy");
		String date = sdf.format(cal.getTime());		
		
	    TextView tv = (TextView) findViewById(R.id.date);
	    tv.setText(date);
	    
	    // Order matters: getSchoolLessons reads classes_today to fill placeholders, so the classes
	    // for this date and week must be loaded first.
	    getSchoolClasses();
	    getSchoolLessons();
	    fillPeriodData();
	    hideInvalidPeriods();
	}

	/*
	 * getSchoolClasses
	 * 
	 * Reads the timetable of classes from the database. These act as place-holders
	 * for the day's teaching.
	 */
	private void getSchoolClasses() {
	    sc_datasource = new SchoolClassDataSource(this);
	    
	    int day = cal.get(Calendar.DAY_OF_WEEK);        	    
        
	    // Create an array to hold the relevant school classes
	    for (int period = 0; period < MAX_PERIODS; period++) {  
	        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day-1 indexes
	        // weekdays. Periods are passed 1-based. Every result must be non-null, since later
	        // code calls getName on each entry.
	        SchoolClass sc = sc_datasource.getClassForDayView(weekdays[day-1], period+1, week);
	        classes_today[period] = sc;
	    }    
	}

	/*
	 * getSchoolLessons
	 * 
	 * Reads the lessons for the day being viewed from the database.
	 */
	private void getSchoolLessons() {
		sl_datasource = new SchoolLessonDataSource(this);
		for (int period = 0; period < MAX_PERIODS; period++) {
			SchoolLesson sl = sl_datasource.readSchoolLesson(period+1, mDay, mMonth, mYear);
			String lesson_name = sl.getName();
			// A null name means no saved lesson exists for this date and period. The returned
			// object is then filled in as a placeholder named after the timetable class and marked
			// "New", so ViewLesson adds it rather than editing it. A saved lesson is marked
			// "Edit".
			if (lesson_name == null) {
				// no entry exists for this day 
				String class_name = classes_today[period].getName();
				sl.setName(class_name);
				sl.setPeriod(period+1);
				sl.setDay(mDay);
				sl.setMonth(mMonth);
				sl.setYear(mYear);
				sl.setColour("Dummy");
				sl.setShortName("Dummy");
				edit_save_mode[period] = "New";
			} else {
				edit_save_mode[period] = "Edit";
			}
			lessons_today[period]=sl;
		}
	}
	
	/*
	 * fillPeriodData
	 * 
	 * Once the data has been retrieved from the database it is put in the display.
	 * This displays the subject and notes for that period.
	 */
	public void fillPeriodData() {
		int class_text_id[] = {
				R.id.p1class,
				R.id.p2class,
				R.id.p3class,
				R.id.p4class,
				R.id.p5class,
				R.id.p6class,
				R.id.p7class,
				R.id.p8class,
				R.id.p9class,
				R.id.p10class
				};
		int notes_text_id[] = {
				R.id.p1notes,
				R.id.p2notes,
				R.id.p3notes,
				R.id.p4notes,
				R.id.p5notes,
				R.id.p6notes,
				R.id.p7notes,
				R.id.p8notes,
				R.id.p9notes,
				R.id.p10notes
				};
		int homework_text_id[] = {
				R.id.p1homework,
				R.id.p2homework,
				R.id.p3homework,
				R.id.p4homework,
				R.id.p5homework,
				R.id.p6homework,
				R.id.p7homework,
				R.id.p8homework,
				R.id.p9homework,
				R.id.p10homework
				};
		
		for (int period=0; period < MAX_PERIODS; period++) {

			Log.d("Crash", Integer.toString(class_text_id[period]));
			TextView class_name_field = (TextView)findViewById(class_text_id[period]);		
			TextView notes_name_field = (TextView)findViewById(notes_text_id[period]);
			TextView homework_name_field = (TextView)findViewById(homework_text_id[period]);
		
			String class_name = classes_today[period].getName();	
			String lesson_name = lessons_today[period].getName();
			// A saved lesson name wins over the timetable class name; with neither, the row is
			// blank. Homework appears only as a "Y" flag, and only when it is non-empty.
			if (lesson_name != null) {
				class_name_field.setText(lesson_name);
				notes_name_field.setText(lessons_today[period].getNotes());
				// If the lesson has homework then flag it in the display
				String homework = lessons_today[period].getHomework();
				Log.d("Crash", "Here4");
				if (homework != null) {
					if (!homework.equals("")) {
						homework_name_field.setText("Y");
					} else {
						homework_name_field.setText(" ");
					}
				} else {
					homework_name_field.setText(" ");
				}
			} else if (class_name != null) {
				class_name_field.setText(class_name);	
				notes_name_field.setText(" ");
				homework_name_field.setText(" ");
			} else {
				class_name_field.setText(" ");	
				notes_name_field.setText(" ");
				homework_name_field.setText(" ");
			}
		}
	}
	
	/*
	 * plusDay
	 * 
	 * Called when the plus button is pressed on the page. Adds one day to the date object
	 * then displays the date and data for that day.
	 */
	public void plusDay() {
	    // Calendar.add rolls over month and year, so the three fields are read back afterwards.
	    // For example, the last day of December plus one gives the first of January, with mMonth 0
	    // and mYear one higher.
	    cal.add(Calendar.DATE, 1);
    	mYear = cal.get(Calendar.YEAR);
    	mMonth = cal.get(Calendar.MONTH);
    	mDay = cal.get(Calendar.DAY_OF_MONTH);
	    displayDate();
	    
	    // If the new day is a sunday flip the timetable week
        int day = cal.get(Calendar.DAY_OF_WEEK);        	    
        if (day == Calendar.SUNDAY) {
        	if (getTwoWeekTimetable()) {
        		flipTwoWeekTimetable();
        	}
        }
	}
	
	/*
	 * minusDay
	 * 
	 * Called when the minus button is pressed on the page. Subtracts one day to the date object
	 * then displays the date and data for that day. If necessary it also flips the two week timetable
	 * and configures the periods in the displayed day to match the new two week timetable.
	 */
	public void minusDay() {
	    cal.add(Calendar.DATE, -1);
    	mYear = cal.get(Calendar.YEAR);
    	mMonth = cal.get(Calendar.MONTH);
    	mDay = cal.get(Calendar.DAY_OF_MONTH);
	    displayDate();
	    
	    // If the new day is a sunday flip the timetable week
        int day = cal.get(Calendar.DAY_OF_WEEK);  
        if (day == Calendar.SUNDAY) {
        	if (getTwoWeekTimetable()) {
        	    flipTwoWeekTimetable();
        	}
        }
	}
	
	/*
	 * flipTwoWeekTimetable
	 * 
	 * Flip the two week timetable to the other week
	 * 
	 */
	private void flipTwoWeekTimetable() {
	    // Any value other than "Week A" flips to "Week A".
	    if (week.equals("Week A")) {
        	week = "Week B";
        } else {
        	week = "Week A";
        }
	    setTwoWeekTimetableSpinner(week);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case DATE_DIALOG_ID:
	        // The dialog is built once with the date current at that moment and then reused.
	        // onPrepareDialog moves it to the current date each time it is shown, since plus and
	        // minus may have changed it.
	        return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	    }
	    return null;
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {
	
	    public void onDateSet(DatePicker view, int year, int monthOfYear,
	            int dayOfMonth) {
	        mYear = year;
	        mMonth = monthOfYear;
	        mDay = dayOfMonth;
	        // Picking a date redraws the day but, unlike plusDay and minusDay, never flips the
	        // two-week week.
	        cal.set(mYear, mMonth, mDay);
	        displayDate();
	    }
	};
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	    switch (id) {
	    case DATE_DIALOG_ID:
	        ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
	        break;
	    }
	}
	
	/*
	 * shareDayData
	 * 
	 * Collate the data for the day and create an intent used to share the data.
	 */
	private void shareDayData() {
		String message = "";

		for (int period=0; period < MAX_PERIODS; period++) {	
			String class_name = classes_today[period].getName();	
			String lesson_name = lessons_today[period].getName();
			String notes = lessons_today[period].getNotes();
			String homework = lessons_today[period].getHomework();			
			
			// Placeholder lessons carry the timetable class name, so they are shared too. Each
			// period block ends with a blank line, e.g. "Period 3 - Maths\nHomework: p.12\n\n".
			// Notes and homework lines are left out when null or empty.
			if (lesson_name != null) {
				message = message + "Period " + Integer.toString(period+1) +" - " + lesson_name + "\n";
				if (notes != null) {
					if (!notes.equals("")) {
						message = message + notes + "\n";
					}
				}				
				// If the lesson has homework then include it in the message
				if (homework != null) {
					if (!homework.equals("")) {
						message = message + "Homework: " + homework + "\n";
					}
				}
				message = message +"\n";
			} else if (class_name != null) {
				message = message + "Period " + Integer.toString(period) +" - " + class_name + "\n";
				message = message +"\n";
			}
		}
		
		// Uses full day and month names, where displayDate uses the short forms.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMMM yyyy");
		String date = sdf.format(cal.getTime());		
		
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, message);		
		startActivity(Intent.createChooser(share, "Share data for " + date));	
		
	}
	
	private void hideInvalidPeriods() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		
    	// Hide periods for days without that many periods
        int day = cal.get(Calendar.DAY_OF_WEEK)-1;
        
        // Get lists of the view IDs for the objects to hide
        int Per_Head_IDs[] = {
    	        R.id.p1,
    	        R.id.p2,
    	        R.id.p3,
    	        R.id.p4,
    	        R.id.p5,
    	        R.id.p6,
    	        R.id.p7,
    	        R.id.p8,
    	        R.id.p9,
    	        R.id.p10
    	    };
        int Class_IDs[] = {
    	        R.id.p1class,
    	        R.id.p2class,
    	        R.id.p3class,
    	        R.id.p4class,
    	        R.id.p5class,
    	        R.id.p6class,
    	        R.id.p7class,
    	        R.id.p8class,
    	        R.id.p9class,
    	        R.id.p10class
    	    };	

        int Notes_IDs[] = {
    	        R.id.p1notes,
    	        R.id.p2notes,
    	        R.id.p3notes,
    	        R.id.p4notes,
    	        R.id.p5notes,
    	        R.id.p6notes,
    	        R.id.p7notes,
    	        R.id.p8notes,
    	        R.id.p9notes,
    	        R.id.p10notes
    	    };	

        int Homework_IDs[] = {
    	        R.id.p1homework,
    	        R.id.p2homework,
    	        R.id.p3homework,
    	        R.id.p4homework,
    	        R.id.p5homework,
    	        R.id.p6homework,
    	        R.id.p7homework,
    	        R.id.p8homework,
    	        R.id.p9homework,
    	        R.id.p10homework
    	    };	

    	    // Make them all visible first then selectively hide them
        for (int i=0; i< Per_Head_IDs.length; i++) {
    	        findViewById(Per_Head_IDs[i]).setVisibility(View.VISIBLE);
    	        findViewById(Class_IDs[i]).setVisibility(View.VISIBLE);
    	        findViewById(Notes_IDs[i]).setVisibility(View.VISIBLE);
    	        findViewById(Homework_IDs[i]).setVisibility(View.VISIBLE);
    	    }
    	    
        // The reset to visible above matters because these views persist from day to day. Moving
        // from a 6-period day to an 8-period day would otherwise leave periods 7 and 8 hidden.
        switch (day) {
    	// Sunday and Saturday hide every period. INVISIBLE keeps each row's space in the layout.
    	case 0:  // Sunday 
    		// Hide the relevant period views
    		for (int i=0; i< Per_Head_IDs.length; i++) {
    	        findViewById(Per_Head_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Class_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Notes_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Homework_IDs[i]).setVisibility(View.INVISIBLE);
    		}
    		break;
    	// The stored count must parse as an integer from 0 up. A non-numeric value throws
    	// NumberFormatException, and a negative one indexes outside the arrays. The default "6"
    	// keeps periods 1 to 6 and hides indices 6 to 9; a count of 10 or more hides nothing.
    	case 1:  // Monday
    		// If the preference for Monday's periods has been set, use the value, if not set to six
       		Integer monday_periods = Integer.valueOf(settings.getString("mondayPeriods", "6"));
    		// Hide the relevant period views
    		for (int i=monday_periods; i< Per_Head_IDs.length; i++) {
    	        findViewById(Per_Head_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Class_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Notes_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Homework_IDs[i]).setVisibility(View.INVISIBLE);
    		}
    		break;
    	case 2:  // Tuesday 
    		// If the preference for Tuesday's periods has been set, use the value, if not set to six
       		Integer tuesday_periods = Integer.valueOf(settings.getString("tuesdayPeriods", "6"));
    		for (int i=tuesday_periods; i< Per_Head_IDs.length; i++) {
    	        findViewById(Per_Head_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Class_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Notes_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Homework_IDs[i]).setVisibility(View.INVISIBLE);
    		}
    		break;
    	case 3:  // Wednesday 
    		// If the preference for Wednesday's periods has been set, use the value, if not set to six
       		Integer wednesday_periods = Integer.valueOf(settings.getString("wednesdayPeriods", "6"));
    		for (int i=wednesday_periods; i< Per_Head_IDs.length; i++) {
    	        findViewById(Per_Head_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Class_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Notes_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Homework_IDs[i]).setVisibility(View.INVISIBLE);
    		}
    		break;
    	case 4:  // Thursday 
    		// If the preference for Thursday's periods has been set, use the value, if not set to six
       		Integer thursday_periods = Integer.valueOf(settings.getString("thursdayPeriods", "6"));
    		for (int i=thursday_periods; i< Per_Head_IDs.length; i++) {
    	        findViewById(Per_Head_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Class_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Notes_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Homework_IDs[i]).setVisibility(View.INVISIBLE);
    		}
    		break;
    	case 5:  // Friday 
    		// If the preference for Friday's periods has been set, use the value, if not set to six
       		Integer friday_periods = Integer.valueOf(settings.getString("fridayPeriods", "6"));
    		for (int i=friday_periods; i< Per_Head_IDs.length; i++) {
    	        findViewById(Per_Head_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Class_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Notes_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Homework_IDs[i]).setVisibility(View.INVISIBLE);
    		}
    		break;
    	case 6:  // Saturday 
    		// Hide the relevant period views
    		for (int i=0; i< Per_Head_IDs.length; i++) {
    	        findViewById(Per_Head_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Class_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Notes_IDs[i]).setVisibility(View.INVISIBLE);
    	        findViewById(Homework_IDs[i]).setVisibility(View.INVISIBLE);
    		}
    	default:
    		// if it gets here there is a problem somewhere!
    	}
	}
	
	/*
	 * changeTwoWeekTimetableSpinner
	 * 
	 * Triggered by the spinner listener when a change is made to the spinner
	 * 
	 * Checks which week has been selected and then refreshes the display to reflect the
	 * data from the new week. Also sets the preference for the default two week timetable
	 * week.
	 */
	private void changeTwoWeekTimetableSpinner() {
	    Spinner timetable_week_spinner = (Spinner)findViewById(R.id.timetable_week_spinner);
	    // The spinner's item text becomes the week string used for loading classes and for
	    // flipTwoWeekTimetable. Its entries are therefore expected to match "Week A" and "Week B".
	    week = timetable_week_spinner.getSelectedItem().toString();
	    displayDate();
	    setDefaultTwoWeekPref(week);
	}
	
	/*
	 * getDefaultTwoWeekPref
	 * 
	 * Reads the preference value for Default Two Weak Pref and returns it.
	 */
	private String getDefaultTwoWeekPref() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// "Week A" is used until a week has been chosen on the spinner.
		String default_two_week_pref = settings.getString("default_two_week_pref", "Week A");
		return default_two_week_pref;		
	}
	
	/*
	 * setDefaultTwoWeekPref
	 * 
	 * Sets the preference value for Default Two Weak Pref
	 */
	private void setDefaultTwoWeekPref(String default_two_week_pref) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor e = settings.edit();
		e.putString("default_two_week_pref", default_two_week_pref);
		// commit() writes synchronously, so the stored week is current before this returns.
		e.commit();
	}
}
