/*
 * Hand-built OkHttp responses are fed to the legal requirements manager from AppContainer, and
 * each test checks where each response leads. The first test records which callback each status
 * and body reaches, in the order the responses are handed in. The other two tests drive the
 * documents cache. They write into a fresh CachedLegalDocumentsStoreManager, the manager's cache
 * directory and the manager's stored ETag. The fake key store is installed once for the class,
 * before any test obtains a manager.
 */
package com.prirero.android.legalrequirements

import android.os.Looper
import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The brand's legal requirements come back as a list; none, 404 and server errors are told apart. */
@RunWith(RobolectricTestRunner::class)
class LegalRequirementsResponseTest {

    companion object {
        /**
         * Runs once before every test in the class, so each manager from AppContainer finds the
         * fake key store already in place.
         */
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * OkHttp's Response.Builder refuses to build without a request, protocol, message and code, so
     * every response gets a dummy URL, HTTP/1.1 and the message "m" around the given status and
     * body.
     */
    private fun response(code: Int, body: String) = Response.Builder()
        .request(Request.Builder().url("https://legal.example/").build())
        .protocol(Protocol.HTTP_1_1).code(code).message("m").body(body.toResponseBody()).build()

    @Test
    fun statusAndBodyPickTheCallback() {
        val calls = mutableListOf<String>()
        // Each callback appends a tag to calls, so the final list shows both which callback fired
        // for each response and in what order.
        val callback = object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadMissing() { calls += "missing" }
            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) { calls += "ok " + legalRequirements.map { it.id + "/" + it.link } }
            override fun onDownloadFailed(error: Throwable) { calls += "failed" }
        }
        val manager = AppContainer.legalRequirementsManagerProvider()

        manager.manageResponseErrorCode(response(200, """{"legal_requirements":[{"id":"tos","label":"Terms","url":"https://t.example"}]}"""), callback)
        // An empty list, a body that is not JSON and a 404 all reach onDownloadMissing; only the
        // 500 reaches onDownloadFailed.
        manager.manageResponseErrorCode(response(200, """{"legal_requirements":[]}"""), callback)
        manager.manageResponseErrorCode(response(200, "not json"), callback)
        manager.manageResponseErrorCode(response(404, ""), callback)
        manager.manageResponseErrorCode(response(500, ""), callback)
        // The callbacks are awaited by running the main looper's queue before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("ok [tos/https://t.example]", "missing", "missing", "missing", "failed"), calls)
    }

    /** The legal documents cache: a documents answer without an ETag is stored, and an unchanged PDF (304) keeps its cached file. */
    @Test
    fun cachedDocumentsWithoutETagAreStoredAndAnUnchangedPdfStays() {
        val manager = AppContainer.legalRequirementsManagerProvider()
        val store = CachedLegalDocumentsStoreManager()
        // The answer nests language, then requirement id, then URL, and carries no ETag header;
        // the "en" entry must still be stored.
        manager.manageCachedLegalDocumentResponse(response(200, """{"html":{"en":{"tos":"https://t.example"}}}"""), store)
        assertEquals("https://t.example", store.getHtmlDocument("en").htmlDataTranslations.single().htmlContent)

        val link = CachedLegalPdfLink("en", "https://legal.example/docs/terms.pdf")
        // The file is written under the manager's own cache directory and generated PDF name, so
        // it is exactly the file a 304 must leave untouched.
        val file = File(manager.cacheDir, manager.generatePdfName(link)).apply { writeText("%PDF terms") }
        manager.manageCachedPdfDocumentResponse(link, response(304, ""), store)
        assertEquals("%PDF terms", file.readText())
    }

    /** A documents answer whose body cannot be read keeps the cached documents and the old ETag. */
    @Test
    fun anUnreadableDocumentsAnswerKeepsTheCache() {
        val manager = AppContainer.legalRequirementsManagerProvider()
        val store = CachedLegalDocumentsStoreManager()
        // newBuilder().header adds the ETag to the otherwise identical response; e1 becomes the
        // manager's stored ETag.
        manager.manageCachedLegalDocumentResponse(response(200, """{"html":{"en":{"tos":"https://t.example"}}}""").newBuilder().header("etag", "e1").build(), store)
        // The second answer has a new ETag, e2, but an unreadable body. Neither the stored
        // document nor the ETag may change, as the next two assertions check.
        manager.manageCachedLegalDocumentResponse(response(200, "not json").newBuilder().header("etag", "e2").build(), store)
        assertEquals("https://t.example", store.getHtmlDocument("en").htmlDataTranslations.single().htmlContent)
        assertEquals("e1", manager.cachedDocumentLegalUrlETag)
    }
}
