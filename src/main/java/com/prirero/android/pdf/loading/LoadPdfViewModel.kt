/*
 * Resolves a document's URL, gets a local PDF file for it and publishes that file through pdfFile.
 * All the work starts in init, once per view model instance. If an event is active, URLs without a
 * scheme are rebuilt against it. A coroutine on ioDispatcher then picks a target file by scheme:
 * file URIs map directly, and HTTP(S) URIs map to a named file in the image cache directory. That
 * file is downloaded when it is missing or the document is not cacheable, and otherwise reused.
 * For unknown schemes nothing is posted.
 */
package com.prirero.android.pdf.loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.documents.navigation.LoggingExceptionHandler
import app.services.AppContainer
import com.prirero.android.PrireRoApplication
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.helpers.ContentHelper
import com.prirero.android.models.enums.UriScheme
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.buffer
import okio.sink
import okio.source
import text.StringTable
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.URI

class LoadPdfViewModel @JvmOverloads constructor(
        private val pdfdocument: PDFDocument,
        private val prireRoRepository: PrireRoRepository = AppContainer.domainManagerProvider(),
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Written from the IO coroutine, hence postValue. A posted null means the download gave no
     * file.
     */
    val pdfFile = MutableLiveData<File?>()

    init {
        var pdfUrl = pdfdocument.url

        // fix url if it's missing the host
        if (prireRoRepository.hasActiveEvent()) {
            val activeEvent = prireRoRepository.activeEvent
            val urlHasScheme = pdfUrl.startsWith("https://") || pdfUrl.startsWith("http://")

            // A URL with a scheme is used as is, on any host. Any other URL is rebuilt from
            // its first and last "/" segments, e.g. "media/x/doc.pdf" gives "media" and "doc.pdf".
            if (urlHasScheme) {
                // nothing to fix
            } else {
                val urlParts = pdfUrl.split("/")
                // With no "/", as in "doc.pdf", the first and last parts are both the whole
                // string.
                val urlFirst = urlParts.firstOrNull() ?: ""
                val resource = urlParts.lastOrNull() ?: ""
                pdfUrl = ApiUrls.attachmentUrl(activeEvent.nodeUrl, activeEvent.eid, urlFirst, resource)
            }
        }


        // Added to the dispatcher so the body runs off the main thread. Uncaught exceptions, such
        // as the FileNotFoundException below, reach this handler.
        val coroutineExceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)
        viewModelScope.launch(coroutineExceptionHandler + ioDispatcher) {
            val localCacheDir = ContentHelper.getImageCacheDir(PrireRoApplication.context)

            val uri = pdfUrl
            var fileToLoad = when (UriScheme.fromUriString(uri)) {
                UriScheme.FILE -> File(URI(uri))
                UriScheme.HTTPS, UriScheme.HTTP, UriScheme.HTTPS_URN -> {
                    // Whitespace, dots, slashes, backslashes and dashes become "_", and then the
                    // id and ".pdf" are appended. For example, name "Q3 Report-v1.2" with id "42"
                    // gives "Q3_Report_v1_242.pdf". All unnamed documents share one fixed name.
                    val pdfFileName: String = with(pdfdocument.name) {
                        if (this.isEmpty()) StringTable.decode(773)
                        else "${this.replace("[\\s./\\\\\\p{Pd}]".toRegex(), "_")}${pdfdocument.id}.pdf"
                    }
                    File(localCacheDir, pdfFileName)
                }
                else -> null
            }

            fileToLoad?.let { file ->
                fileToLoad = null  // mark as null so we can use it with success
                // download pdf
                if (!file.exists() || !pdfdocument.cacheable) {
                    val response = try {
                        val request = Request.Builder().url(uri).build()
                        // Request errors are logged and, like error statuses, give a null stream,
                        // so nothing is written and null is posted.
                        AppContainer.okHttpClientProvider().newCall(request).execute()
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                    // A non-2xx status leaves the stream null, so no file is written.
                    val stream = response?.takeIf { it.isSuccessful }?.body?.byteStream()

                    // Closes the response, or does nothing if it is null, once copying ends.
                    response.use { _ ->
                        stream?.let {
                            // false truncates the file, so a stale cached copy is replaced rather
                            // than appended to.
                            val sink = FileOutputStream(file, false).sink().buffer()
                            sink.use { s ->
                                s.writeAll(it.source())
                                s.flush()
                            }

                            // If this check fails, the throw ends the coroutine before anything is
                            // posted.
                            if (file.exists() && file.canRead()) {
                                fileToLoad = file
                            } else {
                                throw FileNotFoundException("File not found or unable to read from file")
                            }
                        }
                    }
                } else {
                    if (file.exists() && file.canRead()) {
                        fileToLoad = file
                    } else {
                        throw FileNotFoundException("File not found or unable to read from file")
                    }
                }

                // Posts the file, or null when the request failed or returned an error status.
                pdfFile.postValue(fileToLoad)
            }
        }
    }
}
