/*
 * Exercises DiagnosticsViewModel over a PrireRoDiagnosticsRepository by sending user intents and
 * then reading its state sections and side effects. Turning the server override on shows a URL
 * dropdown whose selection is written to ApiConfig.apiUrl. Turning it off clears that URL and
 * shrinks the DS section back to its switch. Toggles, dropdown choices and clicks answer through
 * the sideEffects flow with messages or a navigation. A last test feeds DiagnosticListenerLayout a
 * two-finger touch.
 */
package com.prirero.android.ui.diagnostics

import android.app.Activity
import android.view.MotionEvent
import app.branding.ApiConfig
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.ui.elements.DiagnosticListenerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The diagnostics console: server URL override, switches that need a restart, unsupported actions. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    private val viewModel = DiagnosticsViewModel(PrireRoDiagnosticsRepository())

    /**
     * The rows of the DS section: with the override off it holds only the switch, and with it on
     * the second row is the URL dropdown.
     */
    private fun serverRows() = viewModel.state.value.first { it.sectionTitle == "DS" }.sectionRows

    @Test
    fun overrideOffersTheServerChoiceAndTurningItOffDropsTheUrl() {
        assertEquals(1, serverRows().size)
        // Switching the override on adds the dropdown row, and its selection then becomes
        // ApiConfig.apiUrl.
        viewModel.handleUserIntent(ElementToggleIntent(DiagnosticsKey.OverrideDsUrlEnabled, true))
        viewModel.handleUserIntent(DropdownSelectedIntent(DiagnosticsKey.DsUrl, "https://ds.example/api/v1/"))
        assertEquals("https://ds.example/api/v1/", ApiConfig.apiUrl)
        assertEquals("https://ds.example/api/v1/", (serverRows()[1] as DiagnosticsRow.DropdownRow).selectedValue)

        viewModel.handleUserIntent(ElementToggleIntent(DiagnosticsKey.OverrideDsUrlEnabled, false))
        assertNull(ApiConfig.apiUrl)
        assertEquals(listOf(DiagnosticsRow.CheckableRow(DiagnosticsKey.OverrideDsUrlEnabled, "Override enabled", false)), serverRows())
    }

    @Test
    fun actionsAnswerWithTheirMessageOrNavigation() {
        val effects = mutableListOf<DiagnosticsSideEffect>()
        // A coroutine launched on Unconfined starts collecting at once on this thread, so it is
        // subscribed before the first intent is sent.
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { viewModel.sideEffects.collect { effects += it } }

        viewModel.handleUserIntent(ElementToggleIntent(DiagnosticsKey.DisableAppLock, true))
        viewModel.handleUserIntent(ElementToggleIntent(DiagnosticsKey.AdminMode, true))
        viewModel.handleUserIntent(DropdownSelectedIntent(DiagnosticsKey.AppVersion, "9"))
        viewModel.handleUserIntent(ElementClickedIntent(DiagnosticsKey.AppVersion))
        viewModel.handleUserIntent(ElementClickedIntent(DiagnosticsKey.AppSettings))
        collector.cancel()

        // Five intents yield these four effects in this order, and the app-lock switch also stays
        // checked in the state.
        assertEquals(listOf(
            Message("Please close the app to apply the changes"),
            Message("Unknown error"),
            Message("Operation not supported"),
            Navigation(Destination.Settings)
        ), effects)
        val lockRow = viewModel.state.value.first { it.sectionTitle == "App lock" }.sectionRows[0]
        assertEquals(true, (lockRow as DiagnosticsRow.CheckableRow).isChecked)
    }

    @Test
    fun aTwoFingerTapCountsTowardsTheConsoleWhenTheSecondFingerLiftsFirst() {
        val layout = DiagnosticListenerLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        val fingers = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val points = Array(2) { MotionEvent.PointerCoords().apply { x = 10f + 50f * it; y = 10f } }
        // ACTION_POINTER_UP with pointer index 1 in the index bits means the second finger lifts
        // while the first stays down.
        val secondLifts = MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        // Both fingers are in one event, with ids 0 and 1 and points 50 px apart, and the layout
        // must intercept that event.
        assertTrue(layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, secondLifts, 2, fingers, points, 0, 0, 1f, 1f, 0, 0, 0, 0)))
    }
}
