/*
 * Collects the line-by-line output of OkHttp's logging interceptor into one buffer and writes it
 * to logcat as a single entry when a response ends.
 */
package com.td.freelink.http.interceptor

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

class RxHttpLogger : HttpLoggingInterceptor.Logger {
    private val mMessage = StringBuilder()
    override fun log(message: String) {
        // 请求或者响应开始
        try {
            // A line that starts a POST or GET request clears the buffer, so each entry begins at
            // the latest request.
            if (message.startsWith("--> POST")) {
                mMessage.setLength(0)
                mMessage.append(" ").append("\r\n")
            }
            if (message.startsWith("--> GET")) {
                mMessage.setLength(0)
                mMessage.append(" ").append("\r\n")
            }
            mMessage.append(message.trimIndent()).append(" ").append("\r\n")

            // 请求或者响应结束，打印整条日志
            if (message.startsWith("<-- END HTTP")) {
                Log.d("RxHttpUtils", mMessage.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("-----------", "捕获到的异常信息：" + e.message)
        }
    }
}
