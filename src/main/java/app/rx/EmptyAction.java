/*
 * An Action whose run does nothing; toString returns a fixed table string.
 */
package app.rx;

import io.reactivex.functions.Action;

import text.StringTable;

public final class EmptyAction implements Action {
    @Override
    public final void run() {
        // No op
    }

    @Override
    public final String toString() {
        return StringTable.get(4537);
    }
}
