/*
 * Replays one SupplementaryViews.render call with the stored content, callback and delay whenever
 * it is invoked with a composer and a changed Integer.
 */
package app.compose.lambdas;

import app.branding.ComposeUtils;

import app.feed.elements.Supplementary;

import androidx.compose.runtime.Composer;

import feedviews.SupplementaryViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that renders supplementary content with the stored arguments.
 */
public final class TimedContentLambda implements Function2 {

    public final Supplementary content;
    public final Function2 callback;
    public final long delay;
    /**
     * This is the changed-flags source: it is passed with bit 0 set, e.g. 4 becomes 5, through
     * ComposeUtils.updateChangedFlags.
     */
    public final int flags;
    /**
     * This is passed as the last render argument, after the computed flags.
     */
    public final int key;

    public TimedContentLambda(final Supplementary content, final Function2 callback, final long delay, final int flags, final int key) {
        this.content = content;
        this.callback = callback;
        this.delay = delay;
        this.flags = flags;
        this.key = key;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        Supplementary supplementary = this.content;
        Function2 onEvent = this.callback;
        long contentDelay = this.delay;
        int defaults = this.key;

        // The incoming changed value only has to be an Integer; render gets flags derived from the
        // stored field instead.
        Composer composerHandle = (Composer) composer;
        ((Integer) changed).intValue();

        SupplementaryViews.render(supplementary, onEvent, contentDelay, composerHandle, ComposeUtils.updateChangedFlags(this.flags | 1), defaults);
        return Unit.INSTANCE;
    }
}
