/*
 * Checks that Glide, started on the Robolectric application, has a model loader for http url
 * strings whose fetcher goes through the app's client, recognised by the User-Agent the app sends.
 * A JDK HttpServer on a free port records each request's User-Agent and returns three bytes. The
 * test takes the first loader Glide lists for the url and runs its fetcher. It then waits up to 20
 * s on each queue, so a hung load fails an assertion instead of blocking the test.
 */
package com.prirero.android.utils.image

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.prirero.android.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.InputStream
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Glide picks up the app's module, which loads http image URLs through the app's OkHttp client. */
@RunWith(RobolectricTestRunner::class)
class PrireRoGlideModuleTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun httpImagesLoadThroughTheAppClient() {
        val agents = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free port; the handler runs on the server's own threads,
        // so what it sees is passed back through the blocking queue.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                agents.add(exchange.requestHeaders.getFirst("User-Agent").orEmpty())
                val body = byteArrayOf(1, 2, 3)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/logo.png"
            val context = RuntimeEnvironment.getApplication()
            val loader = Glide.get(context).registry.getModelLoaders(url).first()
            val fetcher = loader.buildLoadData(url, 10, 10, Options())!!.fetcher
            val bytes = LinkedBlockingQueue<ByteArray>()
            fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Any?> {
                override fun onDataReady(data: Any?) { bytes.add((data as InputStream).readBytes()) }
                // A failed load delivers an empty array, so the byte assertion reports a mismatch
                // at once rather than waiting out the poll.
                override fun onLoadFailed(e: Exception) { bytes.add(ByteArray(0)) }
            })
            fetcher.cleanup()
            assertEquals(listOf<Byte>(1, 2, 3), bytes.poll(20, TimeUnit.SECONDS)!!.toList())
            assertEquals("PrireRoApp.Android/2.39.1+1", agents.poll(20, TimeUnit.SECONDS))
        } finally {
            server.stop(0)
        }
    }
}
