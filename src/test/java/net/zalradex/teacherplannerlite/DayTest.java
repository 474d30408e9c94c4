/*
 * Exercises DayView with its date picker and its plus, minus and share buttons, ViewLesson for
 * planning a period, and the class history screens fed by SchoolLessonDataSource. Tests seed
 * classes with App.addClass and lessons with createSchoolLesson, then pick a date so DayView shows
 * them. Dates go in as year, month from 0 and day; 2026, 11, 14 is Monday 14 December 2026.
 */
package net.zalradex.teacherplannerlite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** Jobs 9 to 12: the day view, sharing it, planning a lesson and a class's history. */
@RunWith(RobolectricTestRunner.class)
public class DayTest {
	/** Taps the view that opens a date picker and sets the date on it; months from 0. */
	static void pickDate(Activity screen, int view, int year, int month, int day) {
		screen.findViewById(view).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		// Pressing OK and idling the main looper lets the date-set callback run, so the screen
		// shows the new date on return.
		App.press(picker, DialogInterface.BUTTON_POSITIVE);
	}

	/** Opens Day View from the main screen and moves it to the given date. */
	static Activity dayView(int year, int month, int day) {
		Activity dayView = App.tap(App.start(), R.id.day_view_button);
		pickDate(dayView, R.id.date_button, year, month, day);
		return dayView;
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dayViewShowsTodayThenMovesByDayAndDate() {
		Activity dayView = App.tap(App.start(), R.id.day_view_button);
		// The heading uses the pattern EEE dd MMM yyyy in the default locale, applied to today's
		// date.
		assertEquals(new SimpleDateFormat("EEE dd MMM yyyy").format(Calendar.getInstance().getTime()),
				ClassesTest.text(dayView, R.id.date));
		App.addClass(dayView, "Maths", "Monday", "1");
		App.addClass(dayView, "Art", "Tuesday", "2");

		// Picking a date after adding the classes makes the screen read them: Monday shows Maths
		// in period 1 and a single space for the empty period 2.
		pickDate(dayView, R.id.date_button, 2026, 11, 14);
		assertEquals("Mon 14 Dec 2026", ClassesTest.text(dayView, R.id.date));
		assertEquals("Maths", ClassesTest.text(dayView, R.id.p1class));
		assertEquals(" ", ClassesTest.text(dayView, R.id.p2class));
		click(dayView, R.id.plus_button);
		assertEquals("Tue 15 Dec 2026", ClassesTest.text(dayView, R.id.date));
		assertEquals("Art", ClassesTest.text(dayView, R.id.p2class));
		click(dayView, R.id.minus_button);
		click(dayView, R.id.minus_button);
		// Two steps back from Tuesday 15 land on Sunday 13, where the period rows hide.
		assertEquals("Sun 13 Dec 2026", ClassesTest.text(dayView, R.id.date));
		assertEquals(View.INVISIBLE, dayView.findViewById(R.id.p1class).getVisibility());
	}

	@Test
	public void periodsAreHiddenByDayAndCount() {
		Activity dayView = dayView(2026, 11, 14);
		// With no stored counts, a weekday shows six periods.
		assertEquals(View.VISIBLE, dayView.findViewById(R.id.p6).getVisibility());
		assertEquals(View.INVISIBLE, dayView.findViewById(R.id.p7).getVisibility());
		// Counts are written straight into SetPeriods' preferences as strings, and the date is
		// picked again so they are read back. Monday then shows all of period 8, Tuesday stops
		// after 3, and Saturday shows none.
		dayView.getSharedPreferences(SetPeriods.PREFS_NAME, 0).edit()
				.putString("mondayPeriods", "8").putString("tuesdayPeriods", "3").commit();
		pickDate(dayView, R.id.date_button, 2026, 11, 14);
		assertEquals(View.VISIBLE, dayView.findViewById(R.id.p8notes).getVisibility());
		assertEquals(View.INVISIBLE, dayView.findViewById(R.id.p9homework).getVisibility());
		click(dayView, R.id.plus_button);
		assertEquals(View.VISIBLE, dayView.findViewById(R.id.p3class).getVisibility());
		assertEquals(View.INVISIBLE, dayView.findViewById(R.id.p4class).getVisibility());
		pickDate(dayView, R.id.date_button, 2026, 11, 19);
		assertEquals(View.INVISIBLE, dayView.findViewById(R.id.p1).getVisibility());
	}

	@Test
	public void sundayFlipsTheWeekInTwoWeekMode() {
		Activity main = App.start();
		shadowOf(main).clickMenuItem(R.id.two_week);
		App.addClass(main, "Maths", "Monday", "1");
		Activity dayView = dayView(2026, 11, 12);
		Spinner week = (Spinner) dayView.findViewById(R.id.timetable_week_spinner);
		// Saturday 12 December opens in Week A. The checks below expect a flip each time a plus or
		// minus step lands on a Sunday, but none when the picker jumps to Sunday 20.
		assertEquals("Week A", week.getSelectedItem());
		click(dayView, R.id.plus_button);
		assertEquals("Week B", week.getSelectedItem());
		click(dayView, R.id.plus_button);
		// Monday 14 is in Week B, where Maths has no lesson, so period 1 is blank.
		assertEquals(" ", ClassesTest.text(dayView, R.id.p1class));
		click(dayView, R.id.minus_button);
		assertEquals("Week A", week.getSelectedItem());
		pickDate(dayView, R.id.date_button, 2026, 11, 20);
		assertEquals("Week A", week.getSelectedItem());
	}

	@Test
	public void shareSendsEachPeriodWithNotesAndHomework() {
		Activity dayView = dayView(2026, 11, 14);
		App.addClass(dayView, "Art", "Monday", "2");
		// Period 1 has a stored lesson but no class; period 2 has the Art class but no lesson.
		new SchoolLessonDataSource(dayView).createSchoolLesson(1, 14, 11, 2026, "Maths", "", "", "Fractions", "p.12");
		pickDate(dayView, R.id.date_button, 2026, 11, 14);
		dayView.findViewById(R.id.share_button).performClick();
		Intent chooser = shadowOf(dayView).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Each period gives its heading, then notes and a Homework line when present, then a blank
		// line; Art, with no lesson, gives only its heading.
		assertEquals("Period 1 - Maths\nFractions\nHomework: p.12\n\nPeriod 2 - Art\n\n",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void planningALessonSavesThenEditsItAndCopiesNotes() {
		Activity dayView = dayView(2026, 11, 14);
		App.addClass(dayView, "Maths", "Monday", "1");
		pickDate(dayView, R.id.date_button, 2026, 11, 14);
		// Tapping a class cell opens ViewLesson filled from the timetable with the long date, the
		// period and the class name.
		Activity lesson = App.tap(dayView, R.id.p1class);
		assertEquals("Monday 14 December 2026", ClassesTest.text(lesson, R.id.date));
		assertEquals("1", ClassesTest.text(lesson, R.id.period));
		assertEquals("Maths", ClassesTest.text(lesson, R.id.edit_name));
		ClipboardManager clipboard = (ClipboardManager) dayView.getSystemService(Context.CLIPBOARD_SERVICE);
		// Paste is tried with an empty clipboard and then with a clip holding only a URI; both
		// leave the notes empty.
		lesson.findViewById(R.id.paste_previous_button).performClick();
		clipboard.setPrimaryClip(ClipData.newRawUri("Notes", Uri.parse("content://notes/1")));
		lesson.findViewById(R.id.paste_previous_button).performClick();
		assertEquals("", ClassesTest.text(lesson, R.id.edit_notes));
		((EditText) lesson.findViewById(R.id.edit_notes)).setText("Fractions");
		((EditText) lesson.findViewById(R.id.edit_homework)).setText("p.12");
		dayView = App.tap(lesson, R.id.save_lesson_button);
		assertEquals("Fractions", ClassesTest.text(dayView, R.id.p1notes));
		// The homework cell shows Y when homework is set, not its text.
		assertEquals("Y", ClassesTest.text(dayView, R.id.p1homework));

		lesson = App.tap(dayView, R.id.p1notes);
		assertEquals("Fractions", ClassesTest.text(lesson, R.id.edit_notes));
		((EditText) lesson.findViewById(R.id.edit_notes)).setText("Decimals");
		((EditText) lesson.findViewById(R.id.edit_name)).setText("");
		lesson.findViewById(R.id.save_lesson_button).performClick();
		// An empty name is refused with a dialog and no screen starts.
		assertEquals("Invalid Class Name", shadowOf(App.dialog()).getTitle().toString());
		assertNull(shadowOf(lesson).getNextStartedActivity());
		((EditText) lesson.findViewById(R.id.edit_name)).setText("Maths");
		dayView = App.tap(lesson, R.id.save_lesson_button);
		assertEquals("Decimals", ClassesTest.text(dayView, R.id.p1notes));
		// Saving the edit replaces the stored lesson rather than adding one, and leaves the saved
		// notes on the clipboard.
		assertEquals(1, new SchoolLessonDataSource(dayView).countLessons());
		assertEquals("Decimals", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		lesson = App.tap(dayView, R.id.p2homework);
		// Period 2 has no class, so the form opens with no name; paste then fills the notes from
		// the clipboard.
		assertEquals("", ClassesTest.text(lesson, R.id.edit_name));
		lesson.findViewById(R.id.paste_previous_button).performClick();
		assertEquals("Decimals", ClassesTest.text(lesson, R.id.edit_notes));
		((EditText) lesson.findViewById(R.id.edit_notes)).setText("Reading");
		dayView = App.tap(lesson, R.id.back_button);
		assertEquals("Mon 14 Dec 2026", ClassesTest.text(dayView, R.id.date));
		// Leaving by Back returns to the same date and still copies the typed notes to the
		// clipboard.
		assertEquals("Reading", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void classViewListsLastEntriesOrADateRange() {
		Activity main = App.start();
		App.addClass(main, "Maths", "Monday", "1");
		SchoolLessonDataSource lessons = new SchoolLessonDataSource(main);
		lessons.createSchoolLesson(1, 1, 11, 2026, "Maths", "", "", "Shapes", "");
		lessons.createSchoolLesson(2, 8, 11, 2026, "Maths", "", "", "Angles", "p.4");
		lessons.createSchoolLesson(3, 15, 11, 2026, "Maths", "", "", "Area", "");
		Activity setUp = App.tap(main, R.id.class_view_button);
		assertEquals("Maths", ((Spinner) setUp.findViewById(R.id.spinner_class)).getSelectedItem());
		((EditText) setUp.findViewById(R.id.entries_edit_field)).setText("2");
		Activity history = App.tap(setUp, R.id.go_entries_button);
		assertEquals("Class: Maths", ClassesTest.text(history, R.id.class_name));
		// Two entries give the two latest lessons, newest first. Each shows the long date and
		// period, then the notes and any Homework line, then blank lines.
		assertEquals("Tuesday 15 December 2026, period 3\nArea\n\n\n"
				+ "Tuesday 08 December 2026, period 2\nAngles\nHomework: p.4\n\n\n", ClassesTest.text(history, R.id.class_view));

		pickDate(setUp, R.id.date1, 2026, 11, 1);
		pickDate(setUp, R.id.date2, 2026, 11, 8);
		history = App.tap(setUp, R.id.go_dates_button);
		String text = ClassesTest.text(history, R.id.class_view);
		// The range 1 to 8 December takes both end days and leaves out the 15th.
		assertTrue(text.startsWith("Tuesday 08 December 2026, period 2"));
		assertTrue(text.contains("Tuesday 01 December 2026, period 1\nShapes"));
		assertFalse(text.contains("Area"));

		((EditText) setUp.findViewById(R.id.entries_edit_field)).setText("");
		setUp.findViewById(R.id.go_entries_button).performClick();
		assertNull(shadowOf(setUp).getNextStartedActivity());
	}

	@Test
	public void classViewWithoutClassesSaysSo() {
		Activity setUp = App.tap(App.start(), R.id.class_view_button);
		setUp.findViewById(R.id.go_dates_button).performClick();
		assertEquals("No Classes Available", shadowOf(App.dialog()).getTitle().toString());
		assertNull(shadowOf(setUp).getNextStartedActivity());
	}

	@Test
	public void lessonQueriesOrderLimitAndIncludeBothEnds() {
		SchoolLessonDataSource lessons = new SchoolLessonDataSource(App.start());
		lessons.createSchoolLesson(2, 31, 0, 2027, "Maths", "", "", "B", "");
		lessons.createSchoolLesson(5, 30, 11, 2026, "Maths", "", "", "A", "");
		lessons.createSchoolLesson(1, 31, 0, 2027, "Maths", "", "", "C", "");
		lessons.createSchoolLesson(1, 1, 1, 2027, "Maths", "", "", "D", "");
		lessons.createSchoolLesson(1, 31, 0, 2027, "Art", "", "", "E", "");

		// The last three Maths lessons come newest date first, and on 31 January period 2 comes
		// before period 1. A, from December, falls past the limit, and the Art lesson E is never
		// taken.
		ArrayList<SchoolLesson> last = lessons.getXLessons("Maths", 3);
		assertEquals(3, last.size());
		assertEquals("D", last.get(0).getNotes());
		assertEquals("B", last.get(1).getNotes());
		assertEquals("C", last.get(2).getNotes());
		assertTrue(lessons.getXLessons("Maths", 0).isEmpty());

		// The range crosses the year end, from month 11 of 2026 to month 0 of 2027, so whole dates
		// are compared. It holds A, B and C, with the oldest, A, last, and leaves out D.
		ArrayList<SchoolLesson> range = lessons.getDateLessons("Maths", 30, 11, 2026, 31, 0, 2027);
		assertEquals(3, range.size());
		assertEquals("A", range.get(2).getNotes());
	}
}
