/*
 * Checks the help list screen against a local backend that serves pages of help items. It covers
 * the first page of ten, loading more by dragging, pull-to-refresh, and the offline state. The
 * waitUntil helper polls a condition while advancing the main looper so that refresh animations
 * and answers can finish. The drag helper scrolls to a row and feeds the refresh layout a
 * synthetic touch gesture. The load-more test reads the activity's page counter to tell whether
 * another page was requested.
 */
package com.td.freelink.ui.help

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.td.freelink.Host
import com.td.freelink.R
import com.td.freelink.constant.Constants
import com.td.freelink.server.BackendServer
import com.td.freelink.ui.helpInfo.HelpInfoActivity
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpSupportActivityTest {
    private val server = BackendServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    private fun open(): HelpSupportActivity {
        Constants.baseUrl = server.url()
        return Robolectric.buildActivity(HelpSupportActivity::class.java).setup().get()
    }

    // Lets the refresh layout's animations and the server's answers run
    private fun waitUntil(done: () -> Boolean) {
        // The wait is at most 50 rounds, each sleeping 50 ms and advancing looper time by 200 ms,
        // so about 2.5 s of real time and 10 s of looper time.
        repeat(50) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /**
     * Counts adapter items, not the views currently on screen.
     */
    private fun items(activity: HelpSupportActivity) = activity.viewBinding!!.recycleView.adapter!!.itemCount

    @Test
    fun firstPageShowsAndAnItemOpensItsPage() {
        val activity = open()
        waitUntil { items(activity) == 10 }
        assertEquals(10, items(activity))
        val first = activity.viewBinding!!.recycleView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("How do I connect to a server?", first.findViewById<TextView>(R.id.tv_title).text)
        first.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HelpInfoActivity::class.java.name, started.component!!.className)
        assertEquals("https://example.com/help/1", started.getStringExtra("url"))
    }

    @Test
    fun aRowWithOnlyTheHotBadgeShowsItsTitle() {
        val activity = open()
        waitUntil { items(activity) == 10 }
        val list = activity.viewBinding!!.recycleView
        // The list is measured and laid out by hand at 1080 × 1920, so the title's width and right
        // edge can be compared with the hot badge's left edge.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        val title = row.findViewById<TextView>(R.id.tv_title)
        assertEquals("How do I change my area?", title.text)
        assertEquals(View.GONE, row.findViewById<View>(R.id.img_new).visibility)
        // The title must have a real width and end before the hot badge starts, while the new
        // badge stays gone.
        assertTrue(title.width > 0 && title.right <= row.findViewById<View>(R.id.img_hot).left)
    }

    // A finger at the given end of the list drags it by dy: down, ten moves, up
    private fun drag(activity: HelpSupportActivity, position: Int, dy: Float) {
        activity.viewBinding!!.recycleView.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.viewBinding!!.refresh
        val t = SystemClock.uptimeMillis()
        // The gesture runs along the vertical middle of the refresh layout at x = 10.
        val y = view.height / 2f
        (0..11).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Event times step by 20 ms. For i from 1 to 10 the finger sits at y + dy·i/10, so
            // with dy = -300 it reaches -300 at i = 10. The up event at i = 11 stays there because
            // minOf caps i at 10.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 10f, y + dy * minOf(i, 10) / 10, 0))
        }
    }

    @Test
    fun loadMoreStopsAtAShortPageAndRefreshStartsAgain() {
        val activity = open()
        waitUntil { items(activity) == 10 }
        // Dragging up at row 9 of the first page requests the next page. Ending at 12 items means
        // the second page holds two items.
        drag(activity, 9, -300f)
        waitUntil { items(activity) == 12 }
        assertEquals(12, items(activity))
        assertEquals(2, activity.page)
        waitUntil { activity.viewBinding!!.refresh.state == RefreshState.None }
        // After the short page, another pull must not request a third page, so page stays at 2
        // once this wait runs out.
        drag(activity, 11, -300f)
        waitUntil { activity.page > 2 }
        assertEquals(2, activity.page)

        // Pulling down at the top refreshes the list: page returns to 1 and the list returns to
        // the first ten items.
        drag(activity, 0, 400f)
        waitUntil { activity.page == 1 && items(activity) == 10 }
        assertEquals(1, activity.page)
        assertEquals(10, items(activity))

        // While a refresh waits for its answer, a row left on screen opens nothing
        val silent = MockWebServer().apply { enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)); start() }
        Constants.baseUrl = silent.url("/").toString()
        waitUntil { activity.viewBinding!!.refresh.state == RefreshState.None }
        val row = activity.viewBinding!!.recycleView.getChildAt(0)
        drag(activity, 0, 400f)
        // The refresh empties the list before its answer arrives, so the row still in the view has
        // no item behind it.
        waitUntil { items(activity) == 0 }
        row.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        silent.shutdown()
    }

    @Test
    fun offlineShowsTheNetworkError() {
        // Going offline before the screen opens leaves the list hidden and the error layout shown.
        Host.goOffline()
        val activity = open()
        assertEquals(View.VISIBLE, activity.includeNetworkErrorBinding.layoutNetworkError.visibility)
        assertEquals(View.GONE, activity.viewBinding!!.refresh.visibility)
    }
}
