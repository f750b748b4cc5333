/*
 * Shows a paged list of rows described by a nav doc, with an optional search field and an optional
 * remote-filter menu item in the toolbar. onViewCreated binds the view, attaches the adapter and a
 * layout manager, and starts four collectors. One reloads the adapter on refresh requests, one
 * drives the swipe spinner from the loading flag, one submits paging data and one swaps between
 * the list and an empty state on the refresh load state. The view model is built from navDoc.
 * Search and filter choices reach it through the SearchView listener and the filter screen.
 */
package com.prirero.android.fragments.paginatedlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.jnj.prirero.events.R
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.hide
import com.prirero.android.helpers.setVisible
import com.prirero.android.helpers.show
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paginatedlist.NavRowAdapter
import paginatedlist.PaginatedListViewModelFactory
import app.i18n.ViewStyler.applyBackgroundStyle
import app.i18n.ViewStyler.applyDefaultBackground
import app.i18n.ViewStyler.applySearchViewStyle
import app.i18n.ViewStyler.applyTextStyle
import app.i18n.ViewStyler.styleMenuIcons
import app.i18n.ViewStyler.tintMenuItemIcon

class PaginatedListNavFrg(
) : NavFrg<DecoratedNavDoc>(
    R.layout.fragment_paginated_list_nav
) {
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var _binding: FragmentPaginatedListNavBinding? = null

    /**
     * Kept so the scroll listener and the empty-state button can clear focus or the query; stays
     * null when search is disabled or the menu was never built.
     */
    private var searchView: SearchView? = null

    /**
     * Throws if read before onViewCreated or after onDestroyView, so it must only be used while
     * the view exists.
     */
    val binding get() = _binding!!

    /**
     * A null item is ignored. If filters aren't configured the item is hidden. Otherwise the
     * selected icon is used when at least one filter value is non-null and non-empty: filters {a:
     * null, b: "x"} give the selected icon, {a: ""} the unselected one.
     */
    private fun addFiltersMenu(menuItem: MenuItem?) {
        menuItem?.let {
            // don't show the filter icon if there are no filters configured for this item
            if (!shouldAddFilterMenu()) {
                menuItem.isVisible = false
                return
            }
            val showSelectedIcon = viewModel.filterState.value.filters.values.any { !it.isNullOrEmpty() }
            it.setIcon(if (showSelectedIcon) R.drawable.ic_filter_selected else R.drawable.ic_filter_unselected)
            tintMenuItemIcon(it)

            // Returning true consumes the click.
            it.setOnMenuItemClickListener {
                showFilterFragment()
                true
            }
        }
    }

    private fun initSearchMenu(menu: Menu) {
        val searchMenu = menu.findItem(R.id.menu_search)

        if (!shouldDisplaySearch()) {
            searchMenu?.isVisible = false
            return
        }

        // If the action view isn't a SearchView, no style or listeners are set.
        searchView = searchMenu.actionView as? SearchView
        val view = searchView ?: return
        applySearchViewStyle(view)

        view.run {
            // Restores a query the view model already holds, for example after the view is
            // recreated, submitting it and expanding the field without focus so the keyboard stays
            // closed.
            if (viewModel.searchQueryFlow.value.isNotEmpty()) {
                setQuery(viewModel.searchQueryFlow.value, true)
                isIconified = false
                clearFocus()
            }

            setOnQueryTextFocusChangeListener { _, hasFocus ->
                // only collapse SearchView is there is no text in the search input
                if (!hasFocus && query.isEmpty()) isIconified = true
            }

            // The listener gets both the fragment and the SearchView.
            setOnQueryTextListener(PaginatedListSearchListener(this@PaginatedListNavFrg, this))
        }
    }

    /**
     * Called by the refreshRequestsPublic collector to make the adapter reload its data.
     */
    fun invalidateDataSource() {
        paginatedListAdapter.refresh()
    }

    private fun initFiltersMenu(menu: Menu) =
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger))

    /**
     * Used as the swipe-to-refresh callback. tryEmit doesn't suspend, so it can run from a plain
     * listener; it shows the spinner first and then asks for a refresh.
     */
    private fun refreshOnViewCreated() {
        viewModel.run {
            loadingState.tryEmit(true)
            refreshRequests.tryEmit(Unit)
        }
    }

    /**
     * A single instance, so onDestroyView can remove exactly the listener that was added.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Dragging the list takes the focus off the search field, which hides the keyboard.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) searchView?.clearFocus()
        }
    }

    /**
     * Scoped to the fragment, not the view, so query, filters and paging state survive view
     * recreation.
     */
    val viewModel: PaginatedListViewModel by viewModels {
        PaginatedListViewModelFactory(navDoc)
    }

    /**
     * Created once per fragment and reattached to each new RecyclerView; a row click is forwarded
     * with its row info.
     */
    val paginatedListAdapter by lazy {
        NavRowAdapter(navDoc).apply {
            clickListener = { rowInfo ->
                onPaginatedRowClicked(rowInfo)
            }
        }
    }

    /**
     * Only refresh-state changes reach this method. Loading and NotLoading both show the list. An
     * error shows the empty-state views with the button hidden until setNoDataView decides.
     */
    private fun handleLoadState(loadState: LoadState) {
        binding.run {
            val inErrorState = (loadState is LoadState.Error)

            // the empty state is only shown on error, the list otherwise
            list.setVisible(!inErrorState)
            noDataLayout.noDataCL.setVisible(inErrorState)
            noDataLayout.noDataImg.setVisible(inErrorState)
            noDataLayout.noDataTitle.setVisible(inErrorState)
            noDataLayout.noDataDescription.setVisible(inErrorState)
            noDataLayout.noDataButton.hide()

            if (!inErrorState) return

            (loadState as LoadState.Error).error.let {
                // Other errors show the empty layout but leave its texts unchanged.
                if (it !is PaginatedListError) return

                setNoDataView(binding, it)
            }
        }
    }

    /**
     * Runs the nav doc's event specs on the clicked row's raw data; a null row does nothing.
     */
    private fun onPaginatedRowClicked(rowInfo: BaseRowInfo?) = rowInfo?.let {
        executeEvents(navDoc.navEventSpecs, it.rawData)
    }

    /**
     * Picks texts for the cause. NoData gets an empty button label and its button stays hidden;
     * the other two causes show a button that undoes the filter or search that emptied the list.
     */
    private fun setNoDataView(binding: FragmentPaginatedListNavBinding, cause: PaginatedListError) {
        val title = when(cause) {
            PaginatedListError.NoData -> trHelper.translate("list_nav.nocontents.title")
            PaginatedListError.NoResultsForFilters -> trHelper.translate("list_nav.noresults.title")
            PaginatedListError.NoResultsForSearchQuery -> trHelper.translate("list_nav.nosearchresults.title")
        }
        val subtitle = when(cause) {
            PaginatedListError.NoData -> trHelper.translate("list_nav.nocontents.subtitle")
            PaginatedListError.NoResultsForFilters -> trHelper.translate("list_nav.noresults.subtitle")
            PaginatedListError.NoResultsForSearchQuery -> trHelper.translate("list_nav.nosearchresults.subtitle")
        }
        val buttonText = when(cause) {
            PaginatedListError.NoResultsForFilters -> trHelper.translate("list_nav.noresults.button")
            PaginatedListError.NoResultsForSearchQuery -> trHelper.translate("list_nav.nosearchresults.button")
            else -> ""
        }

        if (cause !is PaginatedListError.NoData) {
            binding.noDataLayout.noDataButton.show()
        }

        binding.noDataLayout.noDataTitle.text = title
        binding.noDataLayout.noDataDescription.text = subtitle
        binding.noDataLayout.noDataButton.text = buttonText

        binding.noDataLayout.noDataButton.setOnClickListener {
            if (cause == PaginatedListError.NoResultsForFilters) {
                // Clearing the selected filters lets the view model reload unfiltered data.
                viewModel.remoteFiltersController.selectedFilters.update { emptyMap() }
            } else if (cause == PaginatedListError.NoResultsForSearchQuery) {
                // submit is false, so this clears the text without a submit event.
                searchView?.setQuery("", false)
                searchView?.clearFocus()
            }
        }
    }

    /**
     * True only when remoteDsFilters holds a non-empty list under "filters" and the nav doc has an
     * id; a missing map gives false.
     */
    private fun shouldAddFilterMenu() =
        (navDoc.remoteDsFilters?.get("filters") as? List<*>).isNullOrEmpty().not() &&
            navDoc.id != null

    /**
     * True only when the "search" entry is the Boolean true; a missing or non-Boolean entry gives
     * false.
     */
    private fun shouldDisplaySearch() =
        navDoc.remoteDsFilters?.get("search") as? Boolean ?: false

    private fun showFilterFragment() {
        // Uses the same "nav_doc" key as bundleFromNavDoc.
        val args = bundleOf("nav_doc" to navDoc)
        findNavController().navigate(R.id.to_fragment_remote_filter, args)
    }

    override fun providesOptionsMenu(): Boolean = true

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Search is set up on the menu returned by inflateMenu, but filters and icon styling use
        // the menu passed in. If inflateMenu returns null, none of these run.
        inflateMenu(R.menu.list_nav_options)?.let {
            initSearchMenu(it)
            initFiltersMenu(menu)
            styleMenuIcons(menu)
        }
    }

    private fun themeUIForContrastMode(binding: FragmentPaginatedListNavBinding) {

        // Without contrast mode the layout's own colours are kept.
        if (!contrastModeHelper.isContrastModeEnabled()) return

        // A JSON null node is passed as the style argument, together with a fixed contrast colour.
        applyDefaultBackground(binding.list, NullNode.instance, ContrastModeColor.Background4)
        applyTextStyle(null, binding.noDataLayout.noDataTitle, NullNode.instance, ContrastModeColor.Foreground1)
        applyTextStyle(null, binding.noDataLayout.noDataDescription, NullNode.instance, ContrastModeColor.Foreground2)
        applyBackgroundStyle(null, binding.noDataLayout.noDataCL, NullNode.instance, ContrastModeColor.Background4)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter, scroll listener and click listener are detached before the binding is
        // nulled, because binding throws once _binding is null.
        binding.list.adapter = null
        binding.list.removeOnScrollListener(scrollListener)
        binding.noDataLayout.noDataButton.setOnClickListener(null)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentPaginatedListNavBinding.bind(view)

        themeUIForContrastMode(binding)

        binding.run {
            refreshLayout.setOnRefreshListener(::refreshOnViewCreated)

            with(list) {
                adapter = this@PaginatedListNavFrg.paginatedListAdapter

                addOnScrollListener(scrollListener)

                // Two columns when the nav doc asks for a grid, otherwise one vertical list.
                layoutManager = if (navDoc.useGridLayout()) {
                    GridLayoutManager(context, 2)
                } else {
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                }
            }

            // These collectors live in the view's lifecycle scope, so they stop when the view is
            // destroyed and start again with the next view.
            with (viewLifecycleOwner) {
                lifecycleScope.launch {
                    viewModel.refreshRequestsPublic.collect { invalidateDataSource() }
                }
                lifecycleScope.launch {
                    viewModel.loadingStateFlow.collect { refreshLayout.isRefreshing = it }
                }
                // main function responsible for getting data into the list
                lifecycleScope.launch {
                    // collectLatest drops a pending submitData when a newer paging state arrives;
                    // states with null data are skipped.
                    viewModel.pagingData.collectLatest { state -> state.data?.let { paginatedListAdapter.submitData(it) } }
                }
                lifecycleScope.launch {
                    // Mapping to the refresh state and dropping repeats keeps append or prepend
                    // changes from calling handleLoadState again.
                    paginatedListAdapter.loadStateFlow
                        .map { it.refresh }
                        .distinctUntilChanged()
                        .collectLatest(::handleLoadState)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc): Bundle = bundleOf(
            "nav_doc" to navDoc
        )
    }
}
