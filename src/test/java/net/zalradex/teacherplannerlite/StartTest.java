/*
 * Robolectric tests that drive the app's start-up through the App test helper and check which
 * screen each start opens. The what's-new dialog, the lite trial check and the main menu are each
 * covered. Trial cases seed a lesson count with App.addLessons before calling App.start, and an
 * upgrade case writes a version 13 class database by hand. LiteTrialExpired.expiry_message_shown
 * is reset before every test, so a notice shown in one test cannot change the next.
 */
package net.zalradex.teacherplannerlite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Jobs 1 to 3: the start, the lite trial check and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void freshRun() {
		// This flag is static, so it can outlive a single test; clearing it makes every test see a
		// first start.
		LiteTrialExpired.expiry_message_shown = false;
	}

	@Test
	public void startOpensMainScreenWithWhatsNewUntilOk() {
		assertTrue(App.start() instanceof TeacherPlanner);
		AlertDialog whatsNew = App.dialog();
		assertTrue(whatsNew.isShowing());
		App.press(whatsNew, DialogInterface.BUTTON_POSITIVE);
		// Keep the dialog showing after OK; the second start passes only if App.dialog still
		// returns this same one, meaning no new what's-new dialog opened.
		whatsNew = App.dialog();

		assertTrue(App.start() instanceof TeacherPlanner);
		assertSame(whatsNew, App.dialog());
	}

	@Test
	public void trialNoticeIsShownOnceThenContinueOpensMainScreen() {
		// 36 is one past the 35 lesson limit, so start shows the notice while continuing is still
		// allowed.
		App.addLessons(36);
		Activity notice = App.start();
		assertTrue(notice instanceof LiteTrialExpired);
		assertEquals(View.VISIBLE, notice.findViewById(R.id.continue_button).getVisibility());
		assertTrue(App.tap(notice, R.id.continue_button) instanceof TeacherPlanner);

		// The notice was already shown once, so this start goes straight to the main screen.
		assertTrue(App.start() instanceof TeacherPlanner);
	}

	@Test
	public void expiredTrialOffersNoWayOnAtEveryStart() {
		// 51 is one past the 50 lesson limit, which hides the continue button.
		App.addLessons(51);
		for (int start = 0; start < 2; start++) {
			Activity notice = App.start();
			assertTrue(notice instanceof LiteTrialExpired);
			assertEquals(View.GONE, notice.findViewById(R.id.continue_button).getVisibility());
			assertTrue(((TextView) notice.findViewById(R.id.lite_trial)).getText().toString().contains("expired"));
			// No activity was started, so the expired notice leads nowhere on either start.
			assertNull(shadowOf(notice).getNextStartedActivity());
		}
	}

	@Test
	public void trialLimitsAre35And50Lessons() {
		App.addLessons(35);
		assertTrue(App.start() instanceof TeacherPlanner);
		// 35 plus 15 gives 50, which already shows the notice but still allows continuing.
		App.addLessons(15);
		Activity notice = App.start();
		assertTrue(notice instanceof LiteTrialExpired);
		assertEquals(View.VISIBLE, notice.findViewById(R.id.continue_button).getVisibility());
	}

	@Test
	public void startUpgradesVersion13ClassDatabase() {
		Context context = RuntimeEnvironment.getApplication();
		context.getDatabasePath("classdata.db").getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("classdata.db"), null);
		// Builds the version 13 layout by hand: six lesson day and period column pairs.
		StringBuilder columns = new StringBuilder("_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, short_name TEXT NOT NULL");
		ContentValues row = new ContentValues();
		row.put("name", "Maths");
		row.put("short_name", "");
		for (int lesson = 1; lesson <= 6; lesson++) {
			columns.append(", lesson" + lesson + "_day TEXT NOT NULL, lesson" + lesson + "_period TEXT NOT NULL");
			row.put("lesson" + lesson + "_day", "Monday");
			row.put("lesson" + lesson + "_period", String.valueOf(lesson));
		}
		db.execSQL("CREATE TABLE classDB (" + columns + ")");
		db.insert("classDB", null, row);
		db.setVersion(13);
		db.close();

		assertTrue(App.start() instanceof TeacherPlanner);
		ArrayList<SchoolClass> classes = new SchoolClassDataSource(context).readValues();
		assertEquals(1, classes.size());
		assertEquals("Maths", classes.get(0).getName());
		// Index 5 holds the sixth stored lesson; index 6 and period index 11 are slots with no old
		// column, so they hold the defaults "None" and "-".
		assertEquals("Monday", classes.get(0).getDays()[5]);
		assertEquals("None", classes.get(0).getDays()[6]);
		assertEquals("-", classes.get(0).getPeriods()[11]);
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		Activity main = App.start();
		assertTrue(App.tap(main, R.id.setup_button) instanceof SetUp);
		assertTrue(App.tap(main, R.id.setup_timetable_button) instanceof Timetable);
		Activity day = App.tap(main, R.id.day_view_button);
		assertTrue(day instanceof DayView);
		// The -1 default would show the extra was missing; the menu opens day 0.
		assertEquals(0, day.getIntent().getIntExtra("day", -1));
		assertTrue(App.tap(main, R.id.class_view_button) instanceof ClassViewSetUp);
		assertTrue(App.tap(main, R.id.import_export_button) instanceof ImportExport);
		assertTrue(App.tap(main, R.id.help_button) instanceof HelpMenu);
	}
}
