/*
 * Immutable value pairing a count with a completed flag. Equality and hashing use both fields, and
 * toString builds readable text from them.
 */
package instant.layer;

import com.pspdfkit.internal.v_2;

import text.StringTable;

public final class CompletionState {

    public final int count;

    public final boolean completed;

    public CompletionState(int count, boolean completed) {
        this.count = count;
        this.completed = completed;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletionState)) {
            return false;
        }
        CompletionState that = (CompletionState) other;
        return this.count == that.count && this.completed == that.completed;
    }

    @Override
    public final int hashCode() {
        // Example: count 3 and completed true give 3 * 31 + 1 = 94. A very large count overflows
        // and wraps silently, which still keeps equal objects on equal hashes.
        return (count * 31) + (completed ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Starts from a string-table prefix, appends count and the completed label, then hands the
        // builder, completed and a closing brace to the helper to finish the text.
        return kotlin.reflect.jvm.internal.impl.builtins.a_2.o(
                v_2.a(StringTable.get(1764)).append(count).append(", isCompleted="),
                completed, '}');
    }
}
