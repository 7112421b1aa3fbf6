/*
 * Shows a centered prompt dialog that, when its watch button is tapped, closes itself and plays
 * the rewarded ad it was given. The ad's full-screen callback is assigned inside the click handler
 * just before show, and every lifecycle event and the earned reward are only logged under TAG.
 */
package com.td.freelink.dialog

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.td.freelink.R
import com.td.freelink.databinding.DialogRewardAdBinding

class RewardAdDialog(activity: Activity,rewardedAd:RewardedAd) : Dialog(activity) {
    val TAG = "激励广告"

    /**
     * Nullable, but assigned first thing in init before any use, which is why the later !!
     * dereferences hold.
     */
    var dialogRewardAdBinding: DialogRewardAdBinding? = null

    init {
        dialogRewardAdBinding = DialogRewardAdBinding.inflate(layoutInflater)
        setContentView(dialogRewardAdBinding!!.root)
        setCanceledOnTouchOutside(false)

        val window: Window = window!!
        val wm: WindowManager = activity.windowManager
        val display: Display = wm.defaultDisplay
        window.setBackgroundDrawableResource(R.color.transparent)
        val lp = window.attributes
        // Width is 80% of the display width, truncated: on a 1080 px screen (1080 * 0.8).toInt()
        // gives 864 px.
        lp.width = (display.width * 0.8).toInt()
        window.attributes = lp
        window.setGravity(Gravity.CENTER)

        dialogRewardAdBinding!!.btnWatch.setOnClickListener {
            // The prompt is dismissed first so it is not left over the ad.
            dismiss()
            // Assigned before show so the show, impression, click, dismiss and failure events
            // reach this callback; each override only logs.
            rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.")
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.")
                }

                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.")
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }
            // The listener runs when the user earns the reward; the amount and type come from the
            // ad's reward item and are only logged.
            rewardedAd.show(activity, OnUserEarnedRewardListener { item ->
                val rewardAmount = item.amount
                val rewardType = item.type
                Log.d(TAG, "奖励类型：$rewardType,奖励次数：$rewardAmount")
            })
        }
    }
}
