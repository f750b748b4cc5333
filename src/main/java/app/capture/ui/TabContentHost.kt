/*
 * Draws a single pager page for a given index. The index selects the tab, and the page is told
 * whether the index equals pagerState.k() and whether the bottom sheet is expanded. Kind-1 submit
 * and result callbacks are cached through the composer and passed, with the shared tab callbacks,
 * to CaptureTabPage.render. The sibling single-tab path in CaptureTabsContent differs only in
 * using kind 0 and always passing true.
 */
package app.capture.ui

import androidx.compose.material.BottomSheetValue
import androidx.compose.foundation.pager.PagerState
import app.capture.UniversalCaptureUiState
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment
import com.prirero.android.universalcapture.ui.container.CaptureSubmitAction
import kotlinx.coroutines.CoroutineScope
import l1.e_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class TabContentHost(
    val tabs: List<UniversalCaptureTab>,
    val pagerState: PagerState,
    val sheetState: e_2,
    val onTabSelected: (Any?) -> Any?,
    val onTabChanged: (Any?) -> Any?,
    val scope: CoroutineScope,
    val fragment: UniversalCaptureFragment,
    val viewState: State
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as c1.m_2
        // p2 indexes tabs directly, so an index outside the list throws IndexOutOfBoundsException.
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        (p4 as Number).toInt()
        val tab = tabs[index]
        val value = viewState.value as UniversalCaptureUiState
        // For example, with pagerState.k() equal to 2, page 2 gets true and pages 0 and 1 get
        // false.
        val pagerCurrentPage = pagerState.k() == index
        val value2 = sheetState.a.a.f() == BottomSheetValue.Expanded
        val onTabSelected = this.onTabSelected

        val onTabChanged = this.onTabChanged

        val composerImpl = composer as androidx.compose.runtime.d_2

        // remembered submit action, recreated when the scope or the fragment changes
        composerImpl.e0(-2015227838)
        val scope = this.scope
        val fragment = this.fragment
        // Both j calls always run because or does not short-circuit. The kind-1 action is built
        // when either call reports a change or T() returns n8.j_2.f.
        val changed = composerImpl.j(scope) or composerImpl.j(fragment)
        var submitAction = composerImpl.T()
        val empty = n8.j_2.f
        if (changed || submitAction === empty) {
            submitAction = CaptureSubmitAction(scope, fragment, 1)
            composerImpl.o0(submitAction)
        }
        composerImpl.s(false)

        // remembered result handler, recreated when the fragment changes
        composerImpl.e0(-2015207820)
        val fragmentChanged = composerImpl.j(fragment)
        var resultHandler = composerImpl.T()
        if (fragmentChanged || resultHandler === empty) {
            resultHandler = CaptureResultHandler(fragment, 1)
            composerImpl.o0(resultHandler)
        }
        composerImpl.s(false)

        CaptureTabPage.render(
            tab,
            value,
            pagerCurrentPage,
            value2,
            onTabSelected,
            onTabChanged,
            submitAction as Function4<*, *, *, *>,
            resultHandler as Function2<*, *, *>,
            composerImpl,
            0
        )
        return Unit
    }
}
