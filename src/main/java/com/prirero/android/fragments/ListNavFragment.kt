/*
 * Shows a navigation document's rows as a list that can be swiped, searched, filtered and
 * refreshed by pulling down. On the first view creation, onCreateView starts a coroutine that
 * loads source rows as a Flow and turns it into LiveData. Later view creations reuse that LiveData
 * and ask the loader to reload. sourceObserver turns each emitted list of maps into BaseRowInfo
 * rows through RowsDataCalculator, replaces the adapter contents and switches between content and
 * placeholders. Menu setup wires the search view and the filter item, and header filter tags track
 * one selected tag. The search query survives recreation under the saved-state key "search_query".
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jnj.prirero.events.R
import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.tasks.precalculaterows.RowsDataCalculator
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.views.ListFragmentView
import ef.aa_2
import app.i18n.ViewStyler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import app.services.ServiceLocator
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import java.util.LinkedList

/**
 * Holds state that lives longer than its views: listLiveData, sourceLoader, baseRowInfos and
 * firstLoad stay on the fragment instance, so a view recreated from the back stack can reuse them.
 */
@ExperimentalCoroutinesApi
class ListNavFragment : FilterableNavFragment<DecoratedNavDoc, ListFragmentView>(), FilteringFinishedListener {
    /**
     * Stays null until initSearchView runs from the menu setup, but several public methods
     * dereference it with !!, so they must only be called once the search menu exists.
     */
    var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    private var headerFiltersContainer: LinearLayout? = null
    private var headerFilterLayout: LinearLayout? = null
    /**
     * Only one header tag is shown as selected at a time; onHeaderFilterClicked assumes a
     * selection already exists.
     */
    private var selectedHeaderFilter: TagView? = null
    /**
     * onCreate overwrites this with the saved query or navDoc.searchTerm, so this initial value
     * lasts only until then.
     */
    var searchQuery: String? = aa_2.a(2387)

    /**
     * Collects every row added through addListSourceItems; sourceObserver clears it before each
     * new emission. If it is null or empty, onCreateView starts a fresh load.
     */
    @JvmField
    var baseRowInfos: MutableList<BaseRowInfo>? = null
    /**
     * Kept so that onDestroyView can unregister the same observer instance from the adapter.
     */
    private var filteredAdapterObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Assigned inside the load coroutine. A view recreated before that assignment sees it
     * uninitialized and starts another load.
     */
    private lateinit var listLiveData: LiveData<List<Map<String, Any>>>
    private lateinit var sourceLoader: SourceLoader

    /**
     * The search and filter setup runs only if inflateMenu returns a menu.
     */
    override fun setNavMenu() {
        super.setNavMenu()

        inflateMenu(R.menu.list_nav_options)?.let {
            initSearchMenu(it)
            initFiltersMenu(it)
            ViewStyler.styleMenuIcons(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_list_nav)!!
        headerFiltersContainer = rootView.findViewById(R.id.header_filters_container)
        headerFilterLayout = rootView.findViewById(R.id.header_filter_layout)

        navView = ListFragmentView(this@ListNavFragment, navDoc, rootView)
        navView.setAdapter(navDoc)
        navView.setSearchTemplate(navDoc.searchTemplate)
        // Clears the chosen filters and then filters again with the emptied document, so every row
        // can reappear.
        navView.setOnRemoveFiltersButtonClickListener {
            filtersDocument?.clearSelectedFilters()
            navView.hideNoDataPlaceholder()
            navView.filter(filtersDocument)
        }

        // Example: on the first open nothing is initialized, so the data loads. Returning from the
        // back stack with rows already held takes the else branch and reuses the LiveData.
        if (!::listLiveData.isInitialized || baseRowInfos.isNullOrEmpty()) {
            navView.showProgressBar()
            val loader = navDoc.getSourceLoader()!!
            sourceLoader = loader
            // The job runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
                val source = sourceLoader
                // On the home screen, a pending delayed preload is consumed and the load waits the
                // configured number of milliseconds before starting.
                if (isHome && source.delayedPreloadManager.consume()) {
                    val delayUntilSourceReloadInMillis = source.configurationManager.preloadDelayMillis()
                    delay(delayUntilSourceReloadInMillis)
                }

                val rowsFlow = source.load<List<Map<String, Any>>>()
                    .catch {
                        Timber.e(it)
                        navView.getViewHolder().swipeRefreshLayout.isRefreshing = false
                        navView.showNothingFoundPlaceholder()
                    }.asLiveData()
                rowsFlow.observe(viewLifecycleOwner, sourceObserver)
                listLiveData = rowsFlow
            }
        } else {
            // LiveData passes its latest value to a newly attached active observer, so the
            // recreated view gets the old rows at once while the loader reloads.
            sourceLoader.reload()
            listLiveData.observe(viewLifecycleOwner, sourceObserver)
        }

        navView.setupViews()
        with(navView.getViewHolder().swipeRefreshLayout) {
            // Pull-to-refresh does nothing until a loader has been assigned; sourceObserver turns
            // the spinner off on the next emission.
            setOnRefreshListener {
                if (::sourceLoader.isInitialized) {
                    sourceLoader.reload()
                }
            }
        }
        itemTouchHelper.attachToRecyclerView(navView.getViewHolder().recyclerView)

        return navView.getView()
    }

    /**
     * Removes what onCreateView attached (swipe helper, refresh listener, adapter observer) before
     * the view goes away.
     */
    override fun onDestroyView() {
        itemTouchHelper.attachToRecyclerView(null)
        navView.getViewHolder().swipeRefreshLayout.setOnRefreshListener(null)
        filteredAdapterObserver?.run { navView.getAdapter().unregisterAdapterDataObserver(this) }
        super.onDestroyView()
    }

    /**
     * Called only from initSearchView, so the empty-state observer is registered only when search
     * is shown.
     */
    private fun addAdapterObserver() {
        val observer = ListEmptyStateObserver(this)
        filteredAdapterObserver = observer
        val listView = navView ?: return
        listView.getAdapter().registerAdapterDataObserver(observer)
    }

    /**
     * Adds to the rows already held rather than replacing them; sourceObserver clears them first
     * when it replaces the whole list. An empty input changes nothing.
     */
    fun addListSourceItems(baseRowInfos: List<BaseRowInfo>, firstLoading: Boolean) {
        if (baseRowInfos.isEmpty()) return

        if (this.baseRowInfos == null) this.baseRowInfos = mutableListOf()
        this.baseRowInfos!!.addAll(baseRowInfos)
        addListSourceItemsInAdapter(baseRowInfos, firstLoading)
    }

    /**
     * The order matters: rows go into the adapter, filter choices are built from them, the adapter
     * is notified, and then header filters are built from the updated data.
     */
    private fun addListSourceItemsInAdapter(baseRowInfos: List<BaseRowInfo>, firstLoading: Boolean) {
        if (baseRowInfos.isEmpty()) {
            return
        }
        navView.getAdapter().addAll(baseRowInfos)
        loadAndBuildFiltersChoices(firstLoading, baseRowInfos)
        navView.getAdapter().notifyDataSetChanged()
        navView.initHeaderFilters()
    }

    private fun headerFilterSelected(tagView: TagView) {
        tagView.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.off_white))
        tagView.setTagBackgroundColor(ViewStyler.getColorPrimary().toInt())
        tagView.setTagStrokeColor(ViewStyler.getColorPrimary().toInt())
    }

    private fun headerFilterUnselected(tagView: TagView) {
        tagView.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.gray_dark))
        tagView.setTagBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.gray_light))
        tagView.setTagStrokeColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.gray_light))
    }

    private fun initFiltersMenu(menu: Menu) {
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))
    }

    /**
     * When search should not be shown, the item is only hidden; otherwise it gets a translated
     * title and a configured SearchView.
     */
    private fun initSearchMenu(menu: Menu) {
        val shouldDisplaySearch = this.shouldDisplaySearch()

        searchMenuItem = menu.findItem(R.id.menu_search)
        if (!shouldDisplaySearch && searchMenuItem != null) searchMenuItem?.isVisible = false

        if (shouldDisplaySearch) {
            val searchItem = searchMenuItem ?: return
            searchItem.title = trHelper.translate("general.search")
            initSearchView()
        }
    }

    /**
     * A non-empty searchTerm on the document takes priority over a query restored in onCreate.
     */
    private fun initSearchQueryEventually() {
        if (!navDoc.searchTerm.isNullOrEmpty()) {
            searchQuery = navDoc.searchTerm
        }
    }

    /**
     * Listeners are attached before showSearchTextIfNecessary, so the query it submits reaches
     * SearchQueryListener.
     */
    private fun initSearchView() {
        searchView = searchMenuItem?.actionView as SearchView
        searchView!!.maxWidth = com.bumptech.glide.g_2.n(MAX_SEARCH_VIEW_WIDTH_DP)
        ViewStyler.applySearchViewStyle(searchView)
        searchView!!.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_VARIATION_FILTER

        addSearchViewListeners()
        addAdapterObserver()
        initSearchQueryEventually()
        showSearchTextIfNecessary()
    }

    /**
     * Only NOTHING_MATCH_FILTERS changes the view; every other result is ignored here.
     */
    override fun onFilteringFinished(filterResult: FilteringFinishedListener.FilterResult) {
        when (filterResult) {
            FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS -> navView.showNothingMatchPlaceholder()
            else -> Unit
        }
    }

    fun onDsLoadFinished() = navView.hideProgressBar()

    val recyclerView: RecyclerView
        get() = navView.getViewHolder().recyclerView

    override fun scrollToTop() = recyclerView.smoothScrollToPosition(0)

    override fun providesOptionsMenu() = true

    override fun getAppReloadReceiver(): BaseAppReloadReceiver = ListNavReloadReceiver(this)

    /**
     * Shows the spinner first; sourceObserver sets isRefreshing back to false when the reloaded
     * data arrives.
     */
    override fun onReloadTriggered() {
        navView?.getViewHolder()?.swipeRefreshLayout?.let {
            it.isRefreshing = true
        }
        navDoc.getSourceLoader()?.reload()
    }

    fun searchingQuery() {
        navView?.onSearch(searchQuery)
    }
    private fun setHeaderFilterListener(tagView: TagView) {
        tagView.setOnClickListener { onHeaderFilterClicked(tagView, it) }
    }

    /**
     * Tags are compared by text, so clicking the tag that is already selected does nothing.
     */
    private fun onHeaderFilterClicked(tagView: TagView, view: View) {
        if (tagView.text == selectedHeaderFilter!!.text) {
            return
        }
        headerFilterUnselected(selectedHeaderFilter!!)
        headerFilterSelected(tagView)
        selectedHeaderFilter = tagView
        navView.headerFilterClicked(tagView.text.toString())
    }

    /**
     * Handles three cases. A tag whose text matches the current selection becomes the selected
     * instance and filters again. The translated "filters.all" tag is selected when nothing is
     * selected yet. If the selected text is no longer among the sections, the "all" tag is
     * selected instead, so a selection of "Open" with sections ["All", "Closed"] moves to "All".
     */
    private fun setHeaderFilterSelectionStatus(headerFilterSections: LinkedList<String>, tagView: TagView) {
        if (selectedHeaderFilter != null && tagView.text == selectedHeaderFilter?.text) {
            headerFilterSelected(tagView)
            selectedHeaderFilter = tagView
            navView.headerFilterClicked(tagView.text.toString())
            return
        }

        val translationHelper = ServiceLocator.userSessionServiceProvider()

        if (tagView.text == translationHelper.translate("filters.all") && selectedHeaderFilter == null) {
            headerFilterSelected(tagView)
            selectedHeaderFilter = tagView
        } else {
            headerFilterUnselected(tagView)
        }

        if (selectedHeaderFilter != null && !headerFilterSections.contains(selectedHeaderFilter?.text.toString()) && tagView.text == translationHelper.translate(
                "filters.all"
            )) {
            navView.headerFilterClicked(tagView.text.toString())
            headerFilterSelected(tagView)
            selectedHeaderFilter = tagView
        }
    }

    /**
     * children is read lazily, so each contains check walks the layout's current tags. A section
     * that already has a tag, including a duplicate in the list, is not added a second time.
     */
    fun addHeaderFilters(headerFilterSections: LinkedList<String>) {
        val existingFilters = headerFilterLayout?.children
            ?.map { it.tag }
            ?: emptySequence()
        for (section in headerFilterSections) {
            val tagView = TagView(requireContext())
            tagView.tag = section
            tagView.text = section
            tagView.contentDescription = HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX + section
            setHeaderFilterSelectionStatus(headerFilterSections, tagView)
            setHeaderFilterListener(tagView)

            if (!existingFilters.contains(section)) {
                headerFilterLayout?.addView(tagView)
            }
        }
    }

    fun hideHeaderFilters() {
        headerFiltersContainer!!.visibility = View.GONE
    }

    fun showHeaderFilters() {
        headerFiltersContainer!!.visibility = View.VISIBLE
    }


    /**
     * Losing focus with an empty query collapses the search view back to its icon.
     */
    fun addSearchViewListeners() {
        searchView!!.setOnQueryTextFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (!hasFocus && TextUtils.isEmpty(searchQuery)) {
                searchView!!.onActionViewCollapsed()
            }
        }
        searchView!!.setOnQueryTextListener(SearchQueryListener(this, 0))
    }

    /**
     * Header filters appear only when search is not shown and the document asks for them.
     */
    fun shouldShowHeaderFilters(): Boolean {
        return !shouldDisplaySearch() && navDoc.showHeaderFilter()
    }

    /**
     * An empty query is not saved, so onCreate reads null for it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchQuery)) {
            outState.putString("search_query", searchQuery)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchQuery = if (savedInstanceState != null) {
            savedInstanceState.getString("search_query")
        } else {
            navDoc.searchTerm
        }
    }

    /**
     * The filter item is hidden only when there is no active query.
     */
    fun hideFilterMenuItemEventually() {
        val filterMenuItem = filtersMenuItem ?: return

        if (filterMenuItem.isVisible && searchQuery.isNullOrEmpty()) {
            filterMenuItem.isVisible = false
        }
    }

    fun showFilterMenuItem() {
        val filterMenuItem = filtersMenuItem ?: return
        if (!filterMenuItem.isVisible && shouldAddFilterMenu()) {
            filterMenuItem.isVisible = true
        }
    }

    /**
     * Submits the restored query, expands the view and then clears focus, so the text shows
     * without the field taking focus.
     */
    fun showSearchTextIfNecessary() {
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView!!.setQuery(searchQuery, true)
            searchView!!.isIconified = false
            searchView!!.clearFocus()
        }
    }

    /**
     * Created when the fragment is constructed; onCreateView attaches it to the current
     * RecyclerView and onDestroyView detaches it.
     */
    private val itemTouchHelper = ItemTouchHelper(ListSwipeCallback(this))
    /**
     * The row is rebound so a swiped item goes back to its place before the helper drops the
     * swiped view (onChildViewDetachedFromWindow).
     */
    val resetPosition: (RecyclerView.ViewHolder) -> Unit = { vh ->
        navView.getAdapter().notifyItemChanged(vh.absoluteAdapterPosition) // rebind
        itemTouchHelper.onChildViewDetachedFromWindow(vh.itemView)
    }
    /**
     * A duration of -1 is Snackbar's short length; nothing is shown when no view is available.
     */
    val onASError: () -> Unit = {
        navView?.getViewHolder()?.recyclerView?.let { view ->
            val snackBar = com.google.android.material.snackbar.Snackbar.make(view, trHelper.translate("general.network_error"), -1)
            snackBar.show()
        }
    }

    /**
     * getAndSet(false) gives true only on the first data delivery for this fragment instance, and
     * false after that.
     */
    val firstLoad = AtomicBoolean(true)

    /**
     * A non-empty list is turned into rows in a coroutine. Errors there are logged, and the rows
     * emitted before the error are kept. An empty list hides the content at once. The spinner
     * reset at the end runs before the launched coroutine finishes.
     */
    private val sourceObserver = Observer<List<Map<String, Any>>> { it ->
        if (it.isNotEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                val rowInfo = RowsDataCalculator.getRowInfosFlow(RowsDataCalculator(navDoc, it))
                    .catch {
                        Timber.e(it)
                    }.toList()
                baseRowInfos?.clear()
                navView.getAdapter().clear()
                addListSourceItems(rowInfo, firstLoad.getAndSet(false))
                onDsLoadFinished()

                navView.showContent()
                if (baseRowInfos.orEmpty().isEmpty()) {
                    navView.showNothingFoundPlaceholder()
                } else {
                    navView.hideNoDataPlaceholder()
                }
            }
        } else {
            navView.hideContent()

            navView.showNothingFoundPlaceholder()
        }
        navView.getViewHolder().swipeRefreshLayout.isRefreshing = false
    }

    companion object {
        private const val MAX_SEARCH_VIEW_WIDTH_DP = 200
        const val HEADER_FILTER_CONTENT_DESCRIPTION_PREFIX = "header filter "
    }
}
