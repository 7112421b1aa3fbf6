package com.td.freelink

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.td.freelink.constant.Constants
import com.td.freelink.server.BackendServer
import com.td.freelink.ui.welcome.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as Android's launcher would, with the backend replacement behind it, and prints
 * the screen that the start reaches. Not part of the test run: see README.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = BackendServer().apply { start() }
        // Must be set before the activity starts, since RetrofitUtil reads baseUrl each time it
        // creates a service.
        Constants.baseUrl = server.url()
        // ACTION_MAIN with the launcher category is the intent Android's launcher sends.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        Host.idle()
        // The system's permission prompt, answered as a user who allows
        Host.answerPermissions(activity, grant = true)
        // A dialog still showing covers the activity, so its texts are the ones printed.
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("Screen: ${activity.javaClass.simpleName} with ${dialog.javaClass.simpleName}")
            println(texts(dialog.window!!.decorView).joinToString("\n") { "  $it" })
        } else {
            println("Screen: ${activity.javaClass.simpleName}")
            println(texts(activity.window.decorView).joinToString("\n") { "  $it" })
        }
        server.shutdown()
    }

    /**
     * Collects the visible, non-blank texts depth first, in layout order. isShown also checks
     * ancestors, so a hidden subtree is skipped whole.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
