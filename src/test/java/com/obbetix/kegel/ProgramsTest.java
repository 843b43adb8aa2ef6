/*
 * Drives the reminder features end to end under Robolectric: it opens the real screens, taps the
 * program switch, reads the alarms the shadow AlarmManager holds, fires them and inspects the
 * notifications and toasts they produce. Time is controlled only through the default time zone,
 * which setClock moves so the wall clock reads a chosen minute, and every expected alarm time is
 * written with wall() in that same zone. The shared PreferencesManager singleton is cleared before
 * and after each test, and the default zone is restored afterwards, so no test sees another's
 * stored program or clock.
 */
package com.obbetix.kegel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbetix.kegel.objects.Program;
import com.obbetix.kegel.util.KUtil;
import com.obbetix.kegel.util.PreferencesManager;
import com.obbetix.kegel.views.TimePickerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Programs and reminders: choosing a program, its times, the switch, the alarms and what they post. */
@RunWith(RobolectricTestRunner.class)
public class ProgramsTest {
    /**
     * Milliseconds in a day, used both for zone offsets and for the day shifts in wall().
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Captured at construction so that tearDown can undo setClock's change to the zone.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetPreferencesManager();
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(savedZone);
        resetPreferencesManager();
    }

    /** The app keeps one PreferencesManager per process; each test is a new process. */
    static void resetPreferencesManager() throws Exception {
        // Nulling the static field by reflection makes the next getInstance call create a new
        // manager instead of reusing the one from an earlier test.
        java.lang.reflect.Field f = PreferencesManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Sets the default zone so that the wall clock reads hour:minute:01 now (Program works in wall time). */
    static void setClock(int hour, int minute) {
        long now = new Date().getTime();
        // now % DAY is the time of day in UTC, and adding the offset must give hour:minute plus
        // one second. Example: at 01:00 UTC (3,600,000), setClock(12, 0) gives 43,200,000 + 1,000
        // - 3,600,000 = 39,601,000, and 3,600,000 + 39,601,000 is 12:00:01 local. The extra second
        // puts the clock just past the minute, so a time equal to it counts as passed: firing
        // after setClock(13, 30) schedules 15:30, not 13:30 again.
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 60L + minute) * 60000L + 1000 - now % DAY), "Test"));
    }

    private static String wall(int daysFromToday, String hhmm) {
        // Formats in the current default zone, so it must be called after setClock to match the
        // alarm times; the day shift is a plain multiple of 24 hours.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(new Date().getTime() + daysFromToday * DAY)) + " " + hhmm;
    }

    private static String wall(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private SharedPreferences programPrefs() {
        return app.getSharedPreferences(Program.class.toString(), 0);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts MyHappbitButton draws: its label, and "ON" when active. */
    private static String drawn(View button) {
        List<String> texts = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is recorded, in draw order; text
        // drawn through other overloads would not appear.
        button.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return String.join(" ", texts);
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // A raw down/up pair at (5, 5) with the same event time goes through the view's own touch
        // handling instead of performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static List<String> rows(ProgramDetailsActivity details) {
        // Idling lets the ListView lay out its rows first; only rows currently attached as
        // children are read.
        idle();
        ListView list = details.findViewById(R.id.programTimesListView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.timeTextView)).getText().toString());
        }
        return texts;
    }

    private ProgramDetailsActivity openDetails(String program) {
        return Robolectric.buildActivity(ProgramDetailsActivity.class,
                new Intent(app, ProgramDetailsActivity.class).putExtra(Program.PROGRAM_KEY, program)).setup().get();
    }

    /** Exactly one alarm is set, for the given receiver or service, at the given wall time. */
    private ScheduledAlarm onlyAlarm(Class<?> target, String when) {
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The receiver or service is identified from the component of the PendingIntent's saved
        // intent.
        assertEquals(target.getName(), shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());
        assertEquals(when, wall(scheduled.get(0).triggerAtTime));
        return scheduled.get(0);
    }

    /** Fires the alarm and waits until the receiver or the service has set the next one. */
    private void fire(ScheduledAlarm alarm) throws Exception {
        alarms().fireAlarm(alarm);
        idle();
        // A service started by the receiver is not run on its own here, so it is built and given
        // one start command by hand.
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(DisplayNotificationActivity.class, service).create().startCommand(0, 1);
        }
        // Polls at most 200 times, 25 ms apart (5 s in all), and stops as soon as any alarm is
        // scheduled; a timeout does not fail here, because the caller's onlyAlarm check does that.
        for (int i = 0; i < 200 && alarms().getScheduledAlarms().isEmpty(); i++) Thread.sleep(25);
    }

    @Test
    public void chooseProgramSwitchItOnAndItsAlarmPostsTheReminder() throws Exception {
        setClock(12, 0);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.program).performClick();
        ActivityController<ProgramsActivity> programsScreen =
                Robolectric.buildActivity(ProgramsActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        ProgramsActivity programs = programsScreen.get();
        // Before anything is chosen, Amateur is drawn as the active program.
        assertEquals("Amateur ON", drawn(programs.findViewById(R.id.amateurButton)));
        assertEquals("Beginner", drawn(programs.findViewById(R.id.beginnerButton)));
        assertEquals("Intermediate", drawn(programs.findViewById(R.id.intermediateButton)));
        assertEquals("Advanced", drawn(programs.findViewById(R.id.advancedButton)));

        programs.findViewById(R.id.beginnerButton).performClick();
        ProgramDetailsActivity details = Robolectric.buildActivity(ProgramDetailsActivity.class,
                shadowOf(programs).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("10:00 AM", "01:30 PM", "03:30 PM", "06:30 PM"), rows(details));
        com.rey.material.widget.Switch onSwitch = details.findViewById(R.id.OnToggleButton);
        assertFalse(onSwitch.isChecked());

        tap(onSwitch);
        assertTrue(onSwitch.isChecked());
        assertEquals("BEGINNER", programPrefs().getString(Program.PROGRAM_KEY, null));
        // At 12:00:01 the Beginner times 10:00 and 13:30 bracket now, so 13:30 today is the next
        // alarm.
        ScheduledAlarm alarm = onlyAlarm(AlarmReceiver.class, wall(0, "13:30"));
        assertEquals("Beginner program is on. Next workout at 01:30 PM", ShadowToast.getTextOfLatestToast());

        // The ProgramsActivity underneath is cycled through stop and resume before its buttons are
        // read again.
        programsScreen.pause().stop().restart().start().resume();
        assertEquals("Beginner ON", drawn(programs.findViewById(R.id.beginnerButton)));
        assertEquals("Amateur", drawn(programs.findViewById(R.id.amateurButton)));

        setClock(13, 30);
        fire(alarm);
        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals("Daily exercise 1:30 PM", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.equals(app.getString(R.string.notif0)) || text.equals(app.getString(R.string.notif1)));
        assertEquals(R.drawable.ic_not, n.getSmallIcon().getResId());
        // Only the auto-cancel bit is checked; other flags may also be set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        Intent tapIntent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.obbetix.kegel.NotificationDetails", tapIntent.getAction());
        // The tap intent carries only an action, so it is resolved through the package manager to
        // check which activity answers it.
        assertEquals(NotificationDetails.class.getName(), app.getPackageManager().resolveActivity(tapIntent, 0).activityInfo.name);
        // After firing at 13:30:01, the next Beginner time still ahead today is 15:30.
        onlyAlarm(AlarmReceiver.class, wall(0, "15:30"));
    }

    @Test
    public void pickedTimeIsSavedShownAndScheduledOverTheDefault() {
        setClock(12, 0);
        programPrefs().edit().putString(Program.PROGRAM_KEY, "BEGINNER").commit();
        ProgramDetailsActivity details = openDetails("BEGINNER");
        ListView list = details.findViewById(R.id.programTimesListView);
        rows(details);
        // Row 1 holds the second time, 13:30, which the picker opens with.
        list.performItemClick(list.getChildAt(1), 1, 0);
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(13, shadowOf(picker).getHourOfDay());
        assertEquals(30, shadowOf(picker).getMinute());
        // 12:45 still sorts second, so the row position and the HOUR1/MINUTE1 keys stay the same.
        picker.updateTime(12, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(12, programPrefs().getInt("BEGINNER_HOUR1", -1));
        assertEquals(45, programPrefs().getInt("BEGINNER_MINUTE1", -1));
        assertEquals(Arrays.asList("10:00 AM", "12:45 PM", "03:30 PM", "06:30 PM"), rows(details));
        // 12:45 is after 12:00:01 and before the old 13:30, so it becomes the next alarm.
        onlyAlarm(AlarmReceiver.class, wall(0, "12:45"));
        // A freshly opened screen reads the stored time back.
        assertEquals(Arrays.asList("10:00 AM", "12:45 PM", "03:30 PM", "06:30 PM"), rows(openDetails("BEGINNER")));
    }

    @Test
    public void afterTheLastTimeTheNextAlarmIsTomorrowsFirstAndItVibrates() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("vibrate_notification", true).commit();
        setClock(19, 0);
        ProgramDetailsActivity details = openDetails("INTERMEDIATE");
        tap(details.findViewById(R.id.OnToggleButton));
        assertEquals("Intermediate program is on. Next workout at 08:00 PM", ShadowToast.getTextOfLatestToast());
        // At 19:00:01 the next Intermediate time is 20:00; firing at 20:00:01 leaves none today,
        // so the next alarm is tomorrow's first, 10:30.
        ScheduledAlarm alarm = onlyAlarm(AlarmReceiver.class, wall(0, "20:00"));

        setClock(20, 0);
        fire(alarm);
        onlyAlarm(AlarmReceiver.class, wall(1, "10:30"));
        // The shadow Vibrator records the length of the last vibration.
        assertEquals(500L, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void firstStartAlarmPostsRemindersUntilAProgramIsSwitchedOnOrOff() throws Exception {
        setClock(9, 0);
        // Building the main menu on its own sets the reminder alarm aimed at the
        // DisplayNotificationActivity service.
        Robolectric.buildActivity(MainMenu.class).setup();
        ScheduledAlarm first = onlyAlarm(DisplayNotificationActivity.class, wall(0, "10:30"));
        setClock(10, 30);
        fire(first);
        assertEquals(1, posted().size());
        // After firing at 10:30:01, the reminder moves on to 16:00.
        onlyAlarm(DisplayNotificationActivity.class, wall(0, "16:00"));

        // "on" for another program replaces it, and "on" for a third replaces that: one alarm, the program's own
        tap(openDetails("INTERMEDIATE").findViewById(R.id.OnToggleButton));
        ProgramDetailsActivity advanced = openDetails("ADVANCED");
        tap(advanced.findViewById(R.id.OnToggleButton));
        assertEquals("ADVANCED", shadowOf(onlyAlarm(AlarmReceiver.class, wall(0, "11:00")).operation)
                .getSavedIntent().getStringExtra(Program.PROGRAM_KEY));

        // "off" leaves none, and editing a time of a program that is off sets none
        tap(advanced.findViewById(R.id.OnToggleButton));
        assertNull(programPrefs().getString(Program.PROGRAM_KEY, null));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // onTimeSet is called directly with a null picker view; no program is stored any more, so
        // no alarm follows.
        advanced.onTimeSet(null, 12, 0);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void kutilSchedulesTheProgramItIsGivenAndCancelsIt() {
        setClock(12, 0);
        KUtil.scheduleProgram(app, "BEGINNER", Program.load("BEGINNER", programPrefs()));
        KUtil.scheduleProgram(app, "ADVANCED", Program.load("ADVANCED", programPrefs()));
        // The second call replaces the first rather than adding an alarm; 14:00 is the next
        // Advanced time after 12:00:01.
        assertEquals("ADVANCED", shadowOf(onlyAlarm(AlarmReceiver.class, wall(0, "14:00")).operation)
                .getSavedIntent().getStringExtra(Program.PROGRAM_KEY));
        KUtil.cancelSchedule(app);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void sortedPositionKeepsEachMinuteWithItsHour() {
        // Only the hour of slot 1 is stored; its minute keeps the default, which shows as 09:00.
        programPrefs().edit().putInt("AMATEUR_HOUR1", 9).commit();
        Program amateur = Program.load("AMATEUR", programPrefs());
        // 10:30 sorts after 09:00, so it lands at index 1, and the texts come out in
        // hour-and-minute order.
        assertEquals(1, amateur.getSortedPosition(10, 30));
        assertEquals(Arrays.asList("09:00 AM", "10:30 AM", "04:00 PM"),
                Arrays.asList(amateur.getTimeText(0), amateur.getTimeText(1), amateur.getTimeText(2)));
    }

    @Test
    public void pickerMadeWithAListenerShowsItsTimeAndAnswersThatListener() {
        int[] picked = {-1, -1};
        // The listener only records what it receives into the array.
        TimePickerFragment fragment = new TimePickerFragment((view, hour, minute) -> {
            picked[0] = hour;
            picked[1] = minute;
        }, 7, 15);
        fragment.show(openDetails("BEGINNER").getSupportFragmentManager(), "picker");
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(7, shadowOf(picker).getHourOfDay());
        assertEquals(15, shadowOf(picker).getMinute());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList(7, 15), Arrays.asList(picked[0], picked[1]));
        // A picker made with its own listener writes nothing to the program's stored times.
        assertEquals(-1, programPrefs().getInt("BEGINNER_HOUR0", -1));
    }

    @Test
    public void bootAndUpdateScheduleTheStoredProgramOnlyWhenThereIsOne() {
        setClock(17, 0);
        // No program is stored yet, so neither receiver sets an alarm.
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        new AppUpdateReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // Building the main menu stores a program; the alarm checked later carries AMATEUR.
        Robolectric.buildActivity(MainMenu.class).setup();
        new AppUpdateReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // At 17:00:01 no stored time remains today, so the alarm is for tomorrow at 10:30.
        ScheduledAlarm alarm = onlyAlarm(AlarmReceiver.class, wall(1, "10:30"));

        // a boot clears alarms; the receiver sets the stored program's again
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("AMATEUR", shadowOf(onlyAlarm(AlarmReceiver.class, wall(1, "10:30")).operation)
                .getSavedIntent().getStringExtra(Program.PROGRAM_KEY));
    }
}
