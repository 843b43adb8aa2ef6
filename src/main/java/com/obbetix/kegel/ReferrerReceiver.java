/*
 * Receives a broadcast and does nothing with it, because onReceive is empty.
 */
package com.obbetix.kegel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferrerReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
    }
}
