/*
 * Shows a release-notes dialog after each install of a new version, and reads the app's name and
 * version name. show compares the installed versionCode with the one stored under
 * last_version_code in the default shared preferences, which reads as 0 when none was saved. Only
 * pressing OK stores the new code, so closing the dialog any other way lets it appear again on the
 * next show call. Each method catches the package lookup's NameNotFoundException, prints it and
 * carries on.
 */
package net.zalradex.teacherplannerlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public class WhatsNew 
{	
	private static final String LAST_VERSION_CODE_KEY = "last_version_code";
	/**
	 * Activity that supplies the package manager, preferences, string resources and the dialog's
	 * context; set only by the constructor.
	 */
	private Activity mActivity=null;
	
	public WhatsNew(Activity context)
	{
		mActivity = context;
	}
	public void show()
	{
		try 
		{
			final PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
		    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
		    long lastVersionCode = prefs.getLong(LAST_VERSION_CODE_KEY, 0);
		    if(packageInfo.versionCode != lastVersionCode)
		    {
		    	String title = mActivity.getString(R.string.app_name) + ": New in v" + packageInfo.versionName;
		    	String message = mActivity.getString(R.string.whatsnew);
		    	
		    	AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
		    		.setTitle(title)
		    		.setMessage(message)
		    		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
		    		{
		    			@Override
		    			public void onClick(DialogInterface dialogInterface, int i) 
		    			{						
		    				final SharedPreferences.Editor edit = prefs.edit();
		    				edit.putLong(LAST_VERSION_CODE_KEY, 
		    				packageInfo.versionCode);
		    				// commit writes synchronously, so the stored code is saved before the
		    				// dialog is dismissed.
		    				edit.commit();
		    				dialogInterface.dismiss();
		    			}
		    		});
		    		builder.create().show();
		    	}
		} 
	    catch (PackageManager.NameNotFoundException e) 
	    {
	        e.printStackTrace();
	    }
	}
	
 	public String getAppName()
	{
		String app_name = "";
	    
		try 
		{
			// The lookup result is discarded; if it throws, app_name keeps its empty initial value
			// and that is returned.
			mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
			app_name = mActivity.getString(R.string.app_name);		      
		} 
	    catch (PackageManager.NameNotFoundException e) 
	    {
	        e.printStackTrace();
	    }
	    
	    return app_name;
	}
	
	public String getVersion()
	{
		String version = "";
	    PackageInfo packageInfo;
	    
		try 
		{
			packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
			version = packageInfo.versionName;		      
		} 
	    catch (PackageManager.NameNotFoundException e) 
	    {
	        e.printStackTrace();
	    }
	    
	    return version;
	}
}
