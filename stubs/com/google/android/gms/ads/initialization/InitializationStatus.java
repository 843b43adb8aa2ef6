// Stand-in for the ad service's SDK (not served here): initialisation result.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
