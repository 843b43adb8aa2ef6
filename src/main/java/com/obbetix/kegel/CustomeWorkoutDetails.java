/*
 * Lets the user create or edit a custom practice made of squeeze, hold and relax durations, and
 * try one repetition of it. The three number fields take seconds, and EditWatcher writes each
 * change straight into the shared Practice object in milliseconds; the save button then updates or
 * inserts that object through DatabaseHelper. The test run is a chain of callbacks: the start
 * button starts the squeeze slide-in. Its end starts a CountDownTimer hold, which is skipped when
 * the hold is 0, and then the relax slide-out, whose end puts the button back on its test label.
 * The button's label is the state: each phase sets it, and StartButtonListener picks start, pause
 * or resume by comparing it.
 */
package com.obbetix.kegel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rey.material.widget.EditText;
import com.obbetix.kegel.houseads.HouseAd;
import com.obbetix.kegel.houseads.HouseAdsUtil;
import com.obbetix.kegel.objects.Action;
import com.obbetix.kegel.objects.Practice;
import com.obbetix.kegel.util.DatabaseHelper;
import com.obbetix.kegel.util.KUtil;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class CustomeWorkoutDetails extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
        HouseAdsUtil.HouseAdCallBack {
    /**
     * Default preferences; this activity also listens to them, so reps, theme, vibrate and beep
     * follow changes made on the settings screen.
     */
    SharedPreferences sharedPreferences;
    private View left;
    private View right;
    private Vibrator vibrator;
    /**
     * Static, so every instance shares it; read from the "reps" preference with default 10, and
     * only used to allow pausing while repsDone is below it.
     */
    static int reps;
    private String colorTheme;
    private Button saveButton;
    private Button deleteButton;
    private Practice practice;
    boolean updateMode = false;
    private Button startButton;
    boolean finished = false;
    boolean started = false;
    private boolean paused = false;
    // The phase whose gap ended while paused; resume starts it.
    private Runnable pausedPhase;
    private Action currentAction;
    private String actionText;
    private TextView actionTextView;
    /**
     * Rebuilt for every phase; pause and resume act on whichever pair the current phase last
     * created.
     */
    private TranslateAnim animationLeft;
    private TranslateAnim animationRight;
    float xDeltaLeft = 0;
    float xDeltaRight = 0;
    private int repsDone = 0;
    private CountDownTimer holdCountDownTimer;
    /**
     * Wall-clock mark of the last time the hold's elapsed time was brought up to date.
     */
    private long holdStartTime = 0;
    /**
     * Milliseconds of the current hold already counted; survives a pause so the resumed timer runs
     * only for what is left.
     */
    private long holdElapsedTime;
    private boolean vibrate = false;
    private boolean beep = false;
    private ToneGenerator tg;
    private MediaPlayer mMediaPlayer;
    /**
     * Stores, updates and deletes the practice.
     */
    DatabaseHelper db = new DatabaseHelper(this);

    private View.OnClickListener saveListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A title that is empty or only whitespace is refused with an info message and nothing
            // is stored.
            if (titleEdit.getText().toString() == null
                    || titleEdit.getText().toString().trim().length() == 0) {
                Crouton.showText(CustomeWorkoutDetails.this, R.string.titleEmpty, Style.INFO);
                return;
            }
            // The durations need no copying here because EditWatcher has already written them into
            // practice.
            practice.setTitle(titleEdit.getText().toString());
            if (updateMode) {
                db.updatePractice(practice);
            } else {
                db.savePractice(practice);
            }

            finish();
        }
    };

    /**
     * Seconds, kept as strings because they are both shown as field text and parsed times 1000 for
     * the initial Practice.
     */
    private static final String DEFAULT_SQUEEZE_DURATION = "3";
    private static final String DEFAULT_HOLD_DURATION = "2";
    private static final String DEFAULT_RELAX_DURATION = "1";

    public EditText squeezeEdit;
    public EditText holdEdit;
    public EditText relaxEdit;
    public EditText titleEdit;

    public CustomeWorkoutDetails() {
    }

    public static final String SOURCE = "source";
    public static final String SOURCE_PROGRAM = "program";
    public static final String SOURCE_PRACTICE = "practice";

    /**
     * Tell an EditWatcher which of the three Practice durations its field writes.
     */
    final int PROP_SQUEEZE = 1;
    final int PROP_HOLD = 2;
    final int PROP_RELAX = 3;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops preference callbacks from reaching this activity's views once it is gone.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        if (tg != null) {
            tg.release();
        }
    }

    /**
     * Prepares a MediaPlayer on the default notification sound; any failure is only printed,
     * leaving the player possibly unset, which quit and negativeButtonClicked allow for by
     * checking null.
     */
    protected void initBeep() {

        try {
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(this, alert);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tone generator is created on first use and reused, at full volume on the notification
     * stream.
     */
    protected void playBeep() {
        if (tg == null) {
            tg = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
        try {
            tg.startTone(ToneGenerator.TONE_PROP_BEEP);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default practice of 3000, 2000 and 1000 ms; replaced below when the intent carries a
        // workout.
        practice = new Practice(Integer.parseInt(DEFAULT_SQUEEZE_DURATION) * 1000,
                Integer.parseInt(DEFAULT_HOLD_DURATION) * 1000, Integer.parseInt(DEFAULT_RELAX_DURATION) * 1000);

        setContentView(R.layout.custom_workout_details);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        reps = sharedPreferences.getInt("reps", 10);
        colorTheme = sharedPreferences.getString("pref_key_color", "Dark");
        vibrate = sharedPreferences.getBoolean("vibrate_practice", false);
        beep = sharedPreferences.getBoolean("beep_practice", false);

        // The vibrator is looked up only when vibration is on; every vibrate() call is guarded by
        // the same flag.
        if (vibrate) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }

        left = findViewById(R.id.pract_left);
        right = findViewById(R.id.pract_right);
        left.setBackgroundColor(getPanelColor());
        right.setBackgroundColor(getPanelColor());
        startButton = findViewById(R.id.action);

        startButton.setOnClickListener(startButtonListener);

        deleteButton = findViewById(R.id.delete);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(saveListener);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateMode) {
                    db.deletePractice(practice);
                }
                finish();
            }
        });

        squeezeEdit = findViewById(R.id.squeezeEdit);
        holdEdit = findViewById(R.id.holdEdit);
        relaxEdit = findViewById(R.id.relaxEdit);
        titleEdit = findViewById(R.id.title);

        actionTextView = findViewById(R.id.actionTextView);
        actionText = getResources().getString(R.string.test_run_action);
        actionTextView.setText(actionText);
        // Only the repetition count is restored after recreation.
        if (savedInstanceState != null) {
            repsDone = savedInstanceState.getInt("repsDone");

        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // An incoming "workout" extra switches to update mode; without it, save inserts a new row
        // and delete just closes the screen.
        final Practice prac = (Practice) getIntent().getSerializableExtra("workout");

        if (prac != null) {
            updateMode = true;
            practice = prac;
        }

        // Must run after practice is chosen, because the watchers bind to that exact object; run
        // earlier, edits would go to the discarded default.
        initTextEdit();

        KUtil.initBanner(MainActivity.isPremium, this, R.id.adViewBottom, sharedPreferences);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void quit() {
        // Uses the separate databaseHelper field; if an ad is shown, the dialog's callback
        // finishes the activity instead of this method.
        HouseAd houseAd = HouseAdsUtil.getHouseAd(this, databaseHelper, true, true);
        if (houseAd != null) {
            HouseAdsUtil.showDialogAd(houseAd, this, databaseHelper, "", this);
        } else {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            finish();
        }
    }

    private void initTextEdit() {
        // Stored milliseconds are shown as whole seconds by integer division, so 2500 ms appears
        // as "2".
        if (updateMode) {
            titleEdit.setText(practice.getTitle());
            squeezeEdit.setText(String.valueOf(practice.getClenchDuration() / 1000));
            holdEdit.setText(String.valueOf(practice.getHoldDuration() / 1000));
            relaxEdit.setText(String.valueOf(practice.getRelaxDuration() / 1000));
        } else {
            squeezeEdit.setText(DEFAULT_SQUEEZE_DURATION);
            holdEdit.setText(DEFAULT_HOLD_DURATION);
            relaxEdit.setText(DEFAULT_RELAX_DURATION);
        }
        // Watchers are added after the initial text is set, so filling the fields does not rewrite
        // the practice.
        squeezeEdit.addTextChangedListener(new EditWatcher(practice, PROP_SQUEEZE));
        holdEdit.addTextChangedListener(new EditWatcher(practice, PROP_HOLD));
        relaxEdit.addTextChangedListener(new EditWatcher(practice, PROP_RELAX));

        // Squeeze and relax cannot go below 1 second; hold can reach 0, which makes the test run
        // skip the hold phase.
        findViewById(R.id.squeezeInc).setOnClickListener(new DurationButtonListener(squeezeEdit, true, 1));
        findViewById(R.id.squeezeDec).setOnClickListener(new DurationButtonListener(squeezeEdit, false, 1));
        findViewById(R.id.holdInc).setOnClickListener(new DurationButtonListener(holdEdit, true, 0));
        findViewById(R.id.holdDec).setOnClickListener(new DurationButtonListener(holdEdit, false, 0));
        findViewById(R.id.relaxInc).setOnClickListener(new DurationButtonListener(relaxEdit, true, 1));
        findViewById(R.id.relaxDec).setOnClickListener(new DurationButtonListener(relaxEdit, false, 1));
    }

    /**
     * Steps a duration field by one second; setting the text fires that field's EditWatcher, which
     * updates the practice.
     */
    class DurationButtonListener implements View.OnClickListener {
        EditText editText;
        boolean inc;
        int minimum;

        public DurationButtonListener(EditText editText, boolean inc, int minimum) {
            this.editText = editText;
            this.inc = inc;
            this.minimum = minimum;
        }

        @Override
        public void onClick(View v) {
            int dur = Integer.valueOf(editText.getText().toString());
            if (inc) {
                editText.setText("" + ++dur);
            } else {
                // Decrement stops at the minimum, so a hold of 0 stays 0 and a squeeze of 1 stays
                // 1; there is no upper limit on increments.
                if (dur > minimum) {
                    editText.setText("" + --dur);
                }
            }
        }
    }

    private int getPanelColor() {
        // A fixed color for the "Dark" theme, red for any other theme value.
        return "Dark".equals(colorTheme) ? 0xFF353535 : Color.RED;
    }

    private void startRelaxAction() {
        if (vibrate) {
            vibrate();
        }
        if (beep) {
            playBeep();
        }
        // Both panels slide outward by the left panel's width over the relax duration, and
        // fill-after keeps them off-screen.
        animationLeft = new TranslateAnim(0, -left.getWidth(), 0, 0);
        animationLeft.setFillAfter(true);
        animationLeft.setDuration(practice.getRelaxDuration());
        animationRight = new TranslateAnim(0, left.getWidth(), 0, 0);
        animationRight.setFillAfter(true);
        animationRight.setDuration(practice.getRelaxDuration());
        // Only the left animation's end ends the run: the label is hidden, the text reset, the
        // button set back to test, and finished set.
        animationLeft.setAnimationListener(new AnimListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.actionLabel).setVisibility(View.GONE);
                actionTextView.setText(getString(R.string.test_run_action));
                startButton.setText(R.string.test);
                finished = true;
            }
        });

        left.startAnimation(animationLeft);
        right.startAnimation(animationRight);

        currentAction = Action.RELAX;
        updateActionText();

    }

    private StartButtonListener startButtonListener = new StartButtonListener();

    class StartButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The button's current label decides the action, so every phase change must also set
            // the label or clicks go to the wrong branch.
            if (getResources().getString(R.string.test).equals(startButton.getText())) {
                if (!started) {
                    started = true;
                }
                startClenchAction();
            } else if (getResources().getString(R.string.pause).equals(startButton.getText())) {
                if (repsDone < reps) {
                    pauseAnimation();
                }
            } else if (startButton.getText().equals(getResources().getString(R.string.resume))) {
                resumeAnimation();
            }
        }
    }

    private void startOrResumeHoldAction() {

        // Resetting the mark here keeps time spent paused out of holdElapsedTime.
        holdStartTime = System.currentTimeMillis();
        currentAction = Action.HOLD;
        startButton.setText(R.string.pause);
        // Runs only for what is left of the hold, ticking every 100 ms; for a 2000 ms hold paused
        // after 1200 ms, the resumed timer lasts 800 ms.
        holdCountDownTimer = new CountDownTimer(practice.getHoldDuration() - holdElapsedTime, 100) {

            public void onTick(long millisUntilFinished) {
                updateHoldActionText();
            }

            public void onFinish() {
                holdElapsedTime = practice.getHoldDuration();
                // Pushing the mark one full hold back makes any later updateHoldActionText add at
                // least a whole hold, so the remaining time clamps to 0.
                holdStartTime = System.currentTimeMillis() - practice.getHoldDuration();

                actionTextView.setText(currentAction.getAction(getResources()) + getString(R.string._0s));
                // Leaves "0s" visible for 300 ms before the relax phase starts, or on resume when
                // paused.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (paused) {
                            pausedPhase = this;
                        } else {
                            startRelaxAction();
                        }
                    }
                }, 300);

            }
        }.start();
        // Shows the countdown at once instead of waiting for the first tick.
        updateHoldActionText();

    }

    private void updateHoldActionText() {
        // Each call adds the time since the previous call and then moves the mark to now, so
        // elapsed grows in steps; after 1300 ms of a 2000 ms hold the text shows 1.0.
        holdElapsedTime = holdElapsedTime + System.currentTimeMillis() - holdStartTime;
        // The remaining time is rounded up to whole seconds. Math.ceil returns a double, so 800 ms
        // left shows as "1.0". A pause in the gap after the hold counts past it and shows 0.0.
        actionText = Action.HOLD.getAction(getResources()) + Math.ceil(Math.max(0, practice.getHoldDuration() - holdElapsedTime) / 1000.0)
                + getString(R.string.second);
        if (paused) {
            actionText = actionText + getPausedText();
        }
        actionTextView.setText(actionText);
        holdStartTime = System.currentTimeMillis();
    }

    private String getPausedText() {
        return getString(R.string._paused_);
    }

    private void pauseAnimation() {
        // Set first, so updateHoldActionText and updateActionText below add the paused suffix.
        paused = true;
        // During the 300 ms gap after a hold the action is still HOLD; cancelling the finished
        // timer does nothing, and the pending runnable stores itself in pausedPhase.
        if (currentAction == Action.HOLD) {
            holdCountDownTimer.cancel();
            updateHoldActionText();
        } else {
            animationLeft.pause();
            animationRight.pause();
            updateActionText();
        }
        startButton.setText(R.string.resume);

    }

    /**
     * Lets the anonymous listeners supply only onAnimationEnd.
     */
    abstract class AnimListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public abstract void onAnimationEnd(Animation animation);

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private void vibrate() {
        // Vibrates for 500 ms.
        vibrator.vibrate(500);
    }

    private void startClenchAction() {

        if (vibrate) {
            vibrate();
        }

        if (beep) {
            playBeep();
        }

        // Both panels slide in from one panel width off-screen to their rest position, easing in
        // and out over the squeeze duration.
        animationLeft = new TranslateAnim(-left.getWidth(), 0, 0, 0);
        animationLeft.setDuration(practice.getClenchDuration());
        animationLeft.setFillAfter(true);
        animationLeft.setInterpolator(new AccelerateDecelerateInterpolator());
        animationRight = new TranslateAnim(left.getWidth(), 0, 0, 0);
        animationRight.setInterpolator(new AccelerateDecelerateInterpolator());
        animationRight.setDuration(practice.getClenchDuration());
        // Only the right animation's end moves on to the next phase.
        animationRight.setAnimationListener(new AnimListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (vibrate) {
                    vibrate();
                }
                // A zero hold goes straight to relax; otherwise the elapsed time is reset so an
                // earlier run's count does not shorten this hold.
                if (practice.getHoldDuration() > 0) {
                    holdElapsedTime = 0;
                    if (beep) {
                        playBeep();
                    }
                    startOrResumeHoldAction();
                } else {
                    startRelaxAction();
                }
            }

        });
        left.startAnimation(animationLeft);
        right.startAnimation(animationRight);
        startButton.setText(R.string.pause);

        currentAction = Action.CLENCH;
        updateActionText();
    }

    private void updateActionText() {
        // Text for the current phase, with the paused suffix while paused.
        actionText = currentAction.getAction(getResources());
        if (paused) {
            actionText = actionText + getPausedText();
        }
        actionTextView.setText(actionText);
    }

    /**
     * A phase held in its gap starts now. Hold restarts a new timer for the remaining time. The
     * other phases resume the paused animations.
     */
    private void resumeAnimation() {
        // Cleared before running a stored phase, so its runnable takes the startRelaxAction branch
        // instead of storing itself again.
        paused = false;
        if (pausedPhase != null) {
            pausedPhase.run();
            pausedPhase = null;
        } else if (currentAction == Action.HOLD) {
            startOrResumeHoldAction();
            // The second update adds only the few milliseconds since the call above.
            updateHoldActionText();
        } else {
            animationLeft.resume();
            animationRight.resume();
            updateActionText();
        }
        startButton.setText(R.string.pause);

    }

    /**
     * On every text change, parses the field as whole seconds and writes the value in milliseconds
     * into one Practice duration. Text that does not parse, such as an empty field or "3a", sets
     * hasError, and afterTextChanged puts the text from before the edit back. Clearing a field
     * showing "3" therefore restores "3".
     */
    class EditWatcher implements TextWatcher {

        String previousText = null;
        Practice prac;
        int property;
        boolean hasError = false;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try {
                switch (property) {
                    case PROP_HOLD:
                        prac.holdDuration = Integer.valueOf(s.toString()) * 1000;
                        break;
                    case PROP_RELAX:
                        prac.relaxDuration = Integer.valueOf(s.toString()) * 1000;
                        break;
                    case PROP_SQUEEZE:
                        prac.clenchDuration = Integer.valueOf(s.toString()) * 1000;
                        break;
                }

            } catch (Throwable t) {
                t.printStackTrace();
                hasError = true;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // restore the last valid text when the new input is not a number
            if (hasError) {
                // Cleared before replace, because replace runs this watcher again; the restored
                // text then parses and sets the duration back.
                hasError = false;
                s.replace(0, s.length(), previousText);
            }
        }

        public EditWatcher(Practice practice, int property) {
            prac = practice;
            this.property = property;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The title is stored under "practice", but onCreate reads back only repsDone.
        if (practice != null) {
            outState.putString("practice", practice.getTitle());
        }
        outState.putInt("repsDone", repsDone);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem settingsMenuItem = menu.add(R.string.menu_settings);
        settingsMenuItem.setIcon(android.R.drawable.ic_menu_preferences);
        settingsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The settings item is matched by its title, since it is added without an id.
        if (getString(R.string.menu_settings).equals(item.getTitle())) {
            Intent startPreferencesIntent = new Intent(getBaseContext(), SettingsActivity.class);
            startActivity(startPreferencesIntent);

        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow leaves through quit, which may show a house ad first.
            quit();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back asks for confirmation: OK leaves through quit, Cancel closes the dialog, and
            // returning true keeps the default back handling from also closing the screen.
            new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage(
                            "Quit custom workout setting?")
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    quit();
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reloads every setting whatever key changed and repaints both panels for the theme.
        reps = sharedPreferences.getInt("reps", 10);
        colorTheme = sharedPreferences.getString("pref_key_color", "Dark");
        vibrate = sharedPreferences.getBoolean("vibrate_practice", false);
        if (vibrate) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        left.setBackgroundColor(getPanelColor());
        right.setBackgroundColor(getPanelColor());
        beep = sharedPreferences.getBoolean("beep_practice", false);
    }

    /**
     * A second helper, used only for house ads.
     */
    private DatabaseHelper databaseHelper = new DatabaseHelper(this);

    /**
     * Called when the house ad dialog is dismissed; releases the player and closes the screen.
     */
    @Override
    public void negativeButtonClicked() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        finish();
    }

    @Override
    public void houseAdsReceived(int validAds, int newAds) {

    }
}
