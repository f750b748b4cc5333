package com.belritra.djinni;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 
 * Simple Java implementation of the {@link java.util.concurrent.Future}
 * 
 *
 * @param <T> generic return type which depends on specific Future<T>
 */
public class Future<T> implements java.util.concurrent.Future<T> {

    /**
     * Reference to shared state of this future which was provided from Promise
     */
    private AtomicReference<SharedState<T>> _sharedState;

    /**
     * Creates a new Future with the whole state sharedState
     * @param sharedState shared state of this future between itself and related Promise
     */
    public Future(SharedState<T> sharedState) {
        // Held in an AtomicReference so get and then can take the state out in one atomic
        // getAndSet.
        this._sharedState = new AtomicReference<>(sharedState);
    }
    
    
    /**
     * Description: Shared state is ready and we can handle it
     *
     * @param handler Handler which takes result from shared state
     * @param promise promise for return new Future
     * @param sharedState shared state between Future and promise
     */
    public static void a(Future.FutureHandler handler,
                         Promise promise,
                         SharedState sharedState) {
        // Forwards to _lambda$then$0. a_2 calls this for continuations registered through
        // then(FutureHandler).
        _lambda$then$0(handler, promise, sharedState);
    }


    /**
     * Description: shared state is ready and we can get result value from it
     *
     * @param promise promise for return new Future
     * @param handler Handler which takes result from shared state
     * @param sharedState shared state between Future and promise
     */
    public static void b(Promise promise,
                         Future.FutureHandlerWithReturn handler,
                         final SharedState sharedState) {
        // Forwards to _lambda$then$1. a_2 calls this for continuations registered through
        // then(FutureHandlerWithReturn).
        _lambda$then$1(promise, handler, sharedState);
    }

    /**
     * Handle result with our handler and evaluate new state
     * @param handler results handler
     * @param promise for modify shared state of new Future
     * @param sharedState shared state between this future and Promise
     */
    private static void _lambda$then$0(FutureHandler handler,
                                       Promise promise,
                                       SharedState sharedState) {
        // If the handler returns normally, the promise gets null. Any Throwable it throws goes to
        // the promise instead of the caller.
        try {
            handler.handleResult(new Future(sharedState));
            promise.setValue(null);
        } catch (Throwable t) {
            promise.setException(t);
        }
    }

    /**
     * Handle result with our handler and evaluate new state
     * @param promise for modify shared state of new Future
     * @param handler results handler
     * @param sharedState shared state between this future and Promise
     */
    private static void _lambda$then$1(Promise promise,
                                       FutureHandlerWithReturn handler,
                                       SharedState sharedState) {
        try {
            // The handler's return value, including null, becomes the value of the new future. A
            // Throwable becomes its exception.
            promise.setValue(handler.handleResult(new Future(sharedState)));
        } catch (Throwable t) {
            promise.setException(t);
        }
    }

    /**
     * Get result by this future
     * @param timeout time for return Future result
     * @param unit timeout unit
     * @return result of this future
     */
    @Override
    public T get(long timeout, TimeUnit unit) 
    throws InterruptedException, ExecutionException, TimeoutException
    {
        // A future can be consumed only once: this leaves null behind for any later get, then or
        // isReady.
        final SharedState<T> state = this._sharedState.getAndSet(null);
        synchronized (state) {
            // Object.wait(0) blocks until notified. get() relies on that to wait until the state
            // is ready.
            final long timeoutMillis = unit.toMillis(timeout);
            final long deadline = System.currentTimeMillis() + timeoutMillis;
            // The loop re-checks readiness after every wakeup, so it only goes on once isReady is
            // true, or throws TimeoutException once a finite timeout has run out.
            while (!state.isReady()) {
                long remaining = 0;
                if (timeoutMillis != 0) {
                    remaining = deadline - System.currentTimeMillis();
                    if (remaining <= 0) {
                        throw new TimeoutException();
                    }
                }
                state.wait(remaining);
            }
            // A stored exception takes precedence over the value. It is wrapped with its message
            // and kept as the cause.
            if (state.exception != null) {
                throw new ExecutionException(state.exception.getMessage(), state.exception);
            } else return state.value;
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancellation is not supported, so this always returns false and isCancelled always
        // returns false.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return isReady();
    }

    /**
     * Reads the state without removing it, so it can be polled before get or then.
     */
    public boolean isReady() {
        final SharedState<T> state = this._sharedState.get();
        synchronized (state) {
            return state.isReady();
        }
    }


    /**
     * Add to this future new one with its own handler for result and set it to current
     * @param handler results handler of new future
     * @return new Future
     */
    public Future<Void> then(Future.FutureHandler<T> handler){
        Promise<Void> promise = new Promise<>();
        Future<Void> resultFuture = promise.getFuture();
        a_2 continuation = new a_2(handler,  promise);
        SharedState<T> readyState = null;
        // Readiness is checked and the continuation installed under the state's lock, so a result
        // arriving concurrently either finds the handler or is found here.
        SharedState<T> sharedState = this._sharedState.getAndSet(null);
        synchronized (sharedState) {
            if (sharedState.isReady()) {
                readyState = sharedState;
            } else {
                sharedState.handler = continuation;
            }
        }
        // the continuation runs outside the lock once the state is ready
        if (readyState != null) {
            continuation.handleResult(readyState);
        }
        return resultFuture;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try{
            // A zero timeout waits until ready. The checked TimeoutException is turned into a null
            // result.
            return get(0, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ignore) {
            return null;
        }
    }

    /**
     * Same registration as the Void overload, but the handler's return value completes the new
     * future.
     */
    public <R> Future<R> then(Future.FutureHandlerWithReturn<T, R> handler) {
        Promise<R> promise = new Promise<>();
        Future<R> resultFuture = promise.getFuture();
        a_2 continuation = new a_2(promise, handler);
        SharedState<T> readyState = null;
        SharedState<T> sharedState = this._sharedState.getAndSet(null);
        synchronized (sharedState) {
            if (sharedState.isReady()) {
                readyState = sharedState;
            } else {
                sharedState.handler = continuation;
            }
        }
        if (readyState != null) {
            continuation.handleResult(readyState);
        }
        return resultFuture;
    }

    /**
     * Future handler for result
     *
     * @param <U> main result type of future
     */
    @FunctionalInterface
    public interface FutureHandler<U> {
        void handleResult(Future<U> result) throws Throwable;
    }

    /**
     * Future handler for result which is also can return a new
     *
     */
    @FunctionalInterface
    public interface FutureHandlerWithReturn<U, R> {
        R handleResult(Future<U> result) throws Throwable;
    }
}
