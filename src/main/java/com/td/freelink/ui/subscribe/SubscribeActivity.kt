/*
 * Lets the user pick one of three subscription plans and start a Google Play purchase for it. The
 * chosen product id lives in googleSubId, which starts at the three-month plan whose tile initData
 * enlarges on open. Each tile's click handler overwrites that id, scales its own tile to 1.05 and
 * the other two back to 1, and moves the selected background onto it. The buy button passes the
 * current id to CustomGoogleClient, whose results come back through payListener, registered in
 * initData. The handlers in initListener use titleBinding and client, so initData must have run
 * before any of them fire.
 */
package com.td.freelink.ui.subscribe

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.td.freelink.R
import com.td.freelink.base.BaseActivity
import com.td.freelink.databinding.ActivitySubscribeBinding
import com.td.freelink.databinding.IncludeTitleBinding
import com.td.freelink.listener.OnGooglePayResultListener
import com.td.freelink.util.CustomGoogleClient

/**
 * 订阅会费
 * */
class SubscribeActivity :BaseActivity<ActivitySubscribeBinding>(){

    lateinit var titleBinding: IncludeTitleBinding
    /**
     * Obtained from CustomGoogleClient.get with this activity in initData; as a lateinit, reading
     * it before then throws.
     */
    private lateinit var client:CustomGoogleClient

    /**
     * 谷歌商店商品购买id
     * */
    var googleSubId = "freelink_three_months"


    /**
     * 谷歌支付结果回掉
     * */
    private var payListener = object : OnGooglePayResultListener {
        override fun onSuccess() {

        }

        // Failures are only logged with the returned code and reason; nothing is shown to the user
        // here.
        override fun onFailure(code: Int, info: String) {
            Log.i("谷歌支付失败","失败code:$code"+",失败原因："+info)

        }

        override fun onCancel() {

        }

    }

    companion object {

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SubscribeActivity::class.java))
        }
    }

    override fun initData() {
        titleBinding = IncludeTitleBinding.bind(getViewBinding()!!.root)
        titleBinding.title.text = getString(R.string.navigation_tab6)
        // Enlarges the half-year tile to match the initial googleSubId of the three-month plan.
        getViewBinding()!!.layoutHalfYear.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start()

        client = CustomGoogleClient.get(this)
        client.setPayResultListener(payListener)
    }

    override fun initListener() {

        titleBinding.back.setOnClickListener {
            finish()
        }

        // Every tile handler sets the scale and background of all three tiles, so only the last
        // tapped plan appears selected, whatever was chosen before.
        getViewBinding()!!.layoutYear.setOnClickListener {
            googleSubId = "freelink_one_year"
            getViewBinding()!!.layoutYear.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start()
            getViewBinding()!!.layoutHalfYear.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            getViewBinding()!!.layoutMonth.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            getViewBinding()!!.layoutYear.setBackgroundResource(R.drawable.vip_select_bg)
            getViewBinding()!!.layoutHalfYear.setBackgroundResource(R.drawable.vip_normal_bg)
            getViewBinding()!!.layoutMonth.setBackgroundResource(R.drawable.vip_normal_bg)
        }

        getViewBinding()!!.layoutHalfYear.setOnClickListener {
            googleSubId = "freelink_three_months"
            getViewBinding()!!.layoutHalfYear.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start()
            getViewBinding()!!.layoutYear.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            getViewBinding()!!.layoutMonth.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            getViewBinding()!!.layoutYear.setBackgroundResource(R.drawable.vip_normal_bg)
            getViewBinding()!!.layoutHalfYear.setBackgroundResource(R.drawable.vip_select_bg)
            getViewBinding()!!.layoutMonth.setBackgroundResource(R.drawable.vip_normal_bg)
        }

        getViewBinding()!!.layoutMonth.setOnClickListener {
            googleSubId = "freelink_one_month"
            getViewBinding()!!.layoutMonth.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start()
            getViewBinding()!!.layoutHalfYear.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            getViewBinding()!!.layoutYear.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
            getViewBinding()!!.layoutYear.setBackgroundResource(R.drawable.vip_normal_bg)
            getViewBinding()!!.layoutHalfYear.setBackgroundResource(R.drawable.vip_normal_bg)
            getViewBinding()!!.layoutMonth.setBackgroundResource(R.drawable.vip_select_bg)
        }

        // Reads googleSubId when the click fires, so the purchase uses whichever plan was tapped
        // last.
        getViewBinding()!!.btn.doubleClickView().subscribe {
            client.getSubProductInfo(googleSubId, this@SubscribeActivity)
        }

    }
}
