/*
 * Checks what the login screen does with a Google One Tap sign-in result, using a local backend
 * that issues tokens and can mark an account as paid. The signInResult helper builds that result
 * by hand as safe-parcel data. The signIn helper builds a fresh LoginActivity, delivers the result
 * under request code 901, and waits until the screen finishes or the wait runs out. The opened
 * helper then reads which screen was started, if any, and SPManager shows what was stored.
 */
package com.td.freelink.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.td.freelink.Host
import com.td.freelink.R
import com.td.freelink.constant.Constants
import com.td.freelink.server.BackendServer
import com.td.freelink.ui.main.MainActivity
import com.td.freelink.ui.trail.FreeTrailActivity
import com.td.freelink.util.SPManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = BackendServer().apply { start() }

    @Before
    fun setUp() {
        // Set before any activity exists, so every sign-in request in a test goes to that test's
        // own server.
        Constants.baseUrl = server.url()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The result One Tap hands back: a success status and the credential (id 1, password 6, Google
     * ID token 7).
     */
    private fun signInResult(email: String, idToken: String?, password: String? = null): Intent {
        val intent = Intent()
        // The status and the marshalled credential bytes travel under the extras "status" and
        // "sign_in_credential".
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, intent, "status")
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeString(parcel, 1, email, false)
        // Fields passed as null are not written at all, so the credential read back has no value
        // for them.
        password?.let { SafeParcelWriter.writeString(parcel, 6, it, false) }
        idToken?.let { SafeParcelWriter.writeString(parcel, 7, it, false) }
        SafeParcelWriter.finishObjectHeader(parcel, header)
        intent.putExtra("sign_in_credential", parcel.marshall())
        parcel.recycle()
        return intent
    }

    /** Runs the main looper until the condition holds, at most about 2 s. */
    private fun await(condition: () -> Boolean) {
        repeat(40) {
            if (condition()) return
            Thread.sleep(50)
            Host.idle()
        }
    }

    /** Delivers the sign-in result (REQ_ONE_TAP) and waits for the backend's answer. */
    private fun signIn(email: String, idToken: String? = "id-token", password: String? = null): Activity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(activity).callOnActivityResult(901, Activity.RESULT_OK, signInResult(email, idToken, password))
        await { activity.isFinishing }
        return activity
    }

    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun signInOpensTheTrialForANewUser() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btn).performClick()
        // The button's own sign-in start fails here, as this toast shows, so the later steps
        // deliver results directly.
        await { ShadowToast.getLatestToast() != null }
        assertEquals("Google services failed to start properly.", ShadowToast.getTextOfLatestToast())

        val signedIn = signIn("new@example.com")
        assertEquals(FreeTrailActivity::class.java.name, opened(signedIn))
        assertTrue(SPManager.loginStatus)
        assertEquals("1", SPManager.account)
        // A non-empty token shows that the backend answered the login.
        assertTrue(SPManager.JWT.isNotEmpty())
    }

    @Test
    fun aSeenTrialOrAPaidUserGoesToMain() {
        // With the trial already seen, the user skips the trial screen and goes to main.
        SPManager.freeTrailStatus = true
        assertEquals(MainActivity::class.java.name, opened(signIn("seen@example.com")))
        SPManager.freeTrailStatus = false
        // Being paid until one day ahead (86,400,000 ms) also leads to main, even after the trial
        // flag is reset to false.
        server.setPaidUntil("paid@example.com", System.currentTimeMillis() + 86_400_000)
        assertEquals(MainActivity::class.java.name, opened(signIn("paid@example.com")))
    }

    @Test
    fun aServerErrorStaysOnLogin() {
        // An empty ID token gets an error answer, so the screen stays open, opens nothing, and
        // stores no login.
        val activity = signIn("blank@example.com", idToken = "")
        assertFalse(activity.isFinishing)
        assertNull(opened(activity))
        assertFalse(SPManager.loginStatus)
    }

    @Test
    fun aCancelledSignInOrASavedPasswordStaysOnLogin() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val cancelled = Intent()
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_CANCELED, cancelled, "status")
        // A cancelled result is delivered under the same request code and must not finish the
        // screen.
        shadowOf(activity).callOnActivityResult(901, Activity.RESULT_CANCELED, cancelled)
        assertFalse(activity.isFinishing)

        // A credential carrying a saved password but no ID token must not log in.
        val saved = signIn("saved@example.com", idToken = null, password = "secret")
        assertFalse(saved.isFinishing)
        assertFalse(SPManager.loginStatus)
    }
}
