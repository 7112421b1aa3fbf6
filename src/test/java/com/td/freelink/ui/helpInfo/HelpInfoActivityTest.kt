/*
 * Checks the page screen that shows one help item. It loads the URL passed in the url extra, sends
 * links to other apps, answers RESULT_OK on back, and shows the network error only when the main
 * page fails. The tests call the WebViewClient that the activity installed on its web view
 * directly. The request helper builds a WebResourceRequest for a given URL and frame.
 */
package com.td.freelink.ui.helpInfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.td.freelink.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /**
     * Passing mainFrame = false marks a subresource such as an image; the second test expects its
     * errors to leave the page shown.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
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

        // A mailto link becomes a chooser wrapping an ACTION_SENDTO intent. Returning true means
        // the web view does not load the link itself.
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
        // A link that no app handles leaves the page open
        shadowOf(activity.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(webView, request("unknown:page")))
        assertFalse(activity.isFinishing)

        activity.viewBinding!!.back.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyAFailedPageShowsTheNetworkError() {
        val activity = open()
        val webView = activity.viewBinding!!.webView
        val client = shadowOf(webView).webViewClient
        val url = "https://example.com/help/1"
        client.onPageStarted(webView, url, null)
        // A subresource error on its own leaves the web view visible after the page finishes.
        client.onReceivedError(webView, request("https://example.com/logo.png", mainFrame = false), null)
        client.onPageFinished(webView, url)
        assertEquals(View.VISIBLE, webView.visibility)

        client.onPageStarted(webView, url, null)
        // A main-frame host lookup failure hides the web view and shows the error layout once the
        // page finishes.
        client.onReceivedError(webView, request(url), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "offline"
        })
        client.onPageFinished(webView, url)
        assertEquals(View.GONE, webView.visibility)
        assertEquals(View.VISIBLE, activity.includeNetworkErrorBinding.layoutNetworkError.visibility)
    }

    @Test
    fun offlineShowsTheNetworkError() {
        Host.goOffline()
        val activity = open()
        assertEquals(View.VISIBLE, activity.includeNetworkErrorBinding.layoutNetworkError.visibility)
        assertEquals(View.GONE, activity.viewBinding!!.webView.visibility)
    }
}
