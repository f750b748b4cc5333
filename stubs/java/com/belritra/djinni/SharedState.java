// Stand-in for the djinni support library's shared future state (the barcode-capture SDK's bridge; no
// registry here serves it): the value or exception that a Promise sets and its Future reads.
package com.belritra.djinni;

public class SharedState<T> {

    public interface Continuation<T> {
        void handleResult(SharedState<T> state);
    }

    public T value;
    public Throwable exception;
    public Continuation<T> handler;
    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    void complete(T value, Throwable exception) {
        Continuation<T> next;
        synchronized (this) {
            this.value = value;
            this.exception = exception;
            this.ready = true;
            next = handler;
            handler = null;
            notifyAll();
        }
        if (next != null) {
            next.handleResult(this);
        }
    }
}
