/*
 * A Function that returns each input unchanged; toString returns a fixed table string.
 */
package app.rx;

import text.StringTable;

import io.reactivex.functions.Function;

public final class IdentityFunction implements Function {
    @Override
    public final Object apply(Object item) {
        return item;
    }

    @Override
    public final String toString() {
        return StringTable.get(4552);
    }
}
