/*
 * Holds the daily reminder times of one named training program and turns them into alarms. Default
 * hour and minute arrays for each program sit in a static map keyed like BEGINNER_HOUR.
 * loadProgram copies them, letting SharedPreferences entries such as BEGINNER_HOUR0 override each
 * slot. The instance arrays start empty, so load or loadProgram must run before the getters, text
 * formatters or scheduling. getSortedTimes turns the times into epoch milliseconds on the
 * Calendar's day, and both schedule and getNextKickOffTimeInText pick the first time not yet
 * passed, rolling over when none remains.
 */
package com.obbetix.kegel.objects;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;

import com.obbetix.kegel.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Program {
    public static final String PROGRAM_KEY = "au.com.happbit.program";
    public static final String PROGRAM_BEGINNER = "BEGINNER";
    public static final String PROGRAM_INTERMEDIATE = "INTERMEDIATE";
    public static final String PROGRAM_ADVANCED = "ADVANCED";
    public static final String PROGRAM_AMATEUR = "AMATEUR";
    public static final String PROGRAM_EXTREME5 = "EXTREME5";
    public static final String HOUR = "_HOUR";
    public static final String MINUTE = "_MINUTE";


    /**
     * Hour and minute arrays pair by index and need equal length, since loadProgram sizes both
     * instance arrays from the hours array.
     */
    static int[] amateur_hours = {10, 16, 16};
    static int[] amateur_minutes = {30, 0, 0};
    static int[] beginner_hours = {10, 13, 15, 18};
    static int[] beginner_minutes = {0, 30, 30, 30};
    static int[] intermediate_hours = {10, 14, 16, 18, 20};
    static int[] intermediate_minutes = {30, 0, 0, 0, 0};
    static int[] advanced_hours = {9, 11, 14, 16, 18, 20};
    static int[] advanced_minutes = {30, 0, 0, 0, 0, 0};
    static Map<String, int[]> programs = new HashMap<>();

    static {
        // Keys are the program name plus HOUR or MINUTE, the same form loadProgram rebuilds for
        // its lookup.
        programs.put("AMATEUR_HOUR", amateur_hours);
        programs.put("AMATEUR_MINUTE", amateur_minutes);
        programs.put("BEGINNER_HOUR", beginner_hours);
        programs.put("BEGINNER_MINUTE", beginner_minutes);
        programs.put("INTERMEDIATE_HOUR", intermediate_hours);
        programs.put("INTERMEDIATE_MINUTE", intermediate_minutes);
        programs.put("ADVANCED_HOUR", advanced_hours);
        programs.put("ADVANCED_MINUTE", advanced_minutes);
    }

    private Program() {
    }

    public int getId() {
        return 0;
    }
    private String selectedProgram;
    int[] hours = new int[0];
    int[] minutes = new int[0];

    public String getSelectedProgram() {
        return selectedProgram;
    }
    public void setSelectedProgram(String val) {
        selectedProgram = val;
    }

    /**
     * Builds today's times and returns the first one strictly after now as a 12-hour clock. If all
     * have passed, it falls back to the earliest, which reads as tomorrow's first time because
     * only the clock is shown. For BEGINNER defaults at 19:00 it returns 10:00 AM.
     */
    public String getNextKickOffTimeInText() {
        long now = new Date().getTime();
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(new Date());

        long[] alarmTimes = getSortedTimes(currentTime);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        for (int i = 0; i < alarmTimes.length; i++) {
            if (now < alarmTimes[i]) {
                currentTime.setTimeInMillis(alarmTimes[i]);
                return sdf.format(currentTime.getTime());
            }
        }
        currentTime.setTimeInMillis(alarmTimes[0]);
        return sdf.format(currentTime.getTime());
    }


    public int getHour(int index) {
        return hours[index];
    }
    public int getMinute(int index) {
        return minutes[index];
    }
    public int getCount() {
        return hours.length;
    }

    public CharSequence getNotificationTitle(Resources res) {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");
        return res.getString(R.string.daily_exercise_) + sdf.format(new Date());
    }

    public CharSequence getNotificationContentText(Resources res) {
        // Either string is picked with even odds.
        return new Random().nextInt(2) == 1 ? res.getString(R.string.notif1) : res.getString(R.string.notif0);
    }

    public static Program load(String program, SharedPreferences sharedPref) {
        Program result = new Program();
        result.loadProgram(program, sharedPref);
        return result;
    }

    /**
     * Takes the defaults, then reads a saved value for each index under keys like
     * INTERMEDIATE_HOUR2, keeping the default when none is saved. New arrays are allocated, so
     * later setHour or setMinute calls do not touch the static defaults.
     */
    public void loadProgram(String program, SharedPreferences sharedPref) {
        this.selectedProgram = program;
        int[] hours = programs.get(program + HOUR);
        int[] minutes = programs.get(program + MINUTE);

        this.hours = new int[hours.length];
        this.minutes = new int[hours.length];
        for(int i = 0; i < hours.length; i++) {
            this.hours[i] = sharedPref.getInt(program + HOUR + i, hours[i]);
            this.minutes[i] = sharedPref.getInt(program + MINUTE + i, minutes[i]);
        }
    }

    /**
     * Converts the 24-hour value to 12-hour form. Hour 0 gives (0+11)%12+1 = 12 AM, 13 gives 1 PM,
     * and 12 gives 12 PM because 12-12 is not below zero.
     */
    public String getTimeText(int position) {
        String amOrPm = hours[position] - 12 < 0? "AM":"PM";
        int hour = (hours[position] + 11) % 12 + 1;
        return String.format("%02d", hour) + ":" + String.format("%02d", minutes[position]) + " " + amOrPm;

    }

    public void schedule(AlarmManager manager, PendingIntent intent) {
        // Cancels any alarm already set with this intent, so only one stays pending.
        manager.cancel(intent);
        Date now = new Date();
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(now);

        // No time left today: schedule the first one tomorrow
        if (!schedule(manager, intent, getSortedTimes(currentTime))) {
            // The Calendar still holds today's date, so adding a day and rebuilding yields
            // tomorrow's times, and the earliest of those is armed.
            currentTime.add(Calendar.DAY_OF_YEAR, 1);
            schedule(manager, intent, getSortedTimes(currentTime));
        }
    }

    /**
     * Arms the first time at or after now and returns true, or returns false when every time has
     * passed. It uses setAlarmClock on API 21 and later, setExact on KitKat, and set before that.
     */
    private boolean schedule(AlarmManager manager, PendingIntent intent, long[] alarmTimes) {
        long now = new Date().getTime();
        for (int i = 0; i < alarmTimes.length; i++) {
            if (now <= alarmTimes[i]) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    manager.setAlarmClock(
                            new AlarmManager.AlarmClockInfo(alarmTimes[i], intent), intent
                    );
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    manager.setExact(AlarmManager.RTC_WAKEUP, alarmTimes[i], intent);
                } else {
                    manager.set(AlarmManager.RTC_WAKEUP, alarmTimes[i], intent);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Mutates the given Calendar. Seconds and milliseconds are cleared and hour and minute are
     * overwritten, so its date becomes the day of the alarms. Sorting puts the next alarm first
     * among the future entries.
     */
    public long[] getSortedTimes(Calendar currentTime) {
        currentTime.clear(Calendar.SECOND);
        currentTime.clear(Calendar.MILLISECOND);
        long[] alarmTimes = new long[hours.length];
        for(int i = 0; i < hours.length; i++) {
            currentTime.set(Calendar.HOUR_OF_DAY, hours[i]);
            currentTime.set(Calendar.MINUTE, minutes[i]);
            alarmTimes[i] = currentTime.getTimeInMillis();
        }
        Arrays.sort(alarmTimes);
        return alarmTimes;
    }

    public void setMinute(int val, int position) {
        minutes[position] = val;
    }

    public void setHour(int val, int position) {
        hours[position] = val;
    }

    public String getProgramTitle(Resources res) {
        // Any other selection, including EXTREME5, falls through to the advanced title.
        if (PROGRAM_AMATEUR.equals(selectedProgram)) {
            return res.getString(R.string.amateur_title);
        } else if (PROGRAM_BEGINNER.equals(selectedProgram)) {
            return res.getString(R.string.beginner_title);
        } else if (PROGRAM_INTERMEDIATE.equals(selectedProgram)) {
            return res.getString(R.string.intermediate_title);
        } else
            return res.getString(R.string.advanced_title);
    }

    /**
     * Sorts this instance's arrays in place, then returns the index of the given pair, or -1 if it
     * is absent. For example, 18:30 and 10:00 become 1110 and 600 minutes, sort to 600 and 1110,
     * and split back to hours 10, 18 and minutes 0, 30, so asking for 18:30 returns 1.
     */
    public int getSortedPosition(int hour, int minute) {
        // Sorts the times as hour and minute pairs, so each minute stays with its hour.
        int[] times = new int[hours.length];
        for(int i = 0; i < hours.length; i++) times[i] = hours[i] * 60 + minutes[i];
        Arrays.sort(times);
        for(int i = 0; i < hours.length; i++) {
            hours[i] = times[i] / 60;
            minutes[i] = times[i] % 60;
        }
        for(int i = 0; i < hours.length; i++) {
            if (hours[i] == hour && minutes[i] == minute)
                return i;
        }
        return -1;
    }

    public void clearSavedTimes(SharedPreferences sharedPref) {
    }
}
