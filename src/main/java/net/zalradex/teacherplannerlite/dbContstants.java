/*
 * Holds the database table and column names as constants for two tables. classDB stores each
 * class's name, short name and twelve numbered lesson slots, each a period column paired with a
 * day column. lessonDB stores a single dated lesson with its period, day, month, year, name, short
 * name, notes, homework and colour. Extending BaseColumns adds its _ID and _COUNT column names to
 * the same set of constants.
 */
package net.zalradex.teacherplannerlite;

import android.provider.BaseColumns;

public interface dbContstants extends BaseColumns 
{
	    // Table name
	    public static final String TABLE_NAME = "classDB";
	    public static final String NAME = "name";
	    public static final String SHORT_NAME = "short_name";
	    
	    // Table colum names
	    public static final String LESSON1_PERIOD = "lesson1_period";
	    public static final String LESSON2_PERIOD = "lesson2_period";
	    public static final String LESSON3_PERIOD = "lesson3_period";
	    public static final String LESSON4_PERIOD = "lesson4_period";
	    public static final String LESSON5_PERIOD = "lesson5_period";
	    public static final String LESSON6_PERIOD = "lesson6_period";
	    public static final String LESSON7_PERIOD = "lesson7_period";
	    public static final String LESSON8_PERIOD = "lesson8_period";
	    public static final String LESSON9_PERIOD = "lesson9_period";
	    public static final String LESSON10_PERIOD = "lesson10_period";
	    public static final String LESSON11_PERIOD = "lesson11_period";
	    public static final String LESSON12_PERIOD = "lesson12_period";
	    
	    public static final String LESSON1_DAY = "lesson1_day";
	    public static final String LESSON2_DAY = "lesson2_day";
	    public static final String LESSON3_DAY = "lesson3_day";
	    public static final String LESSON4_DAY = "lesson4_day";
	    public static final String LESSON5_DAY = "lesson5_day";
	    public static final String LESSON6_DAY = "lesson6_day";
	    public static final String LESSON7_DAY = "lesson7_day";
	    public static final String LESSON8_DAY = "lesson8_day";
	    public static final String LESSON9_DAY = "lesson9_day";
	    public static final String LESSON10_DAY = "lesson10_day";
	    public static final String LESSON11_DAY = "lesson11_day";
	    public static final String LESSON12_DAY = "lesson12_day";

	    //#Lesson
		public static final String L_TABLE_NAME = "lessonDB";
		public static final String L_NAME = "lesson_name";
		public static final String L_SHORT_NAME = "lesson_short_name";
		public static final String L_PERIOD = "l_period";
		public static final String L_DAY = "l_day";
		public static final String L_MONTH = "l_month";
		public static final String L_YEAR = "l_year";
		public static final String L_NOTES = "l_notes";
		public static final String L_HOMEWORK = "l_homework";
		public static final String L_COLOUR = "l_colour";
		//#End Lesson
}
