package com.prirero.android.utils

import android.text.TextUtils
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.BaseRowInflater

/**
 * Class responsible for inflating row view from [BaseRowInflater].
 * Use: Invoke [getOrInflateView].
 */
class RowViewCache {

    // TODO: if we have FLOW: check NOT accessing viewCache from multiple threads causes crashes?
    val viewCache: HashMap<RowNavDoc, ViewGroup> = HashMap()

    val renderedDocs: HashSet<RowNavDoc> = HashSet()

    fun getOrInflateView(doc: RowNavDoc, node: JsonNode): ViewGroup? {

        val inflater = BaseRowInflater.getInflater(doc)
            ?: return null

        // Rows with a non-empty dataSource.show are removed from the cache, so they take the
        // fresh-inflate branch and their cache entry is replaced.
        if (viewCache.containsKey(doc)
                && !TextUtils.isEmpty(doc.dataSource.show)
            ) {
            // Rows with a defined data source field are always inflated again
            viewCache.remove(doc)
        }

        val viewGroup: ViewGroup

        if (viewCache.containsKey(doc)) {
            // If we already have view for this row just update it (using existing ViewGroup)
            viewGroup = viewCache[doc]!!
            (viewGroup.parent as? ViewGroup)?.removeView(viewGroup)
            inflater.fetchView(node, viewGroup)
        } else {
            viewGroup = inflater.fetchView(node)
            // Cache hits depend on RowNavDoc equality and hashing.
            viewCache[doc] = viewGroup
        }

        renderedDocs.add(doc)
        return viewGroup
    }
}
