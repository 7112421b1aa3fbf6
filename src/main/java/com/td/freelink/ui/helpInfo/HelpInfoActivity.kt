/*
 * Shows the web page named by the "url" extra in a WebView, and swaps to a shared network-error
 * layout when the device is offline or the page itself fails to load. initData picks which view is
 * visible and calls initWebView only when online; initWebView turns on JavaScript, installs a
 * client and starts the load. The client clears a failure flag when each page starts, sets it on a
 * main-frame error, and reads it in onPageFinished to choose the visible layout. The client hands
 * every link the user follows to an external app instead of loading it in place.
 */
package com.td.freelink.ui.helpInfo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.td.freelink.R
import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivityHelpInfoBinding
import com.td.freelink.databinding.IncludeNetworkErrorBinding
import com.td.freelink.util.NetUtil

@SuppressLint("SetJavaScriptEnabled,NewApi")
class HelpInfoActivity : BaseActivity<ActivityHelpInfoBinding>() {
    /**
     * Bound in initData to the same root as the activity layout, before initWebView runs, so the
     * client callbacks can always reach it.
     */
    lateinit var includeNetworkErrorBinding: IncludeNetworkErrorBinding

    //是否加载失败
    var isFailed = false

    var progressNum = 0
    var title = ""
    var url = ""
    private var contentHeight = 0
    private var doubleTime = 0L

    companion object {
        /**
         * The bundle must carry a String "url" entry, because initData reads it with a non-null
         * assertion.
         */
        fun start(activity: Activity, bundle: Bundle) {
            val intent = Intent(activity, HelpInfoActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    private fun initWebView() {
        val webSettings: WebSettings = viewBinding!!.webView.settings
        //允许js弹出窗口,这样js里打开新窗口就不会被拦截
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //启用js，让JavaScript可用
        webSettings.javaScriptEnabled = true

        viewBinding!!.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Clearing the flag here means a new load is not judged by an error from the
                // previous page.
                isFailed = false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.i("----------------", "页面加载完成")
                // A main-frame error followed by this callback shows the error layout; a failed
                // image on an otherwise loaded page leaves the flag false, so the page stays
                // visible.
                if (isFailed) {
                    viewBinding!!.webView.visibility = View.GONE
                    includeNetworkErrorBinding.layoutNetworkError.visibility = View.VISIBLE
                } else {
                    viewBinding!!.webView.visibility = View.VISIBLE
                    includeNetworkErrorBinding.layoutNetworkError.visibility = View.GONE
                }
            }

            // Sets the failure flag only for the page itself, not its images or scripts; the error
            // layout is shown later in onPageFinished, which still runs after a failed load.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.i("----------------", "页面加载失败")
                if (request?.isForMainFrame == true) isFailed = true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The check matches "mailto:" anywhere in the string, so an https link whose query
                // contains "mailto:" also opens the mail chooser.
                val urlStr: String = request!!.url.toString()
                //链接交给外部应用处理
                return if (urlStr.contains("mailto:")) {
                    //去打开邮箱App
                    val uri = Uri.parse(urlStr)
                    val intent = Intent(Intent.ACTION_SENDTO, uri)
                    startActivity(
                        Intent.createChooser(
                            intent,
                            this@HelpInfoActivity.getString(R.string.help_email_title)
                        )
                    )
                    true
                } else {
                    val uri = Uri.parse(urlStr)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // A link that no installed app handles, for example an unknown scheme, is
                    // dropped.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    // Returning true from either branch keeps the WebView on its current page.
                    true
                }
            }
        }
        // Uses the url field assigned in initData, so initData must set it before calling this
        // method.
        viewBinding!!.webView.loadUrl(url)
    }

    override fun initData() {
        includeNetworkErrorBinding = IncludeNetworkErrorBinding.bind(viewBinding!!.root)
        url = intent.getStringExtra("url")!!
        // Connectivity is checked once here; when offline the WebView is never set up, and nothing
        // in this activity retries the load.
        if (!NetUtil.isNetworkConnected(this)) {
            includeNetworkErrorBinding.layoutNetworkError.visibility = View.VISIBLE
            viewBinding!!.webView.visibility = View.GONE
        } else {
            includeNetworkErrorBinding.layoutNetworkError.visibility = View.GONE
            viewBinding!!.webView.visibility = View.VISIBLE
            initWebView()
        }
    }

    override fun onBackPressed() {
        val bundle = Bundle()
        val intent = Intent()
        intent.putExtras(bundle)
        // Sends RESULT_OK with empty extras to the caller; the toolbar back button also comes
        // through here.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout()
        // enableSlowWholeDocumentDraw only takes effect if it is called before any WebView is
        // created, so it runs before the content layout is inflated.
        WebView.enableSlowWholeDocumentDraw()
    }

    override fun initListener() {
        viewBinding!!.back.setOnClickListener {
            onBackPressed()
        }
    }

    override fun isBindLifeCycle(): Boolean {
        return true
    }
}
