/*
 * Runs the area picker against a local BackendServer: it must list the server's three areas in
 * order, and the view with id right must empty the list and show the progress dialog while
 * reloading.
 */
package com.td.freelink.ui.select

import android.content.Intent
import android.view.View
import com.td.freelink.Host
import com.td.freelink.constant.Constants
import com.td.freelink.server.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelectActivityTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer().apply { start() }
        // Set before any activity is built, so the screen's first request goes to this server.
        Constants.baseUrl = server.url()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun listsTheAreasAndRefreshReloadsThem() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectActivity::class.java)
            .putExtra("area", "US-Los Angeles")
        val select = Robolectric.buildActivity(SelectActivity::class.java, intent).setup().get()
        val adapter = select.viewBinding!!.recycleView.adapter as AreaSelectAdapter
        // The load is asynchronous, so the adapter is awaited rather than read right after setup.
        Host.waitFor { adapter.data.size == 3 }
        assertEquals(listOf("US-Los Angeles", "Germany-Frankfurt", "Japan-Tokyo"), adapter.data.map { it.areaNameEN })
        Host.waitFor { !select.progressDialog.isShowing }
        val list = select.viewBinding!!.recycleView
        // A RecyclerView creates no row views until it is measured and laid out; without this,
        // getChildAt(0) below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        select.viewBinding!!.root.findViewById<android.view.View>(com.td.freelink.R.id.right).performClick()
        assertTrue(select.progressDialog.isShowing)
        assertEquals(0, adapter.data.size)
        // A row left on screen while the list reloads picks nothing
        list.getChildAt(0).performClick()
        assertFalse(select.isFinishing)
        Host.waitFor { adapter.data.isNotEmpty() }
        Host.idle()
        assertEquals(3, adapter.data.size)
    }
}
