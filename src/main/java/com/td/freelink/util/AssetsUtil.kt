/*
 * Copies the asset config/<fileName> into the app-specific external "setting" directory,
 * overwriting any same-named copy, and returns the new file's path, or null when an IOException
 * occurs.
 */
package com.td.freelink.util

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object AssetsUtil {
    fun copyAssetToLocal(context: Context, fileName: String?): String? {
        try {
            val externalFilesDir = context.getExternalFilesDir("setting")
            val path = externalFilesDir!!.path
            val dir = File(path)
            if (!dir.exists()) dir.mkdirs()
            val input: InputStream = context.assets.open("config/$fileName")
            val file = File(dir, fileName)
            val output = FileOutputStream(file)
            var len = -1
            val buffer = ByteArray(1024)
            // read fills up to 1024 bytes and returns how many it read, or -1 at end of stream;
            // only the first len bytes of the buffer are written.
            while ((input.read(buffer).also { len = it } != -1)) {
                output.write(buffer, 0, len)
            }
            output.flush()
            input.close()
            output.close()
            return file.path
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
