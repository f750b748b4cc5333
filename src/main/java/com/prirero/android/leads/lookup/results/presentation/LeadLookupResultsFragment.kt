/*
 * Shows the results of a lead lookup as a Compose screen hosted in a fragment, with a view model
 * holding the state. onCreateView collects the view model's uiState. It handles the first pending
 * one-shot event by navigating to the result details screen, then reports that event's id back
 * through onEventConsumed. It then draws a Scaffold with a top bar around
 * LeadLookupResultsContent. That content shows a spinner until results exist, then headings, a
 * tappable result list and a capture button that returns to the lookup. Row taps, the eye icon and
 * "use profile" each call into the view model; the fragment itself performs the back-stack pops.
 */
package com.prirero.android.leads.lookup.results.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import theme.LocalColorPalette
import theme.background
import theme.textPrimary
import theme.textSecondary
import theme.toolbarBackground
import theme.toolbarContent
import com.jnj.prirero.events.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.universalcapture.ui.CaptureScreenButton
import theme.AppTheme
import components.TopBar
import text.StringTable

class LeadLookupResultsFragment : CoreFragment() {
    /**
     * Created lazily on first access and scoped to this fragment; the factory gets the fragment
     * and its arguments bundle, which may be null.
     */
    private val viewModel: LeadLookupResultsViewModel by viewModels {
        LeadLookupResultsViewModel.Factory(this, arguments)
    }


    /**
     * Has two states. While uiState.lookupResults is null it shows only a centred spinner.
     * Otherwise it shows three heading texts, the weighted result list and the bottom capture
     * button. All texts go through getTrHelper().translate.
     */
    @Composable
    private fun LeadLookupResultsContent(uiState: LeadLookupResultsUiState) {
        val currentColors = LocalColorPalette.current
        val lookupResults = uiState.lookupResults

        if (lookupResults == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The palette's primary value is passed to Color through its ULong form here and
                // in the buttons below, while background and the text colours are used directly.
                CircularProgressIndicator(color = Color(currentColors.primary.toULong()))
            }
            // The early return keeps the column and the list from being composed until results
            // arrive.
            return
        }

        Column(modifier = Modifier.fillMaxSize().background(currentColors.background)) {
            Text(
                text = getTrHelper().translate(StringTable.get(6503)),
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 8.dp),
                color = currentColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )


            Text(
                text = getTrHelper().translate("leads.data_enrichment.advanced_search.results.tap_profile"),
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 24.dp),
                color = currentColors.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )


            Text(
                text = getTrHelper().translate("leads.data_enrichment.advanced_search.matching_profiles"),
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 24.dp),
                color = currentColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )


            // weight(1f) gives the list whatever height is left after the headings, which keeps
            // the capture button pinned below it and makes only the list scroll.
            LazyColumn(modifier = Modifier.weight(1f)) {
                itemsIndexed(lookupResults) { index, item ->
                    if (index == 0) {
                        Divider()
                    }


                    Row(
                        modifier = Modifier
                            .clickable { viewModel.onItemClicked(item) }
                            .fillMaxWidth()
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weighted column takes the row width left over by the icon button and
                        // the "use profile" button, so long titles wrap instead of pushing the
                        // buttons off screen.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = item.listRepresentation.title,
                                color = currentColors.textPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            // Each description string becomes its own line under the title; an
                            // empty list leaves just the title.
                            item.listRepresentation.descriptionRows.forEach {
                                Text(
                                    text = it,
                                    color = currentColors.textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                )
                            }
                        }

                        // Does the same as tapping the row itself, so both lead to onItemClicked
                        // with the same item.
                        IconButton(onClick = { viewModel.onItemClicked(item) }) {
                            Icon(
                                painter = painterResource(R.drawable.ic_eye),
                                contentDescription = null,
                                modifier = Modifier.padding(horizontal = 24.dp).size(24.dp),
                                tint = Color(currentColors.primary.toULong()),
                            )
                        }

                        // The view model is told about the chosen profile before the navigation
                        // call. With inclusive false, popBackStack removes every entry above
                        // fragment_lead_details and leaves that screen on top. If that destination
                        // is not on the back stack, nothing is popped.
                        Button(
                            onClick = {
                                viewModel.onUseProfile(item)
                                findNavController().popBackStack(R.id.fragment_lead_details, false)
                            },
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(currentColors.primary.toULong()),
                                contentColor = Color(currentColors.onPrimary.toULong()),
                                disabledBackgroundColor = Color(currentColors.primary.toULong()).copy(alpha = 0.4f),
                                disabledContentColor = Color(currentColors.onPrimary.toULong()),
                            ),
                        ) {
                            Text(text = getTrHelper().translate("leads.data_enrichment.advanced_search.use_profile"))
                        }
                    }
                    Divider()
                }
            }


            // The translated title holds a "{0}" placeholder that is replaced by
            // uiState.buttonTitle. For example, a translation "Back to {0}" with buttonTitle
            // "search" gives "Back to search". If there is no placeholder, the text is left
            // unchanged.
            CaptureScreenButton(buttonTitle = getTrHelper().translate("leads.data_enrichment.advanced_search.results.go_back_to_lookup").replace(
                oldValue = "{0}", newValue = uiState.buttonTitle), isDisabled = false, navigate = {
                    Text(text = getTrHelper().translate(StringTable.get(2293)),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = currentColors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
            }) {
                // Pops only this screen, returning to whatever was below it.
                findNavController().popBackStack()
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // The ComposeView is the fragment's whole view; the disposal strategy ties the composition
        // to the view lifecycle rather than the fragment's, which can outlive its view.
        return ComposeView(context).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Each new uiState value recomposes everything below, including the event
                    // handling.
                    val screenState by viewModel.uiState.collectAsState()
                    val currentColors = LocalColorPalette.current

                    // Handle the oldest pending one-shot event, then mark it consumed
                    screenState.events.firstOrNull()?.let { event ->
                        when (event) {
                            is NavigateToResultDetails -> findNavController().navigate(
                                R.id.to_fragment_lead_lookup_result_details,
                                bundleOf(
                                    StringTable.get(316) to event.lookupId,
                                    "fields" to event.data,
                                ),
                                null,
                            )
                        }
                        // Without this call the same event would stay first in the list and
                        // navigate again on every recomposition. Only one event is handled per
                        // pass; the next one is picked up when the updated state arrives. The
                        // bundle carries the lookup id under the key from StringTable.get(316) and
                        // the data under "fields".
                        viewModel.onEventConsumed(event.id)
                    }

                    // The top bar's back action pops one entry, like the capture button; the
                    // content receives the full screen state.
                    Scaffold(
                        topBar = {
                            TopBar(
                                screenState.title,
                                currentColors.toolbarBackground,
                                currentColors.toolbarContent,
                                { findNavController().popBackStack() },
                            )
                        },
                    ) { _ ->
                        LeadLookupResultsContent(screenState)
                    }
                }

            }
        }
    }


    /**
     * Renders the content with a state built only from literals, so whatever lookupResults
     * defaults to decides whether the preview shows the spinner or the list.
     */
    @Preview(showBackground = true)
    @Composable
    fun LeadLookupContentPreview() {
        LeadLookupResultsContent(LeadLookupResultsUiState("screenTitle", "", events = emptyList()))
    }
}
