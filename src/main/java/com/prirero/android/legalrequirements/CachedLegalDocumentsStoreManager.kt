/*
 * Keeps a local cache of legal documents in one SharedPreferences file. HTML document links and
 * PDF link arrays are stored as Jackson JSON strings, and ETags as plain strings. All of them
 * share one key space: HTML entries are keyed by the link's url, PDF arrays by branding name and
 * ETags by file name, so clear() drops every kind at once. Reads never throw to the caller: a
 * missing or unreadable entry is logged and replaced by a default object or an empty array.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.JsonMapperProvider
import preferences.SharedPreferencesFactory
import timber.log.Timber

class CachedLegalDocumentsStoreManager(
        private val sharedPreferences: SharedPreferences =
                SharedPreferencesFactory.create(CACHED_LEGAL_DOCUMENT_NAME)
) {

    companion object {
        private const val CACHED_LEGAL_DOCUMENT_NAME = "CachedLegalDocuments"
    }

    fun clear() {
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Gives an empty string when no ETag has been stored for this name, including after clear().
     */
    fun getETag(fileName: String): String = sharedPreferences.getString(fileName, "")!!

    /**
     * A missing key and a failed parse end the same way: a default CachedLegalDocumentLink. The
     * exception is logged only when the parse fails.
     */
    fun getHtmlDocument(url: String): CachedLegalDocumentLink =
            try {
                val value = sharedPreferences.getString(url, null)
                val document: CachedLegalDocumentLink? =
                        value?.let {
                            val objectMapper = JsonMapperProvider.getObjectMapper()
                            objectMapper.readValue(
                                    value,
                                    object : TypeReference<CachedLegalDocumentLink>() {}
                            )
                        }
                document ?: CachedLegalDocumentLink()
            } catch (exception: Exception) {
                Timber.e(exception)
                CachedLegalDocumentLink()
            }

    /**
     * Returns an empty array for a brand with no stored links or with an unreadable entry, so
     * callers never see null.
     */
    fun getPdfLinks(brandingName: String): Array<CachedLegalPdfLink> =
            try {
                val links = sharedPreferences.getString(brandingName, null)
                var pdfDocuments: Array<CachedLegalPdfLink>? = null

                if (links != null) {
                    val objectMapper = JsonMapperProvider.getObjectMapper()
                    pdfDocuments =
                            objectMapper.readValue(
                                    links,
                                    object : TypeReference<Array<CachedLegalPdfLink>>() {}
                            )
                }

                pdfDocuments ?: arrayOf()
            } catch (exception: Exception) {
                Timber.e(exception)
                arrayOf()
            }

    fun storeETag(fileName: String, eTag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(fileName, eTag)
        editor.apply()
    }

    /**
     * The entry is keyed by the link's own url. Storing two links with the same url keeps only the
     * later one, and apply() updates memory at once while writing to disk in the background.
     */
    fun storeHtmlDocument(cachedLegalDocumentLink: CachedLegalDocumentLink) {
        val editor = sharedPreferences.edit()
        val objectMapper = JsonMapperProvider.getObjectMapper()
        editor.putString(
                cachedLegalDocumentLink.url,
                objectMapper.writeValueAsString(cachedLegalDocumentLink)
        )
        editor.apply()
    }

    fun storePdfLinks(brandingName: String, cachedLegalPdfLinks: Array<CachedLegalPdfLink>) {
        val editor = sharedPreferences.edit()
        val objectMapper = JsonMapperProvider.getObjectMapper()
        editor.putString(brandingName, objectMapper.writeValueAsString(cachedLegalPdfLinks))
        editor.apply()
    }
}
