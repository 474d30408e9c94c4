/*
 * Lets the user pick a class and either a number of entries or a date range, then starts ClassView
 * with the matching extras. Each of the two dates is kept twice: as year/month/day ints, which
 * feed the pickers and the intent, and as a Calendar, which only formats the on-screen label.
 * Tapping a date label opens a DatePickerDialog through showDialog; its listener updates both
 * copies and redraws the labels. The class spinner is filled once from SchoolClassDataSource, and
 * each go button re-reads the classes first, showing a dialog instead of navigating when there are
 * none.
 */
package net.zalradex.teacherplannerlite;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ClassViewSetUp extends ScreenActivity implements View.OnClickListener
{
	/**
	 * Dialog ids passed to showDialog; onCreateDialog returns null for any other id.
	 */
	static final int DATE_DIALOG_ID_1 = 1;
	static final int DATE_DIALOG_ID_2 = 2;
	static final String[] weekdays = new String[]{"Sunday","Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	/**
	 * Start date parts, with a zero-based month as Calendar and DatePicker use, so 0 is January;
	 * mDateSetListener1 keeps these in step with cal1.
	 */
	private int mYear1;
	private int mMonth1;
    private int mDay1;
    /**
     * End date parts, kept in step with cal2 by mDateSetListener2.
     */
    private int mYear2;
	private int mMonth2;
    private int mDay2;
	/**
	 * These Calendars are used only to format the two date labels; the intent is built from the
	 * int fields.
	 */
	private Calendar cal1;
	private Calendar cal2;
	private SchoolClassDataSource datasource;
		
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_view_setup);
		View backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		View goEntriesButton = findViewById(R.id.go_entries_button);
		goEntriesButton.setOnClickListener(this);
		View goDatesButton = findViewById(R.id.go_dates_button);
		goDatesButton.setOnClickListener(this);
		View date1Text = findViewById(R.id.date1);
		date1Text.setOnClickListener(this);
		View date2Text = findViewById(R.id.date2);
		date2Text.setOnClickListener(this);
		// populate two dates with current date
		// year, month and day  used by the date picker dialog
		cal1 = Calendar.getInstance();
		// Both dates start as today, so the initial range runs from today to today.
		cal2 = Calendar.getInstance();
		mYear1 = cal1.get(Calendar.YEAR);
        mMonth1 = cal1.get(Calendar.MONTH);
        mDay1 = cal1.get(Calendar.DAY_OF_MONTH);
        mYear2 = cal2.get(Calendar.YEAR);
        mMonth2 = cal2.get(Calendar.MONTH);
        mDay2 = cal2.get(Calendar.DAY_OF_MONTH);
        // put current date into the two view details
        displayDates();
        // populate spinner_class
        populateSpinner();
	}
	public void onClick(View view) 
	{
		switch (view.getId()) {
		// if user pushes the back button go back to the main menu
		case R.id.back_button:
			Intent i = new Intent(this, TeacherPlanner.class);
			startActivity(i);
			break;
		case R.id.date1:
			showDialog(DATE_DIALOG_ID_1);
			break;
		case R.id.date2:
			showDialog(DATE_DIALOG_ID_2);
			break;
		case R.id.go_entries_button:
			// With no classes the spinner has no selected item, so this check comes before
			// getSelectedItem.
			if(checkClassExists())
			{
				// grab the name of the selected class
				Spinner class_spinner = (Spinner) findViewById(R.id.spinner_class);
				String class_name = class_spinner.getSelectedItem().toString();
				// grab the number value from the edit field
				// ensure that this user has entered text before parsing it as an int
				EditText et = (EditText)findViewById(R.id.entries_edit_field);
				String no_entries = et.getText().toString();
				// An empty field does nothing at all, so no screen change and no message.
				if(no_entries.length()>0)
				{
					int entries = Integer.parseInt(no_entries);
					// go to the class view
					Intent i1 = new Intent(this, ClassView.class);
					i1.putExtra("ViewOption", "entries");
					i1.putExtra("ClassName", class_name);
					i1.putExtra("Entries", entries);
					startActivity(i1);
				}
			}
			break;
		case R.id.go_dates_button:	
			if(checkClassExists())
			{
				// grab the name of the selected class
				Spinner class_spinner = (Spinner) findViewById(R.id.spinner_class);
				String class_name = class_spinner.getSelectedItem().toString();
				// pass the selected dates
				Intent i1 = new Intent(this, ClassView.class);
				// These extra keys must match the ones ClassView.onCreate reads; any ViewOption
				// other than "entries" is read there as a date range.
				i1.putExtra("ViewOption", "dates");
				i1.putExtra("ClassName", class_name);
				i1.putExtra("Y1", mYear1);
				i1.putExtra("M1", mMonth1);
				i1.putExtra("D1", mDay1);
				i1.putExtra("Y2", mYear2);
				i1.putExtra("M2", mMonth2);
				i1.putExtra("D2", mDay2);
				// go to the class view
				startActivity(i1);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// The Activity calls this once per id and reuses the resulting dialog on later showDialog
		// calls.
		Dialog dialog;
		switch(id) {
	            case DATE_DIALOG_ID_1:
	                dialog = new DatePickerDialog(this, mDateSetListener1, mYear1, mMonth1 , mDay1);
	                break;
	            case DATE_DIALOG_ID_2:
	                dialog = new DatePickerDialog(this, mDateSetListener2, mYear2, mMonth2, mDay2);
	                break;
	            default:
	                dialog = null;
	                break;
	        }
	        return dialog;
	}

	/**
	 * Because the dialog is reused, this pushes the currently stored date into it each time it is
	 * shown.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
		switch(id) {
        case DATE_DIALOG_ID_1:
            ((DatePickerDialog) dialog).updateDate(mYear1, mMonth1 , mDay1);
            break;
        case DATE_DIALOG_ID_2:
        	((DatePickerDialog) dialog).updateDate(mYear2, mMonth2, mDay2);
        	break;
        default:
            break;
		}		
	}
    /**
     * Updates the ints and cal1 together so the intent and the label always show the same start
     * date.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() 
    {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
        {
            mYear1 = year;
            mMonth1 = monthOfYear;
            mDay1 = dayOfMonth;
            cal1.set(mYear1, mMonth1, mDay1);
            displayDates();
        }
    };
    /**
     * Same as the start listener, but for the end date and cal2.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() 
    {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
        {
            mYear2 = year;
            mMonth2 = monthOfYear;
            mDay2 = dayOfMonth;
            cal2.set(mYear2, mMonth2, mDay2);
            displayDates();
        }
    };
	
	/**
	 * Both labels use the same pattern as ClassView: weekday name, two-digit day, month name,
	 * four-digit year.
	 */
	private void displayDates()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMMM yyyy");
		String date1 = sdf.format(cal1.getTime());
		TextView tv = (TextView)findViewById(R.id.date1);
		tv.setText(date1);
		String date2 = sdf.format(cal2.getTime());
		TextView tv1 = (TextView)findViewById(R.id.date2);
		tv1.setText(date2);
	}

	/**
	 * Classes appear in the order readValues returns them, and spinner_layout is used both for the
	 * closed spinner and for its drop-down rows.
	 */
	private void populateSpinner()
	{
		// fill the class spinner with the names of all classes
		Spinner spinner = (Spinner) findViewById(R.id.spinner_class);
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_layout);
		datasource = new SchoolClassDataSource(this);
		ArrayList<SchoolClass> class_list;
		class_list = datasource.readValues();
		for(int i=0; i<class_list.size(); i++)
		{
			SchoolClass sc = class_list.get(i);
			String name = sc.getName();
			adapter.add(name);
		}
		adapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(adapter);
	}
	/**
	 * Opens a fresh data source and reads every class just to test whether the list is empty; when
	 * it is, shows the message and returns false, so the caller does nothing.
	 */
	private boolean checkClassExists()
	{
		boolean class_exists;
		datasource = new SchoolClassDataSource(this);
		ArrayList<SchoolClass> class_list;
		class_list = datasource.readValues();
		if(class_list.size() > 0)
		{
			class_exists = true;
		}else
		{
			class_exists = false;
			String title  ="No Classes Available";
			String message = "No classes have been added to the database.\n\nGo to the main menu and select Classes and then Add Class.";
			showOKDialog(title, message);
		}
		return class_exists;
	}
}
