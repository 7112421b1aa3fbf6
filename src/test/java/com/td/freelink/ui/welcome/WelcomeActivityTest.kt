/*
 * Covers the launch screen's paths: with permissions granted or denied, the privacy dialog appears
 * and back cannot close it; continue stores consent and leads to LoginActivity, while exit
 * finishes the open activities. With consent and login stored and permissions granted, no dialog
 * shows and MainActivity opens. nextStarted polls in real time because the next screen opens after
 * a delay.
 */
package com.td.freelink.ui.welcome

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.td.freelink.Host
import com.td.freelink.R
import com.td.freelink.dialog.PrivacyPolicyDialog
import com.td.freelink.ui.login.LoginActivity
import com.td.freelink.ui.main.MainActivity
import com.td.freelink.util.SPManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private fun start(grant: Boolean): Activity {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Host.idle()
        Host.answerPermissions(activity, grant)
        return activity
    }

    /** Waits in real time (the 2 s delay) for the screen that welcome opens; skips the permission prompt. */
    private fun nextStarted(activity: Activity): Intent {
        // 100 rounds of at least 50 ms sleep give about 5 s, well over the 2 s delay.
        repeat(100) {
            while (true) {
                // Intents without a component are dropped and the queue is read again until it is
                // empty.
                val intent = shadowOf(activity).nextStartedActivity ?: break
                if (intent.component != null) return intent
            }
            Thread.sleep(50)
            Host.idle()
        }
        // Reached only after every round finds no intent with a component.
        throw AssertionError("no activity started")
    }

    private fun privacyDialog() = ShadowDialog.getLatestDialog() as PrivacyPolicyDialog

    @Test
    fun firstRunReachesThePrivacyDialog() {
        val activity = start(grant = true)
        val dialog = privacyDialog()
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_continue).performClick()
        assertTrue(SPManager.privacyPolicy)
        assertEquals(LoginActivity::class.java.name, nextStarted(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedPermissionsStillReachTheDialogAndExitClosesEverything() {
        // Opened first so exit can be seen to finish another activity, not just the welcome
        // screen.
        val other = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val activity = start(grant = false)
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(activity.isFinishing && other.isFinishing)
        assertFalse(SPManager.privacyPolicy)
    }

    @Test
    fun returningLoggedInUserPassesTheAdStepToMain() {
        // Stored before the activity is built, so the screen sees them from setup on.
        SPManager.privacyPolicy = true
        SPManager.loginStatus = true
        // All granted: the permission step answers without asking
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Host.idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, nextStarted(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }
}
