/*
 * Drives the session attendance scanner screen. A fragment builds a Compose hierarchy that
 * collects the view model's screen state and lays out a tab row over a horizontal pager, all
 * inside a modal bottom sheet for one participant's check-in. User actions flow from the tab
 * content and the sheet button through small callback objects into companion functions, which
 * forward them to the view model. The view model answers with new state and one-shot events that
 * open or close the sheet and must be acknowledged. ComposableForTab picks each page's content and
 * CheckInSheet renders the sheet.
 */
package com.prirero.android.attendancescanner.ui.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelProvider
import app.camera8.PagerTab
import app.ui.compose.LocalColors
import com.prirero.android.attendancescanner.ui.BottomSheetState
import com.prirero.android.attendancescanner.ui.CheckInButtonType
import com.prirero.android.attendancescanner.ui.DashboardTab
import com.prirero.android.attendancescanner.ui.DeniedReason
import com.prirero.android.attendancescanner.ui.SearchTab
import com.prirero.android.attendancescanner.ui.SessionCheckInEvent
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import com.prirero.android.attendancescanner.ui.SessionCheckInViewModel
import com.prirero.android.attendancescanner.ui.SessionScannerTab
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc
import components.TabIndicator
import components.TopBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scanner.QRScannerTab
import theme.AppTheme
import theme.LocalTranslator

val notCheckedInColor = Color(0xFFFF9500)

/**
 * Picks the composable for one pager page by tab kind and passes on only the callbacks that tab
 * uses: the dashboard gets taps, the scanner gets scanned codes, and search gets text changes and
 * taps.
 */
@Composable
fun ComposableForTab(
    tab: SessionScannerTab,
    state: SessionCheckInUiState,
    pagerState: PagerState,
    onPaxClicked: (String) -> Unit,
    onQRCodeScanned: (String) -> Unit,
    onSearchTextChanged: (String) -> Unit
) {
    when (tab) {
        SessionScannerTab.Dashboard -> {
            DashboardTab(
                state = state.dashboardTabState,
                onPaxClicked = onPaxClicked
            )
        }

        SessionScannerTab.QrScanner -> {
            // The attendee target prefers a positive room capacity, then a positive expected
            // count, else 0. For example, roomCapacity 0 with expectedAttendees 40 gives 40,
            // roomCapacity 50 gives 50, and a missing dashboard state gives 0.
            val dashboardTabState = state.dashboardTabState
            // With no dashboard state, 0 is shown as checked in. The scanner is enabled only while
            // pagerState.currentPage is 1.
            QRScannerTab(
                scannerEnabled = pagerState.currentPage == 1,
                qrCodeScannerTabState = state.qrScannerTabState,
                checkedInPax = dashboardTabState?.checkedIn ?: 0,
                expectedAttendees = dashboardTabState?.roomCapacity?.takeIf {
                    it > 0
                } ?: dashboardTabState?.expectedAttendees?.takeIf {
                    it > 0
                } ?: 0,
                onQRCodeScanned = onQRCodeScanned
            )
        }

        SessionScannerTab.Search -> {
            SearchTab(
                searchTabState = state.searchTabState,
                onSearchTextChanged = onSearchTextChanged,
                onPaxClicked = onPaxClicked
            )
        }
    }
}

/**
 * The session attendance scanner (navtype native_session_scanner): a tab row over a pager of the
 * session's tabs, and a bottom sheet with the tapped or scanned participant and the check-in the
 * view model offers. Back first closes the sheet, then returns to the first tab, then leaves.
 */
class SessionCheckInFragment : NavFrg<NavDoc>() {
    /**
     * The view model is created lazily on first access through the factory producer, which is the
     * callback object cast unchecked to the producer type.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel by viewModels<SessionCheckInViewModel>(factoryProducer = SessionListAction(this, 1) as () -> ViewModelProvider.Factory)

    companion object {
        /** The view model factory over the fragment's arguments (SessionListAction selector 1). */
        @JvmStatic
        fun createViewModelFactory(fragment: SessionCheckInFragment): ViewModelProvider.Factory =
            SessionCheckInViewModel.Factory(fragment, fragment.arguments)

        // The screen's callbacks that SessionCheckInCallback, SessionListAction and SessionPagerAction hand on.

        /** The search tab's text goes to the view model. */
        @JvmStatic
        fun onSearchChanged(fragment: SessionCheckInFragment, text: String) = fragment.viewModel.onSearchTextChanged(text)

        /** A QR code read by the scanner tab goes to the view model. */
        @JvmStatic
        fun onQrScanned(fragment: SessionCheckInFragment, code: String) = fragment.viewModel.onQRScanned(code)

        /** A participant tapped in the dashboard's lists or the search results opens the check-in sheet. */
        @JvmStatic
        fun selectPax(fragment: SessionCheckInFragment, pid: String) = fragment.viewModel.onPaxClicked(pid)

        /** Back handed to the activity's dispatcher runs the screen's back action. */
        @JvmStatic
        fun runBackPressedCallback(onBack: () -> Unit, callback: OnBackPressedCallback) = onBack()

        /** Back first closes the sheet, then returns to the first tab, then leaves. */
        @OptIn(ExperimentalMaterialApi::class)
        @JvmStatic
        fun handleBackPressed(sheetState: ModalBottomSheetState, scope: CoroutineScope, pagerState: PagerState, fragment: SessionCheckInFragment) {
            // Each press does only one step, in priority order. With the sheet open on page 2, the
            // first press hides the sheet, the second scrolls to page 0, and only the third
            // navigates up. Hiding and scrolling are suspend calls, so they run in the given
            // coroutine scope.
            when {
                sheetState.isVisible -> scope.launch { sheetState.hide() }
                pagerState.currentPage > 0 -> scope.launch { pagerState.scrollToPage(0) }
                else -> fragment.findNavController().navigateUp()
            }
        }

        /** Leaves the scanner screen. */
        @JvmStatic
        fun onBackNavigate(fragment: SessionCheckInFragment) = fragment.findNavController().navigateUp()

        /** The pager's page count: one page a tab. */
        @JvmStatic
        fun countTabs(tabs: List<*>) = tabs.size

        /** The sheet's button checks its participant in with the button's type, then hides the sheet. */
        @OptIn(ExperimentalMaterialApi::class)
        @JvmStatic
        fun onRegisterPaxClicked(onCheckIn: (String, CheckInButtonType?) -> Unit, sheet: BottomSheetState, scope: CoroutineScope, sheetState: ModalBottomSheetState) {
            // The participant id and button type come from the sheet state passed in when the
            // sheet content was composed. The sheet is hidden right after the call, without
            // waiting for the check-in's result.
            onCheckIn(sheet.pax.pid, sheet.buttonType)
            scope.launch { sheetState.hide() }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view rather than to the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val state by viewModel.screenState.collectAsState()
                    val scope = rememberCoroutineScope()
                    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                    @Suppress("UNCHECKED_CAST")
                    val pagerState = rememberPagerState(pageCount = SessionListAction(state.tabs, 2) as () -> Int)
                    val trHelper = LocalTranslator.current
                    // One back action serves both the system back press and the top bar's arrow,
                    // so both follow the same order: sheet, then tab, then leave.
                    val onBack = SessionPagerAction(sheetState, scope, pagerState, this@SessionCheckInFragment)
                    BackHandler { onBack() }
                    // Only the head of the event list is handled. Keying the effect on the event
                    // id restarts it when a new event reaches the head, and a recomposition with
                    // the same id does not replay it. Acknowledging the id after the sheet call
                    // lets the view model drop the event so the next one can surface.
                    state.events.firstOrNull()?.let { event ->
                        LaunchedEffect(event.id) {
                            // Any event other than ShowBottomSheet hides the sheet.
                            if (event is SessionCheckInEvent.ShowBottomSheet) sheetState.show() else sheetState.hide()
                            viewModel.onEventConsumed(event.id)
                        }
                    }
                    ModalBottomSheetLayout(
                        sheetContent = {
                            val sheet = state.bottomSheetState
                            CheckInSheet(sheet, SessionPagerAction(viewModel::onCheckInParticipant, sheet, scope, sheetState))
                        },
                        sheetState = sheetState,
                    ) {
                        Column(Modifier.fillMaxSize()) {
                            TopBar(state.title, onBackPressed = { onBack() })
                            if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
                            // With no tabs the screen shows only the top bar and the progress bar.
                            // The tab weight 1f / tabs.size is then never computed with a size of
                            // zero.
                            if (state.tabs.isEmpty()) return@Column
                            TabRow(pagerState.currentPage, indicator = { TabIndicator(it, pagerState.currentPage) }) {
                                state.tabs.forEachIndexed { index, tab ->
                                    PagerTab(
                                        trHelper.translate(tab.title), scope, pagerState, index, pagerState.currentPage == index,
                                        1f / state.tabs.size, LocalColors.current, tab.resourceId, Modifier,
                                    )
                                }
                            }
                            // Each page renders the tab at the same index. The scanner is enabled
                            // only on page 1, so it works only when it is the second tab. The
                            // content object is built with three fragment callbacks and cast to a
                            // composable so it can be invoked in place.
                            HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
                                val tabContent = SessionScannerTabContent(
                                    state.tabs[page], state, pagerState, SessionCheckInCallback(this@SessionCheckInFragment, 2),
                                    SessionCheckInCallback(this@SessionCheckInFragment, 1), SessionCheckInCallback(this@SessionCheckInFragment, 0), 0,
                                )
                                (tabContent as @Composable () -> Unit)()
                            }
                        }
                    }
                }
            }
        }
}

/**
 * The participant's details, why a check-in is refused if it is, and the check-in (or walk-in)
 * button the view model offers; disabled while a check-in runs.
 */
@Composable
private fun CheckInSheet(sheet: BottomSheetState?, onCheckIn: Function0<*>) {
    val trHelper = LocalTranslator.current
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // With no sheet state the sheet shows only its padded, empty column.
        if (sheet == null) return@Column
        for (param in sheet.pax.displayData) Text("${param.keyName}: ${param.value}")
        Text(trHelper.translate(sheet.pax.checkInStatus.title))
        // A refusal reason adds a red message under the status. No reason adds nothing, and the
        // button below still appears if the view model offers one.
        when (sheet.deniedReason) {
            DeniedReason.NotRegistered -> Text(trHelper.translate("attendance_nav.error.not_registered_error"), color = Color.Red)
            DeniedReason.CapacityReached -> Text(trHelper.translate("attendance_nav.error.capacity_reached"), color = Color.Red)
            DeniedReason.NotTargeted -> Text(trHelper.translate("attendance_nav.error.not_targeted_error"), color = Color.Red)
            null -> {}
        }
        // Without a button type the sheet is read-only: it shows the details and any refusal, but
        // no action.
        val buttonType = sheet.buttonType ?: return@Column
        // The button is disabled while isProcessing is set, so taps during a running check-in do
        // nothing. WalkIn selects the register label, and every other type selects the check-in
        // label.
        Button({ onCheckIn() }, Modifier.fillMaxWidth().padding(top = 16.dp), enabled = !sheet.isProcessing) {
            Text(trHelper.translate(if (buttonType == CheckInButtonType.WalkIn) "attendance_nav.register" else "attendance_nav.check_in"))
        }
    }
}
