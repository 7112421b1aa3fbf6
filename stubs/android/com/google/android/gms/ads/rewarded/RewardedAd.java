package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the ads SDK's RewardedAd: no ad is ever served, so showing reports to the
 * full-screen callback that the ad is not ready and earns no reward.
 */
public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /**
     * Always fails and never rewards here; the SDK shows the loaded ad.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                    new AdError(2, "The ad is not ready.", "com.google.android.gms.ads"));
        }
    }
}
