/*
 * Defines and migrates the SQLite table "classDB", which stores one row per class: a name, a short
 * name and twelve day/period pairs, all text and NOT NULL. SQLiteOpenHelper calls onCreate when
 * the database file does not exist yet, and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. An upgrade from version 13 or lower keeps existing rows and adds the six extra
 * lesson slots. Any other upgrade drops the table and rebuilds it empty.
 */
package net.zalradex.teacherplannerlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ClassData extends SQLiteOpenHelper{
	static final String DATABASE_NAME = "classdata.db";
	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade the next time the database is
	 * opened, with the stored version as oldVersion.
	 */
	private static final int DATABASE_VERSION = 14; 

	/**
	 * Passing null as the factory gives the default cursor; the database file is only opened when
	 * a readable or writable database is first requested.
	 */
	public ClassData(Context ctx)
	{
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}
	public void onCreate(SQLiteDatabase db)
	{
		// Column order here matters only for new installs; upgraded tables get lesson7 to lesson12
		// appended after lesson6, so code should read columns by name rather than by position.
		db.execSQL("CREATE TABLE classDB"
			+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, " 
			+"name TEXT NOT NULL, "
			+"short_name TEXT NOT NULL, "
			+"lesson1_day TEXT NOT NULL, "
			+"lesson1_period TEXT NOT NULL, "
			+"lesson2_day TEXT NOT NULL, "
			+"lesson2_period TEXT NOT NULL, "
			+"lesson3_day TEXT NOT NULL, "
			+"lesson3_period TEXT NOT NULL, "
			+"lesson4_day TEXT NOT NULL, "
			+"lesson4_period TEXT NOT NULL, "
			+"lesson5_day TEXT NOT NULL, "
			+"lesson5_period TEXT NOT NULL, "
			+"lesson6_day TEXT NOT NULL, "
			+"lesson6_period TEXT NOT NULL, "
			+"lesson7_day TEXT NOT NULL, "
			+"lesson7_period TEXT NOT NULL, "
			+"lesson8_day TEXT NOT NULL, "
			+"lesson8_period TEXT NOT NULL, "
			+"lesson9_day TEXT NOT NULL, "
			+"lesson9_period TEXT NOT NULL, "
			+"lesson10_day TEXT NOT NULL, "
			+"lesson10_period TEXT NOT NULL, "
			+"lesson11_day TEXT NOT NULL, "
			+"lesson11_period TEXT NOT NULL, "
			+"lesson12_day TEXT NOT NULL, "
			+"lesson12_period TEXT NOT NULL);");	
	}
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// versions up to 13 only lack the lesson7 to lesson12 columns, so add them
		// any other version is rebuilt from scratch
		if(oldVersion<=13)
		{
			// SQLite only accepts ADD COLUMN with NOT NULL when a non-null DEFAULT is given, so
			// existing rows get 'None' in each new day column.
			String upgradequery = "ALTER TABLE classDB"
								+" ADD COLUMN lesson7_day"
								+" TEXT NOT NULL DEFAULT 'None';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson8_day"
					+" TEXT NOT NULL DEFAULT 'None';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson9_day"
					+" TEXT NOT NULL DEFAULT 'None';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson10_day"
					+" TEXT NOT NULL DEFAULT 'None';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson11_day"
					+" TEXT NOT NULL DEFAULT 'None';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson12_day"
					+" TEXT NOT NULL DEFAULT 'None';";
			db.execSQL(upgradequery);
			// Existing rows get '-' in each new period column, again to satisfy NOT NULL.
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson7_period"
					+" TEXT NOT NULL DEFAULT '-';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson8_period"
					+" TEXT NOT NULL DEFAULT '-';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson9_period"
					+" TEXT NOT NULL DEFAULT '-';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson10_period"
					+" TEXT NOT NULL DEFAULT '-';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson11_period"
					+" TEXT NOT NULL DEFAULT '-';";
			db.execSQL(upgradequery);
			upgradequery = "ALTER TABLE classDB"
					+" ADD COLUMN lesson12_period"
					+" TEXT NOT NULL DEFAULT '-';";
			db.execSQL(upgradequery);
		}else
		{
			// Reached only when the stored version is 14 or more, which with DATABASE_VERSION at
			// 14 needs a later version bump; every stored class is lost here.
			db.execSQL("DROP TABLE IF EXISTS classDB");
			onCreate(db);
		}
	}
}
