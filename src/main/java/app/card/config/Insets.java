/*
 * Immutable value holding four integer side offsets, with value-based equality, hashing and a
 * readable text form.
 */
package app.card.config;

import androidx.fragment.app.r_2;

import text.StringTable;

public final class Insets {
    public final int bottom;
    public final int end;
    public final int start;
    public final int top;

    /**
     * Parameter order is top, bottom, start, end, unlike the field order, so new Insets(8, 4, 0,
     * 0) sets top to 8 and bottom to 4.
     */
    public Insets(int top, int bottom, int start, int end) {
        this.top = top;
        this.bottom = bottom;
        this.start = start;
        this.end = end;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other types fail the instanceof check and compare unequal; otherwise all four
        // sides must match.
        if (!(obj instanceof Insets)) {
            return false;
        }
        Insets insets = (Insets) obj;
        return this.top == insets.top && this.bottom == insets.bottom && this.start == insets.start && this.end == insets.end;
    }

    public final int hashCode() {
        return Integer.hashCode(this.end) + kotlin.reflect.jvm.internal.impl.builtins.a_2.d(this.start, kotlin.reflect.jvm.internal.impl.builtins.a_2.d(this.bottom, Integer.hashCode(this.top) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder(StringTable.get(1566));
        sb.append(this.top);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", end=");
        return r_2.p(sb, this.end, ')');
    }
}
