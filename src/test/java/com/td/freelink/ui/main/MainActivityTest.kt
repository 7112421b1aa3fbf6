/*
 * Drives MainActivity end to end against a local backend. It covers choosing an area, connecting
 * through the VPN service and the XRay engine, disconnecting, interruptions, ad mode for unpaid
 * users, node refresh, the drawer and the location screen. Tests sign in through ApiHelper, launch
 * the activity, and then play the system's part by hand: answering the VPN consent, building the
 * LocalVpnService that XRayServiceManager requested, and recording its interface through HostVpn.
 * XRayServiceManager, Constants and SPManager hold static state, so setUp resets what tests
 * change, and tearDown destroys the activity and stops the server.
 */
package com.td.freelink.ui.main

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.td.freelink.Host
import com.td.freelink.R
import com.td.freelink.constant.ActivityCode
import com.td.freelink.constant.Constants
import com.td.freelink.dialog.ChangeAreaDialog
import com.td.freelink.dialog.DisconnectDialog
import com.td.freelink.http.ApiHelper
import com.td.freelink.http.RetrofitUtil
import com.td.freelink.model.AreaBean
import com.td.freelink.navigation.NavigationFragment
import com.td.freelink.server.BackendServer
import com.td.freelink.service.LocalVpnService
import com.td.freelink.service.XRayServiceManager
import com.td.freelink.ui.ad.AdvertiseActivity
import com.td.freelink.ui.location.LocationActivity
import com.td.freelink.ui.select.SelectActivity
import com.td.freelink.util.SPManager
import com.td.freelink.util.SharedPrefsUtil
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainActivityTest.HostVpn::class])
class MainActivityTest {

    private lateinit var server: BackendServer
    /**
     * Stays null until launch runs, so tearDown destroys an activity only when a test built one.
     */
    private var controller: ActivityController<MainActivity>? = null
    private val email = "user@example.com"
    /**
     * One day in milliseconds, used to set paid-until times ahead of or behind now.
     */
    private val day = 24 * 3600 * 1000L
    private val app get() = RuntimeEnvironment.getApplication()
    private val main get() = controller!!.get()
    private val include get() = main.viewBinding!!.include

    @Before
    fun setUp() {
        server = BackendServer().apply { start() }
        Constants.baseUrl = server.url()
        // XRayServiceManager and its engine outlive a test
        Constants.ISADCONNECT = false
        XRayServiceManager.isServiceStarted = false
        XRayServiceManager.serviceControl = null
        XRayServiceManager.xrayPoint.stopLoop()
        // The VPN consent was given before, so prepare asks nothing
        ShadowVpnService.setPrepareResult(null)
        // Clears the interface recorded by an earlier test, so assertions read only this test's
        // establish call.
        HostVpn.established = null
    }

    @After
    fun tearDown() {
        controller?.destroy()
        server.shutdown()
    }

    @Test
    fun showsTheStoredAreaAndTakesAPickedOne() {
        SPManager.areaInfo = AreaBean().apply {
            areaCode = "DE"; areaNameEN = "Germany-Frankfurt"; areaPng = "static/images/icon_DE.png"
        }
        launch()
        assertEquals("Germany-Frankfurt", include.tvCountry.text.toString())
        // The server's 60x40 flag fitted into the 32 dp spot; the layout's own icon is square
        Host.waitFor { include.country.drawable?.let { it.intrinsicWidth == 32 && it.intrinsicHeight == 21 } == true }

        pick("US-Los Angeles", current = "Germany-Frankfurt")
        assertEquals("US-Los Angeles", include.tvCountry.text.toString())
        // Picking a new area also stores it, with area code US.
        assertEquals("US", SPManager.areaInfo.areaCode)
    }

    @Test
    fun theSameAreaChangesNothing() {
        launch()
        pick("US-Los Angeles", current = "US-Los Angeles")
        // Choosing the area already shown saves nothing under Constants.AREA.
        assertEquals("", SharedPrefsUtil.getValue(app, Constants.AREA, ""))
    }

    @Test
    fun connectsAfterTheConsent() {
        signIn(System.currentTimeMillis() + day)
        launch()
        // A non-null prepare result means consent is still needed, so the tap starts the consent
        // screen for a result.
        ShadowVpnService.setPrepareResult(Intent("android.net.VpnService"))
        include.btnConnect.performClick()
        val consent = shadowOf(main).nextStartedActivityForResult
        assertEquals(ActivityCode.REQUEST_CODE_VPN, consent.requestCode)
        // Answering RESULT_OK stands for the user agreeing, and the button then reads connecting.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null)
        assertEquals(main.getString(R.string.connecting), include.btnInfo.text.toString())

        // Once the service runs, the stored node and the engine settings come from the node the
        // local server handed out.
        val service = startedService()
        assertEquals("127.0.0.1", SPManager.nodeInfo.nodeAddress)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(main.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(main.getString(R.string.server_running), notification.extras.getCharSequence(Notification.EXTRA_INFO_TEXT).toString())
        val engine = XRayServiceManager.xrayPoint
        assertEquals("127.0.0.1", engine.connectHost)
        assertEquals("10001", engine.nodePort)
        assertEquals("6f1c2a3e-0b6d-4f0e-9a51-2c8d7e4b1a01", engine.userUuid)
        assertTrue(engine.filePath.endsWith("route.txt"))
        // The service builds one interface with a session name, a /30 address, a default route for
        // all traffic, and this app excluded so that its own traffic stays outside the tunnel.
        assertEquals(listOf("session FreeLink", "address 10.1.10.1/30", "route 0.0.0.0/0", "disallowed com.td.freelink"),
            HostVpn.established)

        assertEquals(main.getString(R.string.click_stop), include.btnInfo.text.toString())
        // Two one-second steps of the main looper move the connection clock to two seconds.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals("00:00:02", include.tvTime.text.toString())
    }

    @Test
    fun disconnectStopsTheServiceAndTheEngine() {
        // Confirming the disconnect dialog must stop the engine, the foreground service and its
        // notification, and close the tun descriptor that HostVpn handed out.
        val service = connected()
        include.btnConnect.performClick()
        (ShadowDialog.getLatestDialog() as DisconnectDialog).dialogDisconnectBinding!!.confirm.performClick()
        Host.waitFor { !XRayServiceManager.isRunning() }
        assertFalse(XRayServiceManager.isServiceRunning())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(service).notificationShouldRemoved)
        // valid() turns false once the descriptor behind the ParcelFileDescriptor is closed.
        assertFalse(HostVpn.tun!!.fileDescriptor.valid())
        assertDisconnected()
    }

    @Test
    fun disconnectBeforeTheServiceRuns() {
        signIn(System.currentTimeMillis() + day)
        launch()
        include.btnConnect.performClick()
        // Only the start request is awaited and the service is never built here, so the disconnect
        // happens before it runs.
        Host.waitFor { XRayServiceManager.isServiceRunning() }
        include.btnConnect.performClick()
        (ShadowDialog.getLatestDialog() as DisconnectDialog).dialogDisconnectBinding!!.confirm.performClick()
        assertFalse(XRayServiceManager.isServiceRunning())
        assertDisconnected()
    }

    @Test
    fun interruptionsShowDisconnected() {
        // onRevoke is the platform callback for a revoked VPN, and afterwards the screen must show
        // the disconnected state.
        connected().onRevoke()
        Host.waitFor { !XRayServiceManager.isRunning() }
        Host.idle()
        assertDisconnected()

        // The subscription ran out: the next refresh of the user stops the connection
        include.btnConnect.performClick()
        startedService()
        server.setPaidUntil(email, System.currentTimeMillis() - 1000)
        // Pausing then resuming is the refresh in this test, and the account's end time is now one
        // second in the past.
        controller!!.pause().resume()
        Host.waitFor { !XRayServiceManager.isServiceRunning() }
        Host.idle()
        assertDisconnected()
    }

    @Test
    fun anUnpaidUserSeesThePromoFirstAndConnectsInAdMode() {
        // Passing null leaves the account with no paid-until time.
        signIn(null)
        launch()
        include.btnConnect.performClick()
        val promo = shadowOf(main).nextStartedActivity
        assertEquals(AdvertiseActivity::class.java.name, promo.component!!.className)
        // The tap opens the promo screen and starts no service yet.
        assertNull(shadowOf(app).peekNextStartedService())

        // Building AdvertiseActivity from the recorded intent plays the promo. Afterwards
        // ISADCONNECT is set and a service start has been requested.
        Robolectric.buildActivity(AdvertiseActivity::class.java, promo).setup()
        assertTrue(Constants.ISADCONNECT)
        startedService()
        // In ad mode the expiry stop leaves the connection up
        controller!!.pause().resume()
        // This is a fixed wait of 20 × 50 ms because the expected result is that nothing changes.
        repeat(20) { Thread.sleep(50); Host.idle() }
        assertTrue(XRayServiceManager.isServiceRunning())
    }

    @Test
    fun aNonFreeAreaNeedsAPaidUser() {
        // JP is the chosen area here. For an unpaid user, going through the promo ends in the
        // failure toast and no service.
        SPManager.areaInfo = AreaBean().apply { areaCode = "JP"; areaNameEN = "Japan-Tokyo" }
        signIn(null)
        launch()
        include.btnConnect.performClick()
        Robolectric.buildActivity(AdvertiseActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        Host.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.connect_fail_title) }
        assertNull(shadowOf(app).peekNextStartedService())
        assertEquals(main.getString(R.string.click_start), include.btnInfo.text.toString())

        // Once the account is paid for a day and the user is fetched again, the same area connects
        // to 127.0.0.4.
        server.setPaidUntil(email, System.currentTimeMillis() + day)
        controller!!.pause().resume()
        Host.waitFor { SPManager.userInfo.endTime > System.currentTimeMillis() }
        include.btnConnect.performClick()
        startedService()
        assertEquals("127.0.0.4", XRayServiceManager.xrayPoint.connectHost)
    }

    @Test
    fun refreshConnectsToAnotherNode() {
        connected()
        // tvRefresh asks for another node. reconnected then waits for the old engine to stop and
        // the new service request to appear.
        include.tvRefresh.performClick()
        reconnected()
        assertEquals("127.0.0.2", SPManager.nodeInfo.nodeAddress)
        assertTrue(XRayServiceManager.xrayPoint.needWs)
        assertEquals("127.0.0.1", XRayServiceManager.xrayPoint.nodeCdnIp)
        assertEquals("", XRayServiceManager.xrayPoint.xtlsFlow)
    }

    @Test
    fun anotherAreaWhileConnectedAsksFirst() {
        connected()
        // While connected, a different area is not taken at once. A dialog asks first, and the
        // stored area stays US until confirm is tapped.
        pick("Germany-Frankfurt", current = "US-Los Angeles")
        val dialog = ShadowDialog.getLatestDialog() as ChangeAreaDialog
        assertEquals(main.getString(R.string.change_area_content), dialog.dialogChangeBinding!!.content.text.toString())
        assertEquals("US", SPManager.areaInfo.areaCode)
        dialog.dialogChangeBinding!!.confirm.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("Germany-Frankfurt", include.tvCountry.text.toString())
        reconnected()
        // After the change, the engine points at 127.0.0.3.
        assertEquals("127.0.0.3", XRayServiceManager.xrayPoint.connectHost)
    }

    @Test
    fun theDrawerAndTheLocationOpen() {
        launch()
        val drawer = main.viewBinding!!.drawerLayout
        main.viewBinding!!.nav.performClick()
        // Robolectric draws no frames: the slide-in advances on computeScroll
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Each round advances looper time by 20 ms, 600 ms in total, and lets the drawer's
            // computeScroll move the slide one step.
            drawer.computeScroll()
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fg_left_menu) is NavigationFragment)

        main.viewBinding!!.location.performClick()
        // The location screen is built from the intent that main started, and its fields are
        // filled from the server's answer.
        val location = Robolectric.buildActivity(
            LocationActivity::class.java, shadowOf(main).nextStartedActivity
        ).setup().get()
        Host.waitFor { location.includeLocationBinding.tvCity.text.toString() == "Los Angeles" }
        assertEquals("34.0522", location.includeLocationBinding.tvLat.text.toString())
        assertEquals("America/Los_Angeles", location.includeLocationBinding.tvTimezone.text.toString())
    }

    private fun signIn(paidUntil: Long?) {
        // Logs in through the app's own API client, so the token comes from the local server.
        val body = RetrofitUtil.createRequestBody(mapOf("userKey" to "key", "userEmail" to email))
        SPManager.JWT = runBlocking { ApiHelper.apiService.login(body) }.data!!.token
        SPManager.loginStatus = true
        // A null paidUntil leaves the account unpaid.
        if (paidUntil != null) server.setPaidUntil(email, paidUntil)
    }

    // Waits until main has fetched the local-ad switch
    private fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Host.waitFor { SPManager.localAd }
        Host.idle()
    }

    private fun connected(): LocalVpnService {
        signIn(System.currentTimeMillis() + day)
        launch()
        // Waiting for a future end time ensures the paid user has been fetched before the tap. An
        // unpaid user would be sent to the promo instead.
        Host.waitFor { SPManager.userInfo.endTime > System.currentTimeMillis() }
        include.btnConnect.performClick()
        return startedService()
    }

    // Runs the service that XRayServiceManager.startXRay asked for, as Android would
    private fun startedService(): LocalVpnService {
        var intent: Intent? = null
        // nextStartedService removes the request it returns, so a later call sees only newer
        // starts.
        Host.waitFor { shadowOf(app).nextStartedService?.also { intent = it } != null }
        assertEquals(LocalVpnService::class.java.name, intent!!.component!!.className)
        val service = Robolectric.buildService(LocalVpnService::class.java, intent)
            .create().startCommand(0, 1).get()
        Host.waitFor { XRayServiceManager.isRunning() }
        return service
    }

    // The old engine stops before the new service starts
    private fun reconnected() {
        // peekNextStartedService leaves the request queued, so startedService can take it next.
        Host.waitFor { shadowOf(app).peekNextStartedService() != null && !XRayServiceManager.isRunning() }
        startedService()
        Host.idle()
        assertEquals(main.getString(R.string.click_stop), include.btnInfo.text.toString())
    }

    private fun pick(name: String, current: String) {
        include.layoutArea.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The area extra carries the name currently shown on main.
        assertEquals(current, intent.getStringExtra("area"))
        val select = Robolectric.buildActivity(SelectActivity::class.java, intent).setup().get()
        val list = select.viewBinding!!.recycleView
        Host.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only rows laid out in the list are searched, which is why the list was measured and laid
        // out at full size first.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text.toString() == name }
        row.performClick()
        // Tapping a row must end the select screen.
        assertTrue(select.isFinishing)
        Host.idle()
    }

    /**
     * Checks the disconnected state: the start label, a zero clock, and a hidden refresh button.
     */
    private fun assertDisconnected() {
        assertEquals(main.getString(R.string.click_start), include.btnInfo.text.toString())
        assertEquals("00:00:00", include.tvTime.text.toString())
        assertEquals(View.GONE, include.tvRefresh.visibility)
    }

    /** Android's VPN manager, which Robolectric lacks: records the interface the service asks for. */
    @Implements(VpnService.Builder::class)
    class HostVpn {
        @RealObject
        private lateinit var builder: VpnService.Builder
        /**
         * Holds one list per shadowed builder, in call order; establish publishes it.
         */
        private val config = ArrayList<String>()

        @Implementation
        fun setSession(session: String) = add("session $session")

        @Implementation
        fun addAddress(address: String, prefixLength: Int) = add("address $address/$prefixLength")

        @Implementation
        fun addRoute(address: String, prefixLength: Int) = add("route $address/$prefixLength")

        @Implementation
        fun addDisallowedApplication(packageName: String) = add("disallowed $packageName")

        @Implementation
        fun establish(): ParcelFileDescriptor {
            // The list itself is published, not a copy.
            established = config
            // The tun descriptor is a plain file in the cache directory, created if missing and
            // opened read-write.
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "tun")
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
                .also { tun = it }
        }

        private fun add(line: String): VpnService.Builder {
            config += line
            return builder
        }

        companion object {
            /**
             * These fields are static so tests can read what the last shadow instance recorded,
             * and volatile so writes made on another thread are visible.
             */
            @Volatile var established: List<String>? = null
            @Volatile var tun: ParcelFileDescriptor? = null
        }
    }
}
