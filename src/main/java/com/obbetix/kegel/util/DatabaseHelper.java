/*
 * Stores daily rep counts, custom workouts and liked quotes in one SQLite database. Each public
 * method opens its own database handle, runs one query or write, and closes the cursor and the
 * database before it returns. Progress rows are keyed by a day string from the shared date
 * formatter. addTodayRep reads the day's count through getTodayReps and then inserts or updates.
 * Workout durations are kept as whole seconds in the table and as milliseconds in Practice
 * objects. Quotes are matched by the pair of quoteId and source.
 */
package com.obbetix.kegel.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obbetix.kegel.objects.Practice;
import com.obbetix.kegel.objects.Progress;
import com.obbetix.kegel.objects.Quote;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * database.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String PROGRESS_TABLE_NAME = "progress";
    private static final String CUSTOM_TABLE_NAME = "custom";
    private static final String QUOTE_TABLE_NAME = "quotes";
    /**
     * An eight-digit year, month and day string with no separators, so every time of day on the
     * same calendar day maps to the same progress key.
     */
    private static final String  DATE_FORMAT = "yyyyMMdd";

    /**
     * The progress table has no key or unique constraint. Only addTodayRep's choice between insert
     * and update keeps one row per day.
     */
    private static final String CREATE_DB_SQL = "create table " + PROGRESS_TABLE_NAME + "( date text, reps integer);";

    private static final String CREATE_CUSTOM_DB_SQL = "create table " + CUSTOM_TABLE_NAME + "(id integer primary key, title text, squeeze integer, hold integer, relax integer, reps integer);";

    private static final String CREATE_QUOTE_DB_SQL = "create table " + QUOTE_TABLE_NAME + "(id integer primary key, quoteId text, content text, author text, source text);";

    /**
     * Built with the default locale and time zone, so day boundaries follow the device's local
     * clock.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

    public DatabaseHelper(Context context) {
        // The database file takes its name from the progress table constant, so changing that
        // constant opens a different, empty database file.
        super(context, PROGRESS_TABLE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_DB_SQL);
        sqLiteDatabase.execSQL("create table IF NOT EXISTS houseads( adid text, title text, content text, imageurl text, url text, alturl text, packagename text, lastshowndate integer, maxshowtotal integer, showntodaytotal integer, totalshown integer, maxshowperday integer)");
        sqLiteDatabase.execSQL(CREATE_CUSTOM_DB_SQL);
        sqLiteDatabase.execSQL(CREATE_QUOTE_DB_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The custom table may already exist from an earlier version, so any exception from
        // creating it is swallowed.
        try {
            sqLiteDatabase.execSQL(CREATE_CUSTOM_DB_SQL);
        }catch(Throwable t) {

        }
        // With DATABASE_VERSION at 4, every upgrade runs this. It is not inside a try, so a
        // failure here propagates out of onUpgrade.
        if(newVersion > 3)
            sqLiteDatabase.execSQL(CREATE_QUOTE_DB_SQL);

    }

    /**
     * Returns true when at least one saved quote has both this quoteId and this source.
     */
    public boolean isQuoteLiked(final String quote, final String source) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select quoteId from " + QUOTE_TABLE_NAME + " where quoteId = ? and source = ?";

        Cursor cursor = db.rawQuery(sql, new String[] {quote, source});

        boolean found = cursor.moveToFirst();
        cursor.close();
        db.close();
        return found;
    }

    /**
     * Returns reps from the first row stored under today's date string, or 0 when there is none.
     */
    public int getTodayReps() {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "select reps from " + PROGRESS_TABLE_NAME + " where date = ?";

        Cursor cursor = db.rawQuery(sql, new String[] {getDateString(new Date())});

        int reps = 0;

        if(cursor.moveToFirst()) {
            reps = cursor.getInt(0);
        }

        cursor.close();
        db.close();

        return reps;
    }

    public int getYesterdayReps() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Calendar.add rolls over month and year boundaries, so on the first of a month this
        // yields the last day of the previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -1);

        String sql = "select reps from " + PROGRESS_TABLE_NAME + " where date = ?";

        Cursor cursor = db.rawQuery(sql, new String[] {getDateString(calendar.getTime())});

        int reps = 0;

        if(cursor.moveToFirst()) {
            reps = cursor.getInt(0);
        }

        cursor.close();
        db.close();

        return reps;
    }

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them. On an empty
     * table moveToFirst fails, isAfterLast is already true, and the list stays empty.
     */
    public List<Progress> getAllProgress() {
        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "select date, reps from " + PROGRESS_TABLE_NAME;

        List<Progress> result = new ArrayList<>();

        Cursor cursor = db.rawQuery(sql, null);

        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Progress progress = new Progress();
            progress.dateStr = cursor.getString(0);
            progress.reps = cursor.getInt(1);
            result.add(progress);
        }

        cursor.close();
        db.close();

        return result;
    }

    /**
     * Deletes every progress row. Custom workouts and quotes are left as they are.
     */
    public void resetAllProgress() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(PROGRESS_TABLE_NAME, null, null);
        db.close();
    }

    private String getDateString(Date date) {
        return dateFormat.format(date);
    }

    public void addTodayRep() {
        // getTodayReps closes the database, which is why a new writable handle is opened below.
        final int reps = getTodayReps();

        SQLiteDatabase db = this.getWritableDatabase();

        // A count of 0 is read as no row for today, so the first rep inserts with reps 1. A stored
        // 3 is updated to 4.
        if(reps == 0) {
            ContentValues values = new ContentValues();
            values.put("date", getDateString(new Date()));
            values.put("reps", 1);
            db.insert(PROGRESS_TABLE_NAME, null, values);
        }
        else {
            ContentValues values = new ContentValues();
            values.put("reps", reps + 1);
            db.update(PROGRESS_TABLE_NAME, values, "date = ?", new String[] {getDateString(new Date())});
        }

        db.close();
    }

    public List<Practice> getAllCustomWorkouts() {
        SQLiteDatabase db = this.getReadableDatabase();

        // The select order differs from the table's column order: reps is index 2, and squeeze,
        // hold and relax are indexes 3 to 5.
        String sql = "select id, title, reps, squeeze, hold, relax from " + CUSTOM_TABLE_NAME;

        List<Practice> result = new ArrayList<>();

        Cursor cursor = db.rawQuery(sql, null);

        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Seconds from the table become milliseconds, so a squeeze of 5 becomes 5000. Every
            // row passes true as the last constructor argument.
            Practice practice = new Practice(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),
                    cursor.getInt(3) * 1000, cursor.getInt(4) * 1000, cursor.getInt(5) * 1000, true);
            result.add(practice);
        }

        cursor.close();
        db.close();

        return result;
    }

    public void deletePractice(Practice practice) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(CUSTOM_TABLE_NAME, "id=?",new String[]{String.valueOf(practice.getId())});
        db.close();
    }

    /**
     * Rows are matched on the practice's id. Integer division truncates durations, so 2500 ms is
     * stored as 2 seconds.
     */
    public void updatePractice(Practice practice) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put("title", practice.getTitle());
        value.put("squeeze", practice.getClenchDuration()/1000);
        value.put("hold", practice.getHoldDuration()/1000);
        value.put("relax", practice.getRelaxDuration()/1000);
        value.put("reps", practice.getReps());
        db.update(CUSTOM_TABLE_NAME, value, "id = ?", new String[]{String.valueOf(practice.getId())});
        db.close();
    }

    /**
     * No id is written, so SQLite assigns the integer primary key. Durations are truncated to
     * whole seconds as in updatePractice.
     */
    public void savePractice(Practice practice) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put("title", practice.getTitle());
        value.put("squeeze", practice.getClenchDuration() / 1000);
        value.put("hold", practice.getHoldDuration() / 1000);
        value.put("relax", practice.getRelaxDuration() / 1000);
        value.put("reps", practice.getReps());
        db.insert(CUSTOM_TABLE_NAME,null, value);
        db.close();
    }

    /**
     * Nothing checks for an existing row, so saving the same quote twice stores two rows.
     * isQuoteLiked still returns true, and deleteQuote removes both.
     */
    public void saveQuote(final Quote quote, final String source) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("quoteId", quote.getId());
        values.put("content", quote.getContent());
        values.put("author", quote.getAuthor());
        values.put("source", source);
        db.insert(QUOTE_TABLE_NAME, null, values);
        db.close();
    }

    public List<Quote> getLikedQuotes() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The source column is not read, so quotes from all sources come back in one list.
        String sql = "select quoteId, content, author from " + QUOTE_TABLE_NAME;

        List<Quote> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, null);
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            result.add(new Quote(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }

        cursor.close();
        db.close();
        return result;
    }

    public void deleteQuote(final String quoteId, final String source) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row that matches both quoteId and source.
        db.delete(QUOTE_TABLE_NAME, "quoteId=? and source =?",new String[]{quoteId, source});
        db.close();
    }
}
