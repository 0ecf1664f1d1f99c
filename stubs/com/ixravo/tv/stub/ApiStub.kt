// A stand-in for the site's api.php for runs and tests here: it serves the catalogue in
// stubs/catalogue.json (categories, news items) and solid-colour poster PNGs on 127.0.0.1.
package com.ixravo.tv.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import javax.imageio.ImageIO

object ApiStub {
    private val gson = GsonBuilder().serializeNulls().create()
    private lateinit var server: HttpServer
    private lateinit var catalogue: JsonObject

    /** Base URL of the running stand-in, "http://127.0.0.1:PORT/". */
    lateinit var baseUrl: String
        private set

    /** Called with each list request's parameters before it is answered; a test may wait in it. */
    @Volatile
    var hold: (Map<String, String>) -> Unit = {}

    /**
     * Starts the server once per JVM, loads stubs/catalogue.json and points the app at it through
     * the system property ixravo.api.url.
     */
    @Synchronized
    fun start() {
        if (!::server.isInitialized) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { ex -> ex.use { handle(it) } }
            server.executor = Executors.newCachedThreadPool()
            server.start()
            baseUrl = "http://127.0.0.1:${server.address.port}/"
            System.setProperty("ixravo.api.url", baseUrl)
        }
        hold = {}
        load(File("stubs/catalogue.json").readText())
    }

    /** Replaces the catalogue; "{base}" in it stands for the stand-in's own base URL. */
    fun load(json: String) {
        catalogue = JsonParser.parseString(json.replace("{base}", baseUrl)).asJsonObject
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (path.startsWith("/posters/")) return send(ex, "image/png", poster(path))
        val q = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            val (k, v) = it.split("=", limit = 2)
            k to URLDecoder.decode(v, "UTF-8")
        }
        val result = when {
            path != "/api.php" -> fail("Not found")
            ex.requestHeaders.getFirst("X-API-TOKEN").isNullOrBlank() -> fail("Invalid API token")
            q["action"] == "categories" -> ok(catalogue["categories"])
            q["action"] == "news" && q["do"] == "list" -> ok(list(q))
            q["action"] == "news" && q["do"] == "get" ->
                items().firstOrNull { it["id"].asInt == q["id"]?.toIntOrNull() }?.let { ok(it) }
                    ?: fail("News not found")
            else -> fail("Unknown action")
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(result).toByteArray())
    }

    private fun items() = catalogue.getAsJsonArray("items").map { it.asJsonObject }

    /** Filters by category, title search and approve, newest first, then cuts the page. */
    private fun list(q: Map<String, String>): JsonObject {
        hold(q)
        val category = q["category"]
        val search = q["search"]
        val approve = q["approve"]?.toIntOrNull()
        val found = items().filter { item ->
            (category == null || item["category"]?.asString.orEmpty().split(",").any { it.trim() == category }) &&
                (search == null || item["title"].asString.contains(search, ignoreCase = true)) &&
                (approve == null || (item["approve"]?.asInt ?: 1) == approve)
        }.sortedByDescending { it["date"]?.asString.orEmpty() }
        val page = q["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val limit = q["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
        return JsonObject().apply {
            add("items", gson.toJsonTree(found.drop((page - 1) * limit).take(limit)))
            addProperty("total", found.size)
            addProperty("page", page)
            addProperty("pages", (found.size + limit - 1) / limit)
        }
    }

    private fun ok(data: JsonElement?) = JsonObject().apply {
        addProperty("success", true)
        add("data", data)
    }

    private fun fail(error: String) = JsonObject().apply {
        addProperty("success", false)
        add("data", null)
        addProperty("error", error)
    }

    /** A small PNG in one colour taken from the file name, so each poster differs. */
    private fun poster(path: String): ByteArray {
        val image = BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(path.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, 20, 30)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun send(ex: HttpExchange, type: String, body: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.write(body)
    }
}
