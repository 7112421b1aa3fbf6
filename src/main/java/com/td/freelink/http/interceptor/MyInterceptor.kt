/*
 * Adds device, locale, app-version and authorization headers to each outgoing OkHttp request. It
 * then reads the whole response body into a string and returns a copy of the response with a new
 * in-memory body, so later code can read the body again. The raw network response is kept in a
 * field, which getResponse and setResponse expose.
 */
package com.td.freelink.http.interceptor

import android.annotation.SuppressLint
import com.td.freelink.App
import com.td.freelink.constant.Constants
import com.td.freelink.util.CheckVersionUtil
import com.td.freelink.util.PhoneUtil
import com.td.freelink.util.SPManager
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 自定义拦截器
 */
@SuppressLint("NewApi")
class MyInterceptor : Interceptor {
    /**
     * Overwritten on every intercept, so it holds the last response to pass through this instance,
     * and that response's body has already been read.
     */
    private var response: Response? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any existing value of the same name. The version header uses !!, so a
        // null version name throws and the request is never sent.
        val requestBuilder = request.newBuilder()
            .header(
                "Content-Type", "application/json"
            )
            .header(
                "identifies",
                SPManager.deviceId
            ).header(
                "country",
                App.context.resources.configuration.locale.country
            ).header(
                "language",
                Locale.getDefault().language
            )
            .header(
                "device",
                PhoneUtil.deviceModel
            ).header(
                "systemVersion",
                PhoneUtil.deviceAndroidVersion
            ).header(
                "cpuVersion",
                PhoneUtil.cpuName
            ).header(
                "Authorization", SPManager.JWT
            ).header(
                "company",
                PhoneUtil.deviceManufacturer
            ).header(
                "platform",
                "Android"
            ).header(
                "version",
                CheckVersionUtil.getAppVersionName(App.context)!!
            )
            .header("productCode", Constants.productCode)

        val proceed = chain.proceed(requestBuilder.build())
        response = proceed
        var content: String
        var mediaType: MediaType? = null
        try {
            // 获得返回的body，注意，只能调用一次string()方法，所以这里获得后要保存起来
            val body = proceed.body
                ?: return proceed
            //后面使用response时才使用自己包装的body
            content = body.string()
            // A body with no content type is passed on without one.
            mediaType = body.contentType()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed read leaves mediaType null and the body empty, so callers get an empty body
            // instead of the exception.
            content = ""
        }
        // newBuilder keeps the status, headers and request; only the body is replaced, with one
        // built from the buffered text.
        return proceed.newBuilder()
            .body(content.toResponseBody(mediaType))
            .build()
    }

    fun getResponse(): Response? {
        return response
    }

    /**
     * 在 intercept 之外设置 Response
     */
    fun setResponse(response: Response?) {
        this.response = response
    }

}
