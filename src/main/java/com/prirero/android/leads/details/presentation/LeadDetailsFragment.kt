/*
 * Hosts the lead details screen as a Compose view inside a fragment that navigates with a
 * BlocksListNavDoc. LeadDetailsScreen collects the view model's screenState and derives the
 * visible tabs from which of formUiState and completeProfileTabState are non-null. It routes user
 * actions back to view model methods or to navigation. One-shot events in screenState.events
 * become navigation calls during composition and are then reported consumed by id. The back button
 * and the top bar both end by requesting portrait orientation, but only the back button first
 * returns from a later tab to the first one.
 */
package com.prirero.android.leads.details.presentation

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.leads.details.presentation.composables.InfoText
import com.prirero.android.leads.details.presentation.composables.LeadHeaderContent
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.RenderValues
import theme.AppTheme
import components.TopBar
import components.TabIndicator
import app.branding.CommonUtils
import components.TabItem
import app.i18n.ScriptDispatcher
import kotlinx.coroutines.launch
import theme.LocalLeadColors
import theme.LocalContrastModeHelper
import theme.LocalTranslator
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.leads.details.presentation.composables.CompleteProfileTabContent
import com.prirero.android.leads.details.presentation.composables.FormTabContent
import kotlin.Pair

class LeadDetailsFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * Created lazily on first access and scoped to this fragment; the factory receives the
     * fragment and its arguments Bundle, which may be null.
     */
    private val viewModel: LeadDetailsViewModel by viewModels(
        factoryProducer = { createViewModelFactory() }
    )

    private fun createViewModelFactory(): LeadDetailsViewModel.Factory {
        return LeadDetailsViewModel.Factory(
            this,
            arguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, which runs
            // the onDispose blocks below and so removes the back callback and the global layout
            // listener.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    LeadDetailsScreen()
                }
            }
        }
    }

    @Composable
    private fun LeadDetailsScreen() {
        val onShowImage: () -> Unit = { viewModel.onShowImage() }
        LocalContrastModeHelper.current.isEnabled()
        val trHelper = LocalTranslator.current
        val scope = rememberCoroutineScope()
        // Each new screenState value recomposes the screen, which also re-runs the event handling
        // below.
        val screenState by viewModel.screenState.collectAsState()
        val colors = LocalLeadColors.current

        // Opens a picked Uri through the to_custom_tab destination, with the Uri packed into a
        // Bundle by CommonUtils.uriToBundle.
        val onRedirect: (Uri) -> Unit = {
            findNavController().navigate(R.id.to_custom_tab, CommonUtils.uriToBundle(it), null)
        }
        // Hands a string target to ScriptDispatcher.executeTarget together with a new RenderValues
        // and the application instance.
        val onPrireRoUrl: (String) -> Unit = { ScriptDispatcher.executeTarget(RenderValues(), PrireRoApplication.instance, it) }

        // Form comes before Profile when both exist, and with neither the list is empty and only
        // the header is shown. Example: only completeProfileTabState set gives [Profile], so the
        // single-tab path renders it without a tab row.
        val tabs: List<LeadDetailsTab> = listOfNotNull(
            if (screenState.formUiState != null) LeadDetailsTab.Form else null,
            if (screenState.completeProfileTabState != null) LeadDetailsTab.Profile else null
        )

        // The page count follows tabs.size, for example 2 when both tab states are present.
        val pagerState = rememberPagerState {
            tabs.size
        }

        // On a later page, back jumps to page 0 without animation instead of leaving; on page 0 it
        // navigates up. Example: on Profile (page 1) the first back shows Form and the second
        // leaves. Portrait orientation is requested in both cases.
        val backCallback: () -> Unit = {
            if (pagerState.currentPage > 0) {
                scope.launch { pagerState.scrollToPage(0) }
            } else {
                navigateUp()
            }
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Keyed on Unit, so the callback is added once and removed on dispose; it is tied to
        // viewLifecycleOwner and enabled from the start, so it handles back while the view exists.
        // It calls the backCallback captured in the first composition, which still works because
        // pagerState and scope are remembered.
        DisposableEffect(Unit) {
            val callback = requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, true) { backCallback() }
            onDispose { callback.remove() }
        }

        // Passed down as the Profile tab's save callback; forwards the lookup id and the selection
        // map to the view model.
        val onShowLookup: (String, Map<String, String>) -> Unit =
            { lookupId, selectionMap: Map<String, String> -> viewModel.onShowLookup(lookupId, selectionMap) }

        // Only the head of the events list is handled per composition. It navigates, then passes
        // the event's id to onEventConsumed so the view model can drop that entry.
        screenState.events.firstOrNull()?.let {
            when (it) {
                is LeadDetailsEvent.NavigateToImagePreview -> {
                    // The image preview receives the prospect id, the uri and the locality flag
                    // under these string keys.
                    findNavController().navigate(
                        R.id.to_fragment_compose_image_preview,
                        bundleOf(
                            "ARGUMENT_PROSPECT_ID" to it.prospectId,
                            "ARGUMENT_URI" to it.uri,
                            "ARGUMENT_IS_LOCAL" to it.isLocal
                        ),
                        null
                    )
                }
                is LeadDetailsEvent.NavigateToLookup -> {
                    // The bundle key here has the same value as the LookupId constant.
                    findNavController().navigate(
                        R.id.to_fragment_lead_lookup,
                        bundleOf("lookupId" to it.lookupId),
                        null
                    )
                }
            }
            viewModel.onEventConsumed(it.id)
        }

        // The top bar's up action navigates up and requests portrait directly, skipping the
        // return-to-first-page step the back button takes.
        Scaffold(
            topBar = {
                TopBar(
                    screenState.title,
                    colors.topBarBackground,
                    colors.topBarContent,
                    { navigateUp(); activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
                )
            }
        ) {
            // Hides the header and the tab row while the soft keyboard is shown.
            var isKeyboardOpen by remember { mutableStateOf(false) }
            val view = LocalView.current
            val viewTreeObserver = view.viewTreeObserver
            // Keyed on the observer, so a new observer gets the listener and the old one has it
            // removed.
            DisposableEffect(viewTreeObserver) {
                // Recomputed on every global layout pass: true only when root window insets exist
                // and report the IME visible, so missing insets count as closed.
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    isKeyboardOpen = ViewCompat.getRootWindowInsets(view)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                }
                viewTreeObserver.addOnGlobalLayoutListener(listener)
                onDispose { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background3)
            ) {
                // While loading, a centred spinner replaces the header and all tabs.
                if (screenState.loading) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colors.background3),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                } else {
                    // The header and read-only hint collapse while the keyboard is open, leaving
                    // more room for the tab content.
                    AnimatedVisibility(visible = !isKeyboardOpen) {
                        Column(modifier = Modifier.background(colors.background3)) {
                            // The flag after the image-upload flag is true whenever bannerInfo is
                            // anything other than Incomplete; for example, Complete gives true.
                            LeadHeaderContent(
                                screenState.prospectHeader,
                                screenState.renvoRio,
                                onShowImage,
                                12f,
                                screenState.isDraft,
                                screenState.isImageUploadEnabled,
                                screenState.bannerInfo != BannerInfo.Incomplete,
                                0, 0, 0
                            ).invoke(currentComposer, 0)
                            // The hint shows only for read-only leads that were not scanned by the
                            // current user.
                            if (screenState.isReadOnly && !screenState.isScannedByMe) {
                                InfoText(
                                    Modifier
                                        .padding(vertical = 8.dp)
                                        .fillMaxWidth(),
                                    trHelper.translate("prospects.form.readonly_hint")
                                )
                            }
                        }
                    }
                    when {
                        tabs.isEmpty() -> Unit
                        // A single tab is drawn directly, with no tab row, no pager and no
                        // not-completed badge.
                        tabs.size == 1 -> ComposableForTab(
                            tabs.first(),
                            screenState,
                            onRedirect,
                            onPrireRoUrl,
                            onShowLookup,
                            { viewModel.sendProspectData(it) }
                        )
                        else -> {
                            // The tab row and its badge also hide while the keyboard is open, but
                            // the pager below stays visible.
                            AnimatedVisibility(visible = !isKeyboardOpen) {
                                Box {
                                    TabRow(
                                        selectedTabIndex = pagerState.currentPage,
                                        modifier = Modifier.shadow(8.dp),
                                        backgroundColor = colors.tabRowBackground,
                                        indicator = { tabPositions ->
                                            TabIndicator(tabPositions, pagerState.currentPage)
                                        }
                                    ) {
                                        // Each tab takes an equal share of the row width, for
                                        // example 0.5 with two tabs.
                                        val widthFraction = 1f / tabs.size
                                        tabs.forEachIndexed { index, tab ->
                                            TabItem(
                                                tab.resourceId,
                                                trHelper.translate(tab.title),
                                                scope,
                                                pagerState,
                                                index,
                                                pagerState.currentPage == index,
                                                widthFraction,
                                                colors
                                            )
                                        }
                                    }
                                    // The badge is overlaid at the row's top end only while the
                                    // banner is Incomplete.
                                    if (screenState.bannerInfo == BannerInfo.Incomplete) {
                                        Text(
                                            text = trHelper.translate("leads.details.not_completed_badge"),
                                            modifier = Modifier
                                                .align(Alignment.TopEnd)
                                                .background(
                                                    Color(0xFFFFE9CC),
                                                    RoundedCornerShape(bottomStart = 4.dp)
                                                )
                                                .padding(4.dp),
                                            color = Color(0xFFB26800),
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    }
                                }
                            }

                            // zIndex -1 draws the pager beneath the tab row so the row's shadow
                            // shows over it. beyondViewportPageCount = tabs.size keeps every tab
                            // composed while off-screen. Because userScrollEnabled is false, pages
                            // change only through code holding pagerState, such as TabItem or the
                            // back callback.
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .zIndex(-1f),
                                beyondViewportPageCount = tabs.size,
                                userScrollEnabled = false
                            ) { page ->
                                ComposableForTab(
                                    tabs[page],
                                    screenState,
                                    onRedirect,
                                    onPrireRoUrl,
                                    onShowLookup,
                                    { viewModel.sendProspectData(it) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pops this destination through the fragment's NavController; callers request portrait
     * orientation themselves.
     */
    private fun navigateUp() {
        findNavController().navigateUp()
    }

}

// Shows the content that belongs to the selected tab.
@Composable
internal fun ComposableForTab(
    tab: LeadDetailsTab,
    state: LeadDetailsUiState,
    onUriPicked: (Uri) -> Unit,
    onFormValueChanged: (String) -> Unit,
    onProfileSave: (String, Map<String, String>) -> Unit,
    onOcrFieldsChanged: (List<Pair<MetadataParam, String>>) -> Unit
) {
    // Form gets formUiState with the Uri and string callbacks. Profile gets the profile state,
    // action title, banner, read-only flag and two callbacks, which the fragment wires to
    // viewModel.onShowLookup and viewModel.sendProspectData.
    when (tab) {
        LeadDetailsTab.Form -> FormTabContent(state.formUiState, onUriPicked, onFormValueChanged, 0, 0).invoke(currentComposer, 0)
        LeadDetailsTab.Profile -> CompleteProfileTabContent(
            state.completeProfileTabState,
            state.actionTitle,
            state.bannerInfo,
            state.isReadOnly,
            onProfileSave,
            onOcrFieldsChanged,
            0, 0, 0
        ).invoke(currentComposer, 0)
    }
}
