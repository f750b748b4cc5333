/*
 * Captures every argument of DateFieldKt.DateField so that the call can be repeated later through
 * invoke, given only a composer and a changed Integer. The constructor stores all fifteen values
 * unchanged. invoke casts the first argument to runtime.Composer and passes the stored values in
 * DateField's own parameter order, with the composer placed just before the flag words.
 */
package app.ui.compose2;

import androidx.fragment.app.y0_2;

import com.prirero.android.compose.formcomponents.RequirabilityType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTimeZone;

public final class DateFieldContent implements Function2 {

    public final int defaultFlags;

    public final int flags;

    public final long selectedDate;

    public final long defaultDate;

    public final String label;

    public final String hint;

    public final int extraFlags;
    public final long minDate;
    public final boolean enabled;
    public final RequirabilityType requirability;
    public final Function0 onDismiss;
    public final long maxDate;
    public final Function1 onDateSelected;
    public final y0_2 fragmentManager;
    public final DateTimeZone timeZone;

    public DateFieldContent(String label, String hint, long selectedDate, RequirabilityType requirability, boolean enabled, long minDate, long maxDate, long defaultDate, DateTimeZone timeZone, Function0 onDismiss, Function1 onDateSelected, y0_2 fragmentManager, int flags, int extraFlags, int defaultFlags) {
        this.label = label;
        this.hint = hint;
        this.selectedDate = selectedDate;
        this.requirability = requirability;
        this.enabled = enabled;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.defaultDate = defaultDate;
        this.timeZone = timeZone;
        this.onDismiss = onDismiss;
        this.onDateSelected = onDateSelected;
        this.fragmentManager = fragmentManager;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is only unboxed, so anything other than an Integer raises
        // ClassCastException; its value never reaches DateField.
        runtime.Composer composer = (runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Argument order must match DateField's signature. Only flags gets its lowest bit ORed in
        // before ChangedFlags.update, extraFlags passes through update without it, and
        // defaultFlags is handed over raw.
        DateFieldKt.DateField(this.label, this.hint, this.selectedDate, this.requirability, this.enabled, this.minDate, this.maxDate, this.defaultDate, this.timeZone, this.onDismiss, this.onDateSelected, this.fragmentManager, composer, components.ChangedFlags.update(this.flags | 1), components.ChangedFlags.update(this.extraFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
