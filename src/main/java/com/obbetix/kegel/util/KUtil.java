/*
 * Static helpers for alarm scheduling, ads, a time-limited access flag and the rating prompt.
 * Scheduling wraps an AlarmReceiver broadcast intent, carrying the serialized program, in a
 * PendingIntent and passes it to Program.schedule. rescheduleProgram rebuilds that same intent
 * from PreferencesManager after cancelSchedule. Interstitial loading and showing share the
 * process-wide adsShown counter. The rating checks and dialog read and write the "rated",
 * "notnow", "notnowdate" and "numNotNow" keys in PreferencesManager's preferences.
 */
package com.obbetix.kegel.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obbetix.kegel.AlarmReceiver;
import com.obbetix.kegel.DisplayNotificationActivity;
import com.obbetix.kegel.R;
import com.obbetix.kegel.objects.Program;

import java.util.Date;

public class KUtil {


    public static void scheduleProgram(Context context, String serializedProgram,Program program) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The null action, the "0" data URI and the component make up the intent's identity. Any
        // cancel has to build an equal intent, because extras take no part in matching.
        Intent i = new Intent(null,
                Uri.parse("0"),
                context, AlarmReceiver.class);
        i.putExtra("au.com.happbit.program", serializedProgram);

        // Request code 0 and FLAG_UPDATE_CURRENT make a repeat call reuse the existing
        // PendingIntent with the new program extra in place of the old one.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        program.schedule(am, pi);

    }

    /**
     * Cancels two PendingIntents with request code 0 and the "0" data URI: a service one aimed at
     * DisplayNotificationActivity and a broadcast one aimed at AlarmReceiver.
     */
    public static void cancelSchedule(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(null,
                Uri.parse("0"),
                context, DisplayNotificationActivity.class);

        PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_IMMUTABLE);

        am.cancel(pi);
        // Also the AlarmReceiver alarm that scheduleProgram, rescheduleProgram and the program screen set.
        am.cancel(PendingIntent.getBroadcast(context, 0, new Intent(null, Uri.parse("0"), context, AlarmReceiver.class),
                PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Counts interstitials shown in this process. It only grows through showAd and returns to 0
     * when the process restarts.
     */
    public static int adsShown;

    public static void initInterstitialAd(boolean noAds, Context context, InterstitialAdLoadCallback loadCallback) {
        // No new interstitial is requested when ads are off or once two have been shown. The
        // loaded ad, or the failure, arrives later through loadCallback.
        if(noAds || adsShown >= 2) return;

        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                loadCallback);
    }

    /**
     * Shows the ad only when ads are on and one has been loaded, then counts it. The else branch
     * covers both a null ad and noAds, even though its log text mentions the limit.
     */
    public static boolean showAd(boolean noAds, InterstitialAd ad, Activity activity) {
        if(!noAds && ad != null) {
            ad.setFullScreenContentCallback(new FullScreenContentCallback(){});
            Log.d("ads", "showing admob");
            ad.show(activity);
            adsShown++;
            return true;
        }
        else {
            Log.d("ads", "ads shown limited");
            return false;
        }

    }

    /**
     * Here visibility depends only on hasAccess(prefs): the banner is loaded and shown unless an
     * access period is running. The noAds argument is not read.
     */
    public static void initBanner(boolean noAds,Activity activity, int bannerid, SharedPreferences prefs) {
        AdView mAdView = activity.findViewById(bannerid);

        if(!hasAccess(prefs)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        }
        else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * The views must sit inside a RelativeLayout. When ads are off, the view named by viewid is
     * pinned to the parent's bottom in place of the hidden banner.
     */
    public static void initBanner(boolean noAds, Activity activity, int bannerid, int viewid) {
        AdView mAdView = activity.findViewById(bannerid);
        View view = activity.findViewById(viewid);

        if(!noAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        }
        else {
            mAdView.setVisibility(View.GONE);

            // getLayoutParams returns the ViewGroup.LayoutParams type, so this constructor copies
            // only width and height. The view's earlier rules and margins are dropped.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    view.getLayoutParams());
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setLayoutParams(params);
        }
    }

    /**
     * With the default of 0, access is false until updateAccess has stored an expiry time. It
     * stays true up to and including that millisecond.
     */
    public static boolean hasAccess(SharedPreferences pref) {
        long timeout = pref.getLong(ACCESS_KEY, 0);
        if(timeout > 0 && System.currentTimeMillis() <= timeout) {
            return true;
        }
        return false;
    }

    public static void updateAccess(SharedPreferences pref) {
        SharedPreferences.Editor editor = pref.edit();
        // 48 hours is 172,800,000 ms counted from now. Each call restarts the window instead of
        // adding to what is left.
        editor.putLong(ACCESS_KEY, System.currentTimeMillis() + 48l * 60l * 60l * 1000l);
        editor.commit();
    }

    public static boolean showRateButton(PreferencesManager pm, int completedSession, int daysUsed) {
        boolean rated = pm.getPreferences().getBoolean("rated", false);
        if(rated) return false;
        if(completedSession < 1) return false;

        return daysUsed >= 15;
    }

    public static boolean checkRate(PreferencesManager pm, boolean isReleased, boolean rateButtonClicked, int completedSession, int daysUsed, Context context, Activity currentActivity) {
        boolean notnow = pm.getPreferences().getBoolean("notnow", false);
        boolean rated = pm.getPreferences().getBoolean("rated", false);
        int numNotNow = pm.getPreferences().getInt("numNotNow", 0);
        long currentTime = new Date().getTime();

        // The stored time defaults to now, so without a "notnowdate" this is false. After "Not
        // now" it turns true once 5 days (432,000,000 ms) have passed.
        boolean result = currentTime >= pm.getPreferences().getLong("notnowdate", currentTime) + (5l * 24l * 60l * 60l * 1000l);

        // In a released build the dialog only opens from an explicit rate-button click.
        if(isReleased && !rateButtonClicked) {
            return false;
        }

        if(rated) return false;

        // Three "Not now" answers bring numNotNow to 3 and stop the prompt for good.
        if(numNotNow > 2) return false;

        if(completedSession < 1) return false;

        if(daysUsed < 15) {
            return false;
        }

        // The dialog opens right away if "Not now" was never chosen, and otherwise only after the
        // 5-day wait.
        if(!notnow) {
            showRateDialog(context, pm.getPreferences().edit(), currentActivity, pm);
            return true;
        }
        else {

            if(result) {
                showRateDialog(context, pm.getPreferences().edit(), currentActivity, pm);
                return true;
            } else {
                return false;
            }
        }
    }

    private static final String ACCESS_KEY = "ACCESS";

    /**
     * Both buttons commit through the given editor and finish currentActivity. For the "Not now"
     * count to stay consistent, the editor must belong to pm's preferences, as it does in
     * checkRate.
     */
    public static void showRateDialog(Context context, SharedPreferences.Editor editor, Activity currentActivity, PreferencesManager pm) {
        new AlertDialog.Builder(context)
                .setTitle(context.getText(R.string.make_us_a_5_star_app))
                .setMessage(context.getText(R.string.rate_desc))
                .setPositiveButton("Rate it!", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + APP_PNAME));

                        context.startActivity(intent);


                        editor.putBoolean("rated", true);
                        editor.commit();
                        dialog.dismiss();

                        currentActivity.finish();

                    }
                })
                .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putBoolean("notnow", true);
                        editor.putLong("notnowdate", new Date().getTime());
                        // The count is read from the preferences rather than the editor, because
                        // an editor's pending values cannot be read back.
                        int numNotNow = pm.getPreferences().getInt("numNotNow", 0);
                        numNotNow ++;
                        editor.putInt("numNotNow", numNotNow);
                        editor.commit();
                        dialog.dismiss();

                        currentActivity.finish();
                    }
                })
                .show();
    }

    public final static String APP_PNAME = "com.obbetix.kegel";

    /**
     * Does nothing when no program is saved. Otherwise it clears the existing alarms and schedules
     * again with the same intent identity and extra that scheduleProgram uses.
     */
    public static void rescheduleProgram(Context context) {
        PreferencesManager pm = PreferencesManager.getInstance(context);
        SharedPreferences prefs = pm.getPreferences();
        String serializedProgram = pm.getSavedProgram();

        if(serializedProgram == null) return;
        cancelSchedule(context);

        Program program = Program.load(serializedProgram, prefs);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(null,
                Uri.parse("0"),
                context, AlarmReceiver.class);
        i.putExtra("au.com.happbit.program", serializedProgram);

        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        program.schedule(am, pi);
    }

    public static String publicKey() {
        return "";
    }
}
