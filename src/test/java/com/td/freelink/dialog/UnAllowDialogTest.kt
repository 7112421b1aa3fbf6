/*
 * Shows UnAllowDialog over the second of two ResultActivity instances. Back leaves it open, while
 * its exit button closes it and finishes both activities, including the one it is not attached to.
 */
package com.td.freelink.dialog

import com.td.freelink.Host
import com.td.freelink.ui.result.ResultActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnAllowDialogTest {

    @Test
    fun exitFinishesEveryTrackedActivity() {
        val first = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        val dialog = UnAllowDialog(second).apply { show() }
        // Back does not leave it: only exit does
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.dialogUnAllowBinding!!.tvExit.performClick()
        // Runs posted work so the dismissal and the finish calls have happened.
        Host.idle()
        assertFalse(dialog.isShowing)
        assertTrue(first.isFinishing && second.isFinishing)
    }
}
