/*
 * Shows the user's practice statistics by filling the progress.html asset template with values
 * from the database helper and preferences manager, then rendering the result as HTML in a
 * WebView. onCreate reads the practice extras and renders all stored progress rows. The reset
 * button clears the database and start date, then renders again with an empty list. Each render
 * also stores totalDays and averageReps in fields, and onKeyDown later reads them to decide
 * whether Back shows a rating prompt. Either rating choice is written to shared preferences and
 * then closes the activity.
 */
package com.obbetix.kegel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import biz.source_code.miniTemplator.MiniTemplator;

import com.obbetix.kegel.objects.Progress;
import com.obbetix.kegel.util.DatabaseHelper;
import com.obbetix.kegel.util.PreferencesManager;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProgressActivity extends AppCompatActivity
{
    protected static final String APP_PNAME = "com.obbetix.kegel";
    /**
     * Day, abbreviated month name and two-digit year, separated by slashes, in the default locale.
     */
    private static SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MMM/yy");
    PreferencesManager preferencesManager;
    Button resetButton;
    private WebView webView;
    /**
     * Whole days since the stored start date, recomputed on every render.
     */
    int daysSinceStarted = 0;
    /**
     * Set by loadProgressContent and read by onKeyDown; it stays 0 until the first render.
     */
    private int averageReps = 0;
    /**
     * Set from the "fromPractice" extra only when the intent carries extras.
     */
    boolean fromPractice = false;
    boolean practiceFinished = false;

    /**
     * Built when the field is initialized, with this activity as its context.
     */
    private DatabaseHelper databaseHelper = new DatabaseHelper(this);
    /**
     * Number of progress rows counted in the last render; onKeyDown uses it as a usage threshold.
     */
    private int totalDays;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The up arrow this shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preferencesManager = PreferencesManager.getInstance(getBaseContext());

        setContentView(R.layout.progress_activity);
        resetButton = findViewById(R.id.resetButton);

        resetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                new AlertDialog.Builder(ProgressActivity.this)
                        .setMessage("Do you want to reset all your progress data? It's not recoverable once reset.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                databaseHelper.resetAllProgress();
                                preferencesManager.resetDateStarted();
                                // An empty list renders the total, days and average as 0 and the
                                // level as Beginner, while today's and yesterday's reps still come
                                // from the database.
                                List<Progress> progressList = new ArrayList<Progress>();
                                try
                                {
                                    webView.loadDataWithBaseURL(null, loadProgressContent(progressList), "text/html", "UTF-8", null);
                                }
                                catch (Exception e)
                                {
                                    // onClick cannot declare checked exceptions, so any template
                                    // or IO failure is rethrown unchecked.
                                    throw new RuntimeException(e);
                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // do nothing
                            }
                        }).show();
            }
        });

        // The assignment inside the condition sets fromPractice, and the finished flag is read
        // only when fromPractice comes out true.
        if (getIntent().getExtras() != null
                && (fromPractice = getIntent().getExtras().getBoolean("fromPractice")))
        {
            practiceFinished = getIntent().getExtras().getBoolean("finished");
        }

        webView = findViewById(R.id.infoWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);

        // Rendering here fills totalDays and averageReps before any Back press can read them.
        List<Progress> progressList = databaseHelper.getAllProgress();
        try
        {
            webView.loadDataWithBaseURL(null, loadProgressContent(progressList), "text/html", "UTF-8", null);
        }
        catch (MiniTemplator.TemplateSyntaxException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            boolean hasNot = preferencesManager.getPreferences().getBoolean("notnow", false);
            boolean hasRated = preferencesManager.getPreferences().getBoolean("rated", false);
            int numNotNow = preferencesManager.getPreferences().getInt("numNotNow", 0);
            long now = new Date().getTime();
            long futureDate = preferencesManager.getPreferences().getLong("notnowdate", now);
            // 1000*60*60*24*5 is 432,000,000 ms, which is five days and fits in an int; with no
            // stored decline date, futureDate is now, so this is false.
            boolean isTimePassed = now >= futureDate + (1000 * 60 * 60 * 24 * 5);
            boolean practiceIncomplete = fromPractice && !practiceFinished;
            boolean hasNotBeenUsedForAtLeast48hrs = totalDays < 2;
            boolean notCompletedPractice = averageReps < 10;

            // The prompt appears only if the user is not leaving an unfinished practice, has never
            // rated, has declined at most twice, has at least 2 rows, averages 10 or more reps,
            // and has either never declined or declined five or more days ago; returning true
            // consumes the Back press.
            if (!practiceIncomplete && !hasRated &&
                    numNotNow <= 2 &&
                    !hasNotBeenUsedForAtLeast48hrs &&
                    !notCompletedPractice &&
                    (!hasNot || isTimePassed))
            {
                SharedPreferences.Editor editor = preferencesManager.getPreferences().edit();
                showRateDialog(this, editor);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private String loadProgressContent(List<Progress> progressList) throws MiniTemplator.TemplateSyntaxException, IOException
    {
        String template = getTemplate("progress.html");
        MiniTemplator.TemplateSpecification templateSpecification = new MiniTemplator.TemplateSpecification();
        templateSpecification.templateText = template;

        MiniTemplator t = new MiniTemplator(templateSpecification);
        t.setVariable("dateStarted", getDateStartedString());
        t.setVariable("todayReps", databaseHelper.getTodayReps());
        t.setVariable("yesterdayReps", databaseHelper.getYesterdayReps());

        // Reset before summing so a later render, such as after a reset, does not add to old
        // counts.
        totalDays = 0;
        long totalReps = 0;
        for (Progress progress : progressList)
        {
            try
            {
                totalReps += progress.reps;
                totalDays++;
            }
            catch (MiniTemplator.VariableNotDefinedException e)
            {
                e.printStackTrace();
            }
        }

        // For example, 95 reps over 3 rows gives 31, because integer division truncates.
        averageReps = totalDays != 0 ? (int) (totalReps / totalDays) : 0; // prevent being divided by 0

        t.setVariable("averageReps", averageReps);
        // Concatenating with an empty string passes the long total as a string.
        t.setVariable("totalReps", "" + totalReps);

        long dateStarted = preferencesManager.getDateStarted();
        long duration = new Date().getTime() - dateStarted;
        // For example, 172,800,000 ms gives 2; partial days are dropped.
        daysSinceStarted = (int) (duration / 1000 /* seconds */ / 60 / 60 /* hours */ / 24);

        // The template's "days" is the row count, not the calendar days since the start date.
        t.setVariable("days", totalDays);
        // For example, 12 rows averaging 45 gives Hard, and 25 rows averaging 45 is still Hard
        // because Ultimate needs 48.
        t.setVariable("level", getLevel(averageReps, totalDays));

        return t.generateOutput();
    }

    private String getDateStartedString()
    {
        long dateStarted = preferencesManager.getDateStarted();
        // A stored value of 0 means no start date, and the page shows a dash.
        if (dateStarted == 0)
        {
            return "-";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateStarted);
        return dateFormatter.format(c.getTime());
    }

    private String getTemplate(String templateName)
    {
        AssetManager assetManager = getAssets();
        // Returns null if opening or reading the asset throws.
        String template = null;
        try
        {
            InputStream is = assetManager.open(templateName);
            // The buffer is sized by available() and filled in one read, then decoded with the
            // platform default charset.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            template = new String(buffer);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return template;
    }

    public void showRateDialog(final Context context, final SharedPreferences.Editor editor)
    {
        new AlertDialog.Builder(this)
                .setTitle(getText(R.string.make_us_a_5_star_app))
                .setMessage(getText(R.string.rate_desc))
                .setPositiveButton("Rate it!", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Opens the store listing for APP_PNAME through the market URI scheme.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                        editor.putBoolean("rated", true);
                        // commit writes synchronously, so the flag is stored before the activity
                        // finishes.
                        editor.commit();
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("Not now", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        editor.putBoolean("notnow", true);
                        // onKeyDown measures the five-day wait from this timestamp.
                        editor.putLong("notnowdate", new Date().getTime());
                        int numNotNow = preferencesManager.getPreferences().getInt("numNotNow", 0);
                        // Declines go 1, 2, 3; once 3 is stored, the at-most-2 check in onKeyDown
                        // stops the prompt, so it is offered at most three times.
                        editor.putInt("numNotNow", numNotNow + 1);
                        editor.commit();
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the up arrow finishes the activity, yet every item returns true, which marks it as
        // handled.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
        }

        return true;
    }

    private String getLevel(int averageReps, int days)
    {
        // Thresholds are checked from highest to lowest, so both conditions of a level must hold
        // together.
        if (days >= 20 && averageReps >= 48)
        {
            return "Ultimate";
        }
        else if (days >= 10 && averageReps >= 40)
        {
            return "Hard";
        }
        return "Beginner";
    }
}
