/*
 * Replays either a page dot through CursorUtil.pageDot or a diagnostics theme through
 * ThemeKt.invokeDiagnosticsTheme, chosen by a kind that each constructor fixes.
 */
package app.ui.compose;

import app.branding.ComposeUtils;
import com.prirero.android.ui.diagnostics.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.camera8.CursorUtil;
import androidx.compose.runtime.Composer;

public final class ThemeLambda implements Function2 {
    public final int kind;
    public final int level;
    public final boolean dark;
    /**
     * Holds a ColorPalette when kind is 0 and the Function2 content when kind is 1; invoke casts
     * it to match.
     */
    public final Object palette;
    public final int changedFlags;

    /**
     * The enabled argument is stored in the dark field and later passed to pageDot as its second
     * argument.
     */
    public ThemeLambda(int level, boolean enabled, ColorPalette palette, int changedFlags) {
        this.kind = 0;
        this.level = level;
        this.dark = enabled;
        this.palette = palette;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composeHelper, Object changed) {
        switch (this.kind) {
            case 0 :{
                ColorPalette _themePalette = (ColorPalette) this.palette;
                Composer composer = (Composer) composeHelper;
                ((Integer) changed).intValue();
                int changedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                CursorUtil.pageDot(this.level, this.dark, _themePalette, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default :
                // Unlike kind 0, the raw changedFlags and the boxed changed value are both passed
                // on without setting bit 0.
                return ThemeKt.invokeDiagnosticsTheme(this.dark, (Function2) this.palette,
                        this.level, this.changedFlags, (Composer) composeHelper, (Integer) changed);
        }
    }

    public ThemeLambda(boolean dark, Function2 content, int level, int changedFlags) {
        this.kind = 1;
        this.dark = dark;
        this.palette = content;
        this.level = level;
        this.changedFlags = changedFlags;
    }
}
