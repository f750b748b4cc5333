/*
 * Replays a call to FragmentViewModelLazy.clickableImage as a Function2 that takes a Composer and
 * an int. The constructor captures every argument of the original call, and each invoke passes
 * them back unchanged with the new Composer.
 */
package app.ui.compose;

import app.branding.ComposeUtils;
import app.branding.FragmentViewModelLazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

public final class AsyncImageLambda implements Function2 {
    public final float spacing;
    public final long background;
    public final coil.compose.AsyncImagePainter placeholder;
    public final String contentDescription;
    public final Modifier textStyle;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * changedFlags is the only stored value that invoke alters before the call; defaultFlags is
     * forwarded as is.
     */
    public AsyncImageLambda(float spacing, long background, coil.compose.AsyncImagePainter placeholder, String contentDescription, Modifier textStyle, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags) {
        this.spacing = spacing;
        this.background = background;
        this.placeholder = placeholder;
        this.contentDescription = contentDescription;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composeHelper, Object changed) {
        float _spacing = this.spacing;
        long _background = this.background;
        coil.compose.AsyncImagePainter _placeholder = this.placeholder;
        String _contentDescription = this.contentDescription;
        Modifier _textStyle = this.textStyle;
        boolean _enabled = this.enabled;
        Function0 _onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer) composeHelper;
        ((Integer) changed).intValue();
        // Forces bit 0 of the stored flags before ComposeUtils.updateChangedFlags, so 6 becomes 7;
        // the second invoke argument is unboxed above but its value is not used.
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        FragmentViewModelLazy.clickableImage(_spacing, _background, _placeholder, _contentDescription, _textStyle, _enabled, _onClick, composer, flags, defaultFlags);
        // Unit.INSTANCE is the Object result Function2 requires; all the drawing happens inside
        // clickableImage.
        return Unit.INSTANCE;
    }
}
