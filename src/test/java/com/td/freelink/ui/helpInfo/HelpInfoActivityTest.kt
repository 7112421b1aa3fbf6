package com.td.freelink.ui.helpInfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import com.td.freelink.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpInfoActivityTest {

    private fun open() = Robolectric.buildActivity(HelpInfoActivity::class.java,
        Intent().putExtra("url", "https://example.com/help/1")).setup().get()

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksLeaveForOtherAppsAndBackAnswersOk() {
        val activity = open()
        val webView = activity.viewBinding!!.webView
        assertEquals("https://example.com/help/1", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        assertTrue(client.shouldOverrideUrlLoading(webView, request("mailto:help@example.com")))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:help@example.com", mail.dataString)

        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.com/more")))
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/more", view.dataString)

        activity.viewBinding!!.back.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineShowsTheNetworkError() {
        Host.goOffline()
        val activity = open()
        assertEquals(View.VISIBLE, activity.includeNetworkErrorBinding.layoutNetworkError.visibility)
        assertEquals(View.GONE, activity.viewBinding!!.webView.visibility)
    }
}
