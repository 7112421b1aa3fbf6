/*
 * Adapts an RxJava Observer to four simpler callbacks: subscription goes to onBegin, each item to
 * onData, and termination to onEnd. A failure is first turned into an ErrorResult, whose code and
 * msg depend on the throwable type, and passed to onError(ErrorResult) before onEnd, so onEnd runs
 * once whether the stream completes or fails.
 */
package com.td.freelink.http

import android.util.Log
import com.google.gson.JsonSyntaxException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

interface SimpleOb<T> : Observer<T> {
    fun onBegin(d: Disposable)
    fun onData(data: T)
    fun onEnd()
    fun onError(result: ErrorResult)

    /**
     * 不重写这个方法，不要乱动
     */
    override fun onSubscribe(d: Disposable) {
        onBegin(d)
    }

    override fun onNext(data: T) {
        onData(data)
    }

    override fun onError(e: Throwable) {
        // code starts at -1, which is what remains for throwable types not matched below.
        var result = ErrorResult()
        result.code = -1
        result.error = e
        if (e is HttpException) {
            // The HTTP status becomes the code: a 404 with body {"message":"x","code":"E1"} gives
            // code 404, msg x and errorCode E1.
            result.code = e.code()
            val body = e.response()?.errorBody()
            if (body != null) {
                try {
                    val json = JSONObject(body.string())
                    if (json.has("message")) {
                        val message = json.getString("message")
                        result.msg = message
                    } else {
                        result.msg = "请求获取数据失败"
                    }
                    if (json.has("code")) {
                        val errorCode = json.getString("code")
                        result.errorCode = errorCode
                    }
                } catch (ex: IOException) {
                    result.code = -1
                    result.msg = "返回错误内容读取失败"
                } catch (ex: JSONException) {
                    result.code = 10
                    result.msg = "解析返回错误内容失败"
                }
            } else {
                result.code = -1
                result.msg = "没有获取到请求数据"
            }
        } else if (e is JsonSyntaxException) {
            result.code = 10
            result.msg = "json解析失败"
        } else if (e is SocketTimeoutException) {
            e.printStackTrace()
            result.code = 11
            result.msg = "网络连接超时"
        } else if (e is ConnectException || e is UnknownHostException) {
            result.code = 12
            result.msg = "网络连接异常"
        } else {
            result.msg = "数据加载失败"
            Log.e("网络请求错误", "异常类型" + e.javaClass.name)
        }
        // Subclasses see the mapped error before onEnd.
        onError(result)
        onEnd()
    }

    override fun onComplete() {
        onEnd()
    }
}
