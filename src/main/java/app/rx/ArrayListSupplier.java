/*
 * Each call returns a new, empty ArrayList sized to initialCapacity, so no two callers share a
 * list.
 */
package app.rx;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListSupplier implements Callable {
    public final int initialCapacity;

    public ArrayListSupplier(int initialCapacity) {
        this.initialCapacity = initialCapacity;
    }

    @Override
    public final Object call() {
        return new ArrayList<>(initialCapacity);
    }
}
