/*
 * Shows a read-only text listing of one class's lessons. onCreate reads the intent extras: with
 * ViewOption "entries" it takes ClassName and Entries, and with anything else it takes a start and
 * end date as Y1/M1/D1 and Y2/M2/D2. getEntries asks SchoolLessonDataSource for either a count of
 * lessons or a date range, then builds a single string with a dated block per lesson. The back
 * button launches ClassViewSetUp.
 */
package net.zalradex.teacherplannerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ClassView extends ScreenActivity implements View.OnClickListener
{
	private SchoolLessonDataSource datasource;
	private Calendar calendar;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_view);
		View backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		Intent i=getIntent();
		// getExtras must not be null, so this screen has to be started with the ViewOption extra;
		// any value other than "entries" is treated as a date range.
		String view_option = i.getExtras().getString("ViewOption");
		// check view option to see which parameters to expect
		// could be one of two options: entries or dates
		if(view_option.equals("entries"))
		{
			String class_name = i.getExtras().getString("ClassName");
			int entries = i.getExtras().getInt("Entries");
			// The six zero date arguments are placeholders that getEntries ignores in entries
			// mode.
			getEntries(view_option, class_name, entries, 0, 0, 0, 0, 0, 0);
		}else
		{
			String class_name = i.getExtras().getString("ClassName");
			// read date info from bundle
			int y1 = i.getExtras().getInt("Y1");
			int m1 = i.getExtras().getInt("M1");
			int d1 = i.getExtras().getInt("D1");
			int y2 = i.getExtras().getInt("Y2");
			int m2 = i.getExtras().getInt("M2");
			int d2 = i.getExtras().getInt("D2");
			// format the date into some readable style
			SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMMM yyyy");
			calendar = Calendar.getInstance();
			// Months are zero-based here as in Calendar, so an M1 of 0 means January; set leaves
			// the current time of day in place.
			calendar.set(y1, m1, d1);
			String s_datefrom = sdf.format(calendar.getTime());
			calendar.set(y2, m2, d2);
			String s_dateto = sdf.format(calendar.getTime());
			// Entries is passed as 0 because only the date arguments are used in date mode.
			getEntries(view_option, class_name, 0, d1, m1, y1, d2, m2, y2);
		}
	}
	public void onClick(View view) 
	{
		switch (view.getId()) {
		case R.id.back_button:
			Intent i = new Intent(this, ClassViewSetUp.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	/**
	 * The header always shows "Class: " plus the name; with an empty lesson list the body text
	 * stays empty.
	 */
	public void getEntries(String view_option, String class_name, int entries, int d1, int m1, int y1, int d2, int m2, int y2)
	{
		datasource = new SchoolLessonDataSource(this);
		ArrayList<SchoolLesson> lesson_list;
		// fetch the lessons either by number of entries or by date range
		if (view_option.equals("entries"))
		{
			lesson_list = datasource.getXLessons(class_name, entries);
		}else
		{
			lesson_list = datasource.getDateLessons(class_name, d1, m1, y1, d2, m2, y2);
		}
		// loop through arraylist and display contents
		String displayText = "";
		for(int i=0; i<lesson_list.size(); i++)
		{
			SchoolLesson sl = lesson_list.get(i);
			int day = sl.getDay();
			int month = sl.getMonth();
			int year = sl.getYear();
			int period = sl.getPeriod();
			String notes = sl.getNotes();
			String homework = sl.getHomework();
			SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMMM yyyy");
			calendar = Calendar.getInstance();
			// Calendar.set treats the month as zero-based, so getMonth must hold 0 for January, or
			// the weekday and month name come out one month off.
			calendar.set(year, month, day);
			String date = sdf.format(calendar.getTime());
			// Each block starts with the weekday name, two-digit day, month name and four-digit
			// year, then the period, e.g. period 3 gives ", period 3".
			displayText += date +", period "+Integer.toString(period)+"\n";
			displayText += notes+"\n";
			// An empty homework string leaves out the Homework line entirely.
			if (!homework.equals(""))
			{
				displayText += "Homework: "+homework+"\n";
			}
			// The previous line already ends in a newline, so this adds two blank lines between
			// lessons.
			displayText += "\n\n";
		}
		// sort out the display on screen
		TextView tv = (TextView)findViewById(R.id.class_name);
		tv.setText("Class: "+class_name);
		TextView tv1 = (TextView)findViewById(R.id.class_view);
		tv1.setText(displayText);
	}
}
