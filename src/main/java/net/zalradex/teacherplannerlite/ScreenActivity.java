package net.zalradex.teacherplannerlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Base screen holding the shared options menu, the two-week timetable setting, the week spinner
 * and the clipboard helpers.
 */
public class ScreenActivity extends Activity
{
	// Name of the shared preferences file
	public static final String PREFS_NAME = "TeacherPlannerPrefs";

	// Menu options
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		// options_menu must contain the two_week item, since findItem is used on it just below.
		inflater.inflate(R.menu.options_menu, menu);
		// Check the setting for two week timetable
	    boolean two_week_timetable = getTwoWeekTimetable();
	    // The check mark is rebuilt from the stored preference every time the menu is created.
	    if (two_week_timetable)
	    {
	    	menu.findItem(R.id.two_week).setChecked(true);
	    }
	    else
	    {
	    	menu.findItem(R.id.two_week).setChecked(false);
	    }
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	 	// Handle item selection
	   switch (item.getItemId())
	   {
	       // Toggle two week timetable
	       case R.id.two_week:
	       {
	    	   // A checkable menu item does not toggle itself on selection, so its state is
	    	   // flipped here before saving.
	    	   if (item.isChecked())
	    	   {
	    		   item.setChecked(false);
	    		   setTwoWeekTimetable(false);
	    	   }
	    	   else
	    	   {
	    		   item.setChecked(true);
	    		   setTwoWeekTimetable(true);
	    	   }
	           return true;
	       }
	       case R.id.help:
           {
               Intent intent = new Intent(this, HelpMenu.class);
               startActivity(intent);
	           return true;
           }
	        case R.id.about:
	        {
	    	   showAboutDialog();
	   		   return true;
	        }
	       default:
	           return super.onOptionsItemSelected(item);
	   }
	}
	
	// Set up two week timetable
	public void setTwoWeekTimetable(boolean two_week_timetable)
	{
		// Get the shared preferences for the app, create an editor
  		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
  		SharedPreferences.Editor editor = settings.edit();
  		// The key and its default of false must match getTwoWeekTimetable.
  		editor.putBoolean("two_week_timetable", two_week_timetable);
    	// Commit the edits!
    	editor.commit();
    	// rebuild this activity
      	Intent intent = getIntent();
    	// Restarting with the same intent rebuilds the screen, so the menu and week spinner pick
    	// up the new setting.
    	finish();
    	startActivity(intent);
	}
	
	// Check if we are running a two week timetable
	public boolean getTwoWeekTimetable()
	{
		// Get the shared preferences for the app
  		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
  	    // Defaults to a one-week timetable until the option has been set.
  	    boolean two_week_timetable = settings.getBoolean("two_week_timetable", false);
  	    return two_week_timetable;
	}
	
	// Show or hide the timetable spinner
	public void showHideTwoWeekTimetableSpinner()
	{
		// Check if we should show this
	    if (!getTwoWeekTimetable())
	    {
	    	findViewById(R.id.timetable_week_spinner).setVisibility(View.INVISIBLE);
	    }
	    else
	    {
	    	// Set up two week timetable spinners
	        Spinner week_two_timetable_spinner = (Spinner) findViewById(R.id.timetable_week_spinner);
	        // Set up the adapter to provide the timetable weeks
	        ArrayAdapter<CharSequence> week_two_timetable_adapter = ArrayAdapter.createFromResource(this, R.array.timetable_weeks, R.layout.spinner_layout);
	        // Use the custom spinner layout
	        week_two_timetable_adapter.setDropDownViewResource(R.layout.spinner_layout);
	        // Entries come from R.array.timetable_weeks. INVISIBLE, in the other branch, keeps the
	        // spinner's layout space.
	        week_two_timetable_spinner.setAdapter(week_two_timetable_adapter);
	    }
	}
	
	// Set the timetable week spinner
    public void setTwoWeekTimetableSpinner(String week)
    {
    	// Set up the week spinner
        Spinner spinner = (Spinner) findViewById(R.id.timetable_week_spinner);
        // Set up the week adapter
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.timetable_weeks, R.layout.spinner_layout);
        // Use the custom spinner layout
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        // getPosition returns -1 when week is not one of the array's entries.
        spinner.setAdapter(adapter);
        // Get the position so we can set this from the stored settings
        int spinnerPosition = adapter.getPosition(week);
        // Set the correct spinner position
        spinner.setSelection(spinnerPosition);
    }

	// Show about message
	private void showAboutDialog()
	{
		String title = "About";
		WhatsNew wn = new WhatsNew(this);
		String app_name = wn.getAppName();
		String app_version = wn.getVersion();
        String message = app_name + " version " + app_version + "\n\nSupport: support@planner.example";
		showOKDialog(title, message);
	}
		
	// Pop up with an OK button
	public void showOKDialog(String title, String message)
	{
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(title);
	    builder.setMessage(message);
	    builder.setNeutralButton("OK", new DialogInterface.OnClickListener() 
		{
	        public void onClick(DialogInterface dialog, int id) 
	        {
	        	//no action
	        }
	    });
	    AlertDialog alert = builder.create();
	    alert.show();
	}

	// Get what is in the box and copy to clipboard
	public void copyToClipBoard(EditText et)
	{
		String notes_to_copy = et.getText().toString();
		// The android.content ClipboardManager and ClipData exist only from API level 11, so older
		// devices use the text-only android.text manager.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
		{
		    @SuppressWarnings("deprecation")
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE); 
		    clipboard.setText(notes_to_copy);
		}
		else
		{
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE); 
		    // "Notes" is only the clip's label; the copied text is notes_to_copy.
		    android.content.ClipData clip = android.content.ClipData.newPlainText("Notes",notes_to_copy);
		    clipboard.setPrimaryClip(clip);
		}
	}
	
	// Paste clipboard to an edit text view
	public void pasteFromClipBoard(EditText et)
	{
		String notes;
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
		{
		    @SuppressWarnings("deprecation")
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE); 
		    // Nothing to paste: leave the box as it is.
		    if (clipboard.getText() == null) return;
		    notes = clipboard.getText().toString();
		}
		else
		{
		    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE); 
		    android.content.ClipData clip = clipboard.getPrimaryClip();
		    // An empty clipboard or a clip with no text leaves the box as it is.
		    if (clip == null || clip.getItemAt(0).getText() == null) return;
		    android.content.ClipData.Item item = clip.getItemAt(0);
		    notes = item.getText().toString();
		}
		// Replaces the whole box with the clipboard text rather than inserting at the cursor.
		et.setText(notes);
	}

}
