/*
 * Shows the screen that hosts the liked quotes list, titled accordingly, with an up arrow that
 * closes it.
 */
package com.obbetix.kegel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class LikedQuotesListActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liked_quotes_list);
        setTitle(getString(R.string.LIKED_QUOTES));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Opens the practice editor without a "workout" extra, so it starts in create mode.
     */
    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent startNewPractice = new Intent(LikedQuotesListActivity.this,
                    CustomeWorkoutDetails.class);
            startActivity(startNewPractice);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen; every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
