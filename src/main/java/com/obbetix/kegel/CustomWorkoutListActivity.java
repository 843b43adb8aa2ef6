/*
 * Shows the custom workout list with an up arrow in the action bar. The add button opens
 * CustomeWorkoutDetails, and the up arrow closes this screen.
 */
package com.obbetix.kegel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hosts the list of custom workouts; its add button opens an empty editor.
 */
public class CustomWorkoutListActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_workout_list);
        setTitle(getString(R.string.custom_workouts));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // addListener is a field initialiser, so it is already set when onCreate runs and is never
        // null here.
        findViewById(R.id.addFab).setOnClickListener(addListener);
    }

    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The intent carries no extras, so the details screen gets no workout to load.
            Intent startNewPractice = new Intent(CustomWorkoutListActivity.this,
                    CustomeWorkoutDetails.class);
            startActivity(startNewPractice);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so any menu item counts as handled, not only home.
        return true;
    }
}
