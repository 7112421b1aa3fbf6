/*
 * Derives a device identifier by joining whichever of IMEI, Android ID, hardware serial and a
 * Build-based UUID could be read, separated by "|", hashing the text with SHA-1 and returning
 * uppercase hex. Each reader catches its own exceptions and returns an empty string, so an
 * unreadable source is left out of the join instead of failing the call. getGAID separately
 * fetches the Google advertising ID through Play services, returning an empty string when it
 * cannot be obtained.
 */
package com.td.freelink.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

@SuppressLint("HardwareIds")
object DeviceIdUtil {
    /**
     * getIMEI
     */
    private fun getIMEI(context: Context): String {
        try {
            val mTelephonyMgr =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Any exception, such as a SecurityException when the phone-state permission is
            // missing, falls through to the empty result.
            return mTelephonyMgr.deviceId
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * getAndroidId
     */
    private fun getAndroidId(context: Context): String {
        try {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * getSerial
     */
    private fun getSerial(): String {
        try {
            return Build.getSerial()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * getDeviceUUID
     */
    private fun getDeviceUUID(): String {
        val buildFields =
            "9527" + Build.ID + Build.DEVICE + Build.BOARD + Build.BRAND + Build.HARDWARE + Build.PRODUCT + Build.MODEL + Build.SERIAL
        // Each UUID half is an Int hashCode widened to Long, so the value stays fixed for a given
        // set of Build fields; dropping the dashes leaves 32 hex characters.
        val uuid = UUID(buildFields.hashCode().toLong(), Build.SERIAL.hashCode().toLong())
        return uuid.toString().replace("-", "")
    }

    /**
     * SHA1 加密
     */
    private fun getHashByString(input: String): ByteArray {
        // On failure the digest is an empty array, which bytesToHex renders as an empty string, so
        // getDeviceId then returns empty.
        return try {
            val instance = MessageDigest.getInstance("SHA1")
            instance.reset()
            instance.update(input.toByteArray(charset("UTF-8")))
            instance.digest()
        } catch (e: Exception) {
            "".toByteArray()
        }
    }

    /**
     * bytes 转 String
     */
    private fun bytesToHex(digest: ByteArray): String {
        val buffer = StringBuilder()
        for (digestChar in digest) {
            // Masking with 0xFF undoes sign extension, so byte -1 prints "ff"; a byte such as 0x0a
            // prints "a" and gets a leading zero to keep two digits per byte.
            val temp = Integer.toHexString(0xFF and digestChar.toInt())
            if (temp.length == 1) {
                buffer.append("0")
            }
            buffer.append(temp)
        }
        return buffer.toString().uppercase(Locale.CHINA)
    }

    /**
     * 获取谷歌广告id
     *
     * @param context 上下文
     */
    fun getGAID(context: Context): String {
        var adInfo: AdvertisingIdClient.Info? = null
        try {
            // Android requires this call off the main thread; the IllegalStateException it raises
            // there lands in the general Exception branch and is logged.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: IOException) {
            Log.e("getGAID", "IOException")
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.e("getGAID", "GooglePlayServicesNotAvailableException")
            // Google Play services is not available entirely.
        } catch (e: Exception) {
            Log.e("getGAID", "Exception:$e")
        }
        val id: String = if (null != adInfo) {
            val gaid = adInfo.id.toString()
            Log.w("getGAID", "gaid:$gaid")
            gaid
        } else {
            ""
        }
        return id
    }

    /**
     * 获取设备ID
     */
    fun getDeviceId(context: Context): String {
        val imei: String = getIMEI(context)
        val androidId: String = getAndroidId(context)
        val serial: String = getSerial()
        val uuid: String = getDeviceUUID()
        val stringBuffer = StringBuilder()
        if (imei.isNotEmpty()) {
            stringBuffer.append(imei)
            stringBuffer.append("|")
        }
        if (androidId.isNotEmpty()) {
            stringBuffer.append(androidId)
            stringBuffer.append("|")
        }
        if (serial.isNotEmpty()) {
            stringBuffer.append(serial)
            stringBuffer.append("|")
        }
        // getDeviceUUID always yields 32 hex characters, so this part is always present and ends
        // the text, e.g. "<androidId>|<uuid>" when IMEI and serial are empty.
        if (uuid.isNotEmpty()) {
            stringBuffer.append(uuid)
        }
        if (stringBuffer.isNotEmpty()) {
            try {
                // Digest is SHA-1, 20 bytes, which gives a 40-character uppercase hex string.
                val hash = getHashByString(stringBuffer.toString())
                val sha1Hex = bytesToHex(hash)
                return if (sha1Hex.isNotEmpty()) sha1Hex
                else ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }
}
