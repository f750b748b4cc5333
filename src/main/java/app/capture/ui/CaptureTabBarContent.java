/*
 * Stores every argument of one UniversalCaptureSheet call so that Compose can run the same call
 * again later. invoke reads the captured tab, UI state, booleans, callbacks, content, header and
 * flags back out of the fields. It takes the composer from its first argument and forwards
 * everything to the sheet. The incoming changed argument is unboxed but not used. The flags sent
 * on come from the stored ones instead.
 */
package app.capture.ui;

import com.prirero.android.universalcapture.ui.UniversalCaptureTab;

import app.branding.ComposeUtils;
import app.capture.UniversalCaptureUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

public final class CaptureTabBarContent implements Function2 {
    public final UniversalCaptureTab tab;
    public final UniversalCaptureUiState uiState;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 onTabClick;
    public final Function1 onPageChange;
    public final Function4 content;
    public final Function2 header;
    /**
     * Changed-flag bits from the call that was captured. invoke sets the lowest bit of this value
     * before passing it on.
     */
    public final int flags;

    public CaptureTabBarContent(UniversalCaptureTab universalCaptureTab, UniversalCaptureUiState universalCaptureUiState, boolean enabled, boolean visible, Function1 onTabClick, Function1 onPageChange, Function4 content, Function2 header, int flags) {
        this.tab = universalCaptureTab;
        this.uiState = universalCaptureUiState;
        this.enabled = enabled;
        this.visible = visible;
        this.onTabClick = onTabClick;
        this.onPageChange = onPageChange;
        this.content = content;
        this.header = header;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        UniversalCaptureTab universalCaptureTab = this.tab;
        UniversalCaptureUiState universalCaptureUiState = this.uiState;
        boolean enabled = this.enabled;
        boolean visible = this.visible;
        Function1 onTabClick = this.onTabClick;
        Function1 onPageChange = this.onPageChange;
        Function4 content = this.content;
        Function2 header = this.header;
        // The cast fails unless a Composer is passed as the first argument.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing in 1 sets the lowest bit, and ComposeUtils.updateChangedFlags adjusts the result
        // before it reaches the sheet. The captured flags field itself never changes.
        UniversalCaptureSheetKt.UniversalCaptureSheet(universalCaptureTab, universalCaptureUiState, enabled, visible, onTabClick, onPageChange, content, header, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
