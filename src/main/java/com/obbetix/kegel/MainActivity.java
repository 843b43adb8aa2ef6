/*
 * Serves as a home screen whose buttons each open another screen, share the app or show an app
 * wall. onCreate wires the buttons it finds to the single onClick dispatcher, which compares the
 * clicked view by reference against the stored fields. On a start where preferences report no
 * active program, it loads the "AMATEUR" program, saves it as the chosen one, schedules its alarms
 * and then marks the program activated. House-ad results arrive through houseAdsReceived and may
 * reweight the more and app-wall buttons. The back key needs two presses within two seconds to
 * leave.
 */
package com.obbetix.kegel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obbetix.kegel.houseads.HouseAdsUtil;
import com.obbetix.kegel.objects.Program;
import com.obbetix.kegel.util.DatabaseHelper;
import com.obbetix.kegel.util.PreferencesManager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, HouseAdsUtil.HouseAdCallBack {

	/**
	 * Window in milliseconds within which a second back press exits, compared in exitByBackKey.
	 */
	private static final int TIME_DELAY = 2000;
	/**
	 * Time of the last back press, static so it outlives a single instance of this activity; it
	 * starts at 0, so the first press always falls outside the window and only shows the toast.
	 */
	private static long back_pressed;
	private ProgressDialog progressDialog;
	private DatabaseHelper dbHelper;

	private View practiceButton;
	private View infoButton;
	private View moreButton;
	private View tipsButton;
	private View settingsButton;
	private View customButton;

	private View programButton;
	private View progressButton;

	private View appWallButton;

	public static boolean isPremium;
	public static boolean backAdsShown;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Writes showDialog=false into the "firstTime" preferences on every creation; commit
		// writes synchronously before the method goes on.
		SharedPreferences sharedPref = getSharedPreferences("firstTime",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("showDialog",false);
		editor.commit();
		dbHelper = new DatabaseHelper(this);

		findViewById(R.id.trackButton).setOnClickListener(this);

		customButton = findViewById(R.id.customWorkout);
		customButton.setOnClickListener(this);

		programButton = findViewById(R.id.programButton);
		programButton.setOnClickListener(this);

		infoButton = findViewById(R.id.infoButton);
		infoButton.setOnClickListener(this);

		settingsButton = findViewById(R.id.settingsButton);
		settingsButton.setOnClickListener(this);

		practiceButton = findViewById(R.id.practiceButton);
		practiceButton.setOnClickListener(this);

		progressButton = findViewById(R.id.trackButton);
		progressButton.setOnClickListener(this);

		moreButton = findViewById(R.id.moreButton);
		moreButton.setOnClickListener(this);

		appWallButton = findViewById(R.id.appWallButton);
		appWallButton.setOnClickListener(this);

		// When getHouseAd returns an ad, the button weights are changed at once rather than
		// waiting for the houseAdsReceived callback.
		if(HouseAdsUtil.getHouseAd(this,dbHelper,true,false)!=null){
			resizeMoreButton();
		}


		// schedule the default program the first time the app runs
		PreferencesManager preferencesManager = PreferencesManager.getInstance(this);
		// Checked on every creation; setActivated at the end of the block makes later launches
		// skip it.
		if(!preferencesManager.hasProgramActived()){
			Program program = Program.load("AMATEUR",preferencesManager.getPreferences());
			preferencesManager.savePragram("AMATEUR");
			AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// The "0" data URI is part of the intent's identity for PendingIntent matching,
			// together with the component and the request code 0 used below.
			Intent intent = new Intent(null, Uri.parse("0"), this,
					DisplayNotificationActivity.class);
			PendingIntent pe = PendingIntent.getService(this, 0, intent,PendingIntent.FLAG_IMMUTABLE);
			program.schedule(mgr,pe);
			preferencesManager.setActivated();
		}


	}

	/**
	 * Gives the more and app-wall buttons weights 2 and 1; both sizes are MATCH_PARENT, and the
	 * weights decide how their LinearLayout parent shares space between them. New LayoutParams
	 * objects replace whatever params the layout file set.
	 */
	private void resizeMoreButton() {
		LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 2f);
		moreButton.setLayoutParams(moreParams);

		LinearLayout.LayoutParams appWallParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 1f);
		appWallButton.setLayoutParams(appWallParams);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	

	/**
	 * Only the menu_start item acts, sending a plain-text share with a store link through a
	 * chooser; every item, including that one, still reaches the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (R.id.menu_start == item.getItemId()) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Daily Kegel Muscle Workout");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=com.obbetix.kegel"
					+ " \n\n");
			startActivity(Intent.createChooser(sharingIntent, "choose one"));
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Routes clicks by comparing the view reference against the saved fields in order; a view that
	 * matches none of them does nothing.
	 */
	@Override
	public void onClick(View v) {
		if(v==programButton){
			Intent intent = new Intent(getBaseContext(),ProgramsActivity.class);
			startActivity(intent);
		}else if(v==settingsButton){
			Intent intent = new Intent(getBaseContext(),SettingsActivity.class);
			startActivity(intent);
		}else if(v == practiceButton){
			Intent intent = new Intent(getBaseContext(),NotificationDetails.class);
			// NotificationDetails receives source="practice", the same extra the workout button in
			// MainMenu passes.
			intent.putExtra("source","practice");
			startActivity(intent);
		}else if( v == infoButton){
			Intent intent = new Intent(getBaseContext(),InfoActivity.class);
			startActivity(intent);
		}else if( v == progressButton){
			Intent intent = new Intent(getBaseContext(),ProgressActivity.class);
			startActivity(intent);
		}else if (v == tipsButton) {
			// the tips button has no action
		}else if(v==appWallButton){
			Uri uri = Uri.parse("market://details?id=com.obbetix.kegel");
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        startActivity(intent);
		}else if(moreButton==v){
			 // The more button hands the shared dbHelper to HouseAdsUtil to show its app wall.
			 HouseAdsUtil.showAppWall(this,dbHelper);
		}else if(customButton==v){
			Intent intent = new Intent(getBaseContext(),CustomWorkoutListActivity.class);
			startActivity(intent);
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back key press is consumed here, so the default back handling runs only through
		// exitByBackKey; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			exitByBackKey();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void exitByBackKey() {

		// Example: a press at t=10000 after one at t=9000 gives 11000 > 10000, so the activity
		// closes; after one at t=7000 it gives 9000, not greater, so only the toast shows.
		if (back_pressed + TIME_DELAY > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			Toast.makeText(getBaseContext(), R.string.press_once_again_to_exit, Toast.LENGTH_SHORT).show();
		}
		// Recorded after either branch, so each press restarts the two-second window.
		back_pressed = System.currentTimeMillis();
	}

	/**
	 * With no new ads it does nothing. validAds other than newAds announces a new app; validAds
	 * equal to newAds reweights the buttons. UI work is posted with runOnUiThread, so it runs on the
	 * main thread whatever thread delivers the callback.
	 */
	@Override
	public void houseAdsReceived(int validAds, int newAds) {
		// Example: validAds 3 with newAds 1 shows the toast, validAds 2 with newAds 2 reweights
		// the buttons, and newAds 0 does nothing.
		if(newAds>0){
			if(validAds!=newAds){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this,"New app available, click MORE to check it out...", Toast.LENGTH_LONG).show();
					}
				});
			}else{
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						resizeMoreButton();

					}
				});
			}

		}
	}

	@Override
	public void negativeButtonClicked() {


	}

}
