/*
 * Immutable set of fifteen colours, each stored as a long, with value equality, hashing and a
 * readable string form. equals and hashCode cover all fifteen fields in the same order, so two
 * palettes built from equal colours compare equal and hash alike. The static defaults supply the
 * foreground, background and status colours that ThemePalettes fills in around its chosen primary
 * and toolbar colours.
 */
package app.ui.compose;

import graphics.PollAction;
import hashing.HashKt;
import hashing.ULong;
import text.StringTable;

public final class ColorPalette {

    /**
     * Fields are public and final, so a palette never changes after construction; a different
     * colour set needs a new instance.
     */
    public final long primary;
    public final long onPrimary;
    public final long foreground1;
    public final long foreground2;
    public final long background1;
    public final long background2;
    public final long background3;
    public final long background4;
    public final long background5;
    public final long red;
    public final long green;
    public final long orange;
    public final long blue;
    public final long toolbar;
    public final long onToolbar;

    /**
     * Each default is built once at class load by passing a fixed long to b_2.d; BACKGROUND1 and
     * BACKGROUND4 use the same argument.
     */
    public final static long DEFAULT_FOREGROUND1 = androidx.compose.ui.graphics.b_2.d(4279835162L);
    public final static long DEFAULT_FOREGROUND2 = androidx.compose.ui.graphics.b_2.d(4283125070L);
    public final static long DEFAULT_BACKGROUND1 = androidx.compose.ui.graphics.b_2.d(4294111986L);
    public final static long DEFAULT_BACKGROUND2 = androidx.compose.ui.graphics.b_2.d(4293256678L);
    public final static long DEFAULT_BACKGROUND3 = androidx.compose.ui.graphics.b_2.d(4294967295L);
    public final static long DEFAULT_BACKGROUND4 = androidx.compose.ui.graphics.b_2.d(4294111986L);
    public final static long DEFAULT_BACKGROUND5 = androidx.compose.ui.graphics.b_2.d(4290691009L);
    public final static long DEFAULT_RED = androidx.compose.ui.graphics.b_2.d(4293001216L);
    public final static long DEFAULT_GREEN = androidx.compose.ui.graphics.b_2.d(4280259658L);
    public final static long DEFAULT_ORANGE = androidx.compose.ui.graphics.b_2.d(4294659861L);
    public final static long DEFAULT_BLUE = androidx.compose.ui.graphics.b_2.d(4281103578L);

    /**
     * Takes the fifteen colours positionally with no checks; since all are longs, swapping two
     * arguments still compiles and silently swaps the colours.
     */
    public ColorPalette(long primary, long onPrimary, long foreground1, long foreground2, long background1, long background2, long background3, long background4, long background5, long red, long green, long orange, long blue, long toolbar, long onToolbar) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.foreground1 = foreground1;
        this.foreground2 = foreground2;
        this.background1 = background1;
        this.background2 = background2;
        this.background3 = background3;
        this.background4 = background4;
        this.background5 = background5;
        this.red = red;
        this.green = green;
        this.orange = orange;
        this.blue = blue;
        this.toolbar = toolbar;
        this.onToolbar = onToolbar;
    }

    /**
     * Getters exist only for background1 to 3 and foreground1 and 2; the other colours are read
     * through their public final fields.
     */
    public final long getBackground1() {
        return this.background1;
    }

    public final long getBackground2() {
        return this.background2;
    }

    public final long getBackground3() {
        return this.background3;
    }

    public final long getForeground1() {
        return this.foreground1;
    }

    public final long getForeground2() {
        return this.foreground2;
    }

    @Override
    public final boolean equals(final Object other) {
        // Identity short-circuit first, then a type check that also rejects null.
        if(this == other) return true;
        if(!(other instanceof ColorPalette)) return false;
        ColorPalette palette = (ColorPalette) other;
        long otherPrimary = palette.primary;
        // Each colour is compared with ULong.equals_impl0 in declaration order, returning false at
        // the first difference.
        if(!ULong.equals_impl0(this.primary, otherPrimary)) return false;
        if(!ULong.equals_impl0(this.onPrimary, palette.onPrimary)) return false;
        if(!ULong.equals_impl0(this.foreground1, palette.foreground1)) return false;
        if(!ULong.equals_impl0(this.foreground2, palette.foreground2)) return false;
        if(!ULong.equals_impl0(this.background1, palette.background1)) return false;
        if(!ULong.equals_impl0(this.background2, palette.background2)) return false;
        if(!ULong.equals_impl0(this.background3, palette.background3)) return false;
        if(!ULong.equals_impl0(this.background4, palette.background4)) return false;
        if(!ULong.equals_impl0(this.background5, palette.background5)) return false;
        if(!ULong.equals_impl0(this.red, palette.red)) return false;
        if(!ULong.equals_impl0(this.green, palette.green)) return false;
        if(!ULong.equals_impl0(this.orange, palette.orange)) return false;
        if(!ULong.equals_impl0(this.blue, palette.blue)) return false;
        if(!ULong.equals_impl0(this.toolbar, palette.toolbar)) return false;
        if(!ULong.equals_impl0(this.onToolbar, palette.onToolbar)) return false;
        // Reached only when all fifteen pairs match.
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from primary's ULong hash times 31, then HashKt.combine folds in each following
        // colour with multiplier 31; onToolbar's hash is added at the end without a further
        // multiply, so a field added to equals needs a matching step here.
        int result = ULong.hashCode_impl(this.primary) * 31;
        result = HashKt.combine(this.onPrimary, result, 31);
        result = HashKt.combine(this.foreground1, result, 31);
        result = HashKt.combine(this.foreground2, result, 31);
        result = HashKt.combine(this.background1, result, 31);
        result = HashKt.combine(this.background2, result, 31);
        result = HashKt.combine(this.background3, result, 31);
        result = HashKt.combine(this.background4, result, 31);
        result = HashKt.combine(this.background5, result, 31);
        result = HashKt.combine(this.red, result, 31);
        result = HashKt.combine(this.green, result, 31);
        result = HashKt.combine(this.orange, result, 31);
        result = HashKt.combine(this.blue, result, 31);
        result = HashKt.combine(this.toolbar, result, 31);
        return ULong.hashCode_impl(this.onToolbar) + result;
    }

    @Override
    public final String toString() {
        // The opening text comes from the string table; each appendColor call writes one colour
        // and then the label of the next field, so the labels run one step ahead of the values.
        StringBuilder builder = new StringBuilder(StringTable.get(4226));
        HashKt.appendColor(this.primary, builder, ", onPrimary=");
        HashKt.appendColor(this.onPrimary, builder, ", foreground1=");
        HashKt.appendColor(this.foreground1, builder, ", foreground2=");
        HashKt.appendColor(this.foreground2, builder, ", background1=");
        HashKt.appendColor(this.background1, builder, ", background2=");
        HashKt.appendColor(this.background2, builder, ", background3=");
        HashKt.appendColor(this.background3, builder, ", background4=");
        HashKt.appendColor(this.background4, builder, ", background5=");
        HashKt.appendColor(this.background5, builder, ", red=");
        HashKt.appendColor(this.red, builder, ", green=");
        HashKt.appendColor(this.green, builder, ", orange=");
        HashKt.appendColor(this.orange, builder, ", blue=");
        HashKt.appendColor(this.blue, builder, ", toolbar=");
        HashKt.appendColor(this.toolbar, builder, ", onToolbar=");
        // The last colour goes through PollAction.format rather than appendColor, since no label
        // follows it, and the closing parenthesis ends the text.
        return builder.append(PollAction.format(this.onToolbar)).append(')').toString();
    }
}
