/*
 * An Android VpnService that acts as XRayServiceManager's ServiceControl. onCreate hands the
 * manager a SoftReference to this service. onStartCommand shows the notification and starts the
 * engine on an IO coroutine. startService builds the tunnel interface, and stopService stops the
 * engine, closes the interface and stops the service.
 */
package com.td.freelink.service

import android.app.Service
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.td.freelink.R
import com.td.freelink.util.AssetsUtil
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocalVpnService : VpnService(), ServiceControl {

    private var mInterface: ParcelFileDescriptor? = null

    override val service: Service
        get() = this

    override fun onCreate() {
        super.onCreate()
        XRayServiceManager.serviceControl = SoftReference(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        XRayServiceManager.showNotification()
        // The engine's loop blocks, so it runs off the main thread with its data file copied out
        GlobalScope.launch(Dispatchers.IO) {
            // If the asset copy returns null, the engine is started with an empty path.
            val path = AssetsUtil.copyAssetToLocal(this@LocalVpnService, "route.txt") ?: ""
            XRayServiceManager.startXrayPoint(path)
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    override fun startService(parameters: String) {
        mInterface = Builder()
            .setSession(getString(R.string.app_name))
            .addAddress("10.1.10.1", 30)
            .addRoute("0.0.0.0", 0)
            .addDisallowedApplication(packageName)
            .establish()
    }

    override fun stopService() {
        XRayServiceManager.stopXrayPoint()
        try {
            mInterface?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even when close threw, so a second stopService finds nothing to close.
        mInterface = null
        stopSelf()
    }

    override fun vpnProtect(socket: Int): Boolean {
        // protect keeps the socket's traffic off the tunnel, so connections made by the engine do
        // not loop back into it.
        return protect(socket)
    }

    override fun onRevoke() {
        // Called when the system takes the VPN permission away. This stop passes true, while the
        // user-initiated stops in MainActivity pass false.
        XRayServiceManager.stopService(true)
    }
}
