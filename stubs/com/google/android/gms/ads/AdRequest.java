// Stand-in for the ad service's SDK (not served here): an ad request; loads never fill.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
