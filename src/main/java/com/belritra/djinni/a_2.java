/*
 * Continuation that Future.then either parks on a pending shared state or runs at once when the
 * state is already ready, passing handler, promise and state on to Future.a or Future.b.
 */
package com.belritra.djinni;

public final class a_2 implements SharedState.Continuation {

    public final int a;
    public final Object c;
    public final Promise b;

    public a_2(Future.FutureHandler callback, Promise promise) {
        this.a = 0;
        this.c = callback;
        this.b = promise;
    }

    @Override
    public final void handleResult(SharedState result){
        // Tag 0 is set only by the FutureHandler constructor, so its cast matches; any other tag
        // takes the returning-handler path.
        switch(this.a){
            case 0: {
                Future.a((Future.FutureHandler)this.c,  this.b, result);
                break;
            }
            default: {
                Future.b(this.b, (Future.FutureHandlerWithReturn)this.c, result);
                break;
            }
        }
    }

    public a_2(Promise promise, Future.FutureHandlerWithReturn callback) {
        this.a = 1;
        this.b = promise;
        this.c = callback;
    }
}
