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
            val dic = File(path)
            // Creates the "setting" directory under app-specific external storage on first use, so
            // the copy below has a target.
            if (!dic.exists()) dic.mkdirs()
            val ist: InputStream = context.assets.open("config/$fileName")
            val txt = File(dic, fileName)
            val fos = FileOutputStream(txt)
            var len = -1
            val buffer = ByteArray(1024)
            // Copies in 1 KB chunks until read returns -1; an existing file of the same name is
            // overwritten.
            while ((ist.read(buffer).also { len = it } != -1)) {
                fos.write(buffer, 0, len)
            }
            fos.flush()
            ist.close()
            fos.close()
            return txt.path
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Null means the copy failed with an IOException, and the caller gets no path.
        return null
    }
}
