/*
 * Shows one training program's reminder times and lets the user switch the program on and change
 * each time. The program name arrives as an intent extra and is loaded from Program's shared
 * preferences, and the switch starts checked when that name is the stored active program. Tapping
 * a row opens a time picker; onTimeSet saves the new time, reloads the program and reschedules if
 * the switch is on. Turning the switch on stores the name, cancels any existing alarm and
 * schedules a broadcast to AlarmReceiver, and turning it off removes the name and cancels.
 */
package com.obbetix.kegel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rey.material.widget.Switch;
import com.obbetix.kegel.objects.Program;
import com.obbetix.kegel.util.KUtil;
import com.obbetix.kegel.util.PreferencesManager;
import com.obbetix.kegel.views.TimePickerFragment;

public class ProgramDetailsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
		TimePickerDialog.OnTimeSetListener, CompoundButton.OnCheckedChangeListener, com.rey.material.widget.Switch.OnCheckedChangeListener {

	Switch toggleButton;
	private String selectedProgram;
	ListView timesListView;
	Program program = null;
	/**
	 * Row index of the last tapped time, read by onTimeSet after the picker closes; it starts at
	 * 0.
	 */
	int selectedId = 0;
	SharedPreferences preferences;
	/**
	 * True only while onCreate runs, so a switch change fired by the initial setChecked saves and
	 * schedules but shows no toast.
	 */
	private boolean fromOnCreate = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.program_details);
		Bundle extras = getIntent().getExtras();

		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		// extras is read without a null check, so the launching intent must carry a non-null
		// "au.com.happbit.program" name, which the equals call below also relies on.
		selectedProgram = extras.getString("au.com.happbit.program");
		// Program.class.toString() yields "class " plus the fully qualified name, the same key
		// ProgramsActivity uses, so both screens read one preference file.
		preferences = getSharedPreferences(Program.class.toString(), Context.MODE_PRIVATE);
		program = Program.load(selectedProgram, preferences);

		toggleButton = findViewById(R.id.OnToggleButton);
		toggleButton.setOnCheckedChangeListener(this);
		// Set before setChecked because the listener is already attached and may fire during that
		// call.
		fromOnCreate = true;
		toggleButton.setChecked(selectedProgram.equals(preferences.getString("au.com.happbit.program", "")));

		// populate time list
		timesListView = findViewById(R.id.programTimesListView);
		// Each row inflates time_textview and shows program.getTimeText(position); getCount also
		// reads program, so the list follows the reload done in onTimeSet.
		timesListView.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				View rowView = inflater.inflate(R.layout.time_textview, parent, false);
				TextView textView = rowView.findViewById(R.id.timeTextView);
				textView.setText(program.getTimeText(position));
				return rowView;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				return program.getCount();
			}
		});

		timesListView.setOnItemClickListener(this);
		fromOnCreate = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedId = position;
		// The picker opens preset to the tapped row's current hour and minute.
		TimePickerFragment.newInstance(program.getHour(position),
				program.getMinute(position)).show(getSupportFragmentManager(), "timePicker");
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		PreferencesManager preferencesManager = PreferencesManager.getInstance(getBaseContext());
		// The time is saved before the program is reloaded, so the list refresh and any
		// rescheduling work from the reloaded program.
		preferencesManager.saveTime(program, hourOfDay, minute, selectedId);
		program.loadProgram(selectedProgram, preferences);
		((BaseAdapter) timesListView.getAdapter()).notifyDataSetChanged();
		// Only an active program is rescheduled; while the switch is off no alarm is set.
		if (toggleButton.isChecked()) scheduleProgram();
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {


		SharedPreferences.Editor editor = preferences.edit();
		if (isChecked) {
			editor.putString("au.com.happbit.program", selectedProgram);
		} else {
			editor.remove("au.com.happbit.program");
		}
		editor.commit();

		// The existing alarm is cancelled before the program's times are scheduled again.
		if (isChecked) {
			cancelSchedule();
			scheduleProgram();
			if(!fromOnCreate){
				// The toast fills program_active with the program title and its next start time.
				String programTitle = program.getProgramTitle(getResources());
				Toast.makeText(
						this,
						String.format(getString(R.string.program_active), programTitle,
								program.getNextKickOffTimeInText()), Toast.LENGTH_LONG).show();
			}
		} else {
			cancelSchedule();
		}
	}

	/**
	 * KUtil.cancelSchedule builds the same intent identity as scheduleProgram (AlarmReceiver, "0"
	 * URI, request code 0), and also cancels the first start's alarm. Flags and extras do not
	 * affect matching.
	 */
	private void cancelSchedule() {
		KUtil.cancelSchedule(this);
	}

	/**
	 * Builds a broadcast to AlarmReceiver carrying the program name; FLAG_UPDATE_CURRENT replaces
	 * the extras of a matching PendingIntent, so the name stays current after switching programs.
	 */
	private void scheduleProgram() {
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(null, Uri.parse("0"), this, AlarmReceiver.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("au.com.happbit.program", selectedProgram);
		PendingIntent pe = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		program.schedule(mgr, pe);

	}

	/**
	 * Home closes the screen; returning true marks every item as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		}
		return true;
	}

	@Override
	public void onCheckedChanged(Switch aSwitch, boolean isChecked) {
		SharedPreferences.Editor editor = preferences.edit();
		if (isChecked) {
			editor.putString("au.com.happbit.program", selectedProgram);
		} else {
			editor.remove("au.com.happbit.program");
		}
		editor.commit();

		if (isChecked) {
			cancelSchedule();
			scheduleProgram();
			if(!fromOnCreate){
				String programTitle = program.getProgramTitle(getResources());
				Toast.makeText(
						this,
						String.format(getString(R.string.program_active), programTitle,
								program.getNextKickOffTimeInText()), Toast.LENGTH_LONG).show();
			}
		} else {
			cancelSchedule();
		}
	}
}
