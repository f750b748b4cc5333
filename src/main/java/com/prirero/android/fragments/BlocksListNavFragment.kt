package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jnj.prirero.events.R
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.ui.views.BlocksListFragmentView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The blocks list screen: the card blocks of the nav doc's source in a staggered grid. A block that
 * carries a next page makes the view ask for more when it is scrolled to; the page's parameters go
 * with the source's own parameters.
 */
class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListFragmentView>() {
    @JvmField
    var searchView: SearchView? = null
    @JvmField
    val blocks: MutableList<BlockInfo<*, *>?> = ArrayList()
    lateinit var adapter: BlocksListRecyclerAdapter

    /** True while a page is loading; the view asks for no next page meanwhile. */
    var isBusy = false
        private set

    /** The source's own values of the keys that next pages have set (null: the key was absent). */
    private val pageParams = HashMap<String, Any?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_blocks_list_nav)!!
        adapter = BlocksListRecyclerAdapter(blocks, navThemeDirectives)
        navView = BlocksListFragmentView(this, navDoc, rootView)
        navView.setAdapter(adapter)
        itemTouchHelper.attachToRecyclerView(navView.viewHolder.recyclerView)
        loadBlocks(true, null)
        return rootView
    }

    fun refreshPage() = loadBlocks(false, null)

    /** The typed search text; the search itself waits for submit. */
    var searchQuery: String? = null

    /** Loads the first page again with [query] as the source's "search" parameter (none when empty). */
    fun search(query: String?) {
        navDoc.getSourceLoader()?.dataSource?.params?.let { if (query.isNullOrEmpty()) it.remove("search") else it["search"] = query }
        refreshPage()
    }

    fun loadMore(nextPage: Map<String, Any>?) = loadBlocks(true, nextPage)

    /** Loads the first page (nextPage null: replaces the list) or the next one (appended). */
    private fun loadBlocks(cache: Boolean, nextPage: Map<String, Any>?) {
        val loader = navDoc.getSourceLoader() ?: return
        val params = loader.dataSource.params
        if (nextPage == null) {
            pageParams.forEach { (k, v) -> if (v == null) params.remove(k) else params[k] = v }
            pageParams.clear()
        }
        nextPage?.let { it.keys.forEach { k -> if (k !in pageParams) pageParams[k] = params[k] }; params.putAll(it) }
        isBusy = true
        var paging = nextPage != null
        if (paging) adapter.setLoading(true)
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                loader.load<List<BlockInfo<*, *>?>>(cache)
                    .catch { Timber.e(it) }
                    .collect { loaded ->
                        if (paging) adapter.setLoading(false).also { paging = false }
                        if (nextPage == null) blocks.clear()
                        blocks.addAll(loaded)
                        adapter.notifyDataSetChanged()
                        navView?.invalidateAdapterDecorations()
                    }
            } finally {
                if (paging) adapter.setLoading(false)
            }
            isBusy = false
        }
    }

    /** Swipe actions of the blocks (MultipleActionBlockData.swipeActions). */
    private val itemTouchHelper = ItemTouchHelper(SwipeActionCallback(this))

    /** The swiped block is bound again, so it goes back to its place. */
    fun resetPosition(viewHolder: RecyclerView.ViewHolder) {
        adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
        itemTouchHelper.onChildViewDetachedFromWindow(viewHolder.itemView)
    }

    /** A swipe action's script failed. */
    fun onASError() {
        navView?.viewHolder?.recyclerView?.let { Snackbar.make(it, trHelper.translate("general.network_error"), -1).show() }
    }

    override fun scrollToTop() {
        navView?.viewHolder?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun onReloadTriggered() = refreshPage()

    /** A notification for this screen's document brings its blocks up to date. */
    fun onNotificationData(notificationType: String, data: HashMap<String, Any>) = refreshPage()

    companion object {
        /** The search view was closed: its query no longer applies, so the list is loaded again. */
        @JvmStatic
        fun handleSearchClose(fragment: BlocksListNavFragment): Boolean {
            fragment.search(null)
            return false
        }

        @JvmStatic
        fun applyLoadedBlocks(fragment: BlocksListNavFragment, loaded: List<BlockInfo<*, *>?>) {
            fragment.blocks.clear()
            fragment.blocks.addAll(loaded)
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
