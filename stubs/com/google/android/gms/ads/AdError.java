// Stand-in for the ad service's SDK (not served here): why an ad did not load or show.
package com.google.android.gms.ads;

public class AdError {
}
