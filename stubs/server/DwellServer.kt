/*
 * Stand-in for the app's own backend (the server can't be had): a small working HTTP server on
 * this machine, with in-memory state, that answers the endpoints DwellAPIInterface calls (accounts,
 * catalogue, user data, search, sync), the media and text URLs the app builds (HLS playlists with
 * generated MP3 segments, verse markers, verse text, USX books) and the Contentful delivery API for
 * the two entry types the app reads. The catalogue is loaded from catalog.json next to this file.
 *
 * Start: main() (port from the first argument, default 8089), or DwellServer.start(port) from tests
 * (port 0 picks a free one; see baseUrl). The app finds it through the system property
 * "dwell.api.baseUrl" (DwellApiClient), by default http://localhost:8089/.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Executors

typealias J = MutableMap<String, Any?>

fun j(vararg pairs: Pair<String, Any?>): J = linkedMapOf(*pairs)

class HttpError(val status: Int, message: String) : Exception(message)

/** A raw answer (media, XML, text); anything else a handler returns is sent as JSON. */
class Raw(val bytes: ByteArray, val type: String, val status: Int = 200)

val gson: Gson = GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

fun iso(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

fun nowSeconds(): Long = System.currentTimeMillis() / 1000

/** One request: path parameters, query, body as form fields or JSON, and the signed-in account. */
class Req(val server: DwellServer, val exchange: HttpExchange, val params: Map<String, String>, val body: String) {
    val query: Map<String, List<String>> = parseForm(exchange.requestURI.rawQuery)
    private val isJson = exchange.requestHeaders.getFirst("Content-Type")?.contains("json") == true
    private val form: Map<String, List<String>> by lazy { if (isJson) emptyMap() else parseForm(body) }
    val json: J by lazy {
        if (isJson && body.isNotBlank()) gson.fromJson(body, object : TypeToken<J>() {}.type) else j()
    }

    fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    fun qs(name: String): List<String> = query[name] ?: emptyList()
    fun field(name: String): String? = form[name]?.firstOrNull() ?: json[name]?.let { if (it is Number) num(it).toString() else it.toString() }
    fun required(name: String): String = field(name)?.takeIf { it.isNotBlank() } ?: throw HttpError(422, "$name can't be blank")
    fun id(name: String = "id"): Long = params[name]?.toLongOrNull() ?: throw HttpError(404, "Not found")
    fun int(name: String, default: Int): Int = q(name)?.toIntOrNull() ?: default

    val token: String? = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim() ?: q("access_token")
    val account: Account? by lazy { token?.let { server.accounts.byToken(it) } }

    fun auth(): Account = account ?: throw HttpError(401, "You need to sign in or sign up before continuing.")

    companion object {
        fun parseForm(text: String?): Map<String, List<String>> {
            if (text.isNullOrEmpty()) return emptyMap()
            val out = linkedMapOf<String, MutableList<String>>()
            for (part in text.split('&')) {
                if (part.isEmpty()) continue
                val i = part.indexOf('=')
                val key = decode(if (i < 0) part else part.substring(0, i))
                out.getOrPut(key) { mutableListOf() }.add(if (i < 0) "" else decode(part.substring(i + 1)))
            }
            return out
        }

        private fun decode(s: String) = try { URLDecoder.decode(s, "UTF-8") } catch (e: IllegalArgumentException) { s }
    }
}

fun num(v: Any?): Long = when (v) {
    is Number -> v.toLong()
    is String -> v.toLongOrNull() ?: 0
    else -> 0
}

/**
 * One page of a list, cursors being offsets: {"records": [...], "page_info": {...}}.
 */
fun <T> page(list: List<T>, limit: Int, after: String?, before: String?, map: (T) -> Any?): J {
    val size = limit.coerceIn(1, 500)
    val end = before?.toIntOrNull()?.coerceIn(0, list.size)
    val start = end?.let { (it - size).coerceAtLeast(0) } ?: (after?.toIntOrNull() ?: 0).coerceIn(0, list.size)
    val stop = end ?: (start + size).coerceAtMost(list.size)
    return j(
        "records" to list.subList(start, stop).map(map),
        "page_info" to j(
            "previous_page_cursor" to (if (start > 0) start.toString() else null),
            "next_page_cursor" to (if (stop < list.size) stop.toString() else null),
            "total" to list.size
        )
    )
}

class DwellServer(dataDir: File = defaultDataDir()) {
    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Req) -> Any?)

    private val routes = mutableListOf<Route>()
    private var http: HttpServer? = null
    val catalog = Catalog(File(dataDir, "catalog.json"))
    val accounts = Accounts()

    init {
        accountRoutes()
        catalogRoutes()
        userDataRoutes()
        mediaRoutes()
        contentfulRoutes()
    }

    /** Registers a handler; "{name}" in the path matches one path segment. */
    fun route(method: String, path: String, handler: (Req) -> Any?) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val regex = Regex("/" + Regex("\\{\\w+}").split(path).joinToString("([^/]+)") { Regex.escape(it) })
        routes += Route(method, regex, names, handler)
    }

    val port: Int get() = http?.address?.port ?: -1
    val baseUrl: String get() = "http://localhost:$port/"

    fun start(port: Int = 8089): DwellServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { handle(it) }
        server.executor = Executors.newFixedThreadPool(4) { Thread(it, "dwell-server").apply { isDaemon = true } }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.let { it.stop(0); (it.executor as? java.util.concurrent.ExecutorService)?.shutdown() }
        http = null
    }

    private fun handle(ex: HttpExchange) {
        val result: Raw = try {
            val path = ex.requestURI.rawPath.replace(Regex("/{2,}"), "/")
            val candidates = routes.filter { it.regex.matches(path) }.sortedBy { it.names.size }
            val route = candidates.firstOrNull { it.method == ex.requestMethod }
                ?: throw HttpError(if (candidates.isEmpty()) 404 else 405, if (candidates.isEmpty()) "Not found" else "Method not allowed")
            val values = route.regex.matchEntire(path)!!.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
            val req = Req(this, ex, route.names.zip(values).toMap(), ex.requestBody.readBytes().toString(Charsets.UTF_8))
            when (val out = synchronized(this) { route.handler(req) }) {
                is Raw -> out
                null -> Raw(ByteArray(0), "application/json", 204)
                else -> Raw(withBase(gson.toJson(out), ex).toByteArray(), "application/json; charset=utf-8")
            }
        } catch (e: HttpError) {
            Raw(gson.toJson(j("error" to e.message)).toByteArray(), "application/json; charset=utf-8", e.status)
        } catch (e: Exception) {
            e.printStackTrace()
            Raw(gson.toJson(j("error" to (e.message ?: e.toString()))).toByteArray(), "application/json; charset=utf-8", 500)
        }
        ex.responseHeaders.set("Content-Type", result.type)
        val bytes = if (ex.requestMethod == "HEAD") ByteArray(0) else result.bytes
        ex.sendResponseHeaders(result.status, if (result.status == 204 || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
        ex.close()
    }

    companion object {
        /** URLs the server hands out are written with "{base}", which becomes the address the request reached. */
        fun withBase(text: String, ex: HttpExchange): String =
            text.replace("{base}", "http://" + (ex.requestHeaders.getFirst("Host") ?: "localhost:${ex.localAddress.port}") + "/")

        fun defaultDataDir(): File = System.getProperty("dwell.stub.data")?.let { File(it) }
            ?: generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/server") }
                .firstOrNull { File(it, "catalog.json").isFile } ?: File("stubs/server")

        /** A new server with the shipped catalogue, listening on port (0: a free one). */
        fun start(port: Int): DwellServer = DwellServer().start(port)

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: 8089)
            println("Dwell server replacement listening on ${server.baseUrl}")
        }
    }
}
