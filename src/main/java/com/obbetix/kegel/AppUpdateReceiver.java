/*
 * Reschedules the saved program alarm when the app is updated, handing all the work to
 * KUtil.rescheduleProgram.
 */
package com.obbetix.kegel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.obbetix.kegel.util.KUtil;

public class AppUpdateReceiver extends BroadcastReceiver
{
    /**
     * On versions above Honeycomb the first test short-circuits, so the intent's data is read only
     * on older versions.
     */
    @Override
    public void onReceive( Context context, Intent intent )
    {
//      on older versions only react when this package was the one replaced
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) || (context.getPackageName().equals( intent.getData().getSchemeSpecificPart())))
        {
            Log.d("app update", "rescheduling program");
            KUtil.rescheduleProgram(context);
        }
    }

}
