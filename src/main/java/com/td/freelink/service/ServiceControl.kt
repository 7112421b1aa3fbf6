/*
 * Contract a VPN service implements so the manager can start and stop it, reach its context and
 * protect sockets.
 */
package com.td.freelink.service

import android.app.Service
import android.content.pm.PackageManager

interface ServiceControl {

    val service: Service   //获取service (可获取context)

    @Throws(PackageManager.NameNotFoundException::class)
    fun startService(parameters: String)   //启动service (vpnservice)
    fun stopService()   //关闭service (vpnservice)
    /**
     * Returns true when the socket descriptor was protected.
     */
    fun vpnProtect(socket: Int): Boolean
}
