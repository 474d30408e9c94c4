package net.zalradex.teacherplannerlite;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the app under Robolectric as a user would: each screen is opened from the intent the last one started. */
class App {

	/** Starts the launcher activity and follows it to the screen it opens. */
	static Activity start() {
		return follow(open(new Intent(RuntimeEnvironment.getApplication(), TeacherPlannerStartUp.class)));
	}

	static Activity open(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen that the given one started last. */
	static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
		return open(next);
	}

	/** Taps a view and opens the screen it starts. */
	static Activity tap(Activity on, int id) {
		on.findViewById(id).performClick();
		return follow(on);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a dialog button and lets its handler run. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static CharSequence message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage();
	}

	static final String[] NONE = {"None", "None", "None", "None", "None", "None", "None", "None", "None", "None", "None", "None"};

	/** Stores a class with one Week A lesson. */
	static void addClass(Context context, String name, String day, String period) {
		String[] days = NONE.clone();
		String[] periods = NONE.clone();
		days[0] = day;
		periods[0] = period;
		new SchoolClassDataSource(context).createSchoolClass(name, "", days, periods);
	}

	static void addLessons(int count) {
		SchoolLessonDataSource lessons = new SchoolLessonDataSource(RuntimeEnvironment.getApplication());
		for (int n = 0; n < count; n++) {
			lessons.createSchoolLesson(1, n % 28 + 1, 0, 2026, "Maths", "", "", "", "");
		}
	}
}
