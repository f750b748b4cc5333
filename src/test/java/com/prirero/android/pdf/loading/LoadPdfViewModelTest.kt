/*
 * Loads PDFs through LoadPdfViewModel from a local JDK HttpServer and reads the file it publishes.
 * A cacheable document is saved under a name built from its title and id, and a second load
 * returns that file without another request. An error status publishes no file. Each server
 * listens on a free local port and is stopped in a finally block, so a failed assertion does not
 * leave it running.
 */
package com.prirero.android.pdf.loading

import android.os.Looper
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** A PDF is downloaded into the cache under a safe name, and a cacheable one only once. */
@RunWith(RobolectricTestRunner::class)
class LoadPdfViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Dispatchers.Unconfined starts the download on the calling thread; the main looper is then
     * run so pdfFile holds its final value when it is read.
     */
    private fun load(document: PDFDocument) =
        LoadPdfViewModel(document, AppContainer.domainManagerProvider(), Dispatchers.Unconfined).pdfFile
            .also { shadowOf(Looper.getMainLooper()).idle() }.value

    @Test
    fun cacheablePdfIsDownloadedOnceUnderASafeName() {
        var downloads = 0
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // URL is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/q1.pdf") { exchange ->
            downloads++
            val body = "%PDF-1.4 agenda".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The fourth argument marks the document cacheable.
            val document = PDFDocument("42", "http://127.0.0.1:${server.address.port}/files/q1.pdf", "Q1 report.v2", true)
            val file = load(document)!!
            // Worked name: title "Q1 report.v2" becomes Q1_report_v2, with the space and the dot
            // replaced by underscores. Id 42 is then appended and .pdf added, giving
            // Q1_report_v242.pdf.
            assertEquals("Q1_report_v242.pdf", file.name)
            assertEquals("%PDF-1.4 agenda", file.readText())
            // The second load must return the same file while the handler's counter stays at 1, so
            // it is served from the cache.
            assertEquals(file, load(document))
            assertEquals(1, downloads)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anErrorStatusIsNeitherCachedNorShown() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/gone.pdf") { exchange ->
            val body = "Not found".toByteArray()
            // The 404 comes with a body, so the check covers that a body alone is not taken as a
            // PDF.
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val document = PDFDocument("7", "http://127.0.0.1:${server.address.port}/files/gone.pdf", "Gone", true)
            // Nothing is published for the error status, so pdfFile stays null.
            assertNull(load(document))
        } finally {
            server.stop(0)
        }
    }
}
