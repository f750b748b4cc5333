/*
 * Draws landing-page content in two variants, and the constructor used decides which. The first
 * constructor builds variant 0, which renders only the footer. It reads the footer state from the
 * first element of the Pair in the state holder and wires three LandingPageAction callbacks, for
 * indices 0 to 2, to the presenter. The second constructor builds variant 1, which reads the
 * color-palette composition local and emits the page through p0_2.a. It nests a new variant-0
 * LandingPageContent as one slot beside two other content lambdas, so variant 1 relies on variant
 * 0 for that slot.
 */
package app.activation.compose;

import activation.ui.ActivationPageContentLambda;
import activation.ui.ScreenContentLambda;

import androidx.compose.material.p0_2;
import androidx.compose.runtime.d_2;

import app.ui.compose.ColorPalette;
import app.ui.compose.PreviewStateHolder;

import com.prirero.android.activation.landingpage.presentation.LandingPageFragment;
import com.prirero.android.activation.landingpage.presentation.LandingPagePresenter;

import lambdas.ComposableLambdas;

import defaults.BinTargetMode;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import runtime.CompositionLocalKey;
import runtime.MutableStateHolder;
import runtime.StateHolder;

import sentinel.EmptyMarker;

public final class LandingPageContent implements Function2 {
    public final int variant;
    public final LandingPageFragment fragment;
    public final LandingPagePresenter presenter;
    /**
     * In variant 0 its value must be a Pair whose first element is a LandingPageState. Variant 1
     * passes the same holder on to the nested lambdas.
     */
    public final StateHolder stateHolder;

    public LandingPageContent(LandingPageFragment landingPageFragment, LandingPagePresenter landingPagePresenter, StateHolder stateHolder) {
        this.variant = 0;
        this.fragment = landingPageFragment;
        this.presenter = landingPagePresenter;
        this.stateHolder = stateHolder;
    }

    public final void render(Composer composer, int changed) {
        switch (this.variant) {
            case 0:
                if ((changed & 3) == 2) {
                    d_2 composerImpl = (d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                LandingPageFragment landingPageFragment = this.fragment;
                FooterState footerState = ((LandingPageState) ((Pair) this.stateHolder.getValue()).getFirst()).footerState;
                LandingPagePresenter landingPagePresenter = this.presenter;
                d_2 composerImpl2 = (d_2) composer;
                // The object returned by T() is reused unless j(presenter) returns true or T()
                // returns the BinTargetMode.empty marker. In either of those cases a new
                // LandingPageAction is built and handed to o0.
                composerImpl2.e0(1387798671);
                boolean changed1 = composerImpl2.j(landingPagePresenter);
                Object T = composerImpl2.T();
                EmptyMarker emptyMarker = BinTargetMode.empty;
                if (changed1 || T == emptyMarker) {
                    T = new LandingPageAction(landingPagePresenter, 0);
                    composerImpl2.o0(T);
                }
                Function0 function0 = (Function0) T;
                composerImpl2.s(false);
                // The next two groups repeat this pattern and differ only in their key and in the
                // index, 1 or 2, given to LandingPageAction.
                composerImpl2.e0(1387801393);
                boolean changed2 = composerImpl2.j(landingPagePresenter);
                Object T2 = composerImpl2.T();
                if (changed2 || T2 == emptyMarker) {
                    T2 = new LandingPageAction(landingPagePresenter, 1);
                    composerImpl2.o0(T2);
                }
                Function0 function02 = (Function0) T2;
                composerImpl2.s(false);
                composerImpl2.e0(1387804144);
                boolean changed3 = composerImpl2.j(landingPagePresenter);
                Object T3 = composerImpl2.T();
                if (changed3 || T3 == emptyMarker) {
                    T3 = new LandingPageAction(landingPagePresenter, 2);
                    composerImpl2.o0(T3);
                }
                Function0 function03 = (Function0) T3;
                composerImpl2.s(false);
                // The three callbacks are passed in creation order, starting with index 0.
                landingPageFragment.FooterView(null, footerState, function0, function02, function03, composerImpl2, 0, 1);
                return;
            default:
                if ((changed & 3) == 2) {
                    d_2 composerImpl3 = (d_2) composer;
                    if (composerImpl3.J()) {
                        composerImpl3.Y();
                        return;
                    }
                }
                CompositionLocalKey colorPaletteKey = PreviewStateHolder.localColorPalette;
                d_2 composerImpl4 = (d_2) composer;
                // The palette is read once and shared by both lambdas that take it.
                ColorPalette colorPalette = (ColorPalette) composerImpl4.m(colorPaletteKey);
                LandingPageFragment landingPageFragment2 = this.fragment;
                StateHolder stateHolder = this.stateHolder;
                // The nested LandingPageContent comes from the first constructor, so it runs
                // variant 0. It receives this instance's state holder and presenter.
                p0_2.a(null, null, ComposableLambdas.rememberLambda(1295663455, new ScreenContentLambda(landingPageFragment2, colorPalette, stateHolder, 8), composerImpl4), ComposableLambdas.rememberLambda(-576198274, new LandingPageContent(landingPageFragment2, this.presenter, stateHolder), composerImpl4), null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, ComposableLambdas.rememberLambda(307958918, new ActivationPageContentLambda(colorPalette, this.stateHolder, this.fragment, this.presenter, 7), composerImpl4), composerImpl4, 3456, 12582912, 131059);
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant-1 constructor. Its parameter order differs from the first constructor (holder before
     * presenter), and it requires a MutableStateHolder, which is stored in the StateHolder field.
     */
    public LandingPageContent(LandingPageFragment landingPageFragment, MutableStateHolder stateHolder, LandingPagePresenter landingPagePresenter) {
        this.variant = 1;
        this.fragment = landingPageFragment;
        this.stateHolder = stateHolder;
        this.presenter = landingPagePresenter;
    }
}
