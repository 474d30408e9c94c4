/*
 * Backs up and restores the class and lesson databases from one screen. Clicks route by view id to
 * exportDatabases or importDatabases. Both use the folder from getBackupFolder, so each backup
 * file pairs with its live database by DATABASE_NAME. Export copies each file with
 * FileUtils.copyFile. Import hands each backup to its data source and reports a full restore only
 * when both calls return true. Results and IOExceptions are shown in an OK dialog and the screen
 * stays open.
 */
package net.zalradex.teacherplannerlite;

import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Backs up both databases to a folder on external storage, and restores them from it.
 */
public class ImportExport extends ScreenActivity implements View.OnClickListener {
	
	private static final String BACKUP_FOLDER = "backup";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.import_export);
		
		View importButton = findViewById(R.id.import_button);
		importButton.setOnClickListener(this);
		View exportButton = findViewById(R.id.export_button);
		exportButton.setOnClickListener(this);
		View backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.export_button:
			exportDatabases();
			break;
		case R.id.import_button:
			importDatabases();
			break;
		}
	}
	
	// The folder that holds the backup copies
	private File getBackupFolder() {
		return new File(getExternalFilesDir(null), BACKUP_FOLDER);
	}
	
	// Copy both database files into the backup folder
	private void exportDatabases() {
		File backup_folder = getBackupFolder();
		try {
			backup_folder.mkdirs();
			// the data sources close their databases after every call, so the files are complete
			FileUtils.copyFile(new FileInputStream(getDatabasePath(ClassData.DATABASE_NAME)),
					new FileOutputStream(new File(backup_folder, ClassData.DATABASE_NAME)));
			// The lesson copy runs only after the class copy finished without an IOException.
			FileUtils.copyFile(new FileInputStream(getDatabasePath(LessonData.DATABASE_NAME)),
					new FileOutputStream(new File(backup_folder, LessonData.DATABASE_NAME)));
			showOKDialog("Export", "Classes and lessons exported to " + backup_folder.getPath());
		} catch (IOException e) {
			// A missing database file throws FileNotFoundException from the FileInputStream
			// constructor, so its message becomes the dialog text.
			showOKDialog("Export Failed", e.getMessage());
		}
	}
	
	// Copy both backups over the databases
	private void importDatabases() {
		File backup_folder = getBackupFolder();
		try {
			boolean classes_done = new SchoolClassDataSource(this).importDatabase(
					getDatabasePath(ClassData.DATABASE_NAME), new File(backup_folder, ClassData.DATABASE_NAME));
			// This runs even when the class import returned false, because the two results are
			// only combined at the check below.
			boolean lessons_done = new SchoolLessonDataSource(this).importDatabase(
					getDatabasePath(LessonData.DATABASE_NAME), new File(backup_folder, LessonData.DATABASE_NAME));
			if (classes_done && lessons_done) {
				showOKDialog("Import", "Classes and lessons imported from " + backup_folder.getPath());
			} else {
				showOKDialog("Import Failed", "No complete backup was found in " + backup_folder.getPath());
			}
		} catch (IOException e) {
			showOKDialog("Import Failed", e.getMessage());
		}
	}
}
