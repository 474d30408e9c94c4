/*
 * Drives the class screens under Robolectric: the SetUp list, the SetUpClasses form, Timetable
 * with SetPeriods, and SchoolClassDataSource queries. Tests walk the screens with App.tap, fill
 * forms through the helpers here, and assert on text, visibility, dialogs or stored rows. Save
 * starts a new screen rather than refreshing the old one, so a test that checks the updated list
 * keeps the activity returned by the tap.
 */
package net.zalradex.teacherplannerlite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

/** Jobs 5 to 8: the class list, adding and editing a class, the timetable and periods per day. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

	/**
	 * Selects the entry whose toString equals item, then idles the main looper so the selection
	 * listener has run before the caller reads any view it changes; an entry that is not offered
	 * fails the test.
	 */
	static void choose(Activity screen, int spinner, String item) {
		Spinner s = (Spinner) screen.findViewById(spinner);
		for (int i = 0; i < s.getCount(); i++) {
			if (s.getItemAtPosition(i).toString().equals(item)) {
				s.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail(item + " is not in the list");
	}

	/** Fills in SetUpClasses: a name and the first lessons as day, period pairs. */
	static void fill(Activity form, String name, String... lessons) {
		((EditText) form.findViewById(R.id.edit_class)).setText(name);
		int[] days = {R.id.spinner_weekday1, R.id.spinner_weekday2, R.id.spinner_weekday3};
		int[] periods = {R.id.spinner_period1, R.id.spinner_period2, R.id.spinner_period3};
		// Strings are read as day, period pairs, so an odd trailing string is ignored and a fourth
		// pair would run past the three rows; "Monday", "1", "Monday", "8" fills rows one and two.
		for (int n = 0; n < lessons.length / 2; n++) {
			choose(form, days[n], lessons[2 * n]);
			choose(form, periods[n], lessons[2 * n + 1]);
		}
	}

	/** Adds a class from SetUp through New Class and Save, and returns the SetUp screen that Save opens. */
	static Activity addClass(Activity setUp, String name, String... lessons) {
		Activity form = App.tap(setUp, R.id.new_class_button);
		fill(form, name, lessons);
		return App.tap(form, R.id.save_button);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void classListAddsEditsAndDeletesClasses() {
		Activity setUp = App.tap(App.start(), R.id.setup_button);
		setUp = addClass(setUp, "Maths", "Monday", "1");
		setUp = addClass(setUp, "English", "Tuesday", "2");
		setUp = addClass(setUp, "Art", "Friday", "5");
		// Rows are expected newest first: Art, added last, takes the top row.
		assertEquals("Art", text(setUp, R.id.class1));
		assertEquals("English", text(setUp, R.id.class2));
		assertEquals("Maths", text(setUp, R.id.class3));
		assertEquals(View.INVISIBLE, setUp.findViewById(R.id.class4).getVisibility());

		setUp.findViewById(R.id.class2).performClick();
		assertEquals(View.VISIBLE, setUp.findViewById(R.id.edit_class2_button).getVisibility());
		assertEquals(View.INVISIBLE, setUp.findViewById(R.id.edit_class1_button).getVisibility());
		Activity form = App.tap(setUp, R.id.edit_class2_button);
		assertEquals("English", text(form, R.id.edit_class));
		assertEquals("Tuesday", ((Spinner) form.findViewById(R.id.spinner_weekday1)).getSelectedItem());
		fill(form, "Drama", "Wednesday", "3");
		setUp = App.tap(form, R.id.save_button);
		// Drama keeps the second row and is found at Wednesday period 3 in Week A, so the edit
		// must replace the stored class and its times.
		assertEquals("Drama", text(setUp, R.id.class2));
		assertEquals("Drama", new SchoolClassDataSource(setUp).checkClassTime("Wednesday", "3", "Week A").get(0));

		setUp.findViewById(R.id.class1).performClick();
		setUp.findViewById(R.id.delete_class1_button).performClick();
		App.press(App.dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Drama", text(setUp, R.id.class1));
		assertEquals("Maths", text(setUp, R.id.class2));
		assertEquals(View.INVISIBLE, setUp.findViewById(R.id.class3).getVisibility());
	}

	@Test
	public void timetableShowsClassesAndSetPeriodsHidesCells() {
		Activity setUp = App.tap(App.start(), R.id.setup_button);
		// Maths takes Monday periods 1 and 8; the screen returned by the second add is not needed,
		// so a fresh main screen opens the timetable.
		setUp = addClass(setUp, "Maths", "Monday", "1", "Monday", "8");
		addClass(setUp, "Art", "Friday", "4");
		Activity timetable = App.tap(App.start(), R.id.setup_timetable_button);
		assertEquals("Maths", text(timetable, R.id.monp1));
		assertEquals("Art", text(timetable, R.id.frip4));
		assertEquals("", text(timetable, R.id.tuep1));

		Activity periods = App.tap(timetable, R.id.set_periods_button);
		// Monday gets eight periods and Friday four, and Tuesday keeps its default; so Monday
		// period 8 shows Maths, Friday 5 and Tuesday 7 hide, and the headings run to p8 but not
		// p9.
		choose(periods, R.id.spinner_mon, "8");
		choose(periods, R.id.spinner_fri, "4");
		timetable = App.tap(periods, R.id.save_button);
		assertTrue(timetable instanceof Timetable);
		assertEquals(View.VISIBLE, timetable.findViewById(R.id.monp8).getVisibility());
		assertEquals("Maths", text(timetable, R.id.monp8));
		assertEquals(View.VISIBLE, timetable.findViewById(R.id.frip4).getVisibility());
		assertEquals(View.INVISIBLE, timetable.findViewById(R.id.frip5).getVisibility());
		assertEquals(View.INVISIBLE, timetable.findViewById(R.id.tuep7).getVisibility());
		assertEquals(View.VISIBLE, timetable.findViewById(R.id.p8_heading).getVisibility());
		assertEquals(View.INVISIBLE, timetable.findViewById(R.id.p9_heading).getVisibility());
		assertEquals("8", ((Spinner) App.tap(timetable, R.id.set_periods_button).findViewById(R.id.spinner_mon)).getSelectedItem());
	}

	@Test
	public void clashingLessonAndEmptyNameAreRefused() {
		Activity setUp = addClass(App.tap(App.start(), R.id.setup_button), "Maths", "Monday", "1");
		Activity form = App.tap(setUp, R.id.new_class_button);
		// The second pair repeats Maths's Monday period 1, so Save is refused with a message
		// naming the class that holds it.
		fill(form, "English", "Tuesday", "2", "Monday", "1");
		form.findViewById(R.id.save_button).performClick();
		assertEquals("Maths is already allocated a lesson on a Monday, period 1", App.message(App.dialog()).toString());
		// Row two moves to Tuesday 3 so the clash goes away and the empty name is what Save
		// refuses; neither refusal stores a class.
		fill(form, "", "Tuesday", "2", "Tuesday", "3");
		form.findViewById(R.id.save_button).performClick();
		assertEquals("Invalid Class Name", shadowOf(App.dialog()).getTitle().toString());
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals(1, new SchoolClassDataSource(form).readValues().size());

		setUp.findViewById(R.id.class1).performClick();
		// Re-saving Maths unchanged must not count its own Monday period 1 as a clash and must
		// reach SetUp; close guard errors are then checked for an unclosed Cursor.
		Activity edit = App.tap(setUp, R.id.edit_class1_button);
		assertTrue(App.tap(edit, R.id.save_button) instanceof SetUp);
		for (Throwable leak : ShadowCloseGuard.getErrors()) {
			assertFalse(leak.getMessage(), leak.getMessage().contains("Cursor"));
		}
	}

	@Test
	public void twoWeekModeKeepsWeekBLessonsApart() {
		Activity setUp = App.tap(App.start(), R.id.setup_button);
		// The menu item finishes and restarts SetUp, so the test follows the restarted screen
		// before tapping New Class.
		shadowOf(setUp).clickMenuItem(R.id.two_week);
		Activity form = App.tap(App.follow(setUp), R.id.new_class_button);
		assertEquals(View.VISIBLE, form.findViewById(R.id.timetable_week_spinner).getVisibility());
		fill(form, "Maths", "Monday", "1");
		// Week B shows its own empty rows, so the Monday period 2 filled next is stored for Week B
		// only.
		choose(form, R.id.timetable_week_spinner, "Week B");
		assertEquals("None", ((Spinner) form.findViewById(R.id.spinner_weekday1)).getSelectedItem());
		fill(form, "Maths", "Monday", "2");
		App.tap(form, R.id.save_button);

		Activity timetable = App.tap(App.start(), R.id.setup_timetable_button);
		assertEquals("Maths", text(timetable, R.id.monp1));
		assertEquals("", text(timetable, R.id.monp2));
		choose(timetable, R.id.timetable_week_spinner, "Week B");
		assertEquals("", text(timetable, R.id.monp1));
		assertEquals("Maths", text(timetable, R.id.monp2));
	}

	@Test
	public void newClassPastTwentyEightShowsTheLimit() {
		SchoolClassDataSource classes = new SchoolClassDataSource(App.start());
		// Twenty-eight classes fill every row, and class28 then holds Class 1, the first one
		// created.
		for (int n = 1; n <= 28; n++) {
			classes.createSchoolClass("Class " + n, "", App.NONE, App.NONE);
		}
		Activity setUp = App.tap(App.start(), R.id.setup_button);
		assertEquals("Class 1", text(setUp, R.id.class28));
		setUp.findViewById(R.id.new_class_button).performClick();
		assertEquals("Maximum classes reached", shadowOf(App.dialog()).getTitle().toString());
		assertNull(shadowOf(setUp).getNextStartedActivity());
	}

	@Test
	public void checkClassTimeMapsWeeksAndReadsNoneAsNoPeriod() {
		SchoolClassDataSource classes = new SchoolClassDataSource(App.start());
		// Slots 0 to 5 are expected to be Week A and 6 to 11 Week B: Monday period 3 in slot 0 and
		// Monday period 4 in slot 6 are each found only in their own week.
		String[] days = {"Monday", "Tuesday", "None", "None", "None", "None", "Monday", "None", "None", "None", "None", "None"};
		String[] periods = {"3", "None", "None", "None", "None", "None", "4", "-", "None", "None", "None", "None"};
		classes.createSchoolClass("Maths", "", days, periods);
		classes.createSchoolClass("Art", "", days, periods);

		assertEquals(2, classes.checkClassTime("Monday", "3", "Week A").size());
		assertTrue(classes.checkClassTime("Monday", "4", "Week A").isEmpty());
		assertEquals(2, classes.checkClassTime("Monday", "4", "Week B").size());
		assertTrue(classes.checkClassTime("Monday", "3", "Week B").isEmpty());
		// A stored "None" period or "None" day never matches, even when queried with those same
		// strings.
		assertTrue(classes.checkClassTime("Tuesday", "None", "Week A").isEmpty());
		assertTrue(classes.checkClassTime("None", "-", "Week B").isEmpty());
		// getClassForDayView takes the period as an int and, for an empty slot, returns a
		// SchoolClass with a null name rather than null.
		assertEquals("Art", classes.getClassForDayView("Monday", 4, "Week B").getName());
		assertNull(classes.getClassForDayView("Monday", 4, "Week A").getName());
	}
}
