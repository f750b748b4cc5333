/*
 * Shows a Compose list of account ids and navigates to an account's events screen when one is
 * tapped. A tap sends a UuidIdKey through handleEvent. Once that key appears among the view
 * model's queued events, the effect consumes it and navigates with its value. The screen title is
 * announced for accessibility each time the fragment resumes.
 */
package com.prirero.android.events.accounts.presentation

import accountevents.AccountsViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.prirero.android.fragments.CoreFragment
import accountevents.UuidIdKey
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.fragment.findNavController
import components.AccountRow
import app.activation.compose.LandingPageDirections
import navigation.NavDirection
import app.services.AppContainer
import kotlin.jvm.JvmStatic

public class AccountsFragment :
    CoreFragment() {
    public val viewModel: AccountsViewModel by viewModels {
        // The factory receives this fragment and its navigation arguments.
        AccountsViewModelFactory(this, arguments)
    }

    public companion object {
        @JvmStatic
        public fun navDirection(): NavDirection = LandingPageDirections(2)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed rather than kept until the fragment itself is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.screenState.collectAsState()
                // Keyed on the event list, so the effect restarts whenever that list changes; each
                // key is consumed before navigating.
                LaunchedEffect(state.viewModelEvents) {
                    state.viewModelEvents.filterIsInstance<UuidIdKey>().forEach {
                        viewModel.consumeEvent(it)
                        findNavController().navigate(AccountEventsFragment.navDirection(it.value))
                    }
                }
                LazyColumn {
                    // A null account id is shown and sent as an empty string.
                    items(state.accounts) { accountId ->
                        AccountRow(accountId.orEmpty()) {
                            viewModel.handleEvent(
                                UuidIdKey(accountId.orEmpty()),
                            )
                        }
                    }
                }
            }
        }

    public override fun onResume() {
        super.onResume()
        viewModel.accessibility.announce(
            AppContainer.userSessionServiceProvider().translate(
                "eventslist.accessibility.accounts_title",
            ),
        )
    }
}
