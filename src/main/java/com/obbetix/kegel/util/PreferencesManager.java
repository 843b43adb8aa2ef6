/*
 * Wraps one SharedPreferences file as a lazily created, process-wide singleton. It holds the
 * serialized program under the same key name that KUtil uses for the alarm extra, along with the
 * start date, reminder times, flags and counters. Every write uses commit, so it finishes before
 * the method returns. The "rated" key is also written by KUtil's rating dialog, and getPreferences
 * exposes the whole file to KUtil's direct reads.
 */
package com.obbetix.kegel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obbetix.kegel.objects.Practice;
import com.obbetix.kegel.objects.Program;

import java.util.Calendar;
import java.util.Date;

public class PreferencesManager {

    /**
     * Not synchronized. The first caller's context is kept for the life of the process, and
     * contexts passed later are ignored.
     */
    public static PreferencesManager getInstance(Context context) {
        if(instance == null) {
            instance = new PreferencesManager(context);
        }
        return instance;
    }

    private static PreferencesManager instance;

    Context context;
    SharedPreferences preferences;

    private final String DATE_STARTED_KEY = "dateStarted";

    private PreferencesManager(Context context) {
        this.context = context;
        // The file name comes from the Program class name. Renaming or moving Program switches to
        // a new, empty preferences file.
        this.preferences = context.getSharedPreferences(Program.class.toString(), Context.MODE_PRIVATE);
    }

    public String getSavedProgram() {
        return preferences.getString("au.com.happbit.program", null);
    }

    /**
     * A value of 0 means no start has been recorded.
     */
    public long getDateStarted() {
        return preferences.getLong(DATE_STARTED_KEY, 0);
    }

    public void resetDateStarted() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(DATE_STARTED_KEY, 0);
        editor.commit();
    }

    /**
     * Writes only when no start is stored, so repeated calls keep the first time. After
     * resetDateStarted, the next call records a new start.
     */
    public void setDateStarted() {
        if(getDateStarted() == 0) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(DATE_STARTED_KEY, new Date().getTime());
            editor.commit();
        }
    }

    public String getColorTheme() {
        return preferences.getString("pref_key_color", "Red");
    }

    /**
     * Keys combine the selected program, the field and the index. A selected program of 2 and
     * index 1 give "2_HOUR1" and "2_MINUTE1".
     */
    public void saveTime(Program program, int hour, int minute, int index) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(program.getSelectedProgram() + "_HOUR" + index, hour);
        editor.putInt(program.getSelectedProgram() + "_MINUTE" + index, minute);

        editor.commit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean hasProgramActived() {
        return preferences.getBoolean("activated", false);
    }

    public void setActivated() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("activated", true);
        editor.commit();
    }

    public void savePragram(String programString) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("au.com.happbit.program", programString);
        editor.commit();
    }

    public String getPracticeSetting() {
        return preferences.getString("pref_practice", Practice.ASK_ME_TITLE);
    }

    /**
     * Compares year and day of year in the device's time zone, so a date from the same calendar
     * day in any earlier year does not count.
     */
    public boolean isUpgradeShownToday() {
        long upgradeDateInMilisec = preferences.getLong("upgradeShownDate", 0);

        if(upgradeDateInMilisec == 0) return false;

        Calendar now =  Calendar.getInstance();
        Calendar upgradeDate =  Calendar.getInstance();
        upgradeDate.setTimeInMillis(upgradeDateInMilisec);

        return now.get(Calendar.YEAR) == upgradeDate.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == upgradeDate.get(Calendar.DAY_OF_YEAR);
    }

    public void saveUpgradeDate() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("upgradeShownDate", new Date().getTime()).commit();
    }

    /**
     * Reads, adds one and commits, then returns the new total, which is 1 on the first call.
     */
    public int increateSessionCompletedCount() {
        int sessionCompleted = preferences.getInt("sessionCompleted", 0);
        SharedPreferences.Editor editor = preferences.edit();
        sessionCompleted++;
        editor.putInt("sessionCompleted", sessionCompleted);
        editor.commit();
        return sessionCompleted;
    }

    /**
     * Shares the "rated" key with KUtil, so once set by either one, both the rate button and the
     * rate prompt stay hidden.
     */
    public boolean hasRated() {
        return preferences.getBoolean("rated", false);
    }

    public void setRated() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("rated", true);
        editor.commit();
    }
}
