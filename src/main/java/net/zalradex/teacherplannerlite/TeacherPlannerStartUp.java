package net.zalradex.teacherplannerlite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/* 
 * 
 * TeacherPlannerStartUp
 * 
 * This class spends a little time in setting up the system
 * and then starts the main activity - TeacherPlanner
 *
 */
public class TeacherPlannerStartUp extends Activity {
// is this lite version?
public static final boolean LITE_MODE = true;
//up to this many lessons allowed in lite mode
public static final int FREE_LESSONS_IN_LITE_MODE = 35;
//...but a short period is allowed over the allowed limit
//before we say enough is enough!
public static final int ABSOLUTE_FREE_LESSONS_IN_LITE_MODE = 50;

// data sources used to create and update data
private SchoolClassDataSource sc_datasource;
private SchoolLessonDataSource sl_datasource;
  
// onCreate creates the data sources that connect to
// the database and then starts the next activity
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // set up and force the database to update if necessary
    sc_datasource = new SchoolClassDataSource(this);
    // The schema update runs before the lesson data source is opened and counted.
    sc_datasource.forceOnUpdate();
    // open the database
    sl_datasource = new SchoolLessonDataSource(this);
    
    // if we have passed the number of free lessons and we haven't shown the dialog that
    // suggests that now might be a reasonable time to upgrade to the full version...
    int no_lessons = sl_datasource.countLessons();
    // The expiry screen appears only above 35 lessons, and only while expiry_message_shown is
    // false. Example: 40 lessons passes expired false; 51 lessons passes expired true.
    if ((no_lessons > TeacherPlannerStartUp.FREE_LESSONS_IN_LITE_MODE) && 
    (!LiteTrialExpired.expiry_message_shown)) {
        //start the expiry screen
    	boolean expired = false;
    	// Only counts above 50 mark the trial as expired; 36-50 lessons still allow use.
    	if (no_lessons > TeacherPlannerStartUp.ABSOLUTE_FREE_LESSONS_IN_LITE_MODE){
    		expired = true;
    		
    	}
        Intent i = new Intent(this, LiteTrialExpired.class);
        i.putExtra("expired", expired);
        startActivity(i);			
    }
    else {
    	//start the main activity
        Intent i = new Intent(this, TeacherPlanner.class);
        startActivity(i);
    }
}

  
}
