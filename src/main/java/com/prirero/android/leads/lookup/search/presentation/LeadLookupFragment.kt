/*
 * Shows a lead lookup form as a Compose screen inside a fragment, reading its state from a view
 * model and sending field edits and search taps back to it. The fragment builds a ComposeView,
 * collects the view model's uiState, and recomposes whenever it changes. One-shot events in that
 * state trigger navigation to the results screen and are then reported as consumed. Both the
 * system back button and the top bar use one handler that navigates up and requests portrait
 * orientation.
 */
package com.prirero.android.leads.lookup.search.presentation

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.prirero.android.compose.formcomponents.LoadingAnimation
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.leads.presentation.composables.ProspectMetadataMatcher
import com.prirero.android.universalcapture.ui.ScanButton
import com.jnj.prirero.events.R
import components.TopBar
import theme.AppTheme
import theme.LocalAppColors
import theme.background
import ef.aa_2

class LeadLookupFragment : CoreFragment() {

    /**
     * Created on first access and kept across configuration changes for this fragment, through a
     * Factory that receives the fragment and its arguments bundle.
     */
    val viewModel: LeadLookupViewModel by viewModels { LeadLookupViewModel.Factory(this, arguments) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the view's lifecycle rather than the fragment's, so it is torn
        // down with the view when the fragment goes onto the back stack and rebuilt with the next
        // view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                val colors = LocalAppColors.current
                // Reading uiState.value below subscribes this content, so each new state from the
                // view model recomposes the screen.
                val uiState = viewModel.uiState.collectAsState()

                // Navigates back and puts the activity into portrait orientation
                val onBack = {
                    findNavController().navigateUp()
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                // Keyed on Unit, so the callback is registered once per composition. It is enabled
                // from the start, so it replaces the default back behaviour. It is removed when
                // the composition leaves or when the view lifecycle ends.
                DisposableEffect(Unit) {
                    val callback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                        onBack()
                    }
                    onDispose { callback.remove() }
                }

                // Only the head of the event list is handled on each pass. Consuming it changes
                // the state, and the next recomposition then picks up the following event. An
                // event left in the list would navigate again on every recomposition.
                uiState.value.events.firstOrNull()?.let { event ->
                    when (event) {
                        NavigateToResults -> {
                            // Forwards this fragment's lookupId argument to the results screen. If
                            // the argument is absent, the key is stored with a null value.
                            findNavController().navigate(
                                R.id.to_fragment_lead_lookup_results,
                                bundleOf(Pair("lookupId", arguments?.getString("lookupId")))
                            )
                            viewModel.onEventConsumed(event.id)
                        }
                    }
                }

                Scaffold(
                    topBar = {
                        TopBar(uiState.value.title) { onBack() }
                    }
                ) { _ ->
                    LeadLookupContent(uiState.value)
                }
            }
        }
    }

    @Composable
    fun LeadLookupContent(
        uiState: LeadLookupUiState
    ) {
        val colors = LocalAppColors.current
        with(uiState) {
            // The Box stacks the loading overlay declared last on top of the form column.
            Box(modifier = Modifier) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.background)
                ) {
                    // weight(1f) gives the scrolling part all the height left over, so the search
                    // button stays pinned below it while the fields scroll.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(1f)
                    ) {
                        Text(
                            modifier = Modifier
                                .background(Color(colors.background2.toULong()))
                                .fillMaxWidth()
                                .padding(16.dp),
                            text = trHelper.translate(aa_2.a(2685)),
                            color = Color(colors.foreground2.toULong()),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                        // The banner appears for any non-empty error, but it always shows the
                        // fixed no-results translation rather than the error text itself.
                        if (!error.isNullOrEmpty()) {
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(colors.red.toULong()).copy(alpha = .1f))
                                .padding(12.dp),
                                verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(R.drawable.ic_circle_with_cross),
                                    contentDescription = null
                                )
                                Text(
                                    modifier = Modifier.padding(horizontal = 12.dp),
                                    text = trHelper.translate("leads.data_enrichment.advanced_search.no_results"),
                                    color = Color(colors.red.toULong()),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }

                        }
                        // No OCR data is supplied here, so the matcher works only from the fields
                        // in the state. Each edit is passed back with its field index.
                        ProspectMetadataMatcher(
                            prospectMetadataMatcherFields = fields,
                            ocrData = emptyList(),
                            modifier = Modifier,
                            onUpdateTextForIndex = { index, text ->
                                viewModel.onUpdateTextForIndex(index, text)
                            }
                        )
                    }
                    // A composition local can only be read during composition, so the controller
                    // is captured here for use inside the click lambda.
                    val keyboardController = LocalSoftwareKeyboardController.current
                    ScanButton(
                        text = actionTitle,
                        enabled = true,
                        content = {
                            Icon(imageVector = Icons.Filled.Search, contentDescription = null)
                        }
                    ) {
                        // The keyboard is dismissed before the search starts, so it does not cover
                        // the loading overlay.
                        keyboardController?.hide()
                        viewModel.onSearchClicked()
                    }
                }
                if (uiState.loading) {
                    // The ARGB literal is white with alpha 0xA8, which is about 66% opacity, so
                    // the form stays faintly visible behind the animation.
                    LoadingAnimation(
                        backgroundColor = Color(0xA8FFFFFF)
                    )
                }
            }
        }
    }
}
