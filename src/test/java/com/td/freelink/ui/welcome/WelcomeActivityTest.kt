package com.td.freelink.ui.welcome

import com.td.freelink.Host
import com.td.freelink.dialog.PrivacyPolicyDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Test
    fun firstRunReachesThePrivacyDialog() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Host.idle()
        Host.answerPermissions(activity, grant = true)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivacyPolicyDialog && dialog.isShowing)
    }
}
