package net.zalradex.teacherplannerlite;

import static net.zalradex.teacherplannerlite.dbContstants.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens lessondata.db and owns the lessonDB table: one row for each lesson planned on a date.
 */
public class LessonData extends SQLiteOpenHelper{
	static final String DATABASE_NAME = "lessondata.db";
	private static final int DATABASE_VERSION = 1;

	public LessonData(Context ctx)
	{
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE " + L_TABLE_NAME
			+" (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+L_NAME + " TEXT, "
			+L_SHORT_NAME + " TEXT, "
			+L_PERIOD + " INTEGER, "
			+L_DAY + " INTEGER, "
			+L_MONTH + " INTEGER, "
			+L_YEAR + " INTEGER, "
			+L_NOTES + " TEXT, "
			+L_HOMEWORK + " TEXT, "
			+L_COLOUR + " TEXT);");
	}
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// There is only one version so far, so an upgrade rebuilds the table.
		db.execSQL("DROP TABLE IF EXISTS " + L_TABLE_NAME);
		onCreate(db);
	}
}
