/*
 * Runs when woken in the background to post the daily workout reminder and arm the next one. It
 * rebuilds the current Program from a serialized string kept in a private preferences file, with
 * "AMATEUR" when none is stored. It builds a notification that opens the details screen with that
 * same string. It vibrates if the user enabled it, and then calls the program's schedule with an
 * AlarmManager and a PendingIntent that starts this service again.
 */
package com.obbetix.kegel;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.obbetix.kegel.objects.Program;
import com.obbetix.kegel.util.PreferencesManager;

import java.util.Random;

public class DisplayNotificationActivity extends IntentService {
    public static final String CHANNEL_ID = "com.obbetix.kegel";

    public DisplayNotificationActivity() {
        super("Kegel Exercise Notification");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The preferences file is named after the Program class; the serialized program is read
        // from it and also passed on in both intents.
        SharedPreferences sp = getSharedPreferences(Program.class.toString(), Context.MODE_PRIVATE);
        String serializedProgram = sp.getString("au.com.happbit.program", "AMATEUR");
        Program program = Program.load(serializedProgram, PreferencesManager.getInstance(getBaseContext()).getPreferences());
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8; creating an existing channel again does
        // not change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Daily K-Workout notification", // title for user
                    NotificationManager.IMPORTANCE_HIGH
            );
            mNotificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);

        builder = builder.setSmallIcon(R.drawable.ic_not).setWhen(System.currentTimeMillis());
        Intent notificationIntent = new Intent("com.obbetix.kegel.NotificationDetails");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("au.com.happbit.program", serializedProgram);

        // A random request code keeps each notification's PendingIntent distinct, so
        // FLAG_CANCEL_CURRENT does not cancel the intent of an earlier notification still shown.
        PendingIntent contentIntent = PendingIntent.getActivity(this.getBaseContext(),
                new Random().nextInt(), notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder = builder.setContentTitle(program.getNotificationTitle(getResources())).setContentText(
                program.getNotificationContentText(getResources())).setContentIntent(contentIntent);

        Notification notification = builder.build();
        // Assignment rather than OR leaves auto-cancel as the only flag set on the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        boolean vibrate = preferences.getBoolean("vibrate_notification", false);

        if (vibrate) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
        // A random id means a new reminder is added rather than replacing one not yet dismissed.
        mNotificationManager.notify(new Random().nextInt(), notification);
        // The next alarm targets this service with a fixed request code of 0 and data "0",
        // carrying the serialized program.
        program.schedule((AlarmManager) getSystemService(ALARM_SERVICE), PendingIntent.getService(this, 0, new Intent(null,
                Uri.parse("0"), this, DisplayNotificationActivity.class).putExtra("au.com.happbit.program",
                serializedProgram), PendingIntent.FLAG_IMMUTABLE));
    }


}
