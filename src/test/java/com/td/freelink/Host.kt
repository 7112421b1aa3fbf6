package com.td.freelink

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part in tests: runs the main looper, answers the system's permission prompt and
 * takes the network away.
 */
object Host {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds, for at most five seconds. */
    fun waitFor(condition: () -> Boolean) {
        // 100 rounds with a 50 ms sleep give the five seconds. The looper runs after each sleep so
        // posted results get delivered.
        repeat(100) {
            if (condition()) return
            Thread.sleep(50)
            idle()
        }
        // Checked once more, so a result from the last idle still counts.
        assertTrue("timed out", condition())
    }

    fun answerPermissions(activity: Activity, grant: Boolean) {
        // Throws if the activity made no permission request.
        val request = shadowOf(activity).lastRequestedPermission
        if (grant) {
            // Granting in the shadow too keeps later permission checks in line with the result
            // passed in.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        }
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        idle()
    }

    fun goOffline() {
        val context = RuntimeEnvironment.getApplication()
        // A null active network makes NetUtil.isNetworkConnected return false.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .setActiveNetworkInfo(null)
    }
}
