/*
 * Checks RewardAdDialog's watch button: the dialog closes and the RewardedAd is given a
 * full-screen callback. The ad's failure to show is then logged by that callback under the
 * dialog's TAG.
 */
package com.td.freelink.dialog

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.rewarded.RewardedAd
import com.td.freelink.Host
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RewardAdDialogTest {

    @Test
    fun watchDismissesAndShowsTheAd() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val ad = RewardedAd()
        val dialog = RewardAdDialog(activity, ad).apply { show() }
        dialog.dialogRewardAdBinding!!.btnWatch.performClick()
        // Runs posted main-looper work so the dismissal and the show attempt are done before the
        // assertions.
        Host.idle()
        assertFalse(dialog.isShowing)
        assertNotNull(ad.fullScreenContentCallback)
        // The stand-in serves no ad: showing it reports the failure to the dialog's callback
        assertTrue(ShadowLog.getLogsForTag(dialog.TAG).any { it.msg == "Ad failed to show fullscreen content." })
    }
}
