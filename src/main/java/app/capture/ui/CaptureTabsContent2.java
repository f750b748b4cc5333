/*
 * Composable body for the capture screen's bottom sheet layout. Each call reads the current color
 * palette from a composition local. It checks whether the source UI state currently shows a QR
 * scan result and reads a Dimension from the second state. It then passes these values to one
 * material layout call, together with the sheet host, a shape rounded by 20 units, and three
 * composable lambdas with fixed keys. The last lambda, CaptureTabsContent, receives the tabs, both
 * tab callbacks, the coroutine scope, the fragment, the pager state, the source state and the
 * translation provider. Because of this, tab rendering depends on every field set in the
 * constructor.
 */
package app.capture.ui;

import app.capture.QrScanResult;
import app.capture.UniversalCaptureUiState;

import activation.accountlogin.ComposeContentLambda;
import activation.ui.ScreenContentLambda;

import app.i18n.TranslationProvider;
import shape.RoundedShape;
import shape.Shapes;
import app.ui.compose.ColorPalette;
import app.ui.compose.PreviewStateHolder;

import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import sheet.SheetHost;

import androidx.compose.runtime.Composer;
import runtime.CompositionLocalKey;
import runtime.MutableStateHolder;
import runtime.StateHolder;

import units.Dimension;

import lambdas.ComposableLambdas;

public final class CaptureTabsContent2 implements Function2 {
    /**
     * The same sheet host is passed to the layout call directly and also to two of the lambdas
     * built inside it.
     */
    public final SheetHost owner;
    public final StateHolder sourceState;
    /**
     * Read on every call. Its Dimension value is passed on as one of the float arguments of the
     * layout call.
     */
    public final StateHolder tabState;
    public final UniversalCaptureFragment fragment;
    /**
     * The tabs are not read here. They are only passed through to CaptureTabsContent.
     */
    public final List tabs;
    public final Function1 onTabSelected;
    public final Function1 onTabReset;
    public final CoroutineScope scope;
    public final androidx.compose.foundation.pager.PagerState pagerState;
    public final TranslationProvider navigation;

    public CaptureTabsContent2(SheetHost sheetHost, MutableStateHolder mutableStateHolder, StateHolder stateHolder, UniversalCaptureFragment universalCaptureFragment, List list, Function1 onTabSelected, Function1 onTabReset, CoroutineScope coroutineScope, androidx.compose.foundation.pager.a_2 pager, TranslationProvider translationProvider) {
        this.owner = sheetHost;
        this.sourceState = mutableStateHolder;
        this.tabState = stateHolder;
        this.fragment = universalCaptureFragment;
        this.tabs = list;
        this.onTabSelected = onTabSelected;
        this.onTabReset = onTabReset;
        this.scope = coroutineScope;
        this.pagerState = pager;
        this.navigation = translationProvider;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 3) == 2) {
            androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
            if (composerImpl.J()) {
                composerImpl.Y();
                return Unit.INSTANCE;
            }
        }
        CompositionLocalKey compositionLocalKey = PreviewStateHolder.previewState;
        androidx.compose.runtime.d_2 composerImpl2 = (androidx.compose.runtime.d_2) composer;
        // The cast assumes the composition local provides a ColorPalette. The palette goes to two
        // of the three lambdas.
        ColorPalette colorPalette = (ColorPalette) composerImpl2.m(compositionLocalKey);
        StateHolder stateHolder = this.sourceState;
        // This is true only for a QrScanResult sheet state. A null state or any other state gives
        // false. The boolean is passed to the layout call.
        boolean showsScanResult = ((UniversalCaptureUiState) stateHolder.getValue()).bottomSheetState instanceof QrScanResult;
        // Reading the state here lets a change in its Dimension reach this body on the next
        // composition.
        float elevation = ((Dimension) this.tabState.getValue()).value;
        // A rounded shape with radius 20, passed to the same call as the flag above.
        RoundedShape shape = Shapes.rounded(20);
        SheetHost sheetHost = this.owner;
        UniversalCaptureFragment universalCaptureFragment = this.fragment;
        // The three lambdas are built new on every call that is not skipped. Each is wrapped with
        // its own fixed integer key through ComposableLambdas.
        androidx.compose.material.k_2.a(ComposableLambdas.composableLambda(1180669557, new ComposeContentLambda(sheetHost, universalCaptureFragment, stateHolder), composerImpl2), null, this.owner, ComposableLambdas.composableLambda(235436264, new ScreenContentLambda(colorPalette, universalCaptureFragment, stateHolder, 18), composerImpl2), null, null, 0, showsScanResult, shape, 0.0F, 0L, 0L, elevation, 0L, 0L, ComposableLambdas.composableLambda(626684126, new CaptureTabsContent(colorPalette, this.tabs, this.owner, this.onTabSelected, this.onTabReset, this.scope, this.fragment, this.pagerState, this.sourceState, this.navigation), composerImpl2), composerImpl2, 3078, 196608, 28274);
        return Unit.INSTANCE;
    }
}
