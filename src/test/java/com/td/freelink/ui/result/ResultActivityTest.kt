/*
 * Checks under Robolectric that the result screen's back button opens MainActivity, continue opens
 * FeedbackActivity, and each click finishes the screen.
 */
package com.td.freelink.ui.result

import com.td.freelink.ui.feedback.FeedbackActivity
import com.td.freelink.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultActivityTest {

    @Test
    fun backGoesToMainAndContinueToFeedback() {
        val back = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        back.viewBinding!!.tvBack.performClick()
        // nextStartedActivity is null when nothing was started and component is null for an
        // implicit intent; either way the !! makes the test fail here with a NullPointerException.
        assertEquals(MainActivity::class.java.name, shadowOf(back).nextStartedActivity.component!!.className)
        assertTrue(back.isFinishing)

        val next = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        next.viewBinding!!.tvContinue.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
        assertTrue(next.isFinishing)
    }
}
