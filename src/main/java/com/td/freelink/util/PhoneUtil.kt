/*
 * Gathers device, SIM and signing details for this app. Hardware fields come straight from Build.
 * SIM state and operator name come from a TelephonyManager obtained through App.context, and
 * isHasSim gates getCellularOperatorType so that a missing or unready SIM yields a fixed label.
 * isMobileDataEnabled reads mobile-data state by reflection on ConnectivityManager. getSHA1 hashes
 * each signing certificate of the given context's package and only logs the result.
 */
package com.td.freelink.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log
import com.td.freelink.App
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@SuppressLint("HardwareIds")
object PhoneUtil {


    /**
     * 设备是否插入Sim卡
     */
    private val isHasSim: Boolean
        get() {
            val telephonyManager = App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Only the ready state counts, so absent, locked or unknown SIM states all give false.
            return telephonyManager.simState == TelephonyManager.SIM_STATE_READY
        }

    /**
     * 设备品牌
     */
    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    /**
     * 设备型号
     */
    val deviceModel: String
        get() = Build.MODEL

    /**
     * 设备CPU
     */
    val cpuName: String
        get() = Build.SUPPORTED_ABIS[0]

    /**
     * 设备Android版本
     */
    val deviceAndroidVersion: String
        get() = "Android " + Build.VERSION.RELEASE

    /**
     * 设备主板
     */
    val deviceBoard: String?
        get() = Build.BOARD

    /**
     * 设备名称
     */
    val deviceDevice: String?
        get() = Build.DEVICE

    /**
     * 移动数据是否开启
     */
    @SuppressLint("DiscouragedPrivateApi")
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun isMobileDataEnabled(context: Context): Boolean {
        // If the method is not declared, NoSuchMethodException propagates to the caller, as the
        // @Throws list allows.
        val method = ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")
        // Lets invoke skip Java access checks on the declared method.
        method.isAccessible = true
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The reflective result is cast to Boolean, so a null or non-Boolean return would throw
        // here.
        return method.invoke(connectivityManager) as Boolean
    }

    /**
     * 获取当前运营商类型
     */
    fun getCellularOperatorType(): String {
        // Any SIM state other than ready returns the label meaning "no SIM card".
        if (!isHasSim) {
            return "无SIM卡"
        }
        val telephonyManager = App.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.simOperatorName
    }


    @SuppressLint("PackageManagerGetSignatures")
    fun getSHA1(context: Context) {
        try {
            // Reads the signing certificates of the context's own package.
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val signatures = info.signatures
            for (signature in signatures) {
                // A fresh digest per signature keeps each hash independent. The "SHA" name selects
                // SHA-1.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                // Failures are caught below and ignored, so nothing is logged when a lookup fails.
                Log.e("tyl", "KeyHash=" + hashKey)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }

    }

}
