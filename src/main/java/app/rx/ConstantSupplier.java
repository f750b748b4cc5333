/*
 * Returns the same stored value whether used as a Callable or as a Function, and ignores the
 * Function's input.
 */
package app.rx;

import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public final class ConstantSupplier implements Callable, Function {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object item) {
        return value;
    }

    @Override
    public final Object call() {
        return value;
    }
}
