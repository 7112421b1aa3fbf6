/*
 * Tests the HTTP layer below the ViewModels: the headers MyInterceptor adds and the single log
 * entry per exchange. It also checks that an answer without a Content-Type is still parsed, and
 * how SimpleOb maps each kind of failure to an ErrorResult. Recorder implements SimpleOb and
 * records its callbacks in order, which shows that onEnd follows onData and also follows onError.
 */
package com.td.freelink.http

import com.google.gson.JsonSyntaxException
import com.td.freelink.constant.Constants
import com.td.freelink.server.BackendServer
import com.td.freelink.util.CheckVersionUtil
import com.td.freelink.util.SPManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.Timeout
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class HttpLayerTest {

    /**
     * events keeps the callback order; result keeps the ErrorResult that onError received.
     */
    private class Recorder : SimpleOb<String> {
        val events = ArrayList<String>()
        var result: ErrorResult? = null
        override fun onBegin(d: Disposable) { events += "begin" }
        override fun onData(data: String) { events += "data" }
        override fun onEnd() { events += "end" }
        override fun onError(result: ErrorResult) {
            this.result = result
            events += "error"
        }
    }

    @Test
    fun requestsCarryTheHeadersAndEachExchangeLogsOnce() {
        val server = BackendServer().apply { start() }
        Constants.baseUrl = server.url()
        SPManager.JWT = "token-1"
        // Page 2 of size 5 is sent as a JSON body built by RequestUtil, and the expected ids are 6
        // to 10.
        val page = RetrofitUtil.createRequestBody(mapOf("page" to 2, "size" to 5))
        val help = runBlocking { ApiHelper.apiService.getHelpList(page) }
        // The server read the request body and the converter the rebuilt response body
        assertEquals(listOf("6", "7", "8", "9", "10"), help.data!!.map { it.helpId })

        val headers = server.lastHeaders["api/help/page"]!!
        // These header values depend on the device, so only their presence is checked.
        listOf("country", "language", "device", "systemVersion", "cpuVersion", "company").forEach {
            assertTrue(it, headers[it] != null)
        }
        assertTrue(headers["Content-Type"]!!.startsWith("application/json"))
        assertEquals(SPManager.deviceId, headers["identifies"])
        assertEquals("token-1", headers["Authorization"])
        assertEquals("Android", headers["platform"])
        assertEquals(CheckVersionUtil.getAppVersionName(RuntimeEnvironment.getApplication()), headers["version"])
        assertEquals(Constants.productCode, headers["productCode"])

        // One entry per exchange holding both the request line and the response end, so the logger
        // gathers a whole exchange into one message.
        val log = ShadowLog.getLogsForTag("RxHttpUtils")
        assertEquals(1, log.size)
        assertTrue(log[0].msg.contains("--> POST") && log[0].msg.contains("<-- END HTTP"))
        runBlocking { ApiHelper.apiService.checkVersion() }
        // A second exchange adds exactly one more entry.
        assertEquals(2, ShadowLog.getLogsForTag("RxHttpUtils").size)
        server.shutdown()
    }

    @Test
    fun anAnswerWithoutAContentTypeKeepsItsBody() {
        val server = MockWebServer().apply { start() }
        // MockResponse sends no Content-Type here, yet versionCode 3 is still parsed.
        server.enqueue(MockResponse().setBody("""{"code":0,"message":"ok","data":{"versionCode":3}}"""))
        // url("/") yields a base ending in a slash, which Retrofit's baseUrl requires.
        Constants.baseUrl = server.url("/").toString()
        val answer = runBlocking { ApiHelper.apiService.checkVersion() }
        assertEquals(3, answer.data!!.versionCode)
        server.shutdown()
    }

    @Test
    fun eachFailureIsMappedThenEnds() {
        val json = "application/json".toMediaType()
        // fail subscribes a Recorder to a failing Observable and checks the order begin, error,
        // end. It also checks that the original throwable is kept, then returns the mapped
        // ErrorResult.
        fun fail(e: Throwable) = Recorder().also {
            Observable.error<String>(e).subscribe(it)
            assertEquals(listOf("begin", "error", "end"), it.events)
            assertSame(e, it.result!!.error)
        }.result!!
        // Wraps a 500 response with the given body in the HttpException that Retrofit throws for
        // error statuses.
        fun http(body: ResponseBody) = HttpException(Response.error<String>(500, body))

        // A JSON error body supplies msg and errorCode, while code is the HTTP status 500.
        val answered = fail(http("""{"code":"E7","message":"Server busy"}""".toResponseBody(json)))
        assertEquals(500, answered.code)
        assertEquals("Server busy", answered.msg)
        assertEquals("E7", answered.errorCode)

        // A body whose source throws on every read, so reading the error body fails.
        val unreadable = object : ResponseBody() {
            override fun contentType(): MediaType = json
            override fun contentLength() = -1L
            override fun source(): BufferedSource = object : Source {
                override fun read(sink: Buffer, byteCount: Long): Long = throw IOException("reset")
                override fun timeout() = Timeout.NONE
                override fun close() {}
            }.buffer()
        }
        val unread = fail(http(unreadable))
        val other = fail(IllegalStateException())
        // An unreadable body and an unrelated exception both map to code -1, but with different
        // messages.
        assertTrue(unread.code == -1 && other.code == -1 && unread.msg != other.msg)
        // A non-JSON error body maps to 10, the same code as a JsonSyntaxException.
        assertEquals(10, fail(http("<html>".toResponseBody(json))).code)
        assertEquals(10, fail(JsonSyntaxException("bad")).code)
        // A timeout maps to 11; a refused connection and an unknown host both map to 12.
        assertEquals(11, fail(SocketTimeoutException()).code)
        assertEquals(12, fail(ConnectException()).code)
        assertEquals(12, fail(UnknownHostException()).code)
    }

    @Test
    fun completionEnds() {
        val recorder = Recorder()
        Observable.just("x").subscribe(recorder)
        // On success the order is begin, data, end, and onError is never called.
        assertEquals(listOf("begin", "data", "end"), recorder.events)
        assertNull(recorder.result)
    }
}
