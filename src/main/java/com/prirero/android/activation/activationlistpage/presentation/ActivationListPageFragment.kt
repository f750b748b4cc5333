/*
 * Builds a state provider and presenter when the fragment is created, then renders a Compose list
 * of activation buttons from the provider's combined screen state. Each click passes the item's
 * page index and activation type to the presenter for navigation. The provider gets a lambda
 * rather than viewLifecycleOwner itself, so the owner is read only when the lambda is called, once
 * a view exists.
 */
package com.prirero.android.activation.activationlistpage.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.prirero.android.activation.activationpage.presentation.ActivationPageFragmentCompose

import activationlist.ActivationListPagePresenter

import components.ActivationItem

import text.StringTable as EncodedStrings

class ActivationListPageFragment : ActivationPageFragmentCompose() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The casts in this file rely on stateProvider holding this subtype, so it must be set
        // before the presenter is built from it.
        stateProvider = ActivationListPageStateProvider { viewLifecycleOwner }
        presenter = ActivationListPagePresenter(stateProvider as ActivationListPageStateProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        presenter.dismiss()

        // Ties disposal of the composition to the fragment view's lifecycle rather than the
        // window's.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Only the list half of the pair is used, and collection pauses below STARTED, which
            // lets the WhileSubscribed sharing stop.
            val (activationListPageState, _) =
                (stateProvider as ActivationListPageStateProvider).screenState.collectAsStateWithLifecycle().value

            LazyColumn {
                // Items have no keys, so rows are tracked by position.
                items(activationListPageState.activationButtons) { item ->
                    ActivationItem(
                        modifier = Modifier.padding(bottom = 24.dp),
                        title = item.label,
                        onClick = { (presenter as ActivationListPagePresenter).navigateToActivationType(item.activationPageIndex, item.activationType) },
                    )
                }
            }
        }
    }
}
