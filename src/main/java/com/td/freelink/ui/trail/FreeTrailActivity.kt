/*
 * Presents the free-trial offer and starts the subscription purchase. Setup sets
 * SPManager.freeTrailStatus to true, then builds and initialises the CustomGoogleClient and
 * attaches payListener. A click on the trial button asks the client for the googleSubId product.
 * Cancel or success opens MainActivity and closes this screen, while failure only logs and keeps
 * the user here.
 */
package com.td.freelink.ui.trail

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivityFreeTrailBinding
import com.td.freelink.listener.OnGooglePayResultListener
import com.td.freelink.ui.main.MainActivity
import com.td.freelink.util.CustomGoogleClient
import com.td.freelink.util.SPManager

class FreeTrailActivity:BaseActivity<ActivityFreeTrailBinding>(){
    private lateinit var client: CustomGoogleClient
    
    var googleSubId: String = "freelink_one_month"

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FreeTrailActivity::class.java))
        }
    }

    override fun initData() {
        SPManager.freeTrailStatus = true
        client = CustomGoogleClient.get(this)
        client.initClient()
        client.setPayResultListener(payListener)
    }

    private var payListener = object : OnGooglePayResultListener {
        override fun onCancel() {
            gotoMain()
        }

        override fun onFailure(code: Int, info: String) {
            Log.i("谷歌支付失败", "失败code:${code},失败原因：${info}")
        }

        override fun onSuccess() {
            gotoMain()
        }
    }

    private fun gotoMain() {
        // runOnUiThread runs the navigation on the main thread whichever thread the payment
        // callback arrives on, and finish drops this screen so Back does not return to it.
        runOnUiThread {
            MainActivity.start(this)
            finish()
        }
    }

    override fun initListener() {
        doubleClickView(viewBinding!!.btnFreeTrail).subscribe {
            client.getSubProductInfo(googleSubId, this)
        }
    }

}
