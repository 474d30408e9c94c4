/*
 * Lists up to MAX_CLASSES stored school classes in fixed slots on one screen, and lets the user
 * edit, delete or add a class. onCreate sets this activity as the click listener for the
 * new-class, back, edit and delete buttons, then calls populateScreen. populateScreen reads the
 * classes from SchoolClassDataSource, shows one name per class in list order, and records each
 * class id at the same index in class_id_list. Tapping a class name reveals only that class's edit
 * and delete buttons. Delete stores the chosen id and asks for confirmation before removing the
 * class and redrawing the list.
 */
package net.zalradex.teacherplannerlite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class SetUp extends ScreenActivity implements
		View.OnClickListener {

	/**
	 * Equals the number of slots in each of the three id arrays below. The new-class case in
	 * onClick compares class_count with it and shows the limit dialog instead of SetUpClasses once
	 * every slot is used.
	 */
	private final int MAX_CLASSES = 28;
	/**
	 * Edit button ids by slot, so index 0 is slot 1. hideAllButtons uses one index for this array
	 * and del_button_list, so both must keep the same length and order.
	 */
	private int[] edit_button_list = {R.id.edit_class1_button,
			R.id.edit_class2_button, R.id.edit_class3_button,
			R.id.edit_class4_button, R.id.edit_class5_button,
			R.id.edit_class6_button, R.id.edit_class7_button,
			R.id.edit_class8_button, R.id.edit_class9_button,
			R.id.edit_class10_button, R.id.edit_class11_button,
			R.id.edit_class12_button, R.id.edit_class13_button,
			R.id.edit_class14_button, R.id.edit_class15_button,
			R.id.edit_class16_button, R.id.edit_class17_button,
			R.id.edit_class18_button, R.id.edit_class19_button,
			R.id.edit_class20_button, R.id.edit_class21_button,
			R.id.edit_class22_button, R.id.edit_class23_button,
			R.id.edit_class24_button, R.id.edit_class25_button,
			R.id.edit_class26_button, R.id.edit_class27_button,
			R.id.edit_class28_button};
	/**
	 * Delete button ids by slot, in the same order as edit_button_list.
	 */
	private int[] del_button_list = {R.id.delete_class1_button,
			R.id.delete_class2_button, R.id.delete_class3_button,
			R.id.delete_class4_button, R.id.delete_class5_button,
			R.id.delete_class6_button, R.id.delete_class7_button,
			R.id.delete_class8_button, R.id.delete_class9_button,
			R.id.delete_class10_button, R.id.delete_class11_button,
			R.id.delete_class12_button, R.id.delete_class13_button,
			R.id.delete_class14_button, R.id.delete_class15_button,
			R.id.delete_class16_button, R.id.delete_class17_button,
			R.id.delete_class18_button, R.id.delete_class19_button,
			R.id.delete_class20_button, R.id.delete_class21_button,
			R.id.delete_class22_button, R.id.delete_class23_button,
			R.id.delete_class24_button, R.id.delete_class25_button,
			R.id.delete_class26_button, R.id.delete_class27_button,
			R.id.delete_class28_button };
	/**
	 * Class name text view ids by slot. Only hideClassTextFields walks this array; populateScreen
	 * names each view directly in its switch.
	 */
	private int[] class_text_list = {R.id.class1, R.id.class2, R.id.class3,
			R.id.class4, R.id.class5, R.id.class6, R.id.class7, R.id.class8,
			R.id.class9, R.id.class10, R.id.class11, R.id.class12,
			R.id.class13, R.id.class14, R.id.class15, R.id.class16,
			R.id.class17, R.id.class18, R.id.class19, R.id.class20,
			R.id.class21, R.id.class22, R.id.class23, R.id.class24,
			R.id.class25, R.id.class26, R.id.class27, R.id.class28 };
	/**
	 * Id of the class picked for deletion. deleteRequest sets it before the confirmation dialog
	 * opens, and deleteClass reads it when Delete is pressed.
	 */
	private String class_id_delete;
	/**
	 * Number of classes read by the last populateScreen call.
	 */
	private int class_count;
	/**
	 * Set to a new instance by populateScreen and again by deleteClass.
	 */
	private SchoolClassDataSource datasource;
	/**
	 * Class ids as strings, in the order readValues returned the classes, so index n belongs to
	 * the class shown in slot n + 1.
	 */
	private ArrayList class_id_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup);
		View setup_classes_button = findViewById(R.id.new_class_button);
		setup_classes_button.setOnClickListener(this);
		View back_button = findViewById(R.id.back_button);
		back_button.setOnClickListener(this);
		// Edit and delete buttons get their listeners only once, here. Later calls to
		// populateScreen change only visibility and text, so redraws after a delete keep the
		// listeners.
		setEditClickListeners();
		setDeleteClickListeners();
		populateScreen();
	}

	public void onClick(View v) {
		Intent i;
		// Each slot has three cases. Its name view reveals its buttons. Its edit button passes the
		// 1-based slot number. Its delete button passes the 0-based index into class_id_list. For
		// example, slot 3 calls callSetUpClassesScreen(3) but deleteRequest(2).
		switch (v.getId()) {

		case R.id.back_button:
			i = new Intent(this, TeacherPlanner.class);
			startActivity(i);
			break;

		case R.id.class1:
			showEditDelButtons(R.id.edit_class1_button,
					R.id.delete_class1_button);
			break;
		case R.id.edit_class1_button:
			callSetUpClassesScreen(1);
			break;
		case R.id.delete_class1_button:
			deleteRequest(0);
			break;

		case R.id.class2:
			showEditDelButtons(R.id.edit_class2_button,
					R.id.delete_class2_button);
			break;
		case R.id.edit_class2_button:
			callSetUpClassesScreen(2);
			break;
		case R.id.delete_class2_button:
			deleteRequest(1);
			break;

		case R.id.class3:
			showEditDelButtons(R.id.edit_class3_button,
					R.id.delete_class3_button);
			break;
		case R.id.edit_class3_button:
			callSetUpClassesScreen(3);
			break;
		case R.id.delete_class3_button:
			deleteRequest(2);
			break;
		case R.id.class4:
			showEditDelButtons(R.id.edit_class4_button,
					R.id.delete_class4_button);
			break;
		case R.id.edit_class4_button:
			callSetUpClassesScreen(4);
			break;
		case R.id.delete_class4_button:
			deleteRequest(3);
			break;
		case R.id.class5:
			showEditDelButtons(R.id.edit_class5_button,
					R.id.delete_class5_button);
			break;
		case R.id.edit_class5_button:
			callSetUpClassesScreen(5);
			break;
		case R.id.delete_class5_button:
			deleteRequest(4);
			break;
		case R.id.class6:
			showEditDelButtons(R.id.edit_class6_button,
					R.id.delete_class6_button);
			break;
		case R.id.edit_class6_button:
			callSetUpClassesScreen(6);
			break;
		case R.id.delete_class6_button:
			deleteRequest(5);
			break;
		case R.id.class7:
			showEditDelButtons(R.id.edit_class7_button,
					R.id.delete_class7_button);
			break;
		case R.id.edit_class7_button:
			callSetUpClassesScreen(7);
			break;
		case R.id.delete_class7_button:
			deleteRequest(6);
			break;
		case R.id.class8:
			showEditDelButtons(R.id.edit_class8_button,
					R.id.delete_class8_button);
			break;
		case R.id.edit_class8_button:
			callSetUpClassesScreen(8);
			break;
		case R.id.delete_class8_button:
			deleteRequest(7);
			break;
		case R.id.class9:
			showEditDelButtons(R.id.edit_class9_button,
					R.id.delete_class9_button);
			break;
		case R.id.edit_class9_button:
			callSetUpClassesScreen(9);
			break;
		case R.id.delete_class9_button:
			deleteRequest(8);
			break;
		case R.id.class10:
			showEditDelButtons(R.id.edit_class10_button,
					R.id.delete_class10_button);
			break;
		case R.id.edit_class10_button:
			callSetUpClassesScreen(10);
			break;
		case R.id.delete_class10_button:
			deleteRequest(9);
			break;
		case R.id.class11:
			showEditDelButtons(R.id.edit_class11_button,
					R.id.delete_class11_button);
			break;
		case R.id.edit_class11_button:
			callSetUpClassesScreen(11);
			break;
		case R.id.delete_class11_button:
			deleteRequest(10);
			break;
		case R.id.class12:
			showEditDelButtons(R.id.edit_class12_button,
					R.id.delete_class12_button);
			break;
		case R.id.edit_class12_button:
			callSetUpClassesScreen(12);
			break;
		case R.id.delete_class12_button:
			deleteRequest(11);
			break;
		case R.id.class13:
			showEditDelButtons(R.id.edit_class13_button,
					R.id.delete_class13_button);
			break;
		case R.id.edit_class13_button:
			callSetUpClassesScreen(13);
			break;
		case R.id.delete_class13_button:
			deleteRequest(12);
			break;
		case R.id.class14:
			showEditDelButtons(R.id.edit_class14_button,
					R.id.delete_class14_button);
			break;
		case R.id.edit_class14_button:
			callSetUpClassesScreen(14);
			break;
		case R.id.delete_class14_button:
			deleteRequest(13);
			break;
		case R.id.class15:
			showEditDelButtons(R.id.edit_class15_button,
					R.id.delete_class15_button);
			break;
		case R.id.edit_class15_button:
			callSetUpClassesScreen(15);
			break;
		case R.id.delete_class15_button:
			deleteRequest(14);
			break;
		case R.id.class16:
			showEditDelButtons(R.id.edit_class16_button,
					R.id.delete_class16_button);
			break;
		case R.id.edit_class16_button:
			callSetUpClassesScreen(16);
			break;
		case R.id.delete_class16_button:
			deleteRequest(15);
			break;
		case R.id.class17:
			showEditDelButtons(R.id.edit_class17_button,
					R.id.delete_class17_button);
			break;
		case R.id.edit_class17_button:
			callSetUpClassesScreen(17);
			break;
		case R.id.delete_class17_button:
			deleteRequest(16);
			break;
		case R.id.class18:
			showEditDelButtons(R.id.edit_class18_button,
					R.id.delete_class18_button);
			break;
		case R.id.edit_class18_button:
			callSetUpClassesScreen(18);
			break;
		case R.id.delete_class18_button:
			deleteRequest(17);
			break;
		case R.id.class19:
			showEditDelButtons(R.id.edit_class19_button,
					R.id.delete_class19_button);
			break;
		case R.id.edit_class19_button:
			callSetUpClassesScreen(19);
			break;
		case R.id.delete_class19_button:
			deleteRequest(18);
			break;
		case R.id.class20:
			showEditDelButtons(R.id.edit_class20_button,
					R.id.delete_class20_button);
			break;
		case R.id.edit_class20_button:
			callSetUpClassesScreen(20);
			break;
		case R.id.delete_class20_button:
			deleteRequest(19);
			break;
		case R.id.class21:
			showEditDelButtons(R.id.edit_class21_button,
					R.id.delete_class21_button);
			break;
		case R.id.edit_class21_button:
			callSetUpClassesScreen(21);
			break;
		case R.id.delete_class21_button:
			deleteRequest(20);
			break;
		case R.id.class22:
			showEditDelButtons(R.id.edit_class22_button,
					R.id.delete_class22_button);
			break;
		case R.id.edit_class22_button:
			callSetUpClassesScreen(22);
			break;
		case R.id.delete_class22_button:
			deleteRequest(21);
			break;
		case R.id.class23:
			showEditDelButtons(R.id.edit_class23_button,
					R.id.delete_class23_button);
			break;
		case R.id.edit_class23_button:
			callSetUpClassesScreen(23);
			break;
		case R.id.delete_class23_button:
			deleteRequest(22);
			break;
		case R.id.class24:
			showEditDelButtons(R.id.edit_class24_button,
					R.id.delete_class24_button);
			break;
		case R.id.edit_class24_button:
			callSetUpClassesScreen(24);
			break;
		case R.id.delete_class24_button:
			deleteRequest(23);
			break;
		case R.id.class25:
			showEditDelButtons(R.id.edit_class25_button,
					R.id.delete_class25_button);
			break;
		case R.id.edit_class25_button:
			callSetUpClassesScreen(25);
			break;
		case R.id.delete_class25_button:
			deleteRequest(24);
			break;
		case R.id.class26:
			showEditDelButtons(R.id.edit_class26_button,
					R.id.delete_class26_button);
			break;
		case R.id.edit_class26_button:
			callSetUpClassesScreen(26);
			break;
		case R.id.delete_class26_button:
			deleteRequest(25);
			break;
		case R.id.class27:
			showEditDelButtons(R.id.edit_class27_button,
					R.id.delete_class27_button);
			break;
		case R.id.edit_class27_button:
			callSetUpClassesScreen(27);
			break;
		case R.id.delete_class27_button:
			deleteRequest(26);
			break;
		case R.id.class28:
			showEditDelButtons(R.id.edit_class28_button,
					R.id.delete_class28_button);
			break;
		case R.id.edit_class28_button:
			callSetUpClassesScreen(28);
			break;
		case R.id.delete_class28_button:
			deleteRequest(27);
			break;
		case R.id.new_class_button:
			// class_count comes from the last populateScreen call. With 28 classes loaded, the
			// limit dialog is shown and SetUpClasses is not opened.
			if (class_count == MAX_CLASSES) {
				maxClassesAlertDialog();
			} else {
				// No extra is added here, unlike callSetUpClassesScreen, which passes a "class"
				// slot number.
				i = new Intent(this, SetUpClasses.class);
				startActivity(i);
			}
			break;
		}
	}

	// helper methods
	private void setEditClickListeners() {
		// Uses findViewById, so it must run after setContentView has set the layout.
		for (int i = 0; i < edit_button_list.length; i++) {
			View edit_button = findViewById(edit_button_list[i]);
			edit_button.setOnClickListener(this);
		}
	}

	private void setDeleteClickListeners() {
		for (int i = 0; i < del_button_list.length; i++) {
			View del_button = findViewById(del_button_list[i]);
			del_button.setOnClickListener(this);
		}
	}

	/**
	 * Hides every edit and delete button, reloads the classes and fills the slots starting at slot
	 * 1. It only ever makes name views visible, so after a delete they are hidden first with
	 * hideClassTextFields.
	 */
	private void populateScreen() {
		hideAllButtons();
		datasource = new SchoolClassDataSource(this);
		ArrayList class_list = datasource.readValues();
		// class_count and class_id_list are rebuilt on every call, so both match the list just
		// read.
		class_count = class_list.size();
		class_id_list = new ArrayList();
		for (int i = 0; i < class_list.size(); i++) {
			SchoolClass sc = (SchoolClass) class_list.get(i);
			String name = sc.getName();
			class_id_list.add(sc.getIDAsString());
			// Starting value only. Each index from 0 to 27 replaces it in the switch below with
			// its own slot's view.
			TextView textViewToChange = (TextView) findViewById(R.id.class1);
			// Index i maps to slot i + 1. For example, the third class read (i = 2) is written to
			// R.id.class3, and that view is made visible.
			switch (i) {
			case 0:
				textViewToChange = (TextView) findViewById(R.id.class1);
				findViewById(R.id.class1).setVisibility(View.VISIBLE);
				break;
			case 1:
				textViewToChange = (TextView) findViewById(R.id.class2);
				findViewById(R.id.class2).setVisibility(View.VISIBLE);
				break;
			case 2:
				textViewToChange = (TextView) findViewById(R.id.class3);
				findViewById(R.id.class3).setVisibility(View.VISIBLE);
				break;
			case 3:
				textViewToChange = (TextView) findViewById(R.id.class4);
				findViewById(R.id.class4).setVisibility(View.VISIBLE);
				break;
			case 4:
				textViewToChange = (TextView) findViewById(R.id.class5);
				findViewById(R.id.class5).setVisibility(View.VISIBLE);
				break;
			case 5:
				textViewToChange = (TextView) findViewById(R.id.class6);
				findViewById(R.id.class6).setVisibility(View.VISIBLE);
				break;
			case 6:
				textViewToChange = (TextView) findViewById(R.id.class7);
				findViewById(R.id.class7).setVisibility(View.VISIBLE);
				break;
			case 7:
				textViewToChange = (TextView) findViewById(R.id.class8);
				findViewById(R.id.class8).setVisibility(View.VISIBLE);
				break;
			case 8:
				textViewToChange = (TextView) findViewById(R.id.class9);
				findViewById(R.id.class9).setVisibility(View.VISIBLE);
				break;
			case 9:
				textViewToChange = (TextView) findViewById(R.id.class10);
				findViewById(R.id.class10).setVisibility(View.VISIBLE);
				break;
			case 10:
				textViewToChange = (TextView) findViewById(R.id.class11);
				findViewById(R.id.class11).setVisibility(View.VISIBLE);
				break;
			case 11:
				textViewToChange = (TextView) findViewById(R.id.class12);
				findViewById(R.id.class12).setVisibility(View.VISIBLE);
				break;
			case 12:
				textViewToChange = (TextView) findViewById(R.id.class13);
				findViewById(R.id.class13).setVisibility(View.VISIBLE);
				break;
			case 13:
				textViewToChange = (TextView) findViewById(R.id.class14);
				findViewById(R.id.class14).setVisibility(View.VISIBLE);
				break;
			case 14:
				textViewToChange = (TextView) findViewById(R.id.class15);
				findViewById(R.id.class15).setVisibility(View.VISIBLE);
				break;
			case 15:
				textViewToChange = (TextView) findViewById(R.id.class16);
				findViewById(R.id.class16).setVisibility(View.VISIBLE);
				break;
			case 16:
				textViewToChange = (TextView) findViewById(R.id.class17);
				findViewById(R.id.class17).setVisibility(View.VISIBLE);
				break;
			case 17:
				textViewToChange = (TextView) findViewById(R.id.class18);
				findViewById(R.id.class18).setVisibility(View.VISIBLE);
				break;
			case 18:
				textViewToChange = (TextView) findViewById(R.id.class19);
				findViewById(R.id.class19).setVisibility(View.VISIBLE);
				break;
			case 19:
				textViewToChange = (TextView) findViewById(R.id.class20);
				findViewById(R.id.class20).setVisibility(View.VISIBLE);
				break;
			case 20:
				textViewToChange = (TextView) findViewById(R.id.class21);
				findViewById(R.id.class21).setVisibility(View.VISIBLE);
				break;
			case 21:
				textViewToChange = (TextView) findViewById(R.id.class22);
				findViewById(R.id.class22).setVisibility(View.VISIBLE);
				break;
			case 22:
				textViewToChange = (TextView) findViewById(R.id.class23);
				findViewById(R.id.class23).setVisibility(View.VISIBLE);
				break;
			case 23:
				textViewToChange = (TextView) findViewById(R.id.class24);
				findViewById(R.id.class24).setVisibility(View.VISIBLE);
				break;
			case 24:
				textViewToChange = (TextView) findViewById(R.id.class25);
				findViewById(R.id.class25).setVisibility(View.VISIBLE);
				break;
			case 25:
				textViewToChange = (TextView) findViewById(R.id.class26);
				findViewById(R.id.class26).setVisibility(View.VISIBLE);
				break;
			case 26:
				textViewToChange = (TextView) findViewById(R.id.class27);
				findViewById(R.id.class27).setVisibility(View.VISIBLE);
				break;
			case 27:
				textViewToChange = (TextView) findViewById(R.id.class28);
				findViewById(R.id.class28).setVisibility(View.VISIBLE);
				break;
			}
			// The name is set after the switch, once the slot's view has been chosen.
			textViewToChange.setText(name);
		}

	}

	/**
	 * One index drives both arrays, so this depends on edit_button_list and del_button_list having
	 * the same length.
	 */
	private void hideAllButtons() {
		for (int i = 0; i < edit_button_list.length; i++) {
			// INVISIBLE keeps the buttons' space in the layout, unlike GONE, so the rows do not
			// shift when buttons are hidden.
			findViewById(edit_button_list[i])
					.setVisibility(View.INVISIBLE);
			findViewById(del_button_list[i])
					.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Hides every name slot. deleteAlertDialog calls this before populateScreen because
	 * populateScreen never hides a slot. For example, with 5 classes, deleting one leaves 4, and
	 * without this step slot 5 would stay visible with the removed class's name.
	 */
	private void hideClassTextFields() {
		for (int i = 0; i < class_text_list.length; i++) {
			findViewById(class_text_list[i])
					.setVisibility(View.INVISIBLE);
		}
	}

	private void deleteAlertDialog() {
		// Instantiate an AlertDialog.Builder with its constructor
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Confirmation step between deleteRequest and deleteClass.
		builder.setTitle("CONFIRM DELETE");
		builder.setMessage(
				"Are you sure you would like to permanently delete this class?")
				.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
					// Order matters. The class is deleted first so that populateScreen reads the
					// shortened list. The name views are hidden in between so that only the
					// remaining classes reappear, shifted up to fill the freed slot.
					public void onClick(DialogInterface dialog, int id) {
						deleteClass();
						hideClassTextFields();
						populateScreen();
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					// Cancel only hides the buttons again. class_id_delete keeps its value, but
					// the next deleteRequest replaces it before any dialog can use it.
					public void onClick(DialogInterface dialog, int id) {
						// User cancelled the delete
						hideAllButtons();
					}
				});
		// Get the AlertDialog from create()
		AlertDialog alert = builder.create();
		// show returns at once; the delete happens later, in the Delete button's listener.
		alert.show();
	}

	private void maxClassesAlertDialog() {
		// Instantiate an AlertDialog.Builder with its constructor
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Maximum classes reached");
		// The message is built from MAX_CLASSES, so the text follows the limit if it changes.
		builder.setMessage(
				"You have reached the maximum of "
						+ Integer.toString(MAX_CLASSES)
						+ " classes. You must delete an existing class before creating a new one.")
				.setNeutralButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// do nothing, dialog will close
							}
						});
		// Get the AlertDialog from create()
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Removes the class whose id deleteRequest stored. It does not redraw the screen; the dialog
	 * listener calls hideClassTextFields and populateScreen afterwards.
	 */
	private void deleteClass() {
		datasource = new SchoolClassDataSource(this);
		datasource.deleteSchoolClass(class_id_delete);
	}

	/**
	 * Hiding all buttons first means only one slot's buttons are visible at a time, so tapping
	 * another class moves them to that class.
	 */
	private void showEditDelButtons(int edit_class_button, int del_class_button) {
		hideAllButtons();
		findViewById(edit_class_button)
				.setVisibility(View.VISIBLE);
		findViewById(del_class_button)
				.setVisibility(View.VISIBLE);
	}

	/**
	 * class_no is the 1-based slot number, passed as the int extra "class".
	 */
	private void callSetUpClassesScreen(int class_no) {
		Intent i = new Intent(this, SetUpClasses.class);
		i.putExtra("class", class_no);
		startActivity(i);
	}

	/**
	 * del_class_no is a 0-based index into class_id_list, which populateScreen filled in display
	 * order. For example, the delete button of slot 1 passes 0 and picks the first class read.
	 */
	private void deleteRequest(int del_class_no) {
		class_id_delete = (String) class_id_list.get(del_class_no);
		deleteAlertDialog();
	}

}
