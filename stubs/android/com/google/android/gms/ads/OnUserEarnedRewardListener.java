package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's OnUserEarnedRewardListener.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
