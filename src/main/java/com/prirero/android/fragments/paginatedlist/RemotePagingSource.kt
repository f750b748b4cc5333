/*
 * Loads one page of documents from the active event's server, building the URL from the path, a
 * bookmark key, the search text and the filters. RowsDataCalculator turns each returned document
 * into a row. The response's bookmark becomes the next page's key, so paging only moves forward.
 * Empty first pages and failures become LoadResult.Error values, with a specific
 * PaginatedListError chosen for empty results.
 */
package com.prirero.android.fragments.paginatedlist

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prirero.android.api.ApiUrls
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.tasks.precalculaterows.RowsDataCalculator
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class RemotePagingSource(
    navDoc: DecoratedNavDoc,
    private val prireRoRepository: PrireRoRepository,
    private val path: String,
    private val searchQuery: String,
    private val filters: Map<String, Collection<String>>
) : PagingSource<String, BaseRowInfo>() {

    private val rowInfoPrecalculator = RowsDataCalculator(navDoc)
    /**
     * Set once when the source is built, and with no active event it stays empty, so every load
     * fails at once.
     */
    private val eventUrl = if (prireRoRepository.hasActiveEvent()) prireRoRepository.getActiveEvent().let { event ->
        ApiUrls.baseUrl(event.nodeUrl, event.eid)!!
    } else ""

    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String? {
        // An empty key makes a refresh start over from the first page, because load treats an
        // empty key the same as no bookmark.
        return ""
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseRowInfo> {
        if (eventUrl.isEmpty()) return LoadResult.Error(Throwable("Event url is empty"))
        val bookmark = params.key?.takeIf { it.isNotEmpty() }

        // The leading slash is dropped so the path is added after the event base URL as
        // already-encoded segments.
        val uri = Uri.parse(eventUrl).buildUpon()
            .appendEncodedPath(path.removePrefix("/"))

        bookmark?.let {
            uri.appendQueryParameter("bookmark", bookmark)
        }

        if (searchQuery.isNotEmpty()) {
            uri.appendQueryParameter("search", searchQuery)
        }

        if (filters.isNotEmpty()) {
            filters.forEach { entry ->
                if (entry.value.isNotEmpty()) {
                    // All values for one key go into a single parameter, so status mapped to
                    // [open, closed] gives status=open,closed before encoding, and keys with no
                    // values are skipped.
                    uri.appendQueryParameter(entry.key, entry.value.joinToString(",") { it.toString() })
                }
            }
        }

        val url = uri.build().toString()

        return when (
            val result = prireRoRepository.getResponse(url, emptyMap())
        ) {
            is NetworkResult.Success -> {
                val json = result.data
                @Suppress("UNCHECKED_CAST")
                val items = json["documents"] as? List<Map<String, Any?>>

                if (items != null) {
                    val preCalculatedRowsData: ArrayList<BaseRowInfo> = ArrayList()
                    items.forEach {
                        // Documents whose row comes back null are left out, so a page may hold
                        // fewer rows than the documents returned.
                        rowInfoPrecalculator.calculateRowInfo(
                            mapOf("doc" to it, "_id" to (it.get("_id") ?: ""))
                        )?.let { rowInfo ->
                            preCalculatedRowsData.add(rowInfo)
                        }
                    }

                    // A first page (no bookmark) with no rows is an error, while a later page with
                    // no rows is returned as an empty last page.
                    if (preCalculatedRowsData.isNotEmpty() || bookmark != null) {
                        // A missing or empty bookmark, or a later page with no rows, sets nextKey
                        // to null, which ends paging.
                        // prevKey is always null, so pages only load forward.
                        val nextBookmark = (json["bookmark"] as? String)?.takeIf { b -> b.isNotEmpty() && preCalculatedRowsData.isNotEmpty() }
                        LoadResult.Page(
                            data = preCalculatedRowsData,
                            prevKey = null,
                            nextKey = nextBookmark
                        )
                    } else {
                        when {
                            // Search is checked before filters, and a filter map that has keys but
                            // only empty values still counts as filtered here.
                            searchQuery.isNotEmpty() -> LoadResult.Error(PaginatedListError.NoResultsForSearchQuery)
                            filters.isNotEmpty() -> LoadResult.Error(PaginatedListError.NoResultsForFilters)
                            else -> LoadResult.Error(PaginatedListError.NoData)
                        }
                    }
                } else {
                    // Reached when the response has no documents list.
                    LoadResult.Error(Throwable("Could not calculate row info"))
                }
            }

            NetworkResult.Loading -> LoadResult.Error(Throwable("Loading shouldn't be emitted in RemotePagingSource"))
            is NetworkResult.Error -> LoadResult.Error(result.exception)
        }
    }
}
