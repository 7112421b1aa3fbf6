/*
 * Shows a promotion page whose close button finishes it and whose download button hands a fixed
 * web address to any app that handles a view intent.
 */
package com.td.freelink.ui.ad

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivityAdvertiseBinding

import org.greenrobot.eventbus.EventBus

class AdvertiseActivity : BaseActivity<ActivityAdvertiseBinding>() {
    override fun initListener() {
        viewBinding!!.imgClose.setOnClickListener {
            finish()
        }
        viewBinding!!.tvDownload.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://promo.example"))
            startActivity(intent)
        }
    }

    override fun initData() {
        // Each time the data setup runs, this posts a fixed String event on the default EventBus,
        // so any subscriber for String events learns the page was shown.
        EventBus.getDefault().post("观看过hyperlink")
    }

    companion object {
        fun start(activity: Activity) {
            // An explicit intent with no extras, so callers supply only the launching activity.
            activity.startActivity(Intent(activity, AdvertiseActivity::class.java))
        }
    }
}
