// Stands in for the product's backend: answers the app's API from stubs/server/backend-data.json.
package com.td.freelink.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import javax.net.ServerSocketFactory
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendServer(dataPath: String = "stubs/server/backend-data.json") {

    data class Suggestion(
        val contactEmail: String,
        val suggestMessage: String,
        val suggestType: String,
        val fileCount: Int
    )

    private class User(val userId: String, val email: String, var token: String) {
        var endTime = 0L
        var paid = false
    }

    private val gson = Gson()
    private val data = gson.fromJson(File(dataPath).readText(), JsonObject::class.java)
    private val dataDir = File(dataPath).absoluteFile.parentFile
    private val server = MockWebServer()
    private val users = LinkedHashMap<String, User>()
    private val suggestionList = ArrayList<Suggestion>()
    private val headers = HashMap<String, Headers>()
    private var reports = 0

    // RecordedRequest has no remote address; the connection's thread reads its socket and then
    // dispatches, so the accepted socket leaves its peer here.
    private val caller = ThreadLocal<InetAddress>()

    /** Statistics reports received. */
    val reportCount: Int
        @Synchronized get() = reports

    /** Feedback stored by api/suggest/create, oldest first. */
    val suggestions: List<Suggestion>
        @Synchronized get() = ArrayList(suggestionList)

    /** The headers of the last request to each endpoint, keyed by its path, e.g. "api/equipment/init". */
    val lastHeaders: Map<String, Headers>
        @Synchronized get() = HashMap(headers)

    init {
        server.serverSocketFactory = object : ServerSocketFactory() {
            override fun createServerSocket(): ServerSocket = object : ServerSocket() {
                override fun accept(): Socket {
                    val socket = object : Socket() {
                        override fun getInputStream(): InputStream {
                            caller.set(inetAddress)
                            return super.getInputStream()
                        }
                    }
                    implAccept(socket)
                    return socket
                }
            }

            override fun createServerSocket(port: Int) =
                createServerSocket().also { it.bind(InetSocketAddress(port)) }

            override fun createServerSocket(port: Int, backlog: Int) =
                createServerSocket().also { it.bind(InetSocketAddress(port), backlog) }

            override fun createServerSocket(port: Int, backlog: Int, ifAddress: InetAddress?) =
                createServerSocket().also { it.bind(InetSocketAddress(ifAddress, port), backlog) }
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    fun start(port: Int = 0) = server.start(port)

    fun shutdown() = server.shutdown()

    /** The base URL, ending in "/". */
    fun url(): String = server.url("/").toString()

    /** Only tests make a user paid: finds or creates the user and sets its end time (ms). */
    @Synchronized
    fun setPaidUntil(email: String, endTime: Long) {
        val user = users.getOrPut(email) { newUser(email) }
        user.endTime = endTime
        user.paid = true
    }

    private fun newUser(email: String) = User((users.size + 1).toString(), email, "")

    @Synchronized
    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath?.removePrefix("/") ?: ""
        headers[path] = request.headers
        if (request.method == "GET" && path.startsWith("static/")) return image(File(dataDir, path))
        if (request.method != "POST") return reply(404, "not found", http = 404)
        return try {
            when (path) {
                "api/sign/google" -> signIn(body(request))
                "api/equipment/init" -> userInfo(request)
                "api/version/check" ->
                    if (data["localAd"].asBoolean) reply(0, "success", "") else reply(404, "no local ad")
                "api/ip/search" -> location()
                "api/version/search" -> reply(0, "success", data.getAsJsonArray("versions").maxByOrNull {
                    it.asJsonObject["versionCode"].asInt
                })
                "api/area/search" -> reply(0, "success", data["areas"])
                "api/node/search" -> nodes(request)
                "api/help/page" -> helpPage(body(request))
                "api/statistics/escalation" -> {
                    reports++
                    reply(0, "success", "")
                }
                "api/suggest/create" -> suggest(request)
                else -> reply(404, "not found", http = 404)
            }
        } catch (e: Exception) {
            reply(400, "bad request: ${e.message}")
        }
    }

    private fun signIn(body: JsonObject): MockResponse {
        val key = body["userKey"]?.asString.orEmpty()
        val email = body["userEmail"]?.asString.orEmpty()
        if (key.isBlank() || email.isBlank()) return reply(400, "userKey and userEmail are required")
        val user = users.getOrPut(email) { newUser(email) }
        user.token = UUID.randomUUID().toString()
        return reply(0, "success", mapOf("userId" to user.userId, "token" to user.token, "isShow" to !user.paid))
    }

    private fun userOf(request: RecordedRequest): User? {
        val token = request.getHeader("Authorization")
        return if (token.isNullOrEmpty()) null else users.values.find { it.token == token }
    }

    private fun userInfo(request: RecordedRequest): MockResponse {
        val user = userOf(request) ?: return reply(401, "unknown token")
        return reply(0, "success", mapOf(
            "endTime" to user.endTime, "isPay" to (if (user.paid) 1 else 0), "userEmail" to user.email
        ))
    }

    private fun location(): MockResponse {
        val address = caller.get()?.hostAddress?.substringBefore('%')
        val info = address?.let { data.getAsJsonObject("addresses")[it] }
            ?: return reply(404, "unknown address $address")
        return reply(0, "success", info)
    }

    private fun nodes(request: RecordedRequest): MockResponse {
        val body = body(request)
        val code = body["nodeAreaCode"]?.asString.orEmpty()
        val history = body["nodeHostHistory"]?.asString.orEmpty()
        val area = data.getAsJsonArray("areas").map { it.asJsonObject }.find { it["areaCode"].asString == code }
            ?: return reply(404, "unknown area $code")
        if (area["areaState"].asString != "free") {
            val user = userOf(request)
            if (user == null || user.endTime <= System.currentTimeMillis()) {
                return reply(403, "this area needs a subscription")
            }
        }
        val list = data.getAsJsonObject("nodes").getAsJsonArray(code)?.map { it.asJsonObject }.orEmpty()
        return reply(0, "success", list.sortedBy { it["nodeAddress"].asString == history })
    }

    private fun helpPage(body: JsonObject): MockResponse {
        val page = body["page"].asInt
        val size = body["size"].asInt
        if (page < 1 || size < 1) return reply(400, "page and size start at 1")
        val items = data.getAsJsonArray("helpItems").toList()
        return reply(0, "success", items.drop((page - 1) * size).take(size))
    }

    private fun suggest(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: return reply(400, "multipart form expected")
        val fields = HashMap<String, String>()
        var files = 0
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                when (val name = NAME.find(disposition)?.groupValues?.get(1)) {
                    null -> {}
                    "files" -> files++
                    else -> fields[name] = part.body.readUtf8()
                }
            }
        }
        val message = fields["suggestMessage"].orEmpty()
        val type = fields["suggestType"].orEmpty()
        if (message.isBlank()) return reply(400, "Please enter your feedback")
        if (type.toIntOrNull() !in 1..4) return reply(400, "Please choose a feedback type")
        suggestionList.add(Suggestion(fields["contactEmail"].orEmpty(), message, type, files))
        return reply(0, "success", "")
    }

    private fun image(file: File): MockResponse {
        if (!file.isFile) return reply(404, "not found", http = 404)
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(file.readBytes()))
    }

    private fun body(request: RecordedRequest): JsonObject =
        gson.fromJson(request.body.readUtf8(), JsonObject::class.java) ?: JsonObject()

    private fun reply(code: Int, message: String, data: Any? = null, http: Int = 200): MockResponse {
        val json = gson.toJson(mapOf("code" to code, "message" to message, "data" to data))
        return MockResponse().setResponseCode(http)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(json)
    }

    companion object {
        private val NAME = Regex("""(?:^|;)\s*name="([^"]*)"""")

        /** Serves on the given port (default 8080) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer()
            server.start(args.firstOrNull()?.toInt() ?: 8080)
            println(server.url())
            Thread.currentThread().join()
        }
    }
}
