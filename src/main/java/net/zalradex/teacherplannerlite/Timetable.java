/*
 * Shows a five-day grid of up to ten periods per day, filling each cell with the name of the class
 * booked there for the selected week. On creation it hides cells and headings beyond the per-day
 * period counts stored in shared preferences. loadTimetable then blanks every cell through
 * clearTimetableView and writes in the class names read from SchoolClassDataSource. The week field
 * is shared state: it starts as Week A, and the spinner's listener replaces it through
 * changeTwoWeekTimetableSpinner, which reloads the grid. The back and set-periods buttons start
 * other screens.
 */
package net.zalradex.teacherplannerlite;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Acts as its own click listener for both buttons, so onClick dispatches on the clicked view's id.
 */
public class Timetable extends ScreenActivity implements View.OnClickListener 
{
	/**
	 * Recreated on every loadTimetable call, so each reload reads the classes afresh.
	 */
	private SchoolClassDataSource datasource;
	/**
	 * Name of the private preferences file from which hideInvalidPeriods reads the mondayPeriods
	 * to fridayPeriods counts, each stored as a string.
	 */
	public static final String PREFS_NAME = "TeacherPlannerPrefsFile";
	/**
	 * Label of the week on show; only the exact text Week B selects the second set of lesson
	 * slots, and any other text shows the first set.
	 */
	private String week;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);   
        setContentView(R.layout.timetable);
        
        // Must be set before loadTimetable runs, because that method calls week.equals and would
        // throw a NullPointerException on null.
        week = "Week A";
        
        //back buttom
        View back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(this);
        
        //set periods button
        View set_periods_button = findViewById(R.id.set_periods_button);
        set_periods_button.setOnClickListener(this);
        
        //hide the blank periods
        hideInvalidPeriods();
              
        // hideInvalidPeriods above runs only during creation and nothing here sets hidden cells
        // back to visible, so changed period counts take effect when this screen is created again.
        loadTimetable();
        
        //add on item selected for dropdown
        setTwoWeekTimetableSpinner(week);
        Spinner s = (Spinner) findViewById(R.id.timetable_week_spinner);
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
        {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
					int position, long id) 
			{
				// Each selection copies the chosen entry's text into week and redraws the whole
				// grid.
				changeTwoWeekTimetableSpinner();
			}
	
			public void onNothingSelected(AdapterView<?> parentView) 
			{
				//Do nothing
			}
        });
        
        showHideTwoWeekTimetableSpinner();
    }
    
    /**
     * Uses two independent switches on the same id; a view matches at most one case, so each click
     * starts at most one activity: TeacherPlanner for back, SetPeriods for set periods.
     */
    public void onClick(View view)
    {
        switch (view.getId()) 
        {
        case R.id.back_button:
        	
        	// Goes back by starting TeacherPlanner with a plain intent; this activity is not
        	// finished here.
        	Intent i = new Intent(this, TeacherPlanner.class);
        	startActivity(i);
        	
        	break;
        }
        switch (view.getId()) 
        {
        case R.id.set_periods_button:
        	
        	Intent sp = new Intent(this, SetPeriods.class);
        	startActivity(sp);
        	break;
        }
    }
    
    /**
     * Each class carries parallel days and periods arrays, where slot k gives the weekday and
     * period number of one lesson. Only six slots are read per call, starting at timetable_add_on,
     * so the arrays need at least twelve entries when Week B is shown.
     */
    private void loadTimetable()
    {
    	datasource = new SchoolClassDataSource(this);
        ArrayList<SchoolClass> class_list = datasource.readValues();
        //clear the timetable view before use
        clearTimetableView();
        
        // Offset of the first slot for the chosen week: 0 for Week A reads slots 0 to 5, and 6 for
        // Week B reads slots 6 to 11.
        int timetable_add_on = 0;
        
        if(week.equals("Week B"))
        {
        	timetable_add_on = 6;
        }
        
        //Do this for the number of classes in the database
        for(int class_counter = 0; class_counter < class_list.size(); class_counter++)
        {
        	// A class later in the list overwrites an earlier one that shares a cell, because each
        	// class writes its name in turn.
        	SchoolClass sc = class_list.get(class_counter);
        	String name = sc.getName();
        	String [] days = sc.getDays();
        	String [] periods = sc.getPeriods();
        	
        	//set a default textvuew
        	TextView textViewToChange = (TextView) findViewById(R.id.monp1);
        	//do this 6 times
        	for(int i = 0; i < 6; i++)
        	{
        		// Example: Week B with i = 2 reads index 8; if days[8] is Tuesday and periods[8]
        		// is 3, the name goes into tuep3. A day outside Monday to Friday, such as
        		// Saturday, matches no branch and that slot is skipped. All comparisons are exact
        		// and case-sensitive.
        		if(days[i+timetable_add_on].equals("Monday"))
        		{
        			if(periods[i+timetable_add_on].equals("1"))
        				textViewToChange = (TextView) findViewById(R.id.monp1);
        			else if(periods[i+timetable_add_on].equals("2"))
        				textViewToChange = (TextView) findViewById(R.id.monp2);
        			else if(periods[i+timetable_add_on].equals("3"))
        				textViewToChange = (TextView) findViewById(R.id.monp3);
        			else if(periods[i+timetable_add_on].equals("4"))
        				textViewToChange = (TextView) findViewById(R.id.monp4);
        			else if(periods[i+timetable_add_on].equals("5"))
        				textViewToChange = (TextView) findViewById(R.id.monp5);
        			else if(periods[i+timetable_add_on].equals("6"))
        				textViewToChange = (TextView) findViewById(R.id.monp6);
        			else if(periods[i+timetable_add_on].equals("7"))
        				textViewToChange = (TextView) findViewById(R.id.monp7);
        			else if(periods[i+timetable_add_on].equals("8"))
        				textViewToChange = (TextView) findViewById(R.id.monp8);
        			else if(periods[i+timetable_add_on].equals("9"))
        				textViewToChange = (TextView) findViewById(R.id.monp9);
        			else if(periods[i+timetable_add_on].equals("10"))
        				textViewToChange = (TextView) findViewById(R.id.monp10);
        			
        			textViewToChange.setText(name);
        		}
        		else if(days[i+timetable_add_on].equals("Tuesday"))
        		{
        			if(periods[i+timetable_add_on].equals("1"))
        				textViewToChange = (TextView) findViewById(R.id.tuep1);
        			else if(periods[i+timetable_add_on].equals("2"))
        				textViewToChange = (TextView) findViewById(R.id.tuep2);
        			else if(periods[i+timetable_add_on].equals("3"))
        				textViewToChange = (TextView) findViewById(R.id.tuep3);
        			else if(periods[i+timetable_add_on].equals("4"))
        				textViewToChange = (TextView) findViewById(R.id.tuep4);
        			else if(periods[i+timetable_add_on].equals("5"))
        				textViewToChange = (TextView) findViewById(R.id.tuep5);
        			else if(periods[i+timetable_add_on].equals("6"))
        				textViewToChange = (TextView) findViewById(R.id.tuep6);
        			else if(periods[i+timetable_add_on].equals("7"))
        				textViewToChange = (TextView) findViewById(R.id.tuep7);
        			else if(periods[i+timetable_add_on].equals("8"))
        				textViewToChange = (TextView) findViewById(R.id.tuep8);
        			else if(periods[i+timetable_add_on].equals("9"))
        				textViewToChange = (TextView) findViewById(R.id.tuep9);
        			else if(periods[i+timetable_add_on].equals("10"))
        				textViewToChange = (TextView) findViewById(R.id.tuep10);
        			
        			textViewToChange.setText(name);
        		}
        		else if(days[i+timetable_add_on].equals("Wednesday"))
        		{
        			if(periods[i+timetable_add_on].equals("1"))
        				textViewToChange = (TextView) findViewById(R.id.wedp1);
        			else if(periods[i+timetable_add_on].equals("2"))
        				textViewToChange = (TextView) findViewById(R.id.wedp2);
        			else if(periods[i+timetable_add_on].equals("3"))
        				textViewToChange = (TextView) findViewById(R.id.wedp3);
        			else if(periods[i+timetable_add_on].equals("4"))
        				textViewToChange = (TextView) findViewById(R.id.wedp4);
        			else if(periods[i+timetable_add_on].equals("5"))
        				textViewToChange = (TextView) findViewById(R.id.wedp5);
        			else if(periods[i+timetable_add_on].equals("6"))
        				textViewToChange = (TextView) findViewById(R.id.wedp6);
        			else if(periods[i+timetable_add_on].equals("7"))
        				textViewToChange = (TextView) findViewById(R.id.wedp7);
        			else if(periods[i+timetable_add_on].equals("8"))
        				textViewToChange = (TextView) findViewById(R.id.wedp8);
        			else if(periods[i+timetable_add_on].equals("9"))
        				textViewToChange = (TextView) findViewById(R.id.wedp9);
        			else if(periods[i+timetable_add_on].equals("10"))
        				textViewToChange = (TextView) findViewById(R.id.wedp10);
        			
        			textViewToChange.setText(name);
        		}
        		else if(days[i+timetable_add_on].equals("Thursday"))
        		{
        			if(periods[i+timetable_add_on].equals("1"))
        				textViewToChange = (TextView) findViewById(R.id.thup1);
        			else if(periods[i+timetable_add_on].equals("2"))
        				textViewToChange = (TextView) findViewById(R.id.thup2);
        			else if(periods[i+timetable_add_on].equals("3"))
        				textViewToChange = (TextView) findViewById(R.id.thup3);
        			else if(periods[i+timetable_add_on].equals("4"))
        				textViewToChange = (TextView) findViewById(R.id.thup4);
        			else if(periods[i+timetable_add_on].equals("5"))
        				textViewToChange = (TextView) findViewById(R.id.thup5);
        			else if(periods[i+timetable_add_on].equals("6"))
        				textViewToChange = (TextView) findViewById(R.id.thup6);
        			else if(periods[i+timetable_add_on].equals("7"))
        				textViewToChange = (TextView) findViewById(R.id.thup7);
        			else if(periods[i+timetable_add_on].equals("8"))
        				textViewToChange = (TextView) findViewById(R.id.thup8);
        			else if(periods[i+timetable_add_on].equals("9"))
        				textViewToChange = (TextView) findViewById(R.id.thup9);
        			else if(periods[i+timetable_add_on].equals("10"))
        				textViewToChange = (TextView) findViewById(R.id.thup10);
        			
        			textViewToChange.setText(name);
        		}
        		else if(days[i+timetable_add_on].equals("Friday"))
        		{
        			if(periods[i+timetable_add_on].equals("1"))
        				textViewToChange = (TextView) findViewById(R.id.frip1);
        			else if(periods[i+timetable_add_on].equals("2"))
        				textViewToChange = (TextView) findViewById(R.id.frip2);
        			else if(periods[i+timetable_add_on].equals("3"))
        				textViewToChange = (TextView) findViewById(R.id.frip3);
        			else if(periods[i+timetable_add_on].equals("4"))
        				textViewToChange = (TextView) findViewById(R.id.frip4);
        			else if(periods[i+timetable_add_on].equals("5"))
        				textViewToChange = (TextView) findViewById(R.id.frip5);
        			else if(periods[i+timetable_add_on].equals("6"))
        				textViewToChange = (TextView) findViewById(R.id.frip6);
        			else if(periods[i+timetable_add_on].equals("7"))
        				textViewToChange = (TextView) findViewById(R.id.frip7);
        			else if(periods[i+timetable_add_on].equals("8"))
        				textViewToChange = (TextView) findViewById(R.id.frip8);
        			else if(periods[i+timetable_add_on].equals("9"))
        				textViewToChange = (TextView) findViewById(R.id.frip9);
        			else if(periods[i+timetable_add_on].equals("10"))
        				textViewToChange = (TextView) findViewById(R.id.frip10);
        			
        			textViewToChange.setText(name);
        		}
        	}     	
        }    	
    }
    
    /**
     * For each weekday, hides the cells past that day's period count, then hides each period
     * heading past the largest count of any day. Counts come from string preferences that default
     * to 6; a non-numeric value makes Integer.valueOf throw NumberFormatException.
     */
    private void hideInvalidPeriods()
    {
    	// Restore preferences
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	
        // Starts at 0, so if every day has zero periods all ten headings are hidden.
        int maximum_periods = 0;
        
    	//Create an array with all the possible keys
    	int[] Per_Head_IDs = 
    		{R.id.p1_heading, R.id.p2_heading, R.id.p3_heading, R.id.p4_heading, R.id.p5_heading, 
    		R.id.p6_heading, R.id.p7_heading, R.id.p8_heading, 
    		R.id.p9_heading, R.id.p10_heading};
    	
    	// Each day array is in period order and has the same length as the heading array, so index
    	// i is period i+1 for every day, and the heading length can bound every loop below.
    	int[] Mon_IDs = 
    		{R.id.monp1, R.id.monp2, R.id.monp3, R.id.monp4, R.id.monp5, 
    		R.id.monp6, R.id.monp7, R.id.monp8,
    		R.id.monp9, R.id.monp10};
    	
    	int[] Tue_IDs = 
    		{R.id.tuep1, R.id.tuep2, R.id.tuep3, R.id.tuep4, R.id.tuep5, 
    		R.id.tuep6, R.id.tuep7, R.id.tuep8,
    		R.id.tuep9, R.id.tuep10};
    	
    	int[] Wed_IDs = 
    		{R.id.wedp1, R.id.wedp2, R.id.wedp3, R.id.wedp4, R.id.wedp5, 
    		R.id.wedp6, R.id.wedp7, R.id.wedp8,
    		R.id.wedp9, R.id.wedp10};
    	
    	int[] Thu_IDs = 
    		{R.id.thup1, R.id.thup2, R.id.thup3, R.id.thup4, R.id.thup5, 
    		R.id.thup6, R.id.thup7, R.id.thup8,
    		R.id.thup9, R.id.thup10};
    	
    	int[] Fri_IDs = 
    		{R.id.frip1, R.id.frip2, R.id.frip3, R.id.frip4, R.id.frip5, 
    		R.id.frip6, R.id.frip7, R.id.frip8,
    		R.id.frip9, R.id.frip10};
    	
    	//get the number of periods for each day of the week
    	Integer monday_periods = Integer.valueOf(settings.getString("mondayPeriods", "6"));
    	Integer tuesday_periods = Integer.valueOf(settings.getString("tuesdayPeriods", "6"));
    	Integer wednesday_periods = Integer.valueOf(settings.getString("wednesdayPeriods", "6"));
    	Integer thursday_periods = Integer.valueOf(settings.getString("thursdayPeriods", "6"));
    	Integer friday_periods = Integer.valueOf(settings.getString("fridayPeriods", "6"));
    	//monday
    	//start from the correct period and go to the end of the heading array - hide the rest
    	for(int i = monday_periods; i < Per_Head_IDs.length; i++)
    	{
    		// Example: a count of 7 starts i at 7 and hides monp8, monp9 and monp10; a count of 10
    		// or more hides nothing.
    		findViewById(Mon_IDs[i]).setVisibility(View.INVISIBLE);
    	}
    	//tuesday
    	//start from the correct period and go to the end of the heading array - hide the rest
    	for(int i = tuesday_periods; i < Per_Head_IDs.length; i++)
    	{
    		findViewById(Tue_IDs[i]).setVisibility(View.INVISIBLE);
    	}
    	//wednesday
    	//start from the correct period and go to the end of the heading array - hide the rest
    	for(int i = wednesday_periods; i < Per_Head_IDs.length; i++)
    	{
    		findViewById(Wed_IDs[i]).setVisibility(View.INVISIBLE);
    	}
    	//thursdday
    	//start from the correct period and go to the end of the heading array - hide the rest
    	for(int i = thursday_periods; i < Per_Head_IDs.length; i++)
    	{
    		findViewById(Thu_IDs[i]).setVisibility(View.INVISIBLE);
    	}
    	//friday
    	//start from the correct period and go to the end of the heading array - hide the rest
    	for(int i = friday_periods; i < Per_Head_IDs.length; i++)
    	{
    		findViewById(Fri_IDs[i]).setVisibility(View.INVISIBLE);
    	}
    	
    	// Takes the largest of the five counts. Example: counts of 5, 6, 8, 6 and 6 give 8, so
    	// p9_heading and p10_heading are hidden below.
    	if(monday_periods > maximum_periods)
    		maximum_periods = monday_periods;
    	if(tuesday_periods > maximum_periods)
    		maximum_periods = tuesday_periods;
    	if(wednesday_periods > maximum_periods)
    		maximum_periods = wednesday_periods;
    	if(thursday_periods > maximum_periods)
    		maximum_periods = thursday_periods;
    	if(friday_periods > maximum_periods)
    		maximum_periods = friday_periods;
    	
    	//hide the period headings beyond the largest number of periods on any day
    	for(int i = maximum_periods; i < Per_Head_IDs.length; i++)
    	{
    		// INVISIBLE, unlike GONE, keeps the view's space in the layout, so hidden headings and
    		// cells still take up their place.
    		findViewById(Per_Head_IDs[i]).setVisibility(View.INVISIBLE);
    	}
    }
    
    /**
     * Runs on each spinner selection: copies the selected item's text into week and rebuilds the
     * grid, which blanks the previous week's names first.
     */
    private void changeTwoWeekTimetableSpinner()
    {
    	Spinner timetable_week_spinner = (Spinner) findViewById(R.id.timetable_week_spinner);
    	week = timetable_week_spinner.getSelectedItem().toString();
    	
    	loadTimetable();
    }
    
    /**
     * Needed before each load because loadTimetable writes only the cells that hold a class;
     * without it, names from the week shown before would stay in cells that are free in the new
     * week.
     */
    private void clearTimetableView()
    {
    	//clear monday view
    	int [] mon_per_ids = 
            {R.id.monp1, R.id.monp2, R.id.monp3, R.id.monp4, R.id.monp5,
    		R.id.monp6, R.id.monp7, R.id.monp8, R.id.monp9, R.id.monp10}; 
    	setBlankBoxes(mon_per_ids);
    	
    	//clear tuesday view
    	int [] tue_per_ids = 
            {R.id.tuep1, R.id.tuep2, R.id.tuep3, R.id.tuep4, R.id.tuep5,
    		R.id.tuep6, R.id.tuep7, R.id.tuep8, R.id.tuep9, R.id.tuep10}; 
    	setBlankBoxes(tue_per_ids);
    	
    	//clear wednesday view
    	int [] wed_per_ids = 
            {R.id.wedp1, R.id.wedp2, R.id.wedp3, R.id.wedp4, R.id.wedp5,
    		R.id.wedp6, R.id.wedp7, R.id.wedp8, R.id.wedp9, R.id.wedp10}; 
    	setBlankBoxes(wed_per_ids);
    	
    	//clear thrusday view
    	int [] thu_per_ids = 
            {R.id.thup1, R.id.thup2, R.id.thup3, R.id.thup4, R.id.thup5,
    		R.id.thup6, R.id.thup7, R.id.thup8, R.id.thup9, R.id.thup10}; 
    	setBlankBoxes(thu_per_ids);
    	
    	//clear friday view
    	int [] fri_per_ids = 
            {R.id.frip1, R.id.frip2, R.id.frip3, R.id.frip4, R.id.frip5,
    		R.id.frip6, R.id.frip7, R.id.frip8, R.id.frip9, R.id.frip10}; 
    	setBlankBoxes(fri_per_ids);
    }
    
    /**
     * Sets every listed view to the blank string resource without touching visibility, so hidden
     * cells stay hidden. Each id must belong to a TextView, or the cast fails with
     * ClassCastException.
     */
    private void setBlankBoxes(int [] box_IDs)
    {
    	for(int i = 0; i < box_IDs.length; i++)
    	{
    		((TextView) findViewById(box_IDs[i])).setText(R.string.blank);
    	}
    }
    
    
}
