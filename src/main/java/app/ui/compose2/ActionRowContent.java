/*
 * Replays one call to ActionRow.render from captured arguments. The constructor stores fifteen
 * values once, in final fields. Each invoke with a Composer reads them back and passes them to
 * render in the constructor's order, so the row can be composed again with the same inputs. The
 * lambda itself keeps no state that changes between calls.
 */
package app.ui.compose2;

import common.ActionRow;
import app.branding.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ActionRowContent implements Function2 {
    public final String $arg$moreDetailsText;
    public final String $count;
    public final Function0 $offset;
    public final Function2 $sessionsHolderExtra;
    public final String $title;
    public final long $version;
    public final String arg$descriptionText;
    public final long $accentColor;
    /**
     * Holds the constructor's dateText string, which is passed to render second, right after the
     * title.
     */
    public final String dateUtils;
    /**
     * Holds the long progressStatus value. It is a number despite the field name and goes to
     * render ninth.
     */
    public final long progressStatusText;
    public final long sessionsHolder;
    public final Function0 setError;
    /**
     * Holds the second changed mask (the constructor's changed1), not a string. It is passed to
     * render through updateChangedFlags without the low bit that the first mask gets.
     */
    public final int stringProvider;
    public final int $changed;
    public final int $default;

    /**
     * Parameters map one-to-one onto fields even where the field names differ, so a new argument
     * needs a matching field and a matching position in the render call.
     */
    public ActionRowContent(String title, String dateText, Function2 sessionsHolderExtra, String descriptionText, String moreDetailsText, String count, Function0 offset, Function0 errorAction, long progressStatus, long sessionsHolderValue, long accentColor, long version, int changed, int changed1, int defaultFlags) {
        this.$title = title;
        this.dateUtils = dateText;
        this.$sessionsHolderExtra = sessionsHolderExtra;
        this.arg$descriptionText = descriptionText;
        this.$arg$moreDetailsText = moreDetailsText;
        this.$count = count;
        this.$offset = offset;
        this.setError = errorAction;
        this.progressStatusText = progressStatus;
        this.sessionsHolder = sessionsHolderValue;
        this.$accentColor = accentColor;
        this.$version = version;
        this.$changed = changed;
        this.stringProvider = changed1;
        this.$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String title = this.$title;
        String dateText = this.dateUtils;
        Function2 sessionsHolderExtra = this.$sessionsHolderExtra;
        String descriptionText = this.arg$descriptionText;
        String moreDetailsText = this.$arg$moreDetailsText;
        String count = this.$count;
        Function0 offset = this.$offset;
        Function0 errorAction = this.setError;
        long progressStatus = this.progressStatusText;
        long sessionsHolderValue = this.sessionsHolder;
        long accentColor = this.$accentColor;
        long version = this.$version;
        int changed = this.$changed;
        int defaultFlags = this.$default;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first changed mask has bit 0 set (changed | 1) before updateChangedFlags. The
        // second mask and defaultFlags keep their stored values.
        ActionRow.render(title, dateText, sessionsHolderExtra, descriptionText, moreDetailsText, count, offset, errorAction, progressStatus, sessionsHolderValue, accentColor, version, composer, ComposeUtils.updateChangedFlags(changed | 1), ComposeUtils.updateChangedFlags(this.stringProvider), defaultFlags);
        // Function2 must return an Object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
