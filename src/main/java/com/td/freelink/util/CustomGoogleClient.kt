/*
 * Wraps the Play Billing client in one process-wide instance that connects, starts subscription
 * purchases and reacts to their results. Callers get the instance through the companion get, which
 * also stores the context used to build the client. They then call initClient before
 * getSubProductInfo. After setup the connection listener looks up existing subscriptions, and
 * after a disconnect it reconnects one second later. Purchase results reach
 * purchasesUpdatedListener, which acknowledges a newly seen token, refreshes the cached user from
 * the server and reports to the registered OnGooglePayResultListener; follow-up work runs on
 * GlobalScope coroutines.
 */
package com.td.freelink.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.common.log.LogUtils
import com.td.freelink.http.ApiHelper
import com.td.freelink.http.RxHelper
import com.td.freelink.listener.OnGooglePayResultListener
import com.td.freelink.model.GoogleSubBean

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 谷歌支付工具类
 */
@SuppressLint("StaticFieldLeak")
class CustomGoogleClient private constructor() : RxHelper {

    internal var billingClient: BillingClient? = null

    var activity: Activity? = null

    var onGooglePayResultListener: OnGooglePayResultListener? = null



    /**
     * 谷歌支付回调监听
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->

            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    LogUtils.i("谷歌支付","购买成功,billingResult:"+billingResult+",purchases:"+list)
                    // Only the first purchase in the list is checked. Comparing with googleToken
                    // means a second callback for the same token neither acknowledges nor reports
                    // success again. A pending purchase passes none of these checks, so no
                    // listener callback fires for it.
                    if(list!!.size>0 && list[0].purchaseState == Purchase.PurchaseState.PURCHASED && googleToken!=list[0].purchaseToken){
                        googleToken = list[0].purchaseToken

                        // Acknowledgement runs asynchronously, so onSuccess below is called before
                        // the acknowledgement or the user refresh has finished.
                        acknowledgePurchase(googleToken)

                        onGooglePayResultListener?.onSuccess()
                    }


                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    LogUtils.i("谷歌支付","取消购买,billingResult:"+billingResult+",purchases:"+list)

                    // A cancel gives the listener two callbacks: onFailure with code 1, then
                    // onCancel.
                    onGooglePayResultListener?.onFailure(1,"取消支付")
                    onGooglePayResultListener?.onCancel()
                }
                else -> {
                    LogUtils.i("谷歌支付","购买失败,"+billingResult.responseCode+" "+billingResult.debugMessage)

                    // Any other response code and its debug message go to the listener unchanged.
                    onGooglePayResultListener?.onFailure(billingResult.responseCode,billingResult.debugMessage)
                }
            }
        }



    var googleProductId: String = ""

    /**
     * 获取商品信息（订阅）
     */
    fun getSubProductInfo(productId:String, activity: Activity){
        // Queries details for exactly one subscription SKU and, when the result list isn't empty,
        // launches the purchase flow at once with its first entry. If billingClient is null the
        // query is skipped, and an empty or null result launches nothing; in both cases the
        // listener gets no callback.
        googleProductId = productId
        this.activity = activity

        val skuList = ArrayList<String>()
        skuList.add(productId)
        val paramsBuilder = SkuDetailsParams
            .newBuilder()

        val account = SPManager.account
        LogUtils.i("-----谷歌订阅-------","当前登录账号的为："+account)

        paramsBuilder
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)
        billingClient?.querySkuDetailsAsync(paramsBuilder.build()) {
                billingResult, skuDetailsList ->
            LogUtils.i("订阅信息返回","谷歌返回结果：$billingResult")
            LogUtils.i("订阅信息返回","谷歌返回结果：$skuDetailsList")

            if (!skuDetailsList.isNullOrEmpty()) {
                val flowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetailsList[0])

                    .setObfuscatedAccountId(account)
                    .build()

                billingClient!!.launchBillingFlow(activity, flowParams)
                        }
        }
    }



    // 最近一次已处理的购买token，用于避免重复处理同一笔购买
    var googleToken = ""

    var isCycleCheck = false

    /**
     * Builds the client only once, with the purchase listener and pending purchases enabled, but
     * starts a connection on every call. The companion get must run first, or reading the lateinit
     * context throws.
     */
    fun initClient() {

        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        if (billingClient == null) {

            billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()

        }

        // stateListener is declared below, but property initializers finish during construction,
        // so it is set before any caller can reach this line.
        billingClient!!.startConnection(stateListener)
    }


    /**
     * 谷歌支付连接状态监听
     * 如果断开连接会自动尝试重连
     */
    private val stateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            LogUtils.i("谷歌支付","谷歌支付连接成功:$billingResult")
            // The history query runs only after a successful setup; other codes are just logged.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // 连接成功后查询历史订阅订单
                GlobalScope.launch {
                    getHistoryOrderInfo()
                }

            }else{
                LogUtils.i("谷歌支付", "连接异常，错误码：${billingResult.responseCode},错误信息：${billingResult.debugMessage}")
            }
        }

        override fun onBillingServiceDisconnected() {
            LogUtils.i("谷歌支付","谷歌支付连接失败")
            // Every disconnect schedules another attempt, with no limit on the number of retries.
            restartConnection()
        }
    }

    /**
     * 断开连接后延迟一秒重新连接
     */
    private fun restartConnection(){
        GlobalScope.launch {
            delay(1000)
            billingClient!!.startConnection(stateListener)
        }
    }


    /**
     * 确认（核销）购买
     */
    private fun acknowledgePurchase(purchaseToken:String){
        GlobalScope.launch {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)



            // The acknowledgement result is only logged. The user refresh runs whatever the
            // outcome.
            billingClient!!.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                LogUtils.i("不可重复核销", "谷歌核销返回结果：${it}，当前时间戳：${System.currentTimeMillis()}")

                //重新获取用户信息
                getUserDetail()

            }
        }
    }





    /**
     * 获取谷歌内部订阅商品购买历史
     */
    internal fun getHistoryOrderInfo(){

        // Existing subscriptions are parsed into GoogleSubBean only for logging; none are
        // acknowledged or reported to the listener.
        billingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS){
                billingResult, purchases ->


            LogUtils.i("查询订阅信息","谷歌返回结果:$billingResult")
            LogUtils.i("查询订阅信息","谷歌返回结果:$purchases")

            if(purchases.isNotEmpty()){
                for (element in purchases){
                    LogUtils.i("----谷歌支付----", "遍历元素："+ GsonUtil.parseJsonToModel(element.originalJson,GoogleSubBean:: class.java))
                }
            }
        }
    }

    /**
     * 获取用户详情并进行本地缓存
     */
    internal fun getUserDetail() {
        // 获取用户信息
        GlobalScope.launch {
            try {
                // Wrapping the response in Result.success makes isSuccess always true, so a failed
                // request surfaces only as an exception in the catch below.
                val userInfo = Result.success(ApiHelper.apiService.getUserInfo())
                if (userInfo.isSuccess) {
                    // The cache is updated only when the server code is 0 and data is non-null;
                    // otherwise the previous SPManager.userInfo stays.
                    if (userInfo.getOrNull()!!.code == 0) {
                        userInfo.getOrNull()!!.data?.let { SPManager.userInfo = it }
                        LogUtils.i("本地用户", "缓存的本地用户为:" + SPManager.userInfo)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.i("获取用户信息", "获取用户异常信息为：" + e.message)
            }
        }
    }

    fun setPayResultListener(onGooglePayResultListener: OnGooglePayResultListener){
        this.onGooglePayResultListener = onGooglePayResultListener
    }

    private var compositeDisposable: CompositeDisposable? = null

    companion object{

        /**
         * The getter creates the instance lazily on first read. It is read only inside the
         * synchronized get, which keeps creation to one thread at a time.
         */
        private var instance : CustomGoogleClient? = null
            get() {
                if (field == null) {
                    field = CustomGoogleClient()
                }
                return field
            }

        @SuppressLint("StaticFieldLeak")
        private lateinit var context: Context

        @Synchronized
        operator fun get(context: Context): CustomGoogleClient {
            // The stored context is replaced on every call, but the BillingClient keeps whichever
            // context was stored when initClient first built it.
            Companion.context = context
            return instance!!
        }
    }

}
