/*
 * Drives the custom workout screens under Robolectric: the list and its add button, and the
 * editor's step buttons and text checks. It also covers save, update and delete against the
 * DatabaseHelper tables, the editor's test run with pause and resume, and its back and menu
 * handling. The last test chooses a saved workout in the workout screen. Activities are built with
 * Robolectric, started intents are read back through next, time is advanced with Screens.idle, and
 * the editor's duration fields are read directly.
 */
package com.obbetix.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obbetix.kegel.Screens.back;
import static com.obbetix.kegel.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.obbetix.kegel.objects.Practice;
import com.obbetix.kegel.util.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

/** The custom workout list, its editor, and a saved workout in the workout screen. */
@RunWith(RobolectricTestRunner.class)
// App code reads Robolectric's clock through System.currentTimeMillis, as it reads the device's.
@Config(instrumentedPackages = "com.obbetix.kegel")
public class CustomWorkoutsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The helper opens the same database the screens write, so tests can seed rows and check what
     * the editor stored.
     */
    private final DatabaseHelper db = new DatabaseHelper(app);

    @Test
    public void workoutIsAddedListedOpenedChangedAndDeletedFromTheList() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.custom).performClick();
        ActivityController<CustomWorkoutListActivity> listScreen =
                Robolectric.buildActivity(CustomWorkoutListActivity.class, next(menu)).setup();
        CustomWorkoutListActivity list = listScreen.get();
        // A list with no workouts shows the empty-list text; the search counts only views that are
        // shown.
        assertTrue(shows(list, list.getString(R.string.custom_workout_empty)));

        list.findViewById(R.id.addFab).performClick();
        Intent add = next(list);
        // The add intent carries no workout extra, which puts the editor in create mode.
        assertNull(add.getSerializableExtra("workout"));
        CustomeWorkoutDetails editor = Robolectric.buildActivity(CustomeWorkoutDetails.class, add).setup().get();
        editor.titleEdit.setText("Evening");
        // From the defaults 3 2 1, one squeeze step up and one hold step down give 4 1 1, which is
        // checked when the workout is reopened.
        click(editor, R.id.squeezeInc);
        click(editor, R.id.holdDec);
        click(editor, R.id.save);
        assertTrue(editor.isFinishing());

        // reshow brings the list back as if the editor had closed; the saved workout must be the
        // first row.
        ListView rows = reshow(listScreen);
        assertEquals("Evening", ((TextView) rows.getChildAt(0)).getText().toString());
        // Clicking a row starts the editor with that workout, read back through next.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        editor = Robolectric.buildActivity(CustomeWorkoutDetails.class, next(list)).setup().get();
        assertEquals("Evening", editor.titleEdit.getText().toString());
        assertEquals("4 1 1", fields(editor));
        editor.titleEdit.setText("Night");
        click(editor, R.id.relaxInc);
        click(editor, R.id.save);
        assertTrue(editor.isFinishing());

        rows = reshow(listScreen);
        // Still one row after saving an opened workout: the edit updated the stored row instead of
        // adding another.
        assertEquals(1, rows.getCount());
        assertEquals("Night", ((TextView) rows.getChildAt(0)).getText().toString());

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        editor = Robolectric.buildActivity(CustomeWorkoutDetails.class, next(list)).setup().get();
        // Delete on a stored workout removes it and closes the editor, so the list comes back
        // empty.
        click(editor, R.id.delete);
        assertTrue(editor.isFinishing());
        assertEquals(0, reshow(listScreen).getCount());

        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void stepsStopAtTheirMinimumsAndBadTextIsRestored() {
        CustomeWorkoutDetails editor = Robolectric.buildActivity(CustomeWorkoutDetails.class).setup().get();
        // A new editor starts at 3 s squeeze, 2 s hold and 1 s relax.
        assertEquals("3 2 1", fields(editor));
        // Four rounds of every decrement show the floors: squeeze goes 3, 2, 1 and stays, hold
        // goes 2, 1, 0 and stays, relax stays at 1, giving 1 0 1.
        for (int i = 0; i < 4; i++) {
            click(editor, R.id.squeezeDec);
            click(editor, R.id.holdDec);
            click(editor, R.id.relaxDec);
        }
        assertEquals("1 0 1", fields(editor));
        click(editor, R.id.squeezeInc);
        click(editor, R.id.relaxInc);
        click(editor, R.id.relaxInc);
        // Non-numeric and empty text are replaced by the last valid values, 2 and 3, as the check
        // right after the edits shows.
        editor.squeezeEdit.setText("two");
        editor.relaxEdit.getText().clear();
        assertEquals("2 0 3", fields(editor));

        // The test run and the stored workout use the valid values; a zero hold is skipped.
        click(editor, R.id.action);
        View left = editor.findViewById(R.id.pract_left);
        // Each step's animation lasts its seconds times 1000: the 2 s squeeze gives 2000 ms, and
        // the next one seen is the 3 s relax.
        assertEquals(2000, left.getAnimation().getDuration());
        idle(100);
        assertEquals(3000, left.getAnimation().getDuration());
        idle(100);
        // Once the relax ends, the action text returns to the test-run prompt.
        assertEquals(editor.getString(R.string.test_run_action), text(editor, R.id.actionTextView));
        editor.titleEdit.setText("Quick");
        click(editor, R.id.save);
        Practice stored = db.getAllCustomWorkouts().get(0);
        // The stored durations are milliseconds, the same numbers as the animation lengths.
        assertEquals("2000 0 3000", stored.getClenchDuration() + " " + stored.getHoldDuration() + " " + stored.getRelaxDuration());
    }

    @Test
    public void saveWithAnEmptyTitleShowsTheMessageAndStays() {
        CustomeWorkoutDetails editor = Robolectric.buildActivity(CustomeWorkoutDetails.class).setup().get();
        // Saving with the untouched title and then with only spaces both fail, so whitespace
        // counts as empty.
        click(editor, R.id.save);
        editor.titleEdit.setText("   ");
        click(editor, R.id.save);
        // Lets the message post before searching for it.
        idle(0);
        assertTrue(shows(editor, editor.getString(R.string.titleEmpty)));
        assertFalse(editor.isFinishing());
        // Neither attempt wrote a row.
        assertTrue(db.getAllCustomWorkouts().isEmpty());
    }

    @Test
    public void saveUpdatesAnOpenedWorkoutAndAddsANewOne() {
        // Two new workouts with default fields are saved; the stored list keeps their save order,
        // so B is second.
        for (String title : new String[] {"A", "B"}) {
            CustomeWorkoutDetails editor = Robolectric.buildActivity(CustomeWorkoutDetails.class).setup().get();
            editor.titleEdit.setText(title);
            click(editor, R.id.save);
        }
        Practice b = db.getAllCustomWorkouts().get(1);
        // Opening B through the workout extra puts the editor in edit mode for B.
        Intent open = new Intent(app, CustomeWorkoutDetails.class).putExtra("workout", b);
        CustomeWorkoutDetails editor = Robolectric.buildActivity(CustomeWorkoutDetails.class, open).setup().get();
        editor.titleEdit.setText("C");
        // Hold goes from 2 to 3 s, stored as 3000.
        click(editor, R.id.holdInc);
        click(editor, R.id.save);
        // Delete on a new workout only closes the editor.
        editor = Robolectric.buildActivity(CustomeWorkoutDetails.class).setup().get();
        click(editor, R.id.delete);
        assertTrue(editor.isFinishing());

        List<Practice> all = db.getAllCustomWorkouts();
        assertEquals(2, all.size());
        assertEquals("A 2000", all.get(0).getTitle() + " " + all.get(0).getHoldDuration());
        assertEquals("C 3000", all.get(1).getTitle() + " " + all.get(1).getHoldDuration());
        // The edited workout keeps B's id, so the update replaced B rather than adding C.
        assertEquals(b.getId(), all.get(1).getId());

        // The reps a workout carries are stored with it, on update and on save.
        Practice c = all.get(1);
        c.setReps(12);
        db.updatePractice(c);
        // savePractice stores a further copy of c, so the list now has three rows and the copy is
        // third.
        db.savePractice(c);
        all = db.getAllCustomWorkouts();
        assertEquals("12 12", all.get(1).getReps() + " " + all.get(2).getReps());
    }

    @Test
    public void testRunPausesResumesAndFollowsTheSettings() {
        CustomeWorkoutDetails editor = Robolectric.buildActivity(CustomeWorkoutDetails.class).setup().get();
        View left = editor.findViewById(R.id.pract_left);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // With no colour setting, the left panel has this background.
        assertEquals(0xFF353535, ((ColorDrawable) left.getBackground()).getColor());

        click(editor, R.id.action);
        // Starting the run names the squeeze step and turns the button into Pause.
        assertEquals("Squeeze", text(editor, R.id.actionTextView));
        assertEquals("Pause", text(editor, R.id.action));
        idle(100);
        // After the squeeze, the hold counts down from its 2 s in one-second steps: 2.0, then 1.0
        // after 1000 ms.
        assertEquals("Hold for 2.0s", text(editor, R.id.actionTextView));
        idle(1000);
        assertEquals("Hold for 1.0s", text(editor, R.id.actionTextView));
        click(editor, R.id.action);
        assertEquals("Resume", text(editor, R.id.action));
        // Paused for 5000 ms, the countdown stays at 1.0 s and the text gains the paused mark;
        // resuming continues from there and reaches 0 s after 1000 ms.
        idle(5000);
        assertEquals("Hold for 1.0s (paused)", text(editor, R.id.actionTextView));
        click(editor, R.id.action);
        assertEquals("Pause", text(editor, R.id.action));
        idle(1000);
        assertEquals("Hold for 0s", text(editor, R.id.actionTextView));
        click(editor, R.id.action); // paused in the short gap after the hold, relax waits for resume
        idle(2000);
        assertEquals("Hold for 0.0s (paused)", text(editor, R.id.actionTextView));
        click(editor, R.id.action);
        // Resuming from the gap starts the relax; 1400 ms covers its 1 s, after which the screen
        // shows its idle text and the Test label.
        assertEquals("Relax", text(editor, R.id.actionTextView));
        idle(1400);
        assertEquals(editor.getString(R.string.test_run_action), text(editor, R.id.actionTextView));
        assertEquals("Test", text(editor, R.id.action));
        // With the default settings the run neither vibrates nor beeps.
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());

        prefs().edit().putString("pref_key_color", "Red").putBoolean("vibrate_practice", true)
                .putBoolean("beep_practice", true).commit();
        // The panel takes the new colour while the editor stays open, without being recreated.
        assertEquals(Color.RED, ((ColorDrawable) left.getBackground()).getColor());
        click(editor, R.id.action);
        assertTrue(shadowOf(vibrator).isVibrating());
        // With both settings on, starting a run vibrates for 500 ms and plays one tone.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void backAsksUpLeavesSettingsOpensAndBannerFollowsAccess() {
        CustomeWorkoutDetails editor = Robolectric.buildActivity(CustomeWorkoutDetails.class).setup().get();
        // The bottom banner shows when no ACCESS time is stored.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.adViewBottom).getVisibility());
        back(editor);
        // Back asks before leaving; the negative button keeps the editor open and the positive one
        // closes it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Quit custom workout setting?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(editor.isFinishing());
        back(editor);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(editor.isFinishing());

        editor = Robolectric.buildActivity(CustomeWorkoutDetails.class).setup().get();
        RoboMenu menu = new RoboMenu(editor);
        // The options menu is built on a RoboMenu by hand; its first item opens the settings
        // screen.
        editor.onCreateOptionsMenu(menu);
        editor.onOptionsItemSelected(menu.getItem(0));
        assertEquals(SettingsActivity.class.getName(), next(editor).getComponent().getClassName());
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());

        // An ACCESS time one hour ahead of the current clock hides the banner in an editor created
        // afterwards.
        prefs().edit().putLong("ACCESS", System.currentTimeMillis() + 3_600_000L).commit();
        editor = Robolectric.buildActivity(CustomeWorkoutDetails.class).setup().get();
        assertEquals(View.GONE, editor.findViewById(R.id.adViewBottom).getVisibility());
    }

    @Test
    public void savedWorkoutIsChosenInTheWorkoutAndRunsWithItsDurations() {
        prefs().edit().putString("quotes_url", "http://127.0.0.1:9/").commit();
        // 4000, 3000 and 2000 are the squeeze, hold and relax times in milliseconds, as the
        // description below reads them back.
        db.savePractice(new Practice(0, "Mine", 0, 4000, 3000, 2000, true));
        Intent start = new Intent(app, NotificationDetails.class).putExtra("source", "practice");
        NotificationDetails workout = Robolectric.buildActivity(NotificationDetails.class, start).setup().get();
        idle(0);
        Spinner spinner = workout.findViewById(R.id.workout_list);
        // With this one saved workout the spinner holds six entries, and the saved one is at
        // position 4.
        assertEquals(6, spinner.getCount());
        assertEquals("Mine", spinner.getItemAtPosition(4));
        spinner.setSelection(4);
        idle(0);
        // Choosing it writes its title and durations into the description.
        assertEquals("Mine: Squeeze 4.0s - Hold 3s - Relax 2.0s", text(workout, R.id.practiceDescTextView));
        click(workout, R.id.action);
        // The run uses the saved times: a 4000 ms squeeze animation, then a hold counting down
        // from 3.0 s.
        assertEquals(4000, workout.findViewById(R.id.pract_left).getAnimation().getDuration());
        idle(100);
        assertEquals("Hold for 3.0s", text(workout, R.id.actionTextView));
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins the three duration fields with spaces in squeeze, hold, relax order, the form the
     * tests compare against.
     */
    private static String fields(CustomeWorkoutDetails editor) {
        return editor.squeezeEdit.getText() + " " + editor.holdEdit.getText() + " " + editor.relaxEdit.getText();
    }

    /**
     * Takes the intent of the next activity the given one started and removes it from
     * Robolectric's queue, so each call sees a newer start.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The list screen shows again (the editor on top of it closed) and lays out its rows. */
    private static ListView reshow(ActivityController<CustomWorkoutListActivity> screen) {
        // Walking the lifecycle from pause through resume imitates coming back from the editor;
        // idle then lets the ListView lay out its rows so getChildAt returns them.
        screen.pause().stop().restart().start().resume();
        idle(0);
        return ((ListFragment) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.customWorkoutListFragment)).getListView();
    }

    /**
     * Package-level so the home tests can look for shown texts the same way.
     */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A match must be a shown TextView with exactly this text; the loop recurses depth first
        // through ViewGroup children and stops at the first match.
        boolean found = view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && !found; i++) {
            found = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
