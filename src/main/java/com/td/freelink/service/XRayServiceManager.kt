/*
 * Singleton that drives the XRay client point and the foreground VPN service around it. startXRay
 * launches LocalVpnService. When a service is assigned to serviceControl, the setter passes its
 * package path, native library directory and context to the shared xrayPoint. startXrayPoint
 * copies the saved node settings into xrayPoint and runs its loop, and the client calls back
 * through XRayCallback to set up, protect sockets on and shut down the bound service. stopService
 * and stopXrayPoint remove the notification, the service and the loop, and stopService can
 * broadcast that the connection was dropped.
 */
package com.td.freelink.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import androidx.core.app.NotificationCompat
import client.Client
import client.VPNServiceSupportsSet
import client.XRayPoint
import com.td.freelink.App
import com.td.freelink.R
import com.td.freelink.constant.ServerConfig
import com.td.freelink.ui.main.MainActivity
import com.td.freelink.util.SPManager
import com.td.freelink.util.Utils
import com.tencent.mmkv.MMKV
import go.Seq
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The object keeps a Context in a field, which is what the suppressed lint check flags.
 */
@SuppressLint("StaticFieldLeak")
object XRayServiceManager {

    private const val TAG = "XRayServiceManager"

    private const val NOTIFICATION_ID = 1
    private const val NOTIFICATION_PENDING_INTENT_CONTENT = 0
    private const val NOTIFICATION_PENDING_INTENT_STOP_XRAY = 1

    /**
     * Wall-clock milliseconds of the last setup callback that started the service without
     * throwing.
     */
    private var lastQueryTime = 0L
    /**
     * Set by showNotification and cleared by cancelNotification.
     */
    private var mBuilder: NotificationCompat.Builder? = null
    /**
     * Cached by getNotificationManager from the first bound service it sees.
     */
    private var mNotificationManager: NotificationManager? = null

    /**
     * Assigned by startXRay; reading it before the first start throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    var isServiceStarted = false
    var currentConfig: ServerConfig? = null
    /**
     * Held softly so the manager does not keep the service alive; every reader must handle get()
     * returning null.
     */
    var serviceControl: SoftReference<ServiceControl>? = null
        set(value) {
            field = value
            // Only a live service pushes its paths and context into xrayPoint and the Go runtime;
            // assigning null or a cleared reference just replaces the field.
            value?.get()?.service?.applicationContext?.let {
                xrayPoint.packageName = Utils.packagePath(it)
                // The separator is appended here, so the stored directory always ends with a
                // slash.
                xrayPoint.packageCodePath = it.applicationInfo.nativeLibraryDir + "/"
                Seq.setContext(it)
            }
        }

    private val settingsStorage by lazy { MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE) }

    /**
     * Created once when the object is initialised; every configuration, run and stop call goes
     * through this single client instance.
     */
    internal val xrayPoint: XRayPoint = Client.newConfig(XRayCallback())

    /**
     * Return codes use 0 for success; setup and shutdown report -1 when no service is bound or the
     * call throws.
     */
    class XRayCallback : VPNServiceSupportsSet {
        // Returns 0 when the socket is protected or no service is bound, 1 when protecting fails
        override fun protect(socket: Long): Long {
            val control = serviceControl?.get() ?: return 0
            // The descriptor is narrowed from Long to Int, e.g. 57L becomes 57.
            return if (control.vpnProtect(socket.toInt())) 0 else 1
        }

        // Status reports are accepted and ignored.
        override fun onEmitStatus(code: Long, status: String?): Long {
            return 0
        }

        override fun prepare(): Long {
            return 0
        }

        override fun shutdown(): Long {
            val serviceControl = serviceControl?.get() ?: return -1
            return try {
                Log.i(TAG, "回调接口")
                // The service is stopped only while the loop is running; otherwise shutdown still
                // reports 0.
                if (xrayPoint.isRunning) {
                    serviceControl.stopService()
                }
                0
            } catch (e: Exception) {
                Log.d("com.td.freelink", e.toString())
                -1
            }
        }

        override fun setup(parameters: String): Long {
            val serviceControl = serviceControl?.get() ?: return -1
            return try {
                // An exception here, including the declared NameNotFoundException, is logged and
                // becomes -1, and lastQueryTime is left unchanged.
                serviceControl.startService(parameters)
                lastQueryTime = System.currentTimeMillis()
                0
            } catch (e: Exception) {
                Log.d("com.td.freelink", e.toString())
                -1
            }
        }


    }

    private fun cancelNotification() {
        // Does nothing when no service is bound, leaving mBuilder as it was.
        val service = serviceControl?.get()?.service ?: return
        service.stopForeground(true)
        mBuilder = null
    }

    /**
     * Returns the channel id even when no notification manager is available, in which case the
     * channel is not registered.
     */
    private fun createNotificationChannel(): String {
        val chan =
            NotificationChannel(
                "CHANNEL_FAST_VPN",
                "FastVpn Background Service", NotificationManager.IMPORTANCE_HIGH
            )
        chan.lightColor = Color.DKGRAY
        chan.importance = NotificationManager.IMPORTANCE_NONE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        getNotificationManager()?.createNotificationChannel(chan)
        return "CHANNEL_FAST_VPN"
    }

    private fun getNotificationManager(): NotificationManager? {
        if (mNotificationManager == null) {
            val service = serviceControl?.get()?.service ?: return null
            mNotificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mNotificationManager
    }

    fun sendBroadCast(type: Int) {
        // The intent names no package, so any receiver registered for this action gets the type
        // extra; stopService sends type 1.
        val intent = Intent()
        intent.action = "com.td.freelink"
        intent.putExtra("type", type)
        App.context.sendBroadcast(intent)
    }

    fun showNotification() {
        // Requires a bound service; tapping the ongoing notification opens MainActivity.
        val service = serviceControl?.get()?.service ?: return
        val startMainIntent = Intent(service, MainActivity::class.java)
        // FLAG_IMMUTABLE is set because Android 12 and later require each PendingIntent to declare
        // its mutability.
        val startMainPendingIntent = PendingIntent.getActivity(
            service, NOTIFICATION_PENDING_INTENT_CONTENT,
            startMainIntent, PendingIntent.FLAG_IMMUTABLE
        )
        val stopV2RayIntent = Intent("com.v2ray.ang.action.service")
        stopV2RayIntent.setPackage("com.td.freelink")
        stopV2RayIntent.putExtra("key", 4)
        val stopV2RayPendingIntent = PendingIntent.getBroadcast(
            service, NOTIFICATION_PENDING_INTENT_STOP_XRAY,
            stopV2RayIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = createNotificationChannel()

        mBuilder = NotificationCompat.Builder(service, channelId)
            .setSmallIcon(R.mipmap.logo)
            .setContentTitle(App.context.getString(R.string.app_name))
            .setContentInfo(App.context.getString(R.string.server_running))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setOngoing(true)
            .setShowWhen(false)
            .setOnlyAlertOnce(true)
            .setContentIntent(startMainPendingIntent)

        // A service launched through startForegroundService must call startForeground promptly, or
        // the system stops it.
        service.startForeground(NOTIFICATION_ID, mBuilder?.build())
    }

    fun startXRay(context: Context) {
        Log.i("-----", "启动vpn服务")
        this.context = context
        // isServiceStarted turns true as soon as the start is requested, before the service is
        // running.
        context.startForegroundService(Intent(context.applicationContext, LocalVpnService::class.java))
        isServiceStarted = true
    }

    /**
     * Reads the saved node on every call. The CDN IP is copied only when needWs is "1", so with
     * "0" xrayPoint keeps whatever CDN IP an earlier call set.
     */
    fun startXrayPoint(path: String) {
        Seq.setContext(App.context)
        val config = SPManager.nodeInfo
        xrayPoint.connectHost = config.nodeAddress
        xrayPoint.needWs = config.needWs == "1"
        xrayPoint.nodePort = config.nodePort
        xrayPoint.connectIp = config.nodeIp
        if (config.needWs == "1") {
            xrayPoint.nodeCdnIp = config.nodeCdnIp
            Log.i(TAG, "设置的cdnIp为：" + xrayPoint.nodeCdnIp)
        }
        xrayPoint.needWsPath = config.nodeWsPath
        xrayPoint.userUuid = config.uuid
        xrayPoint.roleForRoute = "1"
        xrayPoint.filePath = path
        xrayPoint.notAdvertise = true
        xrayPoint.xtlsFlow = config.xtlsFlow
        // Any exception from checkJson or runLoop is logged and swallowed, so the caller gets no
        // failure signal.
        try {
            val configStr = xrayPoint.checkJson()
            Log.i(TAG, "配置的json为：$configStr")
            xrayPoint.runLoop()
        } catch (e: Exception) {
            Log.d("com.td.freelink", e.toString())
        }
    }

    /**
     * The notification is cancelled even if no start was requested; isSend alone decides whether
     * the type-1 broadcast goes out.
     */
    fun stopService(isSend: Boolean) {
        Log.i(TAG, "服务状态：" + isServiceStarted + "," + isSend)
        cancelNotification()
        if (isServiceStarted) {
            // The flag is cleared before stopping, so a repeated call does not stop
            // LocalVpnService twice.
            isServiceStarted = false
            (serviceControl?.get()?.service as? LocalVpnService)?.stopService()
        }
        if (isSend) {
            Log.i(TAG, "发送中断广播")
            sendBroadCast(1)
        }
    }

    fun stopXrayPoint() {
        // stopLoop runs on a background coroutine so the caller is not blocked; the notification
        // below is removed right away, possibly before the loop has stopped.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                xrayPoint.stopLoop()
            } catch (e: Exception) {
                Log.d("com.td.freelink", e.toString())
            }
        }
        cancelNotification()
    }


    fun isRunning(): Boolean {
        return xrayPoint.isRunning
    }

    /**
     * Reflects the requested start rather than the client loop, so it can differ from isRunning.
     */
    fun isServiceRunning(): Boolean {
        return isServiceStarted
    }

}
