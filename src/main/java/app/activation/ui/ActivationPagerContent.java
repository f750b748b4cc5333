/*
 * Renders one of two composable bodies chosen by variant. Variant 0 lays out a screen through
 * p0_2.a with a content lambda built from the fragment and an action lambda built from the
 * presenter, focus object and state holders. Any other variant draws one capture tab item per
 * entry of a tab list. The five Object fields are untyped slots whose meaning depends on variant,
 * and invoke only unpacks the composer and flags and calls content.
 */
package app.activation.ui;

import androidx.compose.material.p0_2;

import activation.ui.ComposeContentLambda;

import app.i18n.Translator;

import app.ui.compose.ColorPalette;
import app.ui.compose.PreviewStateHolder;

import app.camera8.CursorUtil;

import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessFragment;
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessPresenter;
import com.prirero.android.universalcapture.ui.UniversalCaptureTab;

import lambdas.ComposableLambdas;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;
import runtime.MutableStateHolder;
import runtime.StateHolder;

public final class ActivationPagerContent implements Function2 {
    /**
     * 0 selects the screen body; every other value selects the tab row.
     */
    public final int variant;
    /**
     * For variant 0 the slots hold, in order, the fragment, the presenter, the focus object, a
     * StateHolder and a MutableStateHolder; otherwise they hold the tab list, pager state,
     * translator, coroutine scope and colour palette. The casts in content throw if the order does
     * not match.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ActivationPagerContent(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    public final void content(Composer composer, int i) {
        switch (this.variant) {
            case 0: {
                // When the low two bits of the flags are 2 and J() returns true, Y() is called and
                // nothing is emitted; any other flag value always draws the body.
                if ((i & 3) == 2) {
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                // The palette obtained for PreviewStateHolder.previewState is passed to both
                // lambdas so they use the same colours.
                ColorPalette colorPalette = (ColorPalette) composerImpl.m(PreviewStateHolder.previewState);
                p0_2.a(null, null, ComposableLambdas.composableLambda(-787427127, new ComposeContentLambda(14, colorPalette, (ActivationEmailSuccessFragment) this.first), composerImpl), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, ComposableLambdas.composableLambda(196281090, new ActionClickListener(colorPalette, (ActivationEmailSuccessPresenter) this.second, (androidx.compose.ui.focus.f_2) this.third, (StateHolder) this.fourth, (MutableStateHolder) this.fifth, 0), composerImpl), composerImpl, 384, 12582912, 131067);
                return;
            }
            default: {
                if ((i & 3) == 2) {
                    androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
                    if (composerImpl.J()) {
                        composerImpl.Y();
                        return;
                    }
                }
                List tabs = (List) this.first;
                androidx.compose.foundation.pager.PagerState pagerState = (androidx.compose.foundation.pager.PagerState) this.second;
                Translator translator = (Translator) this.third;
                CoroutineScope scope = (CoroutineScope) this.fourth;
                ColorPalette colorPalette = (ColorPalette) this.fifth;
                int index = 0;
                // Index counts from 0 in iteration order; it is compared with pagerState.k() to
                // mark the selected tab and is also passed to captureTabItem.
                for (Object obj3 : (Iterable) tabs) {
                    int next = index + 1;
                    // Guards against int wrap-around: past Integer.MAX_VALUE items index would
                    // turn negative, and throwIndexOverflow throws instead.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    UniversalCaptureTab universalCaptureTab = (UniversalCaptureTab) obj3;
                    boolean selected = pagerState.k() == index;
                    // Each tab gets an equal fraction, for example 0.25 with 4 tabs; an empty list
                    // never reaches this division because the loop body does not run.
                    float size = 1.0f / tabs.size();
                    CursorUtil.captureTabItem(universalCaptureTab.icon, translator.translate(universalCaptureTab.titleKey), scope, pagerState, index, selected, size, colorPalette, null, composer, 0, 256);
                    index = next;
                }
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
