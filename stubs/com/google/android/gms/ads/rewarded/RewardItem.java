// Stand-in for the ad service's SDK (not served here): the reward of a watched ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
