/*
 * Reads this app's version name and code from the PackageManager, and checks whether another
 * package is installed using App's context.
 */
package com.td.freelink.util

import android.content.Context
import android.content.pm.PackageManager
import com.td.freelink.App

object CheckVersionUtil {
    fun getAppVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun getAppVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()

    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            App.context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package surfaces as NameNotFoundException and is reported as false.
            false
        }
    }
}
