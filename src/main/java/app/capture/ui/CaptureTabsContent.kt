/*
 * Draws the capture screen body as a full-size column filled with background4. While the UI state
 * is loading it shows only a centered box. Otherwise the tab count picks the layout: no tabs draws
 * nothing more, and one tab calls CaptureTabPage.render directly. Two or more tabs build a tab row
 * from TabPagerContent and ActivationPagerContent, plus a pager whose pages come from
 * TabContentHost. Submit and result callbacks are cached through the composer and rebuilt only
 * when the scope or fragment check reports a change.
 */
package app.capture.ui

import androidx.compose.foundation.layout.u_2
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.m0_2
import androidx.compose.material.x0_2
import androidx.compose.foundation.pager.PagerState
import app.activation.ui.ActivationPagerContent
import app.capture.UniversalCaptureUiState
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment
import com.prirero.android.universalcapture.ui.container.CaptureSubmitAction
import kotlinx.coroutines.CoroutineScope
import l1.e_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.compose.ColorPalette
import app.i18n.TranslationProvider
import z0.f0_2
import androidx.compose.runtime.internal.composableLambda

/**
 * tabs, sheetState, pagerState, the two tab callbacks, scope, fragment and viewState are handed
 * unchanged to TabContentHost, so the single-tab path and the pager pages draw from the same
 * inputs.
 */
class CaptureTabsContent(
    val theme: ColorPalette,
    val tabs: List<UniversalCaptureTab>,
    val sheetState: e_2,
    val onTabSelected: (Any?) -> Any?,
    val onTabChanged: (Any?) -> Any?,
    val scope: CoroutineScope,
    val fragment: UniversalCaptureFragment,
    val pagerState: PagerState,
    val viewState: State,
    val tabColors: TranslationProvider
) : (f0_2, Composer, Int) -> Unit {
    override fun invoke(boxScope: f0_2, composer: Composer, intValue: Int) {
        val composerImpl = composer as androidx.compose.runtime.d_2
        val group = composerImpl.F()
        // Bitmask test, for example: intValue 0x10 masks to 16, so Y() runs and nothing is drawn
        // if J() is also true. With 0x11 the result is 17 and drawing goes on.
        if ((intValue and 0x11) == 16 && composerImpl.J()) {
            composerImpl.Y()
            return
        }

        val modifierCompanion = androidx.compose.ui.Modifier
        val fillMaxSize = u_2.c
        val theme = this.theme
        val background = androidx.compose.foundation.c_2.e(fillMaxSize, theme.background4)
        val sheetState = this.sheetState
        val onTabSelected = this.onTabSelected
        val onTabChanged = this.onTabChanged
        val scope = this.scope
        val fragment = this.fragment
        val tabColors = this.tabColors

        // full-screen column holding either a progress indicator or the tabs
        val columnPolicy = z0.j_2.a(androidx.compose.foundation.layout.c_2.c, xq.c_2.v, composerImpl, 0)
        val keyHash = composerImpl.P
        val localMap = composerImpl.o()
        val columnModifier = androidx.compose.ui.b_2.e(composerImpl, background)
        val constructor = androidx.compose.ui.node.d_2.b
        // The node steps below only run when composerImpl.a is an r1.d_2; otherwise c6.d_2.q()
        // runs and a NullPointerException is thrown. The box further down repeats the same check.
        val hasApplier = composerImpl.a is r1.d_2
        if (!hasApplier) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(constructor)
        } else {
            composerImpl.r0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.d_2.g
        androidx.compose.runtime.e_2.h(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.d_2.f
        androidx.compose.runtime.e_2.h(composerImpl, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.d_2.j
        // keyHash is written only when O is true or T() returns a different value, so an unchanged
        // hash needs no write.
        if (composerImpl.O || composerImpl.T() != keyHash) {
            a.a_2.w(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.d_2.d
        androidx.compose.runtime.e_2.h(composerImpl, columnModifier, setModifier)
        composerImpl.e0(-1520532934)
        composerImpl.e0(-1573074775)

        val viewState = this.viewState
        // viewState.value is cast to UniversalCaptureUiState on every pass, and any other type
        // throws ClassCastException. While loading is true the tab list is not read at all.
        if ((viewState.value as UniversalCaptureUiState).loading) {
            // centered box with a progress indicator
            val center = xq.c_2.n
            val loadingModifier = androidx.compose.foundation.c_2.e(fillMaxSize, theme.background4)
            val boxPolicy = androidx.compose.foundation.layout.f_2.e(center, false)
            val boxKeyHash = composerImpl.P
            val boxLocalMap = composerImpl.o()
            val boxModifier = androidx.compose.ui.b_2.e(composerImpl, loadingModifier)
            if (!hasApplier) {
                c6.d_2.q()
                throw NullPointerException()
            }
            composerImpl.i0()
            if (composerImpl.O) {
                composerImpl.n(constructor)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.e_2.h(composerImpl, boxPolicy, setMeasurePolicy)
            androidx.compose.runtime.e_2.h(composerImpl, boxLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.T() != boxKeyHash) {
                a.a_2.w(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.e_2.h(composerImpl, boxModifier, setModifier)
            m0_2.b(0f, 0, 0, 31, 0L, 0L, composerImpl, null)
            composerImpl.s(true)
            composerImpl.A(group)
        } else {
            composerImpl.s(false)
            val tabs = this.tabs
            // Once loading is false, an empty tab list leaves the column without children.
            if (tabs.isEmpty()) {
                composerImpl.A(group)
            } else {
                // Single-tab case: no pager or tab row is built, and the page always gets true as
                // its third argument. TabContentHost passes a per-page comparison there instead.
                // For example, a list of size 1 comes here, while size 3 goes to the pager branch.
                if (tabs.size == 1) {
                    composerImpl.e0(-1520024411)
                    val tab = tabs.first()
                    val value = viewState.value as UniversalCaptureUiState
                    // expanded is true only when sheetState.a.a.f() equals
                    // BottomSheetValue.Expanded; every other sheet value gives false.
                    val expanded = sheetState.a.a.f() == BottomSheetValue.Expanded

                    composerImpl.e0(-1573038081)
                    // Kotlin's or does not short-circuit, so both j calls run on every pass.
                    val changed = composerImpl.j(scope) or composerImpl.j(fragment)
                    var submitAction = composerImpl.T()
                    val empty = n8.j_2.f
                    // A new kind-0 CaptureSubmitAction is built only if a check reported a change
                    // or T() returned the n8.j_2.f object itself. Otherwise the instance returned
                    // by T() is reused, and only a new one goes to o0.
                    if (changed || submitAction === empty) {
                        submitAction = CaptureSubmitAction(scope, fragment, 0)
                        composerImpl.o0(submitAction)
                    }
                    composerImpl.s(false)

                    composerImpl.e0(-1573019315)
                    val fragmentChanged = composerImpl.j(fragment)
                    var resultHandler = composerImpl.T()
                    if (fragmentChanged || resultHandler === empty) {
                        // Kind 0 here and kind 1 in TabContentHost both reach
                        // onBelritraLicenseExpired, so both paths treat this callback alike.
                        resultHandler = CaptureResultHandler(fragment, 0)
                        composerImpl.o0(resultHandler)
                    }
                    composerImpl.s(false)

                    // The Function4 and Function2 casts only check the arity of the cached
                    // objects. The last argument here is 384, where TabContentHost passes 0.
                    CaptureTabPage.render(
                        tab,
                        value,
                        true,
                        expanded,
                        onTabSelected,
                        onTabChanged,
                        submitAction as Function4<*, *, *, *>,
                        resultHandler as Function2<*, *, *>,
                        composerImpl,
                        384
                    )
                    composerImpl.s(false)
                } else {
                    composerImpl.e0(-1518663790)
                    val pagerState = this.pagerState
                    // This is the same pagerState.k() value that TabContentHost compares with each
                    // page index.
                    val pageCount = pagerState.k()
                    val modifier = androidx.compose.ui.draw.b_2.j(modifierCompanion, 8, null, false, 30)
                    val contentColor = theme.background3
                    val tabIndicator = composableLambda(composerImpl, -1644475128, true, TabPagerContent(pagerState))
                    val pagerContent = ActivationPagerContent(tabs, pagerState, tabColors, scope, theme, 1)
                    x0_2.b(
                        pageCount,
                        modifier,
                        contentColor,
                        0L,
                        tabIndicator,
                        null,
                        composableLambda(composerImpl, 614596360, true, pagerContent),
                        composerImpl,
                        1597488,
                        40
                    )
                    // Each pager page is drawn by a TabContentHost built from this object's own
                    // fields.
                    androidx.compose.foundation.pager.b_2.a(
                        pagerState,
                        c6.b_2.t(fillMaxSize, -1f),
                        null,
                        null,
                        0,
                        0f,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        composableLambda(
                            composerImpl,
                            155650194,
                            true,
                            TabContentHost(tabs, pagerState, sheetState, onTabSelected, onTabChanged, scope, fragment, viewState),
                        ),
                        composerImpl,
                        0,
                        3072,
                        8188
                    )
                    composerImpl.s(false)
                }
                composerImpl.s(false)
                composerImpl.s(true)
            }
        }
    }
}
