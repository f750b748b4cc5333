/*
 * Shows an expandable list of filter groups for one remote data source and lets the user pick
 * filters, then writes the picks to a shared controller when Done or Clear all is tapped. The view
 * model loads the options and the stored picks and publishes them as a state flow, and the
 * fragment feeds each state into the adapter through handleState. Adapter callbacks edit the view
 * model's filtersByCategory and push a copied map into mutableState, which re-renders the list.
 * The binding exists only from onViewCreated to onDestroyView, and the adapter callbacks are
 * detached in onDestroyView.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jnj.prirero.events.R
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.setVisible
import com.prirero.android.models.navdoc.NavDoc
import app.filters.FilterListAdapter
import app.filters.Filters
import app.filters.RemoteFiltersViewModelFactory
import app.filters.RemoteFiltersViewState
import app.i18n.ViewStyler
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.services.AppContainer

class RemoteFiltersFragment :
    NavFrg<NavDoc>(R.layout.fragment_remote_filter) {

    companion object {
        @JvmStatic
        fun bundleFromNavDoc(doc: NavDoc): Bundle {
            // Puts the doc into the fragment's argument bundle under the key nav_doc.
            return bundleOf("nav_doc" to doc)
        }
    }

    private var _binding: FragmentRemoteFilterBinding? = null
    /**
     * Throws if read outside the span from onViewCreated to onDestroyView. The state collection
     * stops with the view lifecycle, so handleState does not run after the binding is cleared.
     */
    private val binding: FragmentRemoteFilterBinding get() = _binding!!

    /**
     * The view model survives configuration changes, so the in-progress filtersByCategory edits
     * are kept when the view is recreated.
     */
    private val viewModel: RemoteFiltersViewModel by viewModels { RemoteFiltersViewModelFactory(navDoc) }

    /**
     * Lazy and held by the fragment, so the same adapter outlives each view. Its callbacks are set
     * again in every onViewCreated.
     */
    private val filtersAdapter by lazy { FilterListAdapter(contrastModeHelper) }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this opt-in, onCreateOptionsMenu is never called and the Done and Clear all
        // items never appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentRemoteFilterBinding.bind(view)
        themeUIForContrastMode(binding)

        binding.apply {
            filtersList.setAdapter(filtersAdapter)

            // Tapping a group sets its category to an empty list but keeps the key. The state is
            // updated with a new map copy; if the contents are equal to the current ones, the
            // StateFlow does not emit, and nothing re-renders.
            filtersAdapter.onSelected = { category ->
                viewModel.filtersByCategory[category] = listOf()
                viewModel.mutableState.update {
                    it.copy(selectedFilters = viewModel.filtersByCategory.toMutableMap())
                }
            }
            // Toggles membership within a category. For example, if A holds [x], toggling x leaves
            // [] under A, and toggling y gives [x, y]. A category with no entry starts as a
            // one-item list.
            filtersAdapter.onChildToggled = { category, filter ->
                val currentSelectedFilters = viewModel.filtersByCategory[category]?.toMutableList()

                if (currentSelectedFilters == null) {
                    viewModel.filtersByCategory[category] = listOf(filter)
                    viewModel.mutableState.update {
                        it.copy(selectedFilters = viewModel.filtersByCategory.toMutableMap())
                    }
                } else {
                    currentSelectedFilters.apply {
                        if (contains(filter)) remove(filter) else add(filter)
                    }
                    viewModel.filtersByCategory[category] = currentSelectedFilters
                    viewModel.mutableState.update {
                        it.copy(selectedFilters = viewModel.filtersByCategory.toMutableMap())
                    }
                }
            }

            // Each emitted state redraws the whole list through handleState.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.state.collect { handleState(it) }
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        // The adapter outlives the view, so the callbacks are dropped here to stop it from holding
        // the fragment's lambdas.
        filtersAdapter.apply {
            onSelected = null
            onChildToggled = null
        }
        super.onDestroyView()
    }

    /**
     * Groups and selections follow the maps' iteration order, and notifyDataSetChanged redraws
     * everything.
     */
    fun handleState(state: RemoteFiltersViewState) {
        binding.loadingProgressBar.setVisible(state.loading)

        filtersAdapter.apply {
            groups = state.filters.toMutableMap().entries.toList()
            selections = state.selectedFilters.toMutableMap().entries.toList()
            notifyDataSetChanged()
        }

        // The callbacks use copy(), so expandAll stays true after loading. Every toggle therefore
        // re-expands all groups, including ones the user collapsed.
        if (state.expandAll) {
            for (i in 0 until filtersAdapter.groupCount) {
                binding.filtersList.expandGroup(i)
            }
        }
    }

    private fun inflateActionBar() {
        inflateMenu(R.menu.filters_menu)?.let { menu ->

            menu.findItem(R.id.menu_done).also { doneMenuItem ->
                doneMenuItem.title = AppContainer.userSessionServiceProvider().translate("general.done")
                // Stores the local picks under viewModel.path in the controller's map, replaces
                // any earlier entry for that path, and leaves the other paths as they were.
                doneMenuItem.setOnMenuItemClickListener {
                    val newSelectedFilters = Filters(viewModel.filtersByCategory)
                    viewModel.filtersController.selectedFilters.update { current ->
                        current.toMutableMap().apply { put(viewModel.path, newSelectedFilters) }
                    }
                    saveFiltersAndPopBack()
                    true
                }
            }

            menu.findItem(R.id.menu_clear_all).also { clearAllMenuItem ->
                clearAllMenuItem.title = AppContainer.userSessionServiceProvider().translate("filters.clear_all")
                clearAllMenuItem.setOnMenuItemClickListener {
                    // Clear all empties the local selections and stores an empty selection for this
                    // path in the controller before leaving the screen.
                    viewModel.filtersByCategory = mutableMapOf()
                    val clearedFilters = Filters(viewModel.filtersByCategory)
                    viewModel.filtersController.selectedFilters.update { current ->
                        current.toMutableMap().apply { put(viewModel.path, clearedFilters) }
                    }
                    saveFiltersAndPopBack()
                    true
                }
            }

            val color = ContrastModeColor.Primary

            // Tints the icons of the inflated filters menu.
            ViewStyler.tintMenuIcons(menu)
        }
    }

    /**
     * Only leaves the screen; both menu handlers update the controller before calling this.
     */
    private fun saveFiltersAndPopBack() {
        findNavController().popBackStack()
    }

    private fun themeUIForContrastMode(binding: FragmentRemoteFilterBinding) {
        // With contrast mode off, the layout keeps its own colours.
        if (!contrastModeHelper.isContrastModeEnabled()) {
            return
        }

        // Color.BLACK is the fallback passed to getColor.
        binding.filtersCL.setBackgroundColor(
            contrastModeHelper.getColor(
                ContrastModeColor.Background3,
                Color.BLACK
            )
        )

        binding.filtersList.setBackgroundColor(
            contrastModeHelper.getColor(
                ContrastModeColor.Background3,
                Color.BLACK
            )
        )
    }
}
