// Stand-in for the djinni support library's promise (the barcode-capture SDK's bridge; no registry here
// serves it): sets the value or exception that its Future hands on.
package com.belritra.djinni;

public class Promise<T> {

    private final SharedState<T> state = new SharedState<>();

    public Future<T> getFuture() {
        return new Future<>(state);
    }

    public void setValue(T value) {
        state.complete(value, null);
    }

    public void setException(Throwable exception) {
        state.complete(null, exception);
    }
}
