/*
 * Handles each scheduled alarm broadcast. It rebuilds the saved Program from shared preferences
 * and posts a high-importance notification that opens the program details screen, vibrating first
 * if the user enabled that setting. It then asks the Program to schedule its next alarm with a
 * broadcast PendingIntent aimed back at this receiver. The same serialized program string is
 * copied unchanged into both the notification intent and the next alarm intent.
 */
package com.obbetix.kegel;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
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

public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "com.obbetix.kegel";
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The preferences file is named after the Program class's toString value, so anything that
        // saves the program must use the same name; when the key is absent, params is null and
        // that null is passed to Program.load.
        SharedPreferences preferences = context.getSharedPreferences(Program.class.toString(), Context.MODE_PRIVATE);
        String params = preferences.getString("au.com.happbit.program", null);
        Program program = Program.load(params, PreferencesManager.getInstance(context).getPreferences());

        // Show the notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O, and recreating a channel with the same
        // id leaves the existing one in place, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Daily K-Workout notification",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context,
                        CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_not)
                .setWhen(System.currentTimeMillis());
        Intent notificationIntent = new Intent("com.obbetix.kegel.NotificationDetails");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("au.com.happbit.program", params);
        // A random request code keeps each notification's PendingIntent distinct, and
        // FLAG_CANCEL_CURRENT replaces any earlier one that happened to share the code.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                new Random().nextInt(),
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentTitle(program.getNotificationTitle(context.getResources()))
                .setContentText(program.getNotificationContentText(context.getResources()))
                .setContentIntent(contentIntent);
        Notification notification = builder.build();
        // Assignment replaces whatever flags the builder set with auto-cancel alone, so tapping
        // the notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("vibrate_notification", false)) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500L);
        }

        // A random id makes each alarm add a new notification rather than update the previous one.
        notificationManager.notify(new Random().nextInt(), notification);

        // Reschedule the alarm
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The fixed data Uri, component and request code 0 give this PendingIntent the same
        // identity on every firing, so the alarm system treats it as one alarm each time.
        intent = new Intent(null, Uri.parse("0"), context, AlarmReceiver.class);
        intent.putExtra("au.com.happbit.program", params);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        program.schedule(alarmManager, alarmIntent);
    }
}
