/*
 * Stores school classes in the classDB table and reads them back, either as SchoolClass objects or
 * as the class names booked for one timetable slot. Each row holds a name, a short name and twelve
 * day/period lesson slots. Each database method below opens the helper's database into the shared
 * database field, runs its one query or write, and closes the helper before returning, so no
 * method relies on another leaving it open. Slots one to six serve "Week A" and slots seven to
 * twelve serve any other week string. importDatabase replaces the file under the helper and then
 * reopens it.
 */
package net.zalradex.teacherplannerlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SchoolClassDataSource 
  {
	// Database call, info about fields
    private ClassData dbHelper;
    /**
     * Set by openForRead or openForWrite and used until the next close; every method below opens
     * it itself first rather than reusing a previous value.
     */
    private SQLiteDatabase database;
    /**
     * Column order fixes the cursor indices in readValues: 0 is _id, 1 is name, 2 is short_name,
     * then day and period alternate, so slot n has its day at 2n+1 and its period at 2n+2 (slot 3:
     * day 7, period 8).
     */
    private static String [] FROM = {"_id", "name", "short_name",  
    	"lesson1_day", "lesson1_period",
    	"lesson2_day", "lesson2_period",
    	"lesson3_day", "lesson3_period",
    	"lesson4_day", "lesson4_period",
    	"lesson5_day", "lesson5_period",
    	"lesson6_day", "lesson6_period",
    	"lesson7_day", "lesson7_period",
    	"lesson8_day", "lesson8_period",
    	"lesson9_day", "lesson9_period",
    	"lesson10_day", "lesson10_period",
    	"lesson11_day", "lesson11_period",
    	"lesson12_day", "lesson12_period"};
    
    // Week A uses the first six day/period pairs, week B the last six
    private static String [] DAY_PERIOD = {"lesson1_day", "lesson1_period",
    	"lesson2_day", "lesson2_period",
    	"lesson3_day", "lesson3_period",
    	"lesson4_day", "lesson4_period",
    	"lesson5_day", "lesson5_period",
    	"lesson6_day", "lesson6_period",
    	"lesson7_day", "lesson7_period",
    	"lesson8_day", "lesson8_period",
    	"lesson9_day", "lesson9_period",
    	"lesson10_day", "lesson10_period",
    	"lesson11_day", "lesson11_period",
    	"lesson12_day", "lesson12_period"};
    
    /**
     * Used by readValues only, so the most recently inserted class, with the highest _id, comes
     * first.
     */
    private static String ORDER_BY = "_id DESC";
    
    // Constructor
    public SchoolClassDataSource(Context context)
      {
        // One helper serves the whole object; connections are opened and closed per call, not
        // held.
        dbHelper = new ClassData(context);
      }

    // Open for read or write
    public void openForWrite() throws SQLException 
      {
        database = dbHelper.getWritableDatabase();
      }
    
    public void openForRead() throws SQLException 
    {
    	database = dbHelper.getReadableDatabase();
    }

    // close dbase
    public void close() 
      {
        // Closing the helper ends the database that the database field points to; the field keeps
        // that reference until the next open call replaces it.
        dbHelper.close();
      }

    // Create a school class
    public void createSchoolClass(String name, String shortname, String[] days, String[] periods) 
      {
        // days and periods must each have at least twelve entries, with index i going to slot i+1;
        // a shorter array throws ArrayIndexOutOfBoundsException before anything is inserted.
        openForWrite();
        // create database entry
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("short_name", shortname);
        values.put("lesson1_day", days[0]);
        values.put("lesson1_period", periods[0]);
        values.put("lesson2_day", days[1]);
        values.put("lesson2_period", periods[1]);
        values.put("lesson3_day", days[2]);
        values.put("lesson3_period", periods[2]);
        values.put("lesson4_day", days[3]);
        values.put("lesson4_period", periods[3]);
        values.put("lesson5_day", days[4]);
        values.put("lesson5_period", periods[4]);
        values.put("lesson6_day", days[5]);
        values.put("lesson6_period", periods[5]);
        values.put("lesson7_day", days[6]);
        values.put("lesson7_period", periods[6]);
        values.put("lesson8_day", days[7]);
        values.put("lesson8_period", periods[7]);
        values.put("lesson9_day", days[8]);
        values.put("lesson9_period", periods[8]);
        values.put("lesson10_day", days[9]);
        values.put("lesson10_period", periods[9]);
        values.put("lesson11_day", days[10]);
        values.put("lesson11_period", periods[10]);
        values.put("lesson12_day", days[11]);
        values.put("lesson12_period", periods[11]);
        // Do the insert
        database.insertOrThrow("classDB", null, values);
        close();
      }
    
    // Update a school class
    public void updateSchoolClass(String class_ID, String name, String shortname, String[] days, String[] periods) 
    {
    	openForWrite();
    	// create database entry
    	ContentValues values = new ContentValues();
    	values.put("name", name);
    	values.put("short_name", shortname);
        values.put("lesson1_day", days[0]);
        values.put("lesson1_period", periods[0]);
        values.put("lesson2_day", days[1]);
        values.put("lesson2_period", periods[1]);
        values.put("lesson3_day", days[2]);
        values.put("lesson3_period", periods[2]);
        values.put("lesson4_day", days[3]);
        values.put("lesson4_period", periods[3]);
        values.put("lesson5_day", days[4]);
        values.put("lesson5_period", periods[4]);
        values.put("lesson6_day", days[5]);
        values.put("lesson6_period", periods[5]);
        values.put("lesson7_day", days[6]);
        values.put("lesson7_period", periods[6]);
        values.put("lesson8_day", days[7]);
        values.put("lesson8_period", periods[7]);
        values.put("lesson9_day", days[8]);
        values.put("lesson9_period", periods[8]);
        values.put("lesson10_day", days[9]);
        values.put("lesson10_period", periods[9]);
        values.put("lesson11_day", days[10]);
        values.put("lesson11_period", periods[10]);
        values.put("lesson12_day", days[11]);
        values.put("lesson12_period", periods[11]);
    	// The row is chosen by _id alone, with class_ID placed into the clause as given; if no row
    	// matches, nothing changes.
    	String WHICH_RECORD = "_id=" + class_ID;
    	// Do the update
    	database.update("classDB", values, WHICH_RECORD, null);
    	close();
    }
    
    // Delete a school class
    public void deleteSchoolClass(String class_ID) 
    {
    	openForWrite();
    	// Removes only the row with this _id; an id with no row deletes nothing.
    	database.delete("classDB", "_id=" + class_ID, null);
      	close();
    }
      
    // Read all school classes in this database.
    public ArrayList readValues()  
      { 
        // set up the SchoolClass list
    	ArrayList<SchoolClass> class_list = new ArrayList<SchoolClass>();
        try 
          { 
            openForRead();
            // No selection arguments, so every class row comes back, with all FROM columns.
            Cursor cursor = database.query("classDB", FROM, null, null, null, null, ORDER_BY);
            while (cursor.moveToNext()) 
              {
            	// Intialise the SchoolClass
            	SchoolClass sc = new SchoolClass();
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                String shortName = cursor.getString(2);
                String day1 = cursor.getString(3);
                String per1 = cursor.getString(4);
                String day2 = cursor.getString(5);
                String per2 = cursor.getString(6);
                String day3 = cursor.getString(7);
                String per3 = cursor.getString(8);
                String day4 = cursor.getString(9);
                String per4 = cursor.getString(10);
                String day5 = cursor.getString(11);
                String per5 = cursor.getString(12);
                String day6 = cursor.getString(13);
                String per6 = cursor.getString(14);
                String day7 = cursor.getString(15);
                String per7 = cursor.getString(16);
                String day8 = cursor.getString(17);
                String per8 = cursor.getString(18);
                String day9 = cursor.getString(19);
                String per9 = cursor.getString(20);
                String day10 = cursor.getString(21);
                String per10 = cursor.getString(22);
                String day11 = cursor.getString(23);
                String per11 = cursor.getString(24);
                String day12 = cursor.getString(25);
                String per12 = cursor.getString(26);
                // Slots are rebuilt in order, so index i holds slot i+1, the same layout
                // createSchoolClass takes.
                String [] day_list = new String[]{day1, day2, day3, day4, day5, day6, day7, day8, day9, day10, day11, day12};
                String [] period_list = new String[]{per1, per2, per3, per4, per5, per6, per7, per8, per9, per10, per11, per12};
                sc.setID(id);
                sc.setName(name);
                sc.setShortName(shortName);
                sc.setDays(day_list);
                sc.setPeriods(period_list);
                class_list.add(sc);
              }
            cursor.close();
          }
        finally
          {
            // Runs whether or not the query throws, so the helper is closed on every path out of
            // this method.
            close();
          }
        return class_list;
      }
    
    public SchoolClass getClassForDayView(String day, int period, String week)
    {
    	SchoolClass sc = new SchoolClass();
    	int day_counter = 0;
    	try 
    	{
    		openForRead();
    		// DAY_PERIOD has 24 entries, so this runs 24 / 4 = 6 times, once per slot of a single
    		// week.
    		for (day_counter = 0; day_counter < (DAY_PERIOD.length / 4); day_counter++)
			{
    			if (week.equals("Week A"))
    			{
    				// For Week A the slot is day_counter + 1, e.g. day_counter 2 uses
    				// DAY_PERIOD[4] and [5], lesson3_day and lesson3_period; the day is bound as a
    				// parameter and the period is appended as a number.
    				Cursor cursor = database.rawQuery("SELECT name FROM classDB WHERE " + DAY_PERIOD[day_counter * 2] + " = ? AND " + DAY_PERIOD[(day_counter * 2) + 1] + " = " + Integer.toString(period), new String[] { day });
    				while (cursor.moveToNext()) 
    				{
    					String name = cursor.getString(0);
    					// Each match overwrites the name, so if several rows match, the last one
    					// returned wins; with no match sc stays as freshly constructed.
    					sc.setName(name);
    				}
    				cursor.close();
    			}
    			else
    			{
    				// Any week string other than "Week A" adds 12 to the index, e.g. day_counter 0
    				// reads lesson7_day and lesson7_period.
    				Cursor cursor = database.rawQuery("SELECT name FROM classDB WHERE " + DAY_PERIOD[day_counter * 2 + 12] + " = ? AND " + DAY_PERIOD[(day_counter * 2) + 1 + 12] + " = " + Integer.toString(period), new String[] { day });
    				while (cursor.moveToNext()) 
    				{
    					String name = cursor.getString(0);
    					sc.setName(name);
    				}
    				cursor.close();
    			}
			}
    		
          }
    	catch(Exception e)
    	{
    		// return whatever has been found so far
    		return sc;
    	}
    	finally
    	{
    		close();
    	}
    	return sc;
    }
    
    // Is this day and period this class?
    // This could be more than one class if there is a configuration error
    public ArrayList checkClassTime(String day, String per, String week)
      {
    	// This is a list of names of classes that are here at this time
    	ArrayList<String> class_names = new ArrayList<String>();
        String name = "";
        int period = 0;
        // How many lessons per week
        int length = DAY_PERIOD.length/4;
        // Convert period to int
        try
          {
            // "None" and "-" map to period 0; any other text that is not a number throws
            // NumberFormatException out of this method before the database is opened, because the
            // finally block below catches nothing.
            if (!per.equals("None") && !per.equals("-"))
              {
                period = Integer.parseInt(per);
              }
            else
              {
                period = 0;
              }
          }
          finally
            {
            }
            try 
            {
            	openForRead();
            	// Unlike getClassForDayView, every match is kept, so a class booked twice at this
            	// time, or two classes sharing it, yields several names, duplicates included.
            	for (int counter = 0; counter < length; counter++)
                  {
            		if (week.equals("Week A"))
            		{
            			String query = "SELECT name FROM classDB WHERE " + DAY_PERIOD[counter * 2] + " = ? AND " + DAY_PERIOD[(counter * 2) + 1] + " = " + Integer.toString(period);
            			Cursor cursor = database.rawQuery(query, new String[] { day });
            			while (cursor.moveToNext()) 
            			{
            				name = cursor.getString(0);
            				class_names.add(name);
            			}
            			cursor.close();
            		}
            		else
            		{
            			// Same offset rule as Week A plus 12: counter 0 reads the lesson7 pair and
            			// counter 5 the lesson12 pair.
            			Cursor cursor = database.rawQuery("SELECT name FROM classDB WHERE " + DAY_PERIOD[(counter * 2) + 12] + " = ? AND " + DAY_PERIOD[(counter * 2) + 1 + 12] + " = " + Integer.toString(period), new String[] { day });
            			while (cursor.moveToNext()) 
            			{
            				name = cursor.getString(0);
            				class_names.add(name);
            			}
            			cursor.close();
            		}
                  }
            }
            finally
            {
            	close();
            }
            return class_names;
      }
    
    public void forceOnUpdate()
      {
        // opening and closing the dbase forces it to make an update
        openForWrite();
        // Together with the preceding open, this makes the helper do its open-time work without
        // reading or writing any rows.
        close();
      } 
    
    // Restore the database
    public boolean importDatabase(File old_file, File new_file)  throws IOException 
      { 
        boolean done = false;
        // The helper is closed before the copy so no connection is held on old_file while its
        // contents are replaced.
        close();
        // If Source exists
        if(new_file.exists())
          {
            //Source and Destination Location
            FileUtils.copyFile(new FileInputStream(new_file), new FileOutputStream(old_file));
            // Force database update to fire!
            dbHelper.getWritableDatabase().close();
            // True only when new_file existed and the copy and reopen returned normally; a missing
            // new_file leaves everything unchanged and returns false, and a stream failure throws
            // IOException instead.
            done = true;
          }
        return done;
      }
  }
