/*
 * Drives the left navigation menu inside a running main screen and checks where each entry leads.
 * Before each test, openMain points Constants.baseUrl at a local backend and sets the stored
 * token, account and login flag, so MainActivity opens as a signed-in user. The click helper finds
 * an entry inside the fg_left_menu container, taps it and calls Host.idle. One test walks four
 * menu entries and then the share entry. The other taps exit and checks that the stored session is
 * wiped.
 */
package com.td.freelink.navigation

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.td.freelink.Host
import com.td.freelink.R
import com.td.freelink.constant.Constants
import com.td.freelink.server.BackendServer
import com.td.freelink.ui.about.AboutUsActivity
import com.td.freelink.ui.feedback.FeedbackActivity
import com.td.freelink.ui.help.HelpSupportActivity
import com.td.freelink.ui.login.LoginActivity
import com.td.freelink.ui.main.MainActivity
import com.td.freelink.ui.subscribe.SubscribeActivity
import com.td.freelink.util.SPManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NavigationFragmentTest {
    /**
     * Started when the test instance is built, and JUnit builds one instance per test method, so
     * each test gets its own server; stop shuts it down.
     */
    private val server = BackendServer().apply { start() }
    private lateinit var main: MainActivity

    @Before
    fun openMain() {
        // Set before MainActivity is built, so any request made during setup goes to this test's
        // server.
        Constants.baseUrl = server.url()
        SPManager.JWT = "token"
        SPManager.account = "me@example.com"
        SPManager.loginStatus = true
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.idle()
    }

    @After
    fun stop() = server.shutdown()

    private fun click(id: Int) {
        main.findViewById<View>(R.id.fg_left_menu).findViewById<View>(id).performClick()
        Host.idle()
    }

    @Test
    fun entriesOpenTheirScreensAndShareCopiesTheLink() {
        mapOf(
            R.id.tv_vip to SubscribeActivity::class.java, R.id.tv_help to HelpSupportActivity::class.java,
            R.id.tv_feedback to FeedbackActivity::class.java, R.id.tv_about to AboutUsActivity::class.java
        ).forEach { (id, screen) ->
            click(id)
            // nextStartedActivity removes the intent it returns, so each round checks only the
            // screen that its own click opened.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        click(R.id.tv_share)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://play.google.com/store/apps/details?id=com.td.freelink",
            clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("You can share it with your friends.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exitLogsOutOnTheLoginScreen() {
        click(R.id.tv_exit)
        // Exit must reset the token and account to empty strings and turn the login flag off, not
        // just leave the screen.
        assertEquals("", SPManager.JWT)
        assertEquals("", SPManager.account)
        assertFalse(SPManager.loginStatus)
        assertTrue(main.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
