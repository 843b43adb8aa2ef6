/*
 * Lists the four training levels and marks whichever one is stored as active. onResume rereads the
 * stored program name from Program's preference file each time the screen comes back, so a change
 * made in ProgramDetailsActivity shows on return. A tap opens ProgramDetailsActivity with the
 * level's name as its extra.
 */
package com.obbetix.kegel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obbetix.kegel.objects.Program;
import com.obbetix.kegel.views.MyHappbitButton;

public class ProgramsActivity extends AppCompatActivity implements View.OnClickListener {
	private String savedProgram;
	MyHappbitButton beginnerButton;
	MyHappbitButton amateurButton;
	MyHappbitButton intermediateButton;
	MyHappbitButton advancedButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_programs);

		amateurButton = findViewById(R.id.amateurButton);
		amateurButton.setOnClickListener(this);
		beginnerButton = findViewById(R.id.beginnerButton);
		beginnerButton.setOnClickListener(this);
		intermediateButton = findViewById(R.id.intermediateButton);
		intermediateButton.setOnClickListener(this);
		advancedButton = findViewById(R.id.advancedButton);
		advancedButton.setOnClickListener(this);

		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preferences = getSharedPreferences(Program.class.toString(), Context.MODE_PRIVATE);
		// An empty default means no program is stored, which leaves every button inactive.
		savedProgram = preferences.getString("au.com.happbit.program", "");
		setActiveButton();
	}

	/**
	 * Clears all four first so at most one is marked; a stored name other than the four leaves
	 * none active.
	 */
	private void setActiveButton() {
		amateurButton.setActive(false);
		beginnerButton.setActive(false);
		intermediateButton.setActive(false);
		advancedButton.setActive(false);
		if ("AMATEUR".equals(savedProgram)) {
			amateurButton.setActive(true);
		} else if ("BEGINNER".equals(savedProgram)) {
			beginnerButton.setActive(true);
		} else if ("INTERMEDIATE".equals(savedProgram)) {
			intermediateButton.setActive(true);
		} else if ("ADVANCED".equals(savedProgram)) {
			advancedButton.setActive(true);
		}
	}

	@Override
	public void onClick(View v) {
		// Every click opens the details screen, carrying the name from getSelectedProgram.
		Intent intent = new Intent(getBaseContext(), ProgramDetailsActivity.class);
		intent.putExtra("au.com.happbit.program", getSelectedProgram(v));
		startActivity(intent);

	}
	
	/**
	 * Maps a button to the name stored in preferences; it returns null for any other view.
	 */
	private String getSelectedProgram(View v){
		if(amateurButton == v){
			return "AMATEUR";
		}else if(beginnerButton==v){
			return "BEGINNER";
		}else if(intermediateButton==v){
			return "INTERMEDIATE";
		}else if(advancedButton==v) {
			return "ADVANCED";
		}
		return null;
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
}
