/*
 * Replays one of two pager composables with stored arguments. Each constructor fixes a mode and
 * stores either a title string or a slot function in one shared field. invoke then branches on the
 * mode and casts that field to match. Both branches ignore the flags they receive and derive new
 * ones from the stored change value.
 */
package app.ui.compose;

import androidx.compose.foundation.pager.PagerState;

import app.branding.ComposeUtils;
import colors.ContentColors;
import components.PagerComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;

public final class PagerContentLambda implements Function2 {
    // 0: titled pager, otherwise the pager with a slot in place of the title.
    public final int mode;
    /**
     * Holds a String when mode is 0 and a Function2 when mode is 1. Each constructor sets the mode
     * and the matching type together, which keeps the casts in invoke valid.
     */
    public final Object titleOrSlot;

    /**
     * Mode 0 constructor. The title is the first argument and is stored in titleOrSlot.
     */
    public PagerContentLambda(String title, CoroutineScope coroutineScope, Composer pagerState, int page, boolean enabled, float spacing, ColorPalette colorPalette, Function2 function2, ContentColors contentColors, int changed, int defaults) {
        this.mode = 0;
        this.titleOrSlot = title;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.page = page;
        this.enabled = enabled;
        this.spacing = spacing;
        this.palette = colorPalette;
        this.content = function2;
        this.contentColors = contentColors;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Mode 1 constructor. It takes the slot function right after the content function and stores
     * it in titleOrSlot.
     */
    public PagerContentLambda(CoroutineScope coroutineScope, Composer pagerState, int page, boolean enabled, float spacing, ColorPalette colorPalette, Function2 function2, Function2 slot, ContentColors contentColors, int changed, int defaults) {
        this.mode = 1;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.page = page;
        this.enabled = enabled;
        this.spacing = spacing;
        this.palette = colorPalette;
        this.content = function2;
        this.titleOrSlot = slot;
        this.contentColors = contentColors;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.mode) {
            case 0:
                // The stored change value gets bit 1 set before updateChangedFlags, so 8 becomes
                // 9. The same step happens in the other branch.
                PagerComponents.titledPager((String) this.titleOrSlot, this.scope, this.pagerState, this.page, this.enabled, this.spacing, this.palette, this.content, this.contentColors, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            // Any mode other than 0 lands here. Of the two constructors, only the second sets such
            // a value.
            default:
                PagerComponents.slottedPager(this.scope, this.pagerState, this.page, this.enabled, this.spacing, this.palette, this.content, (Function2) this.titleOrSlot, this.contentColors, (Composer) composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public final CoroutineScope scope;
    public final Composer pagerState;
    public final int page;
    public final boolean enabled;
    public final float spacing;
    public final ColorPalette palette;
    public final Function2 content;
    public final ContentColors contentColors;
    public final int changed;
    public final int defaults;
}
