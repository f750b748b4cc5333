/*
 * Downloads legal requirements, a cache of legal HTML and PDF links, and an event list document
 * URL over OkHttp, then stores what comes back. Requirement lookups go from the interface methods
 * to makeLegalRequirementsRequest, then to manageResponseErrorCode, and end with a callback posted
 * to the main thread. The cache flow sends the stored ETag, and on a 200 it resets and refills
 * cachedStoreManager before makePdfDocumentRequest fetches each PDF into cacheDir. Accepted ids,
 * the top-level ETag and the event list URL live in sharedPreferences. HTML entries, PDF link
 * arrays and per-PDF ETags live in cachedStoreManager.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.branding.appendQueryParams
import app.branding.ApiConfig
import app.services.AppContainer
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.PrireRoApplication
import com.prirero.android.helpers.ContentHelper
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.JsonMapperProvider
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response

/**
 * Two stores are kept apart: sharedPreferences, built by AppContainer.createEncryptedPrefs by
 * default, and cachedStoreManager. Because of this, cachedStoreManager.clear() never touches
 * accepted ids, the top-level cache ETag or the event list URL.
 */
class LegalRequirementsManagerImpl(
        private val sharedPreferences: SharedPreferences = AppContainer.createEncryptedPrefs(ENCRYPTED_SHARED_PREFERENCES),
        private val cachedStoreManager: CachedLegalDocumentsStoreManager
) : LegalRequirementsManager {
    /**
     * OkHttp runs enqueued callbacks on its own threads. This handler moves only the
     * LoadLegalRequirementsCallback calls onto the main thread. The cache, PDF and event list
     * responses are handled and stored on the OkHttp thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Returns the same fixed string every time. Its only use here is as the cachedStoreManager key
     * for the PDF link array.
     */
    val brandingName: String
        get() {
            PrireRoApplication.instance
            return "jnj"
        }

    val cacheDir: File
        get() = ContentHelper.getImageCacheDir(PrireRoApplication.instance.applicationContext)


    /**
     * With brand "acme", an empty short code gives base + "legal/requirements/acme", and short
     * code "ev1" gives base + "legal/requirements/acme/ev1".
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {
        return if (shortCode.isEmpty())
            ApiConfig.getBaseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand
        else
            ApiConfig.getBaseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand + "/" + shortCode
    }

    /**
     * With brand "acme", this gives base + "legal/documents/acme/cache-all".
     * getEventListLegalDocumentsUrl builds the same shape but ends in "event-list".
     */
    fun getCachedLegalDocumentsUrl(brand: String): String {
        return ApiConfig.getBaseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/" + "cache-all"
    }

    fun getEventListLegalDocumentsUrl(brand: String): String {
        return ApiConfig.getBaseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/" + "event-list"
    }

    /**
     * Returns as soon as the GET is enqueued and adds no query parameters. The result reaches
     * callback only through manageResponseErrorCode, or through onDownloadFailed when the network
     * call fails.
     */
    fun makeLegalRequirementsRequest(brand: String, shortCode: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback) {
        val legalRequirementsUrl = getLegalRequirementsUrl(brand, shortCode)
        // The headers getter builds a new map on each read, and that map always holds
        // Accept-Language and platform.
        val headers = this.headers
        AppContainer.domainManagerProvider()
        "application/json; charset=utf-8".toMediaTypeOrNull()
        val header = Headers.Builder()
        if (headers.isNotEmpty()) {
            for ((key, value) in headers) {
                header.add(key, value)
            }
        } else {
            header.add("Accept", "application/json")
            header.add("Content-Type", "application/json")
        }
        val headerBuild = header.build()
        try {
            val myCallback = object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post {
                        callback.onDownloadFailed(e)
                    }

                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    manageResponseErrorCode(response, callback)
                }
            }
            val builder = Request.Builder()
            val request = builder
                    .url(appendQueryParams(legalRequirementsUrl, null))
                    .get()
                    .headers(headerBuild)
                    .build()
            AppContainer.okHttpClient.newCall(request).enqueue(myCallback)
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Asks for the full document cache and passes the stored top-level ETag as If-None-Match, so
     * the server can answer 304 when nothing has changed. No caller is notified: failures are only
     * logged, and a 200 rewrites the stores through manageCachedLegalDocumentResponse.
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {
        val legalRequirementsUrl = getCachedLegalDocumentsUrl(brand)
        // The header map is copied before If-None-Match is added to it.
        val headers = HashMap(this.headers)
        val cachedDocumentUrlETag = cachedDocumentLegalUrlETag
        headers["If-None-Match"] = cachedDocumentUrlETag
        AppContainer.domainManagerProvider()
        "application/json; charset=utf-8".toMediaTypeOrNull()
        val header = Headers.Builder()
        if (headers.isNotEmpty()) {
            for ((key, value) in headers) {
                header.add(key, value)
            }
        } else {
            header.add("Accept", "application/json")
            header.add("Content-Type", "application/json")
        }
        val headerBuild = header.build()
        // Sends the app's android_version as a query parameter, with a fixed value.
        val paramsMap: HashMap<String, String> = hashMapOf(ANDROID_VERSION_GET_PARAM to "2.39.1+1")
        try {
            val myCallback = object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                @Throws(JsonProcessingException::class)
                override fun onResponse(call: Call, response: Response) {
                    manageCachedLegalDocumentResponse(response, cachedStoreManager)
                }
            }
            val builder = Request.Builder()
            val request = builder
                    .url(appendQueryParams(legalRequirementsUrl, paramsMap))
                    .get()
                    .headers(headerBuild)
                    .build()
            AppContainer.okHttpClient.newCall(request).enqueue(myCallback)
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * One asynchronous request is enqueued per link. A link marked NO_ETAG is skipped and the
     * remaining links are still requested.
     */
    fun makePdfDocumentRequest(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        for (cachedLegalPdfLink in cachedLegalPdfLinks) {
            val pdfName = generatePdfName(cachedLegalPdfLink)
            val headers = HashMap(this.headers)
            // Looks up the ETag under the same generated name that manageCachedPdfDocumentResponse
            // stores it under. Both sides therefore depend on generatePdfName giving the same
            // result.
            val cachedPdfLegalUrlETag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)
            // Skips a PDF that was served without an ETag
            if (cachedPdfLegalUrlETag == NO_ETAG) continue
            headers["If-None-Match"] = cachedPdfLegalUrlETag
            // The request goes straight to the URL the server gave for this PDF, without the
            // ApiConfig base URL.
            val pdfUrl = cachedLegalPdfLink.pdfUrl
            AppContainer.domainManagerProvider()
            "application/json; charset=utf-8".toMediaTypeOrNull()
            val header = Headers.Builder()
            if (headers.isNotEmpty()) {
                for ((key, value) in headers) {
                    header.add(key, value)
                }
            } else {
                header.add("Accept", "application/json")
                header.add("Content-Type", "application/json")
            }
            val headerBuild = header.build()
            try {
                val myCallback = object : Callback {

                    override fun onFailure(call: Call, e: IOException) {
                        showErrorLog(e)
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // Each pass of the loop captures its own cachedLegalPdfLink, so every
                        // response is saved under the name of its own link.
                        manageCachedPdfDocumentResponse(cachedLegalPdfLink, response, cachedStoreManager)
                    }
                }
                val builder = Request.Builder()
                val request = builder
                        .url(appendQueryParams(pdfUrl, null))
                        .get()
                        .headers(headerBuild)
                        .build()
                AppContainer.okHttpClient.newCall(request).enqueue(myCallback)
            } catch (e: MalformedURLException) {
                showErrorLog(e)
            } catch (e: CharacterCodingException) {
                showErrorLog(e)
            }

        }
    }

    /**
     * Fetches the event list document URL with the android_version parameter. A 200 replaces the
     * stored URL, and anything else is only logged.
     */
    fun makeEventListLegalDocumentRequest(brand: String) {
        val legalRequirementsUrl = getEventListLegalDocumentsUrl(brand)
        val headers = this.headers
        AppContainer.domainManagerProvider()
        "application/json; charset=utf-8".toMediaTypeOrNull()
        val header = Headers.Builder()
        if (headers.isNotEmpty()) {
            for ((key, value) in headers) {
                header.add(key, value)
            }
        } else {
            header.add("Accept", "application/json")
            header.add("Content-Type", "application/json")
        }
        val headerBuild = header.build()
        val paramsMap: HashMap<String, String> = hashMapOf(ANDROID_VERSION_GET_PARAM to "2.39.1+1")
        try {
            val myCallback = object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response)
                }
            }
            val builder = Request.Builder()
            val request = builder
                    .url(appendQueryParams(legalRequirementsUrl, paramsMap))
                    .get()
                    .headers(headerBuild)
                    .build()
            AppContainer.okHttpClient.newCall(request).enqueue(myCallback)
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Maps the status code to one callback, always posted to the main thread. A 200 whose list is
     * empty or cannot be parsed gives onDownloadMissing, and so does a 404. A 500 gives
     * onDownloadFailed with a fixed message, and any other code, for example 403, gives "Unknown
     * fail reason. http code:403".
     */
    internal fun manageResponseErrorCode(response: Response, callback: LegalRequirementsManager.LoadLegalRequirementsCallback) {
        when (response.code) {
            200 -> {
                val legalRequirements = parseLegalRequirementsResponse(response)
                if (legalRequirements.isEmpty()) {
                    mainHandler.post { callback.onDownloadMissing() }
                } else {
                    mainHandler.post { callback.onDownloadSuccess(legalRequirements) }
                }
            }
            404 -> mainHandler.post { callback.onDownloadMissing() }
            500 -> mainHandler.post { callback.onDownloadFailed(Throwable("500 - Internal Server error")) }
            else -> mainHandler.post { callback.onDownloadFailed(Throwable("Unknown fail reason. http code:" + response.code)) }
        }
        // Runs after every branch. On a 200 the body has already been read by
        // parseLegalRequirementsResponse.
        closeResponse(response)
    }

    @Throws(JsonProcessingException::class)
    fun manageCachedLegalDocumentResponse(response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        when (response.code) {
            304 -> Timber.d("No data changes on the server")
            200 -> {
                // A body that cannot be read leaves the store, the ETag and the PDFs as they are.
                val pair = parseCachedLegalDocumentResponse(response) ?: return closeResponse(response)
                // This wipes every key in the cache store, including PDF ETags and NO_ETAG
                // markers. As a result, the makePdfDocumentRequest call below finds no stored
                // ETags and requests every listed PDF again. The top-level ETag is kept in
                // sharedPreferences and is not removed here.
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(pair.first, cachedStoreManager)
                storeCachedLegalPdfLinks(pair.second, cachedStoreManager)
                // When the response has no etag header, the earlier top-level ETag stays and is
                // sent on the next request.
                response.header("etag")?.let { storeCachedDocumentLegalUrlETag(it) }
                makePdfDocumentRequest(pair.second, cachedStoreManager)
            }
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    @Throws(IOException::class)
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            200 -> {
                val eventListLegalDocumentLink = parseEventListLegalDocumentResponse(response)
                storeEventListLegalDocumentLink(eventListLegalDocumentLink)
            }
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    @Throws(IOException::class)
    fun manageCachedPdfDocumentResponse(cachedLegalPdfLink: CachedLegalPdfLink, response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        if (response.code != 200) {
            closeResponse(response)
            return
        }
        val fileName = generatePdfName(cachedLegalPdfLink)
        savePdfFileOnCacheDir(fileName, response)
        if (response.header("etag") != null) {
            // OkHttp matches header names without regard to case. The value stored is the first
            // etag value the response carries.
            storeCachedPdfLegalUrlETag(cachedStoreManager, fileName, response.headers("etag")[0])
        } else {
            // A response without an ETag is recorded as NO_ETAG, which makes later runs of
            // makePdfDocumentRequest skip this file.
            storeCachedPdfLegalUrlETag(cachedStoreManager, fileName, NO_ETAG)
        }
    }

    /**
     * Adds the language as a prefix to the last path segment of the URL. For example, language
     * "de" with pdfUrl ".../docs/terms.pdf" gives "de_terms.pdf". Two links with the same language
     * and file name share one cache file and one ETag.
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        return cachedLegalPdfLink.language + "_" + cachedLegalPdfLink.pdfUrl.split("/").last()
    }

    fun getCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String): String {
        return cachedStoreManager.getETag(pdfName)
    }


    /**
     * Writes the body into cacheDir under pdfName and replaces any file already there. When the
     * body is null, nothing is written and nothing is thrown.
     */
    @Throws(IOException::class)
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val inputStream: InputStream? = response.body?.byteStream()
        val baseDir: File = cacheDir.canonicalFile
        val targetFile: File = File(baseDir, pdfName)
        // Compares the canonical target path with the base path plus a separator, so a sibling
        // directory such as "cache2" does not pass as being inside "cache". A language key like
        // "../../a" turns "a/f.pdf" into "../../a_f.pdf", which resolves outside the base and
        // throws.
        if (!targetFile.canonicalPath.startsWith(baseDir.path + File.separator)) {
            throw IOException("PDF file name resolves outside the cache directory: $pdfName")
        }
        inputStream?.let {
            targetFile.copyInputStreamToFile(it)
        }
    }

    fun showErrorLog(exception: Exception) {
        Timber.e(exception)
    }

    /**
     * Releases the response's connection, and does nothing when there is no body.
     */
    fun closeResponse(response: Response) {
        response.body?.close()
    }

    override fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName: String) {
        makeLegalRequirementsRequest(brand, shortCode, callback)

    }

    /**
     * The empty short code selects the brand-only URL in getLegalRequirementsUrl.
     */
    override fun getLegalRequirementsForBrand(brand: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName: String) {
        makeLegalRequirementsRequest(brand, "", callback)

    }

    /**
     * Copies the stored set into a new HashSet, because a set returned by SharedPreferences must
     * not be changed. A missing key gives an empty set.
     */
    override fun getAppLegalRequirementsAcceptedIds(): Set<String> {
        val stringSet = sharedPreferences.getStringSet(
                APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
        return HashSet(stringSet ?: emptySet())
    }

    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    /**
     * Removes only the event set. After this, getEventLegalRequirementsAcceptedIds returns an
     * empty set and the app set is left as it was.
     */
    override fun clearEventLegalRequirementsAcceptedIds() {
        val editor = sharedPreferences.edit()
        editor.remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        editor.apply()
    }

    override fun getEventLegalRequirementsAcceptedIds(): Set<String> {
        val stringSet = sharedPreferences.getStringSet(
                EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
        return HashSet(stringSet ?: emptySet())
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    val headers: HashMap<String, String>
        get() {
            val locale = localeDefaultWithDashInsteadOfUnderscore
            val map = HashMap<String, String>()
            map["Accept-Language"] = locale
            map["platform"] = PLATFORM_HEADER
            return map
        }

    /**
     * Turns a locale such as en_US into the dashed tag "en-US", which is the value sent as
     * Accept-Language.
     */
    val localeDefaultWithDashInsteadOfUnderscore: String
        get() = Locale.getDefault().toLanguageTag()


    /**
     * Returns the text of the "url" field. It returns an empty string when the body is absent or
     * when the field is missing or JSON null.
     */
    @Throws(IOException::class)
    fun parseEventListLegalDocumentResponse(response: Response): String {
        response.body?.let { it ->
            val jsonToParse = JsonMapperProvider.getObjectMapper().readValue(it.string(), JsonNode::class.java)
            return if (jsonToParse.get("url") != null && !jsonToParse.get("url").isNull) {
                jsonToParse.get("url").asText()
            } else {
                ""
            }
        }

        return ""
    }

    /**
     * Any failure, whether a null body through !! or unreadable JSON, is logged and returns an
     * empty list. manageResponseErrorCode then reports it as onDownloadMissing, not as a failure.
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        return try {
            val jsonToParse: LegalRequirements =
                JsonMapperProvider.getObjectMapper().readValue(response.body!!.string(), LegalRequirements::class.java)

            ArrayList(jsonToParse.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
            ArrayList()
        }

    }

    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>>? {
        var listOfLinks = ArrayList<CachedLegalDocumentLink>()
        var listOfPdf = ArrayList<CachedLegalPdfLink>()
        // A null body or a parse failure yields null rather than an exception, so a 200 response
        // with such a body does not clear the store.
        if (response.body != null) {
            try {
                // bytes() reads the whole body, so the body cannot be read a second time after
                // this.
                val jsonToParse: CachedLegalDocumentsContainer = JsonMapperProvider.getObjectMapper().readValue(
                        response.body!!.bytes(),
                        CachedLegalDocumentsContainer::class.java
                )
                listOfLinks = parseCachedLegalDocumentLinks(jsonToParse.listOfLinks)
                listOfPdf = parseCachedLegalPdfLinks(jsonToParse.listOfPdf)
            } catch (e: java.lang.Exception) {
                showErrorLog(e)
                return null
            }
        } else {
            val exception = Exception(
                    "Legal Document response body is NULL!")
            showErrorLog(exception)
            return null
        }
        return Pair(listOfLinks, listOfPdf)
    }


    /**
     * Expects an object that maps a language to an object of short codes. For example, {"en":
     * {"tos": "x"}} becomes one CachedLegalDocumentLink("en", [CachedLegalDocumentData("tos",
     * "x")]). Entries keep the field order of the JSON.
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        val listOfLinks: ArrayList<CachedLegalDocumentLink> = ArrayList()
        val iterator: Iterator<Map.Entry<String, JsonNode>> = listOfLinksJsonNode.fields()
        while (iterator.hasNext()) {
            val entry: Map.Entry<String, JsonNode> = iterator.next()
            val language: String = entry.key
            val htmlDataTranslations: JsonNode = entry.value
            val listOfData = parseCachedLegalDocumentData(htmlDataTranslations)
            listOfLinks.add(CachedLegalDocumentLink(language, listOfData))
        }
        return listOfLinks
    }

    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val htmlsDataTranslations: ArrayList<CachedLegalDocumentData> = ArrayList()
        val iterator: MutableIterator<Map.Entry<String, JsonNode>> = htmlDataTranslationsJsonNode.fields()
        while (iterator.hasNext()) {
            val entry: Map.Entry<String, JsonNode> = iterator.next()
            val shortCode: String = entry.key
            // Jackson's asText gives an empty string when the value is an object or an array, so a
            // nested value turns into an empty link.
            val link: String = entry.value.asText()
            htmlsDataTranslations.add(CachedLegalDocumentData(shortCode, link))
        }
        return htmlsDataTranslations
    }

    /**
     * A null node gives an empty list. Otherwise each language key maps to one PDF URL, so each
     * language has exactly one PDF.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        val listOfLinks: ArrayList<CachedLegalPdfLink>
        listOfLinks = if (listOfPdfJsonNode != null) {
            val listOfPdf: ArrayList<CachedLegalPdfLink> = ArrayList()
            val iterator: Iterator<MutableMap.MutableEntry<String, JsonNode>> = listOfPdfJsonNode.fields()
            while (iterator.hasNext()) {
                val entry: MutableMap.MutableEntry<String, JsonNode> = iterator.next()
                val language: String = entry.key
                val pdfUrl: String = entry.value.asText()
                listOfPdf.add(CachedLegalPdfLink(language, pdfUrl))
            }
            listOfPdf
        } else {
            ArrayList(0)
        }
        return listOfLinks
    }

    companion object {
        /**
         * Stored in place of an ETag for a PDF that came without one. makePdfDocumentRequest then
         * skips that PDF until cachedStoreManager is cleared.
         */
        const val NO_ETAG: String = "no_etag"
        /**
         * This key lives in sharedPreferences, not in the cache store, so clearing the cache keeps
         * it.
         */
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "jnj_cached_legal_documents_etag"
        const val LEGAL_EVENT_LIST_URL_PREF = "jnj_legal_event_list_url"
        const val PLATFORM_HEADER = "android"
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "jnj_app_legal_requirements_accepted_ids"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "jnj_event_legal_requirements_accepted_ids"
        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"
        const val ANDROID_VERSION_GET_PARAM = "android_version"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"
    }

    /**
     * getString comes back as a nullable platform type, so the elvis turns null into an empty
     * string.
     */
    val cachedDocumentLegalUrlETag: String
        get() = sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "")
                ?: ""

    fun storeCachedDocumentLegalUrlETag(etag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
        editor.apply()
    }

    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        val editor = sharedPreferences.edit()
        editor.putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        editor.apply()
    }

    /**
     * Empty when nothing has been stored. It is also empty after a 200 event list response that
     * had no url.
     */
    val storedEventListLegalDocumentLink: String?
        get() = sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")

    @Throws(JsonProcessingException::class)
    fun storeCachedLegalDocumentLinks(cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        for (cachedLegalDocumentLink in cachedLegalDocumentLinks) {
            cachedStoreManager.storeHtmlDocument(cachedLegalDocumentLink)
        }
    }

    @Throws(JsonProcessingException::class)
    fun storeCachedLegalPdfLinks(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        cachedStoreManager.storePdfLinks(brandingName, cachedLegalPdfLinks.toTypedArray())
    }

    fun storeCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String, eTag: String) {
        cachedStoreManager.storeETag(pdfName, eTag)
    }

}

/**
 * Copies the stream into this file and replaces what was there before. Both streams are closed by
 * use, even when the copy throws.
 */
fun File.copyInputStreamToFile(inputStream: InputStream) {
    inputStream.use { input ->
        this.outputStream().use { fileOut ->
            input.copyTo(fileOut)
        }
    }
}
