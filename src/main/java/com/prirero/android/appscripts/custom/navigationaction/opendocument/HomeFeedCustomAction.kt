/*
 * Builds the home-feed response from the script params. With no navtype, it emits a
 * resetnavigation event. Otherwise it treats the params as a nav document, enriches it, and then
 * either returns it bare under response or wraps it in a presentNav event. The getter rebuilds the
 * result on every read.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent

data class HomeFeedCustomAction(
    val event: PrireRoEvent,
    val params: Map<String, Any?>,
) : CustomAppScriptAction() {
    override val response: Map<String, Any?>
        get() {
            // A navtype that is present but null also counts as missing.
            return when (params["navtype"]) {
                null ->
                    wrapAsMapOfEvents(
                        events =
                            listOf(
                                mapOf(
                                    "method" to "resetnavigation",
                                    "params" to emptyMap<String, Any?>(),
                                ),
                            ),
                    )

                else ->
                    updateNavDoc(event, params).let {
                        // The home-launcher caller gets the enriched document directly under
                        // response, with no events wrapper.
                        if (params["source"] == "home-launcher") {
                            mapOf("response" to it)
                        } else {
                            wrapAsMapOfEvents(
                                listOf(
                                    mapOf(
                                        "method" to "presentNav",
                                        "params" to it,
                                    ),
                                ),
                            )
                        }
                    }
            }
        }

    private fun findBannerLink(event: PrireRoEvent): String? {
        // This expects eventSettings home-feed to be a map with a String banner. Any other shape
        // gives null, which leaves parallax_header as it was.
        return (event.eventSettings["home-feed"] as? Map<String, Any?>)?.get("banner") as? String
    }

    private fun updateNavDoc(
        event: PrireRoEvent,
        navDoc: Map<String, Any?>,
    ): Map<String, Any?> {
        // updateNavDoc works on a copy, so the params map held by this action is never changed. An
        // existing parallax_header is also copied before image_url is set on it; when there is
        // none, a new header holding only image_url is created.
        val mutableNavDoc = navDoc.toMutableMap()
        // inject banner url onto document
        findBannerLink(event)?.let { bannerUrl ->
            mutableNavDoc["parallax_header"] =
                (navDoc["parallax_header"] as? Map<String, Any>)?.toMutableMap()?.apply { put("image_url", bannerUrl) }
                    ?: mapOf("image_url" to bannerUrl)
        }
        // enable search inside the homefeed
        mutableNavDoc["searchable"] = true
        (mutableNavDoc["cache_key"] as? String)?.let { cacheKey ->
            (mutableNavDoc["ds"] as? Map<String, Any>)?.let { ds ->
                (ds["source"] as? Map<String, Any>)?.let { source ->
                    (source["params"] as? Map<String, Any>)?.let { params ->
                        params["_cache_key"]?.let { cache_key ->
                            (cache_key as? String)?.let { cacheKey ->
                            }
                        }
                    }
                }
            }
        }
        // analytic_params is always replaced, whatever value the incoming document had.
        mutableNavDoc["analytic_params"] =
            mapOf(
                "document_id" to "nav_home_feed",
                "document_type" to "nav",
            )

        return mutableNavDoc
    }
}
