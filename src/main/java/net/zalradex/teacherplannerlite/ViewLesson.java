package net.zalradex.teacherplannerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows one lesson for editing. Needs intent extras "Lesson" (a SchoolLesson) and
 * "Edit_Save_Mode"; without them later calls throw NullPointerException.
 */
public class ViewLesson extends ScreenActivity implements View.OnClickListener 
{
	SchoolLesson school_lesson;
	private String edit_save_mode;
	private SchoolLessonDataSource datasource;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);     
        setContentView(R.layout.view_lesson);
        
        // Get the intent that asked for the Activity
        Intent i = getIntent();
    
        // Get the school_lesson from the intent extras
        school_lesson = (SchoolLesson) i.getSerializableExtra("Lesson");
        edit_save_mode = i.getExtras().getString("Edit_Save_Mode");
        
        //back button
        View back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(this);
        
        //save button
        View save_button = findViewById(R.id.save_lesson_button);
        save_button.setOnClickListener(this);
    
        //paste previous button
        View paste_previous_button = findViewById(R.id.paste_previous_button);
        paste_previous_button.setOnClickListener(this);
        
        
        loadScreen();
    }
    
    public void onClick(View view)
    {
    	EditText et = (EditText) findViewById(R.id.edit_notes);
    	
        switch (view.getId()) 
        {
        case R.id.back_button:
        	
        	copyToClipBoard(et); 
        	
        	Intent i = new Intent(this, DayView.class);
        	i.putExtra("day", school_lesson.getDay());
        	i.putExtra("month", school_lesson.getMonth());
        	i.putExtra("year", school_lesson.getYear());
        	startActivity(i);
        	
        	break;
        	
        case R.id.save_lesson_button:
        	
        	copyToClipBoard(et); 
        	
        	saveLesson();
        	break;
        	
        case R.id.paste_previous_button:
        	
        	pasteFromClipBoard(et); 
        	break;
 
        }
    }
    
    
    private void loadScreen()
    {
    	
    	Calendar cal = Calendar.getInstance();
    	// Calendar months are zero-based, so getMonth() must be 0 for January. The same value goes
    	// back to DayView unchanged. The time of day stays at now, but only the date is formatted.
    	cal.set(school_lesson.getYear(), school_lesson.getMonth(), school_lesson.getDay());
    	
    	// Day and month names follow the default locale.
    	SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMMM yyyy");
    	
    	String date = sdf.format(cal.getTime());
    	
    	//update the label of the date
    	TextView date_view = (TextView) findViewById(R.id.date);
    	date_view.setText(date);
    	
    	//update the label of the period
    	TextView period_field = (TextView) findViewById(R.id.period);
    	String period = Integer.toString(school_lesson.getPeriod());
    	period_field.setText(period);
    	
    	//update the view with the name of the lesson
    	TextView edit_name_field = (TextView) findViewById(R.id.edit_name);
    	String name = school_lesson.getName();
    	edit_name_field.setText(name);
    	
    	//update the view with the notes of the lesson
    	TextView edit_notes_field = (TextView) findViewById(R.id.edit_notes);
    	String notes = school_lesson.getNotes();
    	edit_notes_field.setText(notes);
    	
    	//update the view with the homework of the lesson
    	TextView edit_homework_field = (TextView) findViewById(R.id.edit_homework);
    	String homework = school_lesson.getHomework();
    	edit_homework_field.setText(homework);

    }
    
    private void saveLesson()
    {
       	//get the contents of the edit box with the name of the lesson
    	EditText et = (EditText) findViewById(R.id.edit_name);
    	String name = et.getText().toString();
    	
    	//get the contents of the edit box with the notes of the lesson
    	EditText et1 = (EditText) findViewById(R.id.edit_notes);
    	String notes = et1.getText().toString();

    	//get the contents of the edit box with the homework of the lesson
    	EditText et2 = (EditText) findViewById(R.id.edit_homework);
    	String homework = et2.getText().toString();
    	
    	String lesson_ID = school_lesson.getIDAsString();
    	
    	// Only an exactly empty name is refused; a name of spaces is saved. On refusal the screen
    	// stays open and nothing is written.
    	if(name.equals(""))
    	{
    		String title = "Invalid Class Name";
    		String message = "The name of the class cannot be empty";
    		showOKDialog(title, message);
    	}
    	else
    	{
	    	datasource = new SchoolLessonDataSource(this);
	    	//save the data if it's an edit
	    	if(edit_save_mode.equals("Edit"))
	    		datasource.updateSchoolLesson(
	    				lesson_ID, 
	    				school_lesson.getPeriod(), 
	    				school_lesson.getDay(), 
	    				school_lesson.getMonth(), 
	    				school_lesson.getYear(), 
	    				name,
	    				school_lesson.getShortName(), 
	    				school_lesson.getColour(), 
	    				notes, 
	    				homework);
	    	else	
	    		datasource.createSchoolLesson(
	    				school_lesson.getPeriod(), 
	    				school_lesson.getDay(), 
	    				school_lesson.getMonth(), 
	    				school_lesson.getYear(), 
	    				name,
	    				school_lesson.getShortName(), 
	    				school_lesson.getColour(), 
	    				notes, 
	    				homework);  
	    	
	    	//load the next page
	    	Intent i = new Intent(this, DayView.class);
	    	// Returns to DayView on the lesson's own date, with the same extras as the back
	    	// button.
	    	i.putExtra("day", school_lesson.getDay());
	    	i.putExtra("month", school_lesson.getMonth());
	    	i.putExtra("year", school_lesson.getYear());
	    	startActivity(i);
    	}
    }
}
