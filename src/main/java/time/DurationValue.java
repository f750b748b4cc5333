/*
 * Wraps a kotlin.time.Duration, stored as its raw long, in an object. Equality, hashing and
 * printing are delegated to Duration's inline-class helpers.
 */
package time;

import text.StringTable;

public final class DurationValue {
    public final long value;

    public DurationValue(long value) {
        this.value = value;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DurationValue)) return false;
        long other = ((DurationValue)o).value;
        // Compares through Duration.equals_impl0, matching how Duration itself defines equality.
        return kotlin.time.Duration.equals_impl0(this.value, other);
    }

    public final int hashCode() {
        return kotlin.time.Duration.hashCode_impl(this.value);
    }

    public final String toString() {
        // The result is the StringTable 5453 text, then Duration's own rendering such as 1.5s,
        // then a closing brace.
        return new StringBuilder(StringTable.get(5453)).append(kotlin.time.Duration.toString_impl(this.value)).append('}').toString();
    }
}
