package com.td.freelink.util

import android.content.Context

object Utils {
    // The app's data directory
    fun packagePath(context: Context): String = context.applicationInfo.dataDir
}
