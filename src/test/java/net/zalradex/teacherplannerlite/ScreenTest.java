/*
 * Checks the options menu shared by the screens, the export and import round trip, and the help
 * topics, each driven through real screens under Robolectric. The import tests read the results
 * back through data sources rather than the screens, so they check the database files themselves.
 */
package net.zalradex.teacherplannerlite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;

/** Jobs 4, 13 and 14: the options menu, import / export and help. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	@Test
	public void optionsMenuStoresTwoWeekModeAndShowsHelpAndAbout() {
		Activity timetable = App.tap(App.start(), R.id.setup_timetable_button);
		assertEquals(View.INVISIBLE, timetable.findViewById(R.id.timetable_week_spinner).getVisibility());
		// The two-week item is handled and finishes the Timetable, which restarts itself with the
		// week spinner shown and the choice saved in ScreenActivity preferences.
		assertTrue(shadowOf(timetable).clickMenuItem(R.id.two_week));
		assertTrue(timetable.isFinishing());
		Activity rebuilt = App.follow(timetable);
		assertTrue(rebuilt instanceof Timetable);
		assertEquals(View.VISIBLE, rebuilt.findViewById(R.id.timetable_week_spinner).getVisibility());
		assertTrue(rebuilt.getSharedPreferences(ScreenActivity.PREFS_NAME, 0).getBoolean("two_week_timetable", false));
		RoboMenu menu = new RoboMenu(rebuilt);
		// A new menu built on the restarted screen shows the item checked from the stored
		// preference.
		rebuilt.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.two_week).isChecked());

		shadowOf(rebuilt).clickMenuItem(R.id.about);
		// About shows its text as a dialog message, and Help starts HelpMenu.
		assertEquals("Teacher Planner Lite version 1.4\n\nSupport: support@planner.example", App.message(App.dialog()).toString());
		shadowOf(rebuilt).clickMenuItem(R.id.help);
		assertTrue(App.follow(rebuilt) instanceof HelpMenu);
	}

	@Test
	public void exportThenImportRestoresClassesAndLessons() {
		Context context = RuntimeEnvironment.getApplication();
		Activity screen = App.tap(App.start(), R.id.import_export_button);
		SchoolClassDataSource classes = new SchoolClassDataSource(context);
		App.addClass(context, "Maths", "Monday", "2");
		SchoolLessonDataSource lessons = new SchoolLessonDataSource(context);
		lessons.createSchoolLesson(2, 14, 11, 2026, "Maths", "", "", "Fractions", "p.12");

		// Export saves one Maths class and its Fractions lesson. The class is then deleted and an
		// Art lesson added, so the import must undo both changes.
		screen.findViewById(R.id.export_button).performClick();
		assertEquals("Export", shadowOf(App.dialog()).getTitle().toString());
		ArrayList<SchoolClass> saved = classes.readValues();
		classes.deleteSchoolClass(saved.get(0).getIDAsString());
		lessons.createSchoolLesson(3, 14, 11, 2026, "Art", "", "", "", "");

		screen.findViewById(R.id.import_button).performClick();
		assertEquals("Import", shadowOf(App.dialog()).getTitle().toString());
		assertEquals("Maths", ((SchoolClass) classes.readValues().get(0)).getName());
		assertEquals("Fractions", lessons.readSchoolLesson(2, 14, 11, 2026).getNotes());
		// A missing lesson comes back as a SchoolLesson with a null name, and the count of one
		// shows the Art row is gone.
		assertNull(lessons.readSchoolLesson(3, 14, 11, 2026).getName());
		assertEquals(1, lessons.countLessons());
	}

	@Test
	public void importWithoutBackupIsReported() {
		Activity screen = App.tap(App.start(), R.id.import_export_button);
		// With no export made in this test, import finds no backup, reports Import Failed and
		// leaves the lesson database empty.
		screen.findViewById(R.id.import_button).performClick();
		assertEquals("Import Failed", shadowOf(App.dialog()).getTitle().toString());
		assertEquals(0, new SchoolLessonDataSource(screen).countLessons());
	}

	@Test
	public void eachHelpTopicShowsItsHeadingAndText() {
		Activity menu = App.tap(App.start(), R.id.help_button);
		// The three arrays are parallel and indexed by topic: each button must open a help screen
		// with its heading and the matching string resource, and Back must finish that screen.
		int[] buttons = {R.id.help_add_classes_button, R.id.help_view_timetable_button, R.id.help_plan_lessons_button,
				R.id.help_class_view_button, R.id.help_2_week_timetable_button, R.id.help_import_export_button,
				R.id.help_other_features_button, R.id.help_support_button};
		String[] headings = {"Add Classes", "View Timetable", "Plan Lessons", "Class View", "Two Week Timetable",
				"Import / Export", "Other Features", "Support"};
		int[] texts = {R.string.add_classes, R.string.view_timetable, R.string.plan_lessons, R.string.class_view,
				R.string.two_week_timetable, R.string.import_export, R.string.other_features, R.string.support};
		for (int topic = 0; topic < buttons.length; topic++) {
			Activity help = App.tap(menu, buttons[topic]);
			assertEquals(headings[topic], ((TextView) help.findViewById(R.id.help_heading)).getText().toString());
			assertEquals(help.getString(texts[topic]), ((TextView) help.findViewById(R.id.help)).getText().toString());
			help.findViewById(R.id.back_button).performClick();
			assertTrue(help.isFinishing());
		}
	}
}
