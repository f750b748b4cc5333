/*
 * Shows the details of one lead lookup result as a scrollable Compose screen with a button that
 * adopts the profile. onCreateView returns a ComposeView holding a themed Scaffold, whose top bar
 * navigates up and whose body renders LeadLookupResultDetailsContent. That content collects the
 * view model's screenState and hands it to ProspectMetadataMatcher. The view model is built
 * through a factory given this fragment and its arguments. Pressing the button first calls
 * onUseProfile and then pops back to the lead details destination.
 */
package com.prirero.android.leads.lookup.results.details.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jnj.prirero.events.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.leads.presentation.composables.ProspectMetadataMatcher
import com.prirero.android.universalcapture.ui.ScanButton
import text.StringTable
import androidx.compose.ui.graphics.Color
import components.TopBar
import theme.AppTheme
import theme.LocalColorPalette
import theme.onGreen

class LeadLookupResultDetailsFragment : CoreFragment() {

    /**
     * The factory lambda runs only when viewModel is first read, which happens during the first
     * composition.
     */
    private val viewModel by viewModels<LeadLookupResultDetailsViewModel> { createViewModelFactory() }

    @Composable
    fun LeadLookupContentPreview() {
        LeadLookupResultDetailsContent()
    }

    @Composable
    private fun LeadLookupResultDetailsContent() {
        val colors = LocalColorPalette.current
        // collectAsState with no initial value starts from the flow's current value and recomposes
        // on every later emission.
        val screenState by viewModel.screenState.collectAsState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(colors.background3.toULong())),
        ) {
            // weight(1f) gives the scrolling column the leftover height, so the scan button stays
            // fixed at the bottom.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                // The arguments are positional, and the last lambda ignores both of its
                // parameters.
                ProspectMetadataMatcher(
                    screenState,
                    emptyList(),
                    trHelper.translate(StringTable.decode(482)),
                    Modifier,
                    true,
                    { _, _ -> },
                )
            }

            ScanButton(
                text = trHelper.translate("leads.data_enrichment.advanced_search.use_this_profile"),
                enabled = true,
                content = {},
                onClick = {
                    viewModel.onUseProfile()
                    findNavController().popBackStack(R.id.fragment_lead_details, false)
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the ComposeView detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val localColors = LocalColorPalette.current
                    Scaffold(
                        topBar = {
                            TopBar(
                                trHelper.translate(StringTable.decode(3397)),
                                Color(localColors.onToolbar.toULong()),
                                localColors.onGreen,
                                { findNavController().navigateUp() },
                            )
                        },
                        content = {
                            LeadLookupResultDetailsContent()
                        }
                    )
                }
            }
        }
    }

    /**
     * Both the fragment and its arguments bundle are passed, and arguments may be null.
     */
    private fun createViewModelFactory() =
        LeadLookupResultDetailsViewModel.Factory(this, arguments)
}
