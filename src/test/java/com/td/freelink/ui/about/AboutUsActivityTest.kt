/*
 * Checks the about screen's version check against a local backend, including the update dialog and
 * what its buttons do. The open helper builds the activity, asks AboutViewModel for its data and
 * polls the returned value, calling Host.idle between checks. The update helper taps the screen's
 * update button and then the confirm button of the latest GooglePlayDialog. Before opening the
 * screen, tests shape the shadow package manager, either installing a store package or raising the
 * app's own version code, to choose which branch the screen takes.
 */
package com.td.freelink.ui.about

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.td.freelink.Host
import com.td.freelink.R
import com.td.freelink.constant.Constants
import com.td.freelink.dialog.GooglePlayDialog
import com.td.freelink.model.CheckVersionBean
import com.td.freelink.server.BackendServer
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {
    private val server = BackendServer().apply { start() }
    /**
     * This is the shadow-backed package manager: the packages and resolvable intents set on it
     * decide whether a store app exists and which version this app reports.
     */
    private val pm = RuntimeEnvironment.getApplication().packageManager

    @After
    fun stop() = server.shutdown()

    // Opens the screen and waits for the server's version
    private fun open(): AboutUsActivity {
        Constants.baseUrl = server.url()
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val answer = ViewModelProvider(activity)[AboutViewModel::class.java].initData()
        // The wait is at most 50 rounds of 50 ms, about 2.5 s. If no answer arrives, the activity
        // is returned anyway and the later assertions fail.
        repeat(50) {
            if (answer.value != null) return activity
            Thread.sleep(50)
            Host.idle()
        }
        return activity
    }

    private fun update(activity: AboutUsActivity) {
        activity.viewBinding!!.btnUpdate.performClick()
        (ShadowDialog.getLatestDialog() as GooglePlayDialog).dialogGooglePlayBinding!!.btnUpdateSure.performClick()
    }

    @Test
    fun newerVersionLeadsToTheStore() {
        // Both the store package and an activity that resolves the market intent are registered,
        // so the market intent can be resolved.
        shadowOf(pm).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.td.freelink"))
        shadowOf(pm).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
        })
        val activity = open()
        assertEquals("v1.0.0", activity.viewBinding!!.version.text)
        assertEquals(View.VISIBLE, activity.viewBinding!!.redPoint.visibility)
        update(activity)
        // The intents are compared as URI strings because Intent does not define value equality.
        assertEquals(store.toUri(0), shadowOf(activity).nextStartedActivity.toUri(0))
    }

    @Test
    fun withoutGooglePlayTheUpdateShowsItsTip() {
        val activity = open()
        update(activity)
        // Nothing is registered for the store in this test, so no activity starts and the Google
        // Play tip toast appears instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.google_play_tip), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun laterIsRemembered() {
        // LATER is a static flag that outlives a single test, so it is reset before the cancel
        // button is expected to set it.
        Constants.LATER = false
        val dialog = GooglePlayDialog(open(), CheckVersionBean().apply { isUpdate = 0 })
        dialog.show()
        dialog.dialogGooglePlayBinding!!.btnUpdateCancel.performClick()
        assertTrue(Constants.LATER)
    }

    @Test
    fun updateBeforeTheAnswerFindsNothingNewer() {
        // NO_RESPONSE keeps the version request hanging, so the tap happens while no answer exists
        // yet.
        val silent = MockWebServer().apply { enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)); start() }
        Constants.baseUrl = silent.url("/").toString()
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        activity.viewBinding!!.btnUpdate.performClick()
        assertEquals(activity.getString(R.string.version_info), ShadowToast.getTextOfLatestToast())
        silent.shutdown()
    }

    @Test
    fun equalVersionIsTheLatest() {
        // With the installed version code raised to 2, the red point stays hidden and tapping
        // update shows only the version toast, with no dialog.
        shadowOf(pm).installPackage(pm.getPackageInfo("com.td.freelink", 0).apply { longVersionCode = 2 })
        val activity = open()
        assertEquals(View.GONE, activity.viewBinding!!.redPoint.visibility)
        activity.viewBinding!!.btnUpdate.performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(activity.getString(R.string.version_info), ShadowToast.getTextOfLatestToast())
    }
}
