/*
 * Builds Retrofit service proxies against Constants.baseUrl and turns objects into request bodies
 * through RequestUtil. Each create call builds a new OkHttp client and Retrofit instance, so it
 * reads the base URL current at that moment.
 */
package com.td.freelink.http

import com.td.freelink.constant.Constants
import com.td.freelink.http.interceptor.MyInterceptor
import com.td.freelink.http.interceptor.RxHttpLogger
import com.td.freelink.util.RequestUtil
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtil {

    fun <T> create(service: Class<T>): T {
        // Level BODY logs headers and full bodies through RxHttpLogger. OkHttp runs application
        // interceptors in the order they are added, so MyInterceptor's changes reach the logger.
        val logging = HttpLoggingInterceptor(RxHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY)
        val client = OkHttpClient.Builder()
            .addInterceptor(MyInterceptor())
            .addInterceptor(logging)
            .build()
        return Retrofit.Builder()
            .baseUrl(Constants.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    fun createRequestBody(any: Any): RequestBody = RequestUtil.createRequestBody(any)
}
