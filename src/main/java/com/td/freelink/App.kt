/*
 * Holds the application context and at most one app-open ad. onCreate stores the context in the
 * companion and writes a device id to SPManager when none is stored. The private loadAd is only
 * called from showAdIfAvailable. With no ad held, showAdIfAvailable calls the listener at once and
 * starts a load. With one held, it shows it, and on dismissal or show failure it clears the ad,
 * calls the listener and loads the next. appOpenAd and isLoadingAd are the shared state that keeps
 * loads from overlapping.
 */
package com.td.freelink

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.td.freelink.util.DeviceIdUtil
import com.td.freelink.util.SPManager

class App : Application() {

    companion object {
        /**
         * Reading this before onCreate assigns it throws, as it is lateinit.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

    private var appOpenAd: AppOpenAd? = null
    /**
     * True only while a load is in flight.
     */
    private var isLoadingAd = false

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        // MyInterceptor sends this id with every request
        if (SPManager.deviceId.isEmpty()) {
            SPManager.deviceId = DeviceIdUtil.getDeviceId(this)
        }
    }

    private fun loadAd() {
        // With a load pending or an ad already held, nothing new is requested, so at most one ad
        // is loaded at a time.
        if (isLoadingAd || appOpenAd != null) {
            return
        }
        isLoadingAd = true
        AppOpenAd.load(this, getString(R.string.admob_test_id), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                }
            })
    }

    /**
     * Shows a loaded app-open ad and calls the listener once it is gone; with no ad loaded the
     * listener runs at once and a load starts for the next time.
     */
    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        val ad = appOpenAd
        if (ad == null) {
            listener.onShowAdComplete()
            loadAd()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Cleared before loadAd so its guard doesn't see the spent ad and skip the reload.
                appOpenAd = null
                listener.onShowAdComplete()
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                listener.onShowAdComplete()
                loadAd()
            }
        }
        ad.show(activity)
    }
}
