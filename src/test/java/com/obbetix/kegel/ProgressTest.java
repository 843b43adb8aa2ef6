/*
 * Checks the progress page and the rating prompt against data written straight into the app's
 * database and preferences. Progress rows are inserted through DatabaseHelper, ProgressActivity is
 * built around them, and figures() reads the cells of the HTML its WebView last received. The
 * rating rules are exercised two ways: through Back on the progress page, and through
 * KUtil.checkRate and showRateButton directly. Between calls the Not now flag, its count and its
 * date are edited in preferences. PreferencesManager is reset around each test and the default
 * zone is restored.
 */
package com.obbetix.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.obbetix.kegel.util.DatabaseHelper;
import com.obbetix.kegel.util.KUtil;
import com.obbetix.kegel.util.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Progress and the rating rules: the page's figures from the database, reset, and the rate prompts. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final TimeZone savedZone = TimeZone.getDefault();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ProgramsTest.resetPreferencesManager();
        // These are the same preferences the rating code reads, so tests can set or inspect its
        // flags directly.
        prefs = PreferencesManager.getInstance(app).getPreferences();
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(savedZone);
        ProgramsTest.resetPreferencesManager();
    }

    /** Rows with dates far from today, each with the given reps, through the app's own database. */
    private void rows(int count, int reps) {
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            // Dates run upward from 19900101, one per row, so none is today or yesterday; a count
            // above 31 would produce day numbers past the end of the month.
            values.put("date", String.format("199001%02d", i + 1));
            values.put("reps", reps);
            db.insert("progress", null, values);
        }
        db.close();
    }

    private ProgressActivity open(Intent intent) {
        return Robolectric.buildActivity(ProgressActivity.class, intent).setup().get();
    }

    private ProgressActivity open() {
        return open(new Intent(app, ProgressActivity.class));
    }

    /** The page's cells as the WebView last got them: date started, today, yesterday, average, total, days, level. */
    private static String figures(ProgressActivity activity) {
        String html = shadowOf((WebView) activity.findViewById(R.id.infoWebView)).getLastLoadDataWithBaseURL().data;
        // Every cell with an id attribute is captured in page order, so the split positions used
        // by callers depend on that order.
        Matcher m = Pattern.compile("<td id=\"\\w+\">([^<]*)</td>").matcher(html);
        List<String> cells = new ArrayList<>();
        while (m.find()) cells.add(m.group(1));
        return String.join(" ", cells);
    }

    private static void pressBack(Activity activity) {
        Screens.back(activity);
        // Idling runs whatever the back handling posted, such as showing the dialog or finishing,
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void progressCardShowsTheFiguresOfTheDatabase() {
        long now = new Date().getTime();
        // yesterday's session: the helper dates its rows in the zone it is made in
        TimeZone.setDefault(new SimpleTimeZone(savedZone.getOffset(now) - (int) DAY, "Yesterday"));
        DatabaseHelper yesterday = new DatabaseHelper(app);
        TimeZone.setDefault(savedZone);
        for (int i = 0; i < 12; i++) yesterday.addTodayRep();
        DatabaseHelper today = new DatabaseHelper(app);
        for (int i = 0; i < 21; i++) today.addTodayRep();
        PreferencesManager.getInstance(app).setDateStarted();

        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.trackProgress).performClick();
        ProgressActivity progress = open(shadowOf(menu).getNextStartedActivity());
        // The start date is formatted in the restored zone, as the page shows it.
        String started = new SimpleDateFormat("dd/MMM/yy").format(new Date(now));
        // 33 reps over 2 rows: the average is the integer part
        assertEquals(started + " 21 12 16 33 2 Beginner", figures(progress));

        today.addTodayRep();
        // One more rep today gives 22 + 12 = 34 over 2 days, an average of 17.
        assertEquals(started + " 22 12 17 34 2 Beginner", figures(open()));
    }

    @Test
    public void levelThresholds() {
        // The pairs sit around each boundary: Ultimate needs at least 20 rows at an average of 48,
        // and Hard at least 10 rows at 40; dropping either figure by one falls to the next level.
        Object[][] cases = {{20, 48, "Ultimate"}, {19, 48, "Hard"}, {20, 47, "Hard"}, {10, 40, "Hard"},
                {9, 40, "Beginner"}, {10, 39, "Beginner"}};
        for (Object[] c : cases) {
            // Each case starts from an empty table.
            new DatabaseHelper(app).resetAllProgress();
            rows((Integer) c[0], (Integer) c[1]);
            // Index 6 is the level cell.
            assertEquals(c[0] + " rows at " + c[1], c[2], figures(open()).split(" ")[6]);
        }
    }

    @Test
    public void resetAsksThenEmptiesTheProgressAndTheStartDate() {
        rows(3, 30);
        PreferencesManager.getInstance(app).setDateStarted();
        ProgressActivity progress = open();
        String before = figures(progress);

        progress.findViewById(R.id.resetButton).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().startsWith("Do you want to reset all your progress data?"));
        // Cancelling leaves the page and the rows untouched.
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, figures(progress));
        assertEquals(3, new DatabaseHelper(app).getAllProgress().size());

        progress.findViewById(R.id.resetButton).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // After the reset the start date shows as a dash and every count as 0.
        assertEquals("- 0 0 0 0 0 Beginner", figures(progress));
        assertTrue(new DatabaseHelper(app).getAllProgress().isEmpty());
        assertEquals(0, PreferencesManager.getInstance(app).getDateStarted());
    }

    /** Back opens the rating prompt (and stays) or simply leaves. */
    private boolean asksOnBack(Intent intent) {
        ProgressActivity progress = open(intent);
        pressBack(progress);
        // An activity that is still not finishing after Back means the prompt was shown instead of
        // leaving.
        boolean asked = !progress.isFinishing();
        if (asked) {
            assertEquals(app.getString(R.string.make_us_a_5_star_app), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
        return asked;
    }

    @Test
    public void backAsksForARatingOnlyWhenEveryConditionHolds() {
        Intent plain = new Intent(app, ProgressActivity.class);
        Intent unfinished = new Intent(plain).putExtra("fromPractice", true).putExtra("finished", false);
        Intent finished = new Intent(plain).putExtra("fromPractice", true).putExtra("finished", true);
        // Rows accumulate across these checks: 10, then 10 and 9 (average 9), then 10, 9 and 11
        // (average 10).
        rows(1, 10);
        assertFalse("one row", asksOnBack(plain));
        rows(1, 9);
        assertFalse("average 9", asksOnBack(plain));
        rows(1, 11);
        // Three rows at an average of 10 ask, while a single row at 10 did not.
        assertTrue(asksOnBack(plain));
        assertTrue(asksOnBack(finished));
        assertFalse("unfinished practice", asksOnBack(unfinished));

        ProgressActivity up = open(plain);
        // The Up button leaves without a prompt even when Back would ask.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());

        ProgressActivity progress = open(plain);
        pressBack(progress);
        // Not now finishes the page and records the refusal, its count and its time.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(progress.isFinishing());
        assertTrue(prefs.getBoolean("notnow", false));
        assertEquals(1, prefs.getInt("numNotNow", 0));
        long notNowDate = prefs.getLong("notnowdate", 0);
        assertTrue(Math.abs(new Date().getTime() - notNowDate) < 60000);
        assertFalse("Not now just now", asksOnBack(plain));

        // Moving the refusal five days back with a count of 2 lets the prompt return; a count of 3
        // stops it.
        prefs.edit().putLong("notnowdate", notNowDate - 5 * DAY).putInt("numNotNow", 2).commit();
        assertTrue(asksOnBack(plain));
        prefs.edit().putInt("numNotNow", 3).commit();
        assertFalse("three Not now", asksOnBack(plain));

        prefs.edit().remove("notnow").putInt("numNotNow", 0).commit();
        progress = open(plain);
        pressBack(progress);
        // Rating opens the store page and sets rated, after which Back no longer asks.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(progress.isFinishing());
        assertEquals("market://details?id=com.obbetix.kegel", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("rated", false));
        assertFalse("rated", asksOnBack(plain));
    }

    /**
     * Set by checkRateAndShowRateButtonRules before the helper below is used; it is passed as both
     * trailing arguments.
     */
    private Activity host;

    private boolean checkRate(boolean released, boolean clicked, int sessions, int days) {
        return KUtil.checkRate(PreferencesManager.getInstance(app), released, clicked, sessions, days, host, host);
    }

    @Test
    public void checkRateAndShowRateButtonRules() {
        PreferencesManager pm = PreferencesManager.getInstance(app);
        host = Robolectric.buildActivity(ProgramsActivity.class).setup().get();
        // One session and 15 days show the button; 0 sessions or 14 days do not.
        assertTrue(KUtil.showRateButton(pm, 1, 15));
        assertFalse(KUtil.showRateButton(pm, 0, 15));
        assertFalse(KUtil.showRateButton(pm, 1, 14));

        // A release build asks only when the request came from the button.
        assertFalse("release build without the button", checkRate(true, false, 1, 15));
        assertFalse(checkRate(false, false, 0, 15));
        assertFalse(checkRate(false, false, 1, 14));
        assertTrue("release build through the button", checkRate(true, true, 1, 15));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Not now also finishes the host activity.
        assertTrue(host.isFinishing());
        assertEquals(1, prefs.getInt("numNotNow", 0));
        assertFalse("Not now just now", checkRate(false, false, 1, 15));
        prefs.edit().putLong("notnowdate", new Date().getTime() - 5 * DAY).putInt("numNotNow", 2).commit();
        assertTrue("five days after Not now", checkRate(false, false, 1, 15));
        prefs.edit().putInt("numNotNow", 3).commit();
        assertFalse("three Not now", checkRate(false, false, 1, 15));

        prefs.edit().putInt("numNotNow", 0).remove("notnow").commit();
        assertTrue(checkRate(false, false, 1, 15));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.obbetix.kegel", shadowOf(app).getNextStartedActivity().getDataString());
        // Once rated, even a button press is refused and the button is hidden.
        assertFalse("rated", checkRate(false, true, 1, 15));
        assertFalse(KUtil.showRateButton(pm, 1, 15));
    }

    @Test
    public void workoutRateButtonStoresRatedWhereTheRulesReadIt() {
        // The quotes address points at the loopback interface, so the workout screen reaches no
        // outside host.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("quotes_url", "http://127.0.0.1:9/").commit();
        NotificationDetails workout = Robolectric.buildActivity(NotificationDetails.class,
                new Intent(app, NotificationDetails.class).putExtra("source", "practice")).setup().get();
        workout.findViewById(R.id.rateButton).performClick();
        assertEquals("market://details?id=com.obbetix.kegel", shadowOf(workout).getNextStartedActivity().getDataString());
        // A rating made from this screen is visible through PreferencesManager, where
        // showRateButton reads it.
        assertTrue(PreferencesManager.getInstance(app).hasRated());
        assertFalse(KUtil.showRateButton(PreferencesManager.getInstance(app), 1, 15));
    }
}
