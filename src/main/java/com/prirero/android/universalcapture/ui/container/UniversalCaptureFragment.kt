/*
 * Hosts the capture UI in a fragment by returning a ComposeView whose content is CaptureScreen
 * inside AppTheme. The view model is created lazily from a factory given the fragment and its
 * arguments. The composition holds one bottom sheet state and one pager state that it shares with
 * CaptureScreen. Back presses collapse the sheet and return the pager to page 0, page changes are
 * forwarded to the view model, and scan and form submissions both call sendProspectData from a
 * coroutine scoped to the composition.
 */
package com.prirero.android.universalcapture.ui.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.capture.UniversalCaptureViewModelFactory
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.universalcapture.ui.UniversalCaptureViewModel
import kotlinx.coroutines.launch
import theme.AppTheme

class UniversalCaptureFragment : NavFrg<BlocksListNavDoc>() {
    val viewModel by viewModels<UniversalCaptureViewModel> {
        UniversalCaptureViewModelFactory(this, arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the fragment's view lifecycle, so state and
        // coroutines end when the view is destroyed, not when the fragment is.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                val coroutineScope = rememberCoroutineScope()
                val sheetHost = rememberBottomSheetScaffoldState()
                // The page count lambda reads the current tab list each time the pager asks, so
                // the count follows the ui state's tabs rather than being fixed at creation.
                val pagerState = rememberPagerState(0) { viewModel.uiState.value.tabs.size }

                // Collapsing and scrolling run in separate coroutines because collapse suspends
                // while its animation runs, and in one coroutine the scroll would wait for it.
                val onBackPressed = {
                    coroutineScope.launch {
                        sheetHost.bottomSheetState.collapse()
                    }
                    coroutineScope.launch {
                        // scroll back to the first page
                        pagerState.scrollToPage(0)
                    }
                    Unit
                }

                LaunchedEffect(pagerState) {
                    // snapshotFlow skips repeated values, so swiping from page 0 to 1 calls
                    // onPageChanged(1) once, and recomposition alone sends nothing.
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        viewModel.onPageChanged(page)
                    }
                }

                val expandSheet = {
                    coroutineScope.launch {
                        sheetHost.bottomSheetState.expand()
                    }
                    Unit
                }

                CaptureScreen(
                    modifier = Modifier.fillMaxSize(),
                    sheetHost = sheetHost,
                    pagerState = pagerState,
                    viewModel = viewModel,
                    onBackPressed = onBackPressed,
                    expandSheet = expandSheet,
                    onScanSubmitted = { params, image, field, isProcessing ->
                        coroutineScope.launch {
                            // A null image becomes a null bitmap, and the last argument is always
                            // null here.
                            viewModel.sendProspectData(params, image?.bitmapInternal, field, isProcessing, null)
                        }
                        Unit
                    },
                    onFormSubmitted = { params, image, field, isProcessing ->
                        coroutineScope.launch {
                            viewModel.sendProspectData(params, image?.bitmapInternal, field, isProcessing, null)
                        }
                        Unit
                    }
                )
            }
        }
        return composeView
    }
}
