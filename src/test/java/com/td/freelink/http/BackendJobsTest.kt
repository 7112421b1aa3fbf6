/*
 * Drives each ViewModel's request against a BackendServer started fresh for every test. It checks
 * both the values published through LiveData and what the server recorded: headers, suggestions
 * and the report count. login creates a real LoginActivity so its own handling stores the token
 * and account in SPManager, which later requests send as headers. next and Host.waitFor turn the
 * asynchronous answers into blocking reads by running the main looper.
 */
package com.td.freelink.http

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.td.freelink.Host
import com.td.freelink.constant.Constants
import com.td.freelink.model.LoginBean
import com.td.freelink.server.BackendServer
import com.td.freelink.ui.about.AboutViewModel
import com.td.freelink.ui.feedback.FeedBackViewModel
import com.td.freelink.ui.help.HelpViewModel
import com.td.freelink.ui.location.LocationViewModel
import com.td.freelink.ui.login.LoginActivity
import com.td.freelink.ui.login.LoginViewModel
import com.td.freelink.ui.main.MainViewModel
import com.td.freelink.ui.select.SelectListViewModel
import com.td.freelink.ui.trail.FreeTrailActivity
import com.td.freelink.util.DeviceIdUtil
import com.td.freelink.util.SPManager
import com.td.freelink.viewModel.ReportViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's requests, from its ViewModels through RetrofitUtil, answered by the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {
    /**
     * Files created here are deleted after each test; they serve as feedback images.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private val server = BackendServer()

    @Before
    fun startServer() {
        server.start()
        // Each test points the app's base URL at its own server's address.
        Constants.baseUrl = server.url()
    }

    @After
    fun stopServer() = server.shutdown()

    /** The first value the LiveData publishes (null included). */
    private fun <T> LiveData<T>.next(): T? {
        val seen = ArrayList<T?>()
        // observeForever needs no lifecycle owner. A LiveData that already holds a value delivers
        // it at once, so that value counts as the first.
        observeForever { seen.add(it) }
        Host.waitFor { seen.isNotEmpty() }
        // waitFor tries 100 times at 50 ms and fails the test if nothing was published.
        return seen[0]
    }

    /** Signs in as LoginActivity does with a One Tap result: its observer stores the answer. */
    private fun login(email: String): LoginBean {
        // A real activity is created so the model comes from its ViewModelProvider and the
        // activity's own observer on the same LiveData also runs.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[LoginViewModel::class.java]
        model.login("google-id-token", email)
        // The double bang fails the test when login publishes null.
        return model.initData().next()!!
    }

    @Test
    fun loginStoresTheIssuedTokenAndOpensTheTrial() {
        val bean = login("ann@example.com")
        assertTrue(bean.token.isNotEmpty() && bean.isShow)
        assertEquals(bean.token, SPManager.JWT)
        assertEquals(bean.userId, SPManager.account)
        assertTrue(SPManager.loginStatus)
        // The login flow is checked by the class of the activity it started next.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FreeTrailActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun userInfoIsTheSignedInUsersWithTheirHeaders() {
        val bean = login("bob@example.com")
        // getUserInfo stores its answer in SPManager rather than publishing it, so the test polls
        // SPManager.userInfo.
        MainViewModel().getUserInfo()
        Host.waitFor { SPManager.userInfo.userEmail == "bob@example.com" }
        // A new account comes back with endTime 0 and isPay 0.
        assertEquals(0L, SPManager.userInfo.endTime)
        assertEquals(0, SPManager.userInfo.isPay)
        // lastHeaders is keyed by the request path without a leading slash.
        val headers = server.lastHeaders["api/equipment/init"]!!
        assertEquals(bean.token, headers["Authorization"])
        val deviceId = DeviceIdUtil.getDeviceId(RuntimeEnvironment.getApplication())
        assertTrue(deviceId.isNotEmpty())
        // The device id is stored in SPManager and sent in the "identifies" header.
        assertEquals(deviceId, SPManager.deviceId)
        assertEquals(deviceId, headers["identifies"])
    }

    @Test
    fun localAdSwitchOfTheDataIsStored() {
        MainViewModel().checkLocalAdStatus()
        // No assertion beyond waitFor, which fails after its timeout if the switch never turns on.
        Host.waitFor { SPManager.localAd }
    }

    @Test
    fun nodesOfAFreeAreaPutTheHistoryNodeLast() {
        val model = MainViewModel()
        model.initNodeList("US", "127.0.0.1")
        val nodes = model.initData().next()!!
        // The server's other US node comes first and the history node last.
        assertEquals(listOf("127.0.0.2", "127.0.0.1"), nodes.map { it.nodeAddress })
    }

    @Test
    fun areaListIsTheDatas() {
        val areas = SelectListViewModel().initData().next()!!
        assertEquals(listOf("US", "DE", "JP"), areas.map { it.areaCode })
        assertEquals("vip", areas[2].areaState)
    }

    @Test
    fun locationIsTheCallersAddressEntry() {
        val model = LocationViewModel()
        model.getLocationInfo()
        val info = model.initData().next()!!
        assertEquals("US", info.countryCode)
        // The request comes from the loopback address, so the entry returned is the loopback one.
        assertTrue(info.isp.startsWith("Loopback"))
    }

    @Test
    fun helpPagesFollowPageAndSize() {
        val model = HelpViewModel()
        model.getHelpList(2, 5)
        // Page 2 of size 5 holds items (2-1)*5+1 = 6 through 10, so pages count from 1.
        assertEquals(listOf("6", "7", "8", "9", "10"), model.initData().next()!!.map { it.helpId })
    }

    @Test
    fun aboutGetsTheNewestVersion() {
        val model = AboutViewModel()
        model.checkVersion()
        val version = model.initData().next()!!
        assertEquals("1.1.0", version.versionName)
        assertEquals(2, version.versionCode)
    }

    @Test
    fun feedbackWithTwoImagesIsStored() {
        val images = arrayListOf(tmp.newFile("a.jpg"), tmp.newFile("b.jpg"))
        // Each image gets four bytes of content so the upload carries non-empty files.
        images.forEach { it.writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val model = FeedBackViewModel()
        model.feedback("ann@example.com", "Connects slowly", "2", images)
        assertEquals("success", model.initData().next())
        // The stored record holds the email, the text, the "2" argument and a count of 2 that
        // matches the two files sent.
        assertEquals(BackendServer.Suggestion("ann@example.com", "Connects slowly", "2", 2),
            server.suggestions.single())
    }

    @Test
    fun reportIsCounted() {
        ReportViewModel().report("ca-app-pub-unit", 1)
        // report publishes nothing the caller can read, so the server's counter is polled.
        Host.waitFor { server.reportCount == 1 }
    }

    @Test
    fun errorAnswers() {
        val api = ApiHelper.apiService
        runBlocking {
            // Calls the suspend API directly: a blank key and email get code 400 with no data.
            val blank = api.login(RetrofitUtil.createRequestBody(mapOf("userKey" to "", "userEmail" to "")))
            assertEquals(400, blank.code)
            assertNull(blank.data)
            // An unknown token is refused with code 401.
            SPManager.JWT = "no-such-token"
            assertEquals(401, api.getUserInfo().code)
        }

        // A non-free area: refused while unpaid, served once the user has paid
        val email = "cat@example.com"
        login(email)
        val main = MainViewModel()
        main.initNodeList("JP", "")
        // A refused node request publishes null.
        assertNull(main.initData().next())
        // Paid until one hour ahead (3,600,000 ms), after which the same area yields two nodes.
        server.setPaidUntil(email, System.currentTimeMillis() + 3_600_000)
        val paid = MainViewModel()
        paid.initNodeList("JP", "")
        assertEquals(2, paid.initData().next()!!.size)

        val feedback = FeedBackViewModel()
        feedback.feedback("ann@example.com", "", "1", arrayListOf())
        // Empty feedback text is rejected with a message, and nothing is stored.
        assertEquals("Please enter your feedback", feedback.initData().next())
        assertTrue(server.suggestions.isEmpty())

        val missing = Request.Builder().url(server.url() + "static/images/icon_XX.png").build()
        // A plain OkHttp client, without the app's interceptors, gets 404 for an image that does
        // not exist.
        assertEquals(404, OkHttpClient().newCall(missing).execute().use { it.code })
    }
}
