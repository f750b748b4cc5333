/*
 * Span provider with two modes, chosen by kind. Kind 0 ignores the stored value and returns a new
 * StrikethroughSpan on every call. Any other kind treats the stored value as a Drawable and wraps
 * it in a DrawableSpan, together with the render state and a boolean read from the span config.
 */
package app.markdown.spans;

import android.graphics.drawable.Drawable;
import android.text.style.StrikethroughSpan;

import app.branding.MeetingBookingComposables;
import app.text.render.RenderState;

import images.DrawableSpan;

import markdown.PropKey;
import markdown.RenderConfig;
import markdown.SpanConfig;
import markdown.SpanProvider;

public final class StrikethroughSpanFactory implements SpanProvider {
    public final Object value;
    public final int kind;

    public StrikethroughSpanFactory(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // markdown.SpanProvider
    public final Object createSpan(RenderConfig renderConfig, SpanConfig spanConfig) {
        switch (this.kind) {
            case 0:
                return new StrikethroughSpan();
            default:
                Object defaults = DrawableSpan.defaults;
                RenderState renderState = renderConfig.renderState;
                // The cast fails unless a factory with a non-zero kind was built with a Drawable
                // as its value.
                Drawable drawable = (Drawable) this.value;
                PropKey propKey = MeetingBookingComposables.defaultTag;
                Object fallback = Boolean.FALSE;
                // If there is no entry under defaultTag, the fallback is Boolean.FALSE, so the
                // flag is false. If a stored entry is not a Boolean, the cast throws.
                Object stored = spanConfig.values.get(propKey);
                boolean flag = (Boolean) (stored != null ? stored : fallback);
                return new DrawableSpan(renderState, drawable, flag);
        }
    }
}
