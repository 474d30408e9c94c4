/*
 * Records lessons in lessonDB, one row per period on a calendar date, each with a class name,
 * short name, colour, notes and homework, and reads them back as SchoolLesson objects. Each
 * database method opens the helper's database into the shared field, runs one query or write, and
 * closes the helper before returning. Lookups go by exact period and date, by class name newest
 * first up to a limit, or by class name filtered to a date range in Java. countLessons gives the
 * total row count and importDatabase swaps in another database file.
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
import java.util.Calendar;

public class SchoolLessonDataSource 
	{
	  // Database call, info about fields
	  private LessonData dbHelper;
	  /**
	   * Set by openForRead or openForWrite at the start of each method and left pointing at a
	   * closed database after close.
	   */
	  private SQLiteDatabase database;
	  
	  private static String ORDER_BY = "_id DESC";
	  
	  // Constructor
	  public SchoolLessonDataSource(Context context)
	    {
	      // One helper for the object's lifetime; each call below opens and closes its own
	      // connection.
	      dbHelper = new LessonData(context);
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
	      dbHelper.close();
	    }

	  // Create a school lesson for a day and period
	  public void createSchoolLesson(int period, int day, int month, int year, String name, String shortname, String colour, String notes, String homework) 
	    {
	      	// The date is stored as separate day, month and year integers; nothing checks for an
	      	// existing lesson at the same period and date, so a second call adds a second row.
	      	openForWrite();
	      	// create database entry
	      	ContentValues values = new ContentValues();
	      	values.put("l_period", period);
	      	values.put("l_day", day);
	      	values.put("l_month", month);
	      	values.put("l_year", year);
	      	values.put("lesson_name", name);
	      	values.put("lesson_short_name", shortname);
	      	values.put("l_colour", colour);
	      	values.put("l_notes", notes);
	      	values.put("l_homework", homework);
	      	
	      	// Do the insert
	      	database.insertOrThrow("lessonDB", null, values);
	      	close();
	    }
	  
	  public SchoolLesson readSchoolLesson(int period, int day, int month, int year)
      { 
        // set up the SchoolLesson
		  SchoolLesson sl = new SchoolLesson();
		  String SELECT = "_id, lesson_name, lesson_short_name, l_colour,l_notes, l_homework";
        try 
          { 
            openForRead();
        	// All four keys are integers appended straight into the clause, so the match is exact
        	// on period, day, month and year.
        	Cursor cursor = database.rawQuery("SELECT " + SELECT + " FROM lessonDB WHERE l_period = " + (period) + " AND l_day = " + (day) + " AND l_month = " + (month) + " AND l_year = " + (year), null);
                  
            // If several rows share this period and date, the fields of the last one read win;
            // with no row, sl is returned as freshly constructed with no setters called.
            while (cursor.moveToNext()) 
              {
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                String shortName = cursor.getString(2);
                String colour = cursor.getString(3);
                String notes = cursor.getString(4);
                String homework = cursor.getString(5);
                
                sl.setID(id);
                // Period and date are copied from the arguments, not read from the row; they match
                // because the query selected on them.
                sl.setPeriod(period);
                sl.setDay(day);
                sl.setMonth(month);
                sl.setYear(year);
                sl.setName(name);
                sl.setShortName(shortName);
                sl.setColour(colour);
                sl.setNotes(notes);

                sl.setHomework(homework);
              }
            cursor.close();
          }
        finally
	      {
	        close();
	      }

        return sl;
      }
	  
	  public void updateSchoolLesson(String lesson_ID, int period, int day, int month, int year, String name, String shortname, String colour, String notes, String homework) 
      {
			openForWrite();
	    	// create database entry
	    	ContentValues values = new ContentValues();
	      	values.put("l_period", period);
	      	values.put("l_day", day);
	      	values.put("l_month", month);
	      	values.put("l_year", year);
	      	values.put("lesson_name", name);
	      	values.put("lesson_short_name", shortname);
	    	values.put("l_colour", colour);
	    	values.put("l_notes", notes);
	    	values.put("l_homework", homework);

	      	// Only the row with this _id is changed, with every column overwritten, including the
	      	// period and date.
	      	String WHICH_RECORD = "_id=" + lesson_ID;
	    	// Do the update
	    	database.update("lessonDB", values, WHICH_RECORD, null);
        	close();
      }
	  
	  // Get the most recent lessons for a class, up to the given number
	  public ArrayList getXLessons(String class_name, int entries)  
      { 
        // set up the SchoolLesson list
    	ArrayList<SchoolLesson> lesson_list = new ArrayList<SchoolLesson>();
    	String SELECT = "_id, l_period, l_day, l_month, l_year, lesson_name, l_notes, l_homework";
        try 
          { 
            openForRead();
            // Sorting by year, month, day, then period, all descending, puts the latest lesson
            // first, provided months are stored with the same numbering throughout.
            Cursor cursor = database.rawQuery("SELECT " + SELECT + " FROM lessonDB WHERE lesson_name = ? ORDER BY l_year DESC, l_month DESC, l_day DESC, l_period DESC", new String[] { class_name });
            // Stops once the list holds entries items, e.g. entries 3 against 10 rows gives the
            // three latest; entries 0 or below gives an empty list.
            while (cursor.moveToNext() && lesson_list.size() < entries) 
              {
            	// Intialise the SchoolLesson
            	SchoolLesson sl = new SchoolLesson();
                int period = cursor.getInt(1);
                int day = cursor.getInt(2);
                int month = cursor.getInt(3);
                int year = cursor.getInt(4);
                String name = cursor.getString(5);
                String notes = cursor.getString(6);
                String homework = cursor.getString(7);
                
                sl.setPeriod(period);
                sl.setDay(day);
                sl.setMonth(month);
                sl.setYear(year);
                sl.setName(name);
                sl.setNotes(notes);
                sl.setHomework(homework);
                lesson_list.add(sl);
              }
            cursor.close();
          }
        finally
	      {
	        close();
	      }
        return lesson_list;
      }
	  
	// Get the lessons for a class between two dates
	  public ArrayList getDateLessons(String class_name, int from_day, int from_month, int from_year, int to_day, int to_month, int to_year)  
      { 
        // set up the SchoolLesson list
    	ArrayList<SchoolLesson> lesson_list = new ArrayList<SchoolLesson>();
    	String SELECT = "_id, l_period, l_day, l_month, l_year, lesson_name, l_notes, l_homework";
        try 
          { 
            openForRead();
            // The date range is not in the SQL; every lesson of the class is read and filtered row
            // by row below.
            String QUERY = "SELECT " + SELECT + " FROM lessonDB WHERE lesson_name = ? ORDER BY l_year DESC, l_month DESC, l_day DESC, l_period DESC";
            Cursor cursor = database.rawQuery(QUERY, new String[] { class_name });
            
            while (cursor.moveToNext()) 
              {
            	// Intialise the SchoolLesson
            	SchoolLesson sl = new SchoolLesson();
                int period = cursor.getInt(1);
                int day = cursor.getInt(2);
                int month = cursor.getInt(3);
                int year = cursor.getInt(4);
                String name = cursor.getString(5);
                String notes = cursor.getString(6);
                String homework = cursor.getString(7);
                
                long lower_time_limit;
                long upper_time_limit;
                long this_time;
                // Create times for comparison
                Calendar calendar = Calendar.getInstance();
                // Calendar.set(year, month, day) leaves the time of day unchanged, and all three
                // dates use this one instance, so the comparison depends only on the dates; months
                // go to Calendar as given, so the bounds and the stored l_month must use the same
                // numbering.
                calendar.set(from_year,from_month,from_day);
                lower_time_limit = calendar.getTimeInMillis();
                calendar.set(to_year,to_month,to_day);
                upper_time_limit = calendar.getTimeInMillis();
                calendar.set(year,month,day);
                this_time = calendar.getTimeInMillis();
                // Both ends are inclusive: with bounds day 1 and day 10 of the same month and
                // year, lessons on days 1 and 10 are kept and one on day 11 is dropped.
                if (this_time >= lower_time_limit && this_time <= upper_time_limit)
	            {
	                sl.setPeriod(period);
	                sl.setDay(day);
	                sl.setMonth(month);
	                sl.setYear(year);
	                sl.setName(name);
	                sl.setNotes(notes);
	                sl.setHomework(homework);
	                lesson_list.add(sl);
	            }
              }
            cursor.close();
          }
        finally
	      {
	        close();
	      }
        return lesson_list;
      }
	  
	  // How many lessons
	  public int countLessons()
      {
		  int no_lessons = 0;
        
        try 
          { 
            openForRead();
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM lessonDB", null);
            // COUNT(*) always returns exactly one row, so moveToFirst finds it even when the table
            // is empty, giving 0.
            cursor.moveToFirst();
            no_lessons = cursor.getInt(0);
            cursor.close();
          }
        finally
	      {
	        close();
	      }
        return no_lessons;
      }
	  
	  // Restore the database
	  public boolean importDatabase(File old_file, File new_file)  throws IOException 
	    { 
	      boolean done = false;
	      // The helper is closed first so no connection stays open on old_file while it is
	      // replaced.
	      close();
	      // If Source exists
	      if(new_file.exists())
	        {
	          //Source and Destination Location
	          FileUtils.copyFile(new FileInputStream(new_file), new FileOutputStream(old_file));
	          // Force database update to fire!
	          dbHelper.getWritableDatabase().close();
	          // Reached only when new_file existed and both the copy and the reopen returned;
	          // otherwise false is returned or IOException propagates.
	          done = true;
	        }
	      return done;
	    }
	}
