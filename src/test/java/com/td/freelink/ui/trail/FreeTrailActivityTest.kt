/*
 * Drives the free-trial screen with the real billing client under Robolectric, faking the Play
 * Store's replies as PURCHASES_UPDATED broadcasts. A user cancel and a successful purchase each
 * lead to MainActivity; the purchase test first points Constants.baseUrl at a local BackendServer
 * and shuts it down at its end.
 */
package com.td.freelink.ui.trail

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.td.freelink.Host
import com.td.freelink.R
import com.td.freelink.constant.Constants
import com.td.freelink.server.BackendServer
import com.td.freelink.ui.main.MainActivity
import com.td.freelink.util.CustomGoogleClient
import com.td.freelink.util.SPManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FreeTrailActivityTest {

    @Before
    fun setUp() {
        // The client is process-wide; each test's app gets its own billing client, as a fresh process would
        CustomGoogleClient.get(RuntimeEnvironment.getApplication()).billingClient = null
    }

    /** What the Play Store sends the billing client after a purchase flow. */
    private fun purchasesUpdated(code: Int, purchaseJson: String? = null) {
        val intent = Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", code)
        // Without purchase JSON only a response code is sent, as for a cancel; with it, one
        // purchase and one signature go in matching list positions.
        if (purchaseJson != null) {
            intent.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", arrayListOf(purchaseJson))
            intent.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", arrayListOf("signature"))
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
        // Callers check started activities as soon as this returns, so Host.idle follows the
        // broadcast.
        Host.idle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next one; null
     * means none was started or it has no component.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun trialAsksForOneMonthAndCancelGoesToMain() {
        val activity = Robolectric.buildActivity(FreeTrailActivity::class.java).setup().get()
        assertTrue(SPManager.freeTrailStatus)
        // The real billing client started and listens for the store's purchase updates
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.any {
            it.intentFilter.hasAction("com.android.vending.billing.PURCHASES_UPDATED")
        })
        activity.findViewById<android.view.View>(R.id.btn_free_trail).performClick()
        Host.idle()
        assertEquals("freelink_one_month", CustomGoogleClient.get(activity).googleProductId)
        // No store here: nothing is bought and the user stays
        assertNull(opened(activity))

        // A cancel from the store sends the user on to MainActivity and finishes the trial screen.
        purchasesUpdated(BillingResponseCode.USER_CANCELED)
        assertEquals(MainActivity::class.java.name, opened(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPurchaseGoesToMain() {
        val server = BackendServer().apply { start() }
        Constants.baseUrl = server.url()
        val activity = Robolectric.buildActivity(FreeTrailActivity::class.java).setup().get()
        purchasesUpdated(BillingResponseCode.OK,
            """{"productId":"freelink_one_month","purchaseState":0,"purchaseToken":"token-${System.nanoTime()}"}""")
        assertEquals(MainActivity::class.java.name, opened(activity))
        server.shutdown()
    }
}
