/*
 * Replays a call to CursorUtil.pager as a Function2 over a Composer and an int. It captures the
 * initial page, tag, coroutine scope, PagerState, page count, enabled flag, spacing, palette and
 * modifier, and forwards them with the new Composer each time it is invoked.
 */
package app.ui.compose;

import app.branding.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.Modifier;
import app.camera8.CursorUtil;
import androidx.compose.runtime.Composer;

public final class PagerLambda implements Function2 {
    public final int initialPage;
    public final String tag;
    public final CoroutineScope scope;
    public final androidx.compose.foundation.pager.PagerState pagerState;
    public final int pageCount;
    public final boolean enabled;
    public final float spacing;
    public final ColorPalette palette;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The scope and pagerState are held by reference, so each replay drives the same pager state
     * and launches in the same scope as the original call.
     */
    public PagerLambda(int initialPage, String tag, CoroutineScope scope, androidx.compose.foundation.pager.PagerState pagerState, int pageCount, boolean enabled, float spacing, ColorPalette palette, Modifier modifier, int changedFlags, int defaultFlags) {
        this.initialPage = initialPage;
        this.tag = tag;
        this.scope = scope;
        this.pagerState = pagerState;
        this.pageCount = pageCount;
        this.enabled = enabled;
        this.spacing = spacing;
        this.palette = palette;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composeHelper, Object changed) {
        int _initialPage = this.initialPage;
        String _tag = this.tag;
        CoroutineScope _scope = this.scope;
        androidx.compose.foundation.pager.PagerState _pagerState = this.pagerState;
        int _pageCount = this.pageCount;
        boolean _enabled = this.enabled;
        float _spacing = this.spacing;
        ColorPalette _palette = this.palette;
        Modifier _modifier = this.modifier;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer) composeHelper;
        ((Integer) changed).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags, so 2 becomes 3; the second
        // invoke argument is unboxed only.
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags goes through unchanged after the updated flags.
        CursorUtil.pager(_initialPage, _tag, _scope, _pagerState, _pageCount, _enabled, _spacing, _palette, _modifier, composer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
