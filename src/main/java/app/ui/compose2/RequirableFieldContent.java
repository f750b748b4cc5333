/*
 * Replays one call to CursorQueryHelper.query with twelve captured values and the Composer passed
 * to invoke. The constructor sets every field once. The stored changed mask gets bit 0 set on each
 * call, and the trailing int is forwarded unchanged. The wrapper keeps no other state.
 */
package app.ui.compose2;

import com.prirero.android.compose.formcomponents.RequirabilityType;

import app.branding.ComposeUtils;

import app.db.task.CursorQueryHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class RequirableFieldContent implements Function2 {
    public final int $bodyType;
    public final long $color;
    /**
     * Holds the constructor's defaultFlags, but it is used as the changed mask: it gets bit 0 set
     * and goes through updateChangedFlags.
     */
    public final int $default;
    public final String $executionTimeMeasurementObserver;
    public final boolean $enabled;
    public final String $stubClass;
    public final String $title;
    public final Function0 $stubbedClass;
    /**
     * Holds the last constructor int and is passed to query last, without modification.
     */
    public final int $totalObservers;
    /**
     * A Function1 forwarded as query's tenth argument; the field name says nothing about its use.
     */
    public final Function1 $totalUncaughtExceptions;
    public final List $type;
    /**
     * Holds the RequirabilityType passed to query fifth.
     */
    public final RequirabilityType $viewpager2AdapterPosition;

    public RequirableFieldContent(String title, String stubClass, long color, int bodyType, RequirabilityType requirabilityType, boolean enabled, String executionTimeMeasurementObserver, List type, Function0 stubbedClass, Function1 totalUncaughtExceptions, int defaultFlags, int totalObservers) {
        this.$title = title;
        this.$stubClass = stubClass;
        this.$color = color;
        this.$bodyType = bodyType;
        this.$viewpager2AdapterPosition = requirabilityType;
        this.$enabled = enabled;
        this.$executionTimeMeasurementObserver = executionTimeMeasurementObserver;
        this.$type = type;
        this.$stubbedClass = stubbedClass;
        this.$totalUncaughtExceptions = totalUncaughtExceptions;
        this.$default = defaultFlags;
        this.$totalObservers = totalObservers;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // query receives the Composer eleventh, between the captured values and the two masks. For
        // example, a stored $default of 4 reaches updateChangedFlags as 5.
        CursorQueryHelper.query(this.$title, this.$stubClass, this.$color, this.$bodyType, this.$viewpager2AdapterPosition, this.$enabled, this.$executionTimeMeasurementObserver, this.$type, this.$stubbedClass, this.$totalUncaughtExceptions, composer, ComposeUtils.updateChangedFlags(this.$default | 1), this.$totalObservers);
        return Unit.INSTANCE;
    }
}
