package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's RewardItem: the amount and type of an earned reward.
 */
public interface RewardItem {
    int getAmount();

    String getType();
}
