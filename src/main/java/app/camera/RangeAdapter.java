/*
 * Presents an android.util.Range as a Kotlin ClosedRange. Start and endInclusive are the range's
 * lower and upper bounds, and contains and isEmpty use ClosedRange's default logic on those
 * bounds.
 */
package app.camera;

import android.util.Range;

import kotlin.ranges.ClosedRange;

public final class RangeAdapter implements ClosedRange {
    public final Range range;

    @Override
    public final boolean contains(Comparable value) {
        // The default test is start <= value <= endInclusive, so both ends count: for the range
        // [1, 5], 5 is contained.
        return ClosedRange.DefaultImpls.contains(this, value);
    }

    @Override
    public final Comparable getStart() {
        return this.range.getLower();
    }

    @Override
    public final Comparable getEndInclusive() {
        return this.range.getUpper();
    }

    @Override
    public final boolean isEmpty() {
        return ClosedRange.DefaultImpls.isEmpty(this);
    }

    public RangeAdapter(Range range) {
        super();
        this.range = range;
    }
}
