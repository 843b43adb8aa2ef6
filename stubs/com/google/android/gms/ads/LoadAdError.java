// Stand-in for the ad service's SDK (not served here): a failed load; noFill() posts one to the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    /** The stand-in has no ad server: every load ends with "no fill" on the main thread. */
    public static void noFill(Consumer<LoadAdError> failure) {
        new Handler(Looper.getMainLooper()).post(() -> failure.accept(new LoadAdError()));
    }
}
