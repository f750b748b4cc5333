/*
 * Holds the app's translation map as a process-wide singleton that init fills in two stages. First
 * the bundled i18n JSON resource is parsed synchronously, so getTranslations has data as soon as
 * init returns. Then a coroutine gets a remote map, either from SharedPreferences while the stored
 * refresh time is still ahead or else over HTTP. It merges that map into the current one and,
 * unless the fetch failed, stores it with a new refresh time. init must run before anything else
 * here, since both lateinit fields are set only there.
 */
package com.prirero.android.translations

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.module.kotlin.readValue
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.JsonMapperProvider
import app.branding.ApiConfig
import app.branding.MapMerger
import app.services.AppContainer
import datasource.MainNetworkDataSource
import text.StringTable
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

object TrDocument {
    /**
     * Reading either lateinit field before init has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataSource: MainNetworkDataSource
    private lateinit var sharedPreferences: SharedPreferences

    private val translationsLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * Returns an empty map until init stores a value; after that it returns the bundled map and,
     * later, the merged one.
     */
    fun getTranslations(): Map<String, Any> = translationsLiveData.value ?: emptyMap()

    fun init(application: PrireRoApplication) {
        sharedPreferences = application.getSharedPreferences("tr.tree.pref.branding", MODE_PRIVATE)
        dataSource = MainNetworkDataSource()

        fun loadFromRaw(): Map<String, Any> {
            return kotlin.runCatching {
                application.resources.openRawResource(R.raw.i18n).use { stream ->
                    JsonMapperProvider.getObjectMapper().readValue<Map<String, Any>>(stream)
                }
            }.getOrElse {
                // A missing or malformed resource is logged and replaced by an empty map, so this
                // stage of init does not throw.
                Timber.e(it)
                mapOf()
            }
        }

        translationsLiveData.value = loadFromRaw()

        AppContainer.scope.launch {
            // The stored branding is used until its refresh time has passed
            val cached = if (System.currentTimeMillis() < sharedPreferences.getLong(
                    "tr.tree.branding.refresh",
                    0
                )
            ) {
                // If the stored string fails to parse, the result is an empty map rather than
                // null, so remote becomes empty and no HTTP fetch follows. The string-table
                // fallback is used only when the key is absent.
                withContext(Dispatchers.IO) {
                    val fallback = StringTable.get(2007)
                    runCatching {
                        val json = sharedPreferences.getString(
                            "tr.tree.branding", fallback
                        ) ?: fallback
                        JsonMapperProvider.getObjectMapper().readValue<Map<String, Any>>(json)
                    }.getOrElse {
                        Timber.e(it)
                        mapOf()
                    }
                }
            } else null

            // Only the network branches set this, so a cache hit leaves it false and the cached
            // map is written back.
            var fetchFailed = false
            val remote = cached ?: when (val it = withContext(dataSource.ioDispatcher) {
                var response: Response? = null
                try {
                    // The base URL falls back to a string-table entry when ApiConfig has none, and
                    // the data source's key selects the branding path.
                    val url = "${ApiConfig.baseUrl ?: StringTable.get(4140)}appservice/branding/${dataSource.key}/i18n"
                    val headers = Headers.Builder().add("Accept", "application/json")
                        .add("Content-Type", "application/json").build()

                    val request = Request.Builder().url(url).get().headers(headers).build()
                    response = AppContainer.okHttpClientProvider().newCall(request).execute()
                    NetworkResult.Success(dataSource.handleResponse(response, {
                        JsonMapperProvider.getObjectMapper().readValue<Map<String, Any>>(it.byteStream())
                    }))
                } catch (e: Throwable) {
                    // The code is null when execute itself threw, because response is still
                    // unassigned at that point.
                    NetworkResult.Error(e, response?.code)
                }
            }) {
                is NetworkResult.Success -> it.data
                is NetworkResult.Error -> {
                    Timber.e(it.exception)
                    fetchFailed = true
                    mapOf()
                }
                else -> {
                    fetchFailed = true
                    mapOf()
                }
            }
            // This is whatever the map holds now, normally the bundled map stored at the start of
            // init.
            val global = getTranslations()
            translationsLiveData.value = withContext(Dispatchers.IO) {
                runCatching {
                    // If merging throws, the current map is kept unchanged.
                    MapMerger.merge(global, remote)
                }.getOrElse {
                    Timber.e(it)
                    global
                }
            }

            // Runs unless the network request failed, so each such run stores remote again and moves the
            // refresh time seven days (604,800,000 ms) past now.
            if (!fetchFailed) withContext(Dispatchers.IO) {
                runCatching {
                    // A serialization or write failure is only logged, so the old stored branding
                    // and refresh time stay in place.
                    val json = JsonMapperProvider.getObjectMapper().writeValueAsString(remote)

                    sharedPreferences.edit {
                        putString("tr.tree.branding", json)
                        putLong(
                            "tr.tree.branding.refresh", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7L)
                        )
                    }
                }.onFailure {
                    Timber.e(it)
                }

            }
        }
    }
}
