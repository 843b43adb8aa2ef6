/*
 * Shows a toolbar menu of custom image buttons, each opening one screen through onClick, which
 * matches the clicked view by reference. onCreate repeats the first-start step of MainActivity:
 * when no program is marked activated it loads and saves "AMATEUR", schedules its alarms with
 * AlarmManager and sets the activated flag. The options menu offers a plain-text share through a
 * chooser.
 */
package com.obbetix.kegel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obbetix.kegel.objects.Program;
import com.obbetix.kegel.util.PreferencesManager;

public class MainMenu extends AppCompatActivity implements View.OnClickListener {

    private CustomImageButton intro;
    private CustomImageButton workout;
    private CustomImageButton setting;
    private CustomImageButton customWorkout;
    private CustomImageButton programs;
    private CustomImageButton progress;
    public static boolean tickinPaid;
    private CustomImageButton likedQuotes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar makes the toolbar the action bar, so the menu inflated in
        // onCreateOptionsMenu appears in it.
        setSupportActionBar(toolbar);


        intro = findViewById(R.id.intro);
        intro.setOnClickListener(this);
        workout = findViewById(R.id.workout);
        workout.setOnClickListener(this);

        customWorkout = findViewById(R.id.custom);
        customWorkout.setOnClickListener(this);

        programs = findViewById(R.id.program);
        programs.setOnClickListener(this);

        progress = findViewById(R.id.trackProgress);
        progress.setOnClickListener(this);

        setting = findViewById(R.id.settings);
        setting.setOnClickListener(this);

        likedQuotes = findViewById(R.id.liked_quotes);
        likedQuotes.setOnClickListener(this);

        // schedule the default program the first time the app runs
        PreferencesManager preferencesManager = PreferencesManager.getInstance(this);
        // Evaluated on every creation; setActivated at the end of the block makes later launches
        // skip the default scheduling.
        if(!preferencesManager.hasProgramActived()){
            // Program.load reads the AMATEUR definition from the manager's preferences, and
            // savePragram then records AMATEUR as the chosen program.
            Program program = Program.load("AMATEUR",preferencesManager.getPreferences());
            preferencesManager.savePragram("AMATEUR");
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(null, Uri.parse("0"), this,
                    DisplayNotificationActivity.class);
            // Request code 0 and the "0" data URI make up the PendingIntent's identity;
            // FLAG_IMMUTABLE gives the explicit mutability flag that newer Android versions
            // require.
            PendingIntent pe = PendingIntent.getService(this, 0, intent,PendingIntent.FLAG_IMMUTABLE);
            program.schedule(mgr,pe);
            preferencesManager.setActivated();
        }


    }

    private void initAds() {
    }

    /**
     * Each branch opens one activity; the workout button passes source="practice" to
     * NotificationDetails, and a view that matches none of the fields is ignored.
     */
    @Override
    public void onClick(View v) {
        if (intro == v) {
            Intent intent = new Intent(getBaseContext(), InfoActivity.class);
            startActivity(intent);
        } else if (workout == v) {

            Intent intent = new Intent(getBaseContext(), NotificationDetails.class);
            intent.putExtra("source", "practice");
            startActivity(intent);

        } else if (customWorkout == v) {

            Intent intent = new Intent(getBaseContext(), CustomWorkoutListActivity.class);
            startActivity(intent);


        } else if (programs == v) {

            Intent intent = new Intent(getBaseContext(), ProgramsActivity.class);
            startActivity(intent);


        } else if (progress == v) {
            Intent intent = new Intent(getBaseContext(), ProgressActivity.class);
            startActivity(intent);
        } else if (setting == v) {

            Intent intent = new Intent(getBaseContext(), SettingsActivity.class);
            startActivity(intent);

        } else if (likedQuotes == v) {

                Intent intent = new Intent(getBaseContext(), LikedQuotesListActivity.class);
                startActivity(intent);


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the activity_main menu resource, so menu_start is the item handled below.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_start acts, sending a plain-text share with a store link through a chooser;
        // every item still reaches the superclass.
        if (R.id.menu_start == item.getItemId()) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Kegel Workout: Exerciser");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=com.obbetix.kegel"
                    + " \n\n");
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        }
        return super.onOptionsItemSelected(item);
    }
}
