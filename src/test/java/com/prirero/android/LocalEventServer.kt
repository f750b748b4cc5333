package com.prirero.android

import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The test host's stand-in for an event's server: a local HTTP server that records each request (but the translations fetch) as
 * "METHOD path?query body" and answers with [answer] as JSON, under [status]. [activateEvent] makes an event on it the
 * app's active one, in memory only (the app's database can't be created on this host).
 */
class LocalEventServer : AutoCloseable {
    private val requests = LinkedBlockingQueue<String>()
    @Volatile var answer = "{}"
    @Volatile var status = 200
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The app's start fetches its translations in the background (TrDocument) from whichever server a test
            // has set by then: that request is no test's, so it is not recorded.
            if (!exchange.requestURI.path.endsWith("/i18n")) {
                requests.add("${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestBody.readBytes().decodeToString()}")
            }
            val body = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}"

    fun activateEvent(): PrireRoEvent = PrireRoEvent("e1", "p1", authKey = "key1", nodeUrl = url).also {
        runBlocking { runCatching { AppContainer.domainManagerProvider().storeActiveEvent(it) } }
    }

    fun nextRequest(waitSeconds: Long = 20): String? = requests.poll(waitSeconds, TimeUnit.SECONDS)

    override fun close() = server.stop(0)
}
