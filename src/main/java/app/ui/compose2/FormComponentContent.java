/*
 * Replays one call to FormComponent.render from eighteen captured values. The constructor stores
 * them in final fields, and every invoke passes them back with the Composer it receives. Two
 * changed masks and a default mask travel with the arguments: the first mask gets bit 0 set, while
 * the other two pass through as stored. No state changes between invocations.
 */
package app.ui.compose2;

import com.prirero.android.compose.formcomponents.RequirabilityType;

import app.branding.ComposeUtils;

import components.FormComponent;

import graphics.PollAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import transform.VisualTransformation;

import androidx.compose.ui.Modifier;

public final class FormComponentContent implements Function2 {
    /**
     * Holds the RequirabilityType that render receives twelfth.
     */
    public final RequirabilityType $cancelSheepRunAwayFuture;
    /**
     * Passed to render last, exactly as stored and without updateChangedFlags.
     */
    public final int $defaultFlags;
    public final boolean $hasPosition;
    public final Modifier $keepLocalAlbumShareText;
    public final Function1 $onValueChange;
    public final boolean $retrieveResponse;
    public final int $changed;
    public final String $subscriptionId;
    public final String $this_consume;
    public final String $timeRemaining;
    public final String $text;
    /**
     * Holds the second changed mask, not a version. It reaches render through updateChangedFlags
     * without the extra low bit.
     */
    public final int $version;
    public final VisualTransformation $visualTransformation;
    public final int $maxLines;
    /**
     * These four fields keep their odd names but hold a String, a boolean, a PollAction and a
     * Function2. They go to render fourth, eighth, seventh and sixth.
     */
    public final String finishQuicklyText;
    public final boolean finishedText;
    public final PollAction notFinishedText;
    public final Function2 nothingText;

    /**
     * Field declaration order differs from parameter order. Only the constructor assignments and
     * the render argument list decide which value lands where, so both must change together.
     */
    public FormComponentContent(Modifier keepLocalAlbumShareText, String text, String thisConsume, String finishQuickly, String subscriptionId, Function2 nothing, PollAction notFinished, boolean finished, int maxLines, VisualTransformation visualTransformation, boolean hasPosition, RequirabilityType cancelSheepRunAwayFuture, boolean retrieveResponse, String timeRemaining, Function1 onValueChange, int changed, int version, int defaultFlags) {
        this.$keepLocalAlbumShareText = keepLocalAlbumShareText;
        this.$text = text;
        this.$this_consume = thisConsume;
        this.finishQuicklyText = finishQuickly;
        this.$subscriptionId = subscriptionId;
        this.nothingText = nothing;
        this.notFinishedText = notFinished;
        this.finishedText = finished;
        this.$maxLines = maxLines;
        this.$visualTransformation = visualTransformation;
        this.$hasPosition = hasPosition;
        this.$cancelSheepRunAwayFuture = cancelSheepRunAwayFuture;
        this.$retrieveResponse = retrieveResponse;
        this.$timeRemaining = timeRemaining;
        this.$onValueChange = onValueChange;
        this.$changed = changed;
        this.$version = version;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Setting bit 0 on $changed is the only change made to any stored value before forwarding.
        // For example, a stored 0 becomes 1 and a stored 6 becomes 7 before updateChangedFlags.
        FormComponent.render(this.$keepLocalAlbumShareText, this.$text, this.$this_consume, this.finishQuicklyText, this.$subscriptionId, this.nothingText, this.notFinishedText, this.finishedText, this.$maxLines, this.$visualTransformation, this.$hasPosition, this.$cancelSheepRunAwayFuture, this.$retrieveResponse, this.$timeRemaining, this.$onValueChange, composer, ComposeUtils.updateChangedFlags(this.$changed | 1), ComposeUtils.updateChangedFlags(this.$version), this.$defaultFlags);
        // Unit.INSTANCE is returned only to satisfy the Function2 signature.
        return Unit.INSTANCE;
    }
}
