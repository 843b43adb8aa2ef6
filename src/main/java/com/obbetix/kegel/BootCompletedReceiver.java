/*
 * Restores the program's alarm after the device boots, because alarms set with AlarmManager are
 * cleared on reboot.
 */
package com.obbetix.kegel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obbetix.kegel.objects.Program;
import com.obbetix.kegel.util.KUtil;

public class BootCompletedReceiver extends BroadcastReceiver {
    private Program program;
    @Override
    public void onReceive(Context context, Intent intent) {
        KUtil.rescheduleProgram(context);
    }
}
