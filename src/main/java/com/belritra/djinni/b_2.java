/*
 * One handler type serves the result and error callbacks of both ResultOrError and Outcome; apply
 * forwards the stored class and its argument to a static helper chosen by the constructor's int.
 */
package com.belritra.djinni;

import com.snapchat.djinni.Outcome;

public final class b_2 implements ResultOrError.ResultHandler, ResultOrError.ErrorHandler, Outcome.ResultHandler, Outcome.ErrorHandler {

    public final int a;
    public final Class b;

    @Override
    public final Object apply(Object error){
        // Tags 0 and 1 pick ResultOrError helpers, 2 picks Outcome.a, and any other value goes to
        // Outcome.f.
        switch(this.a){
            case 0: {
                return ResultOrError.f(this.b, error);
            }
            case 1: {
                return ResultOrError.h(this.b, error);
            }
            case 2: {
                return Outcome.a(this.b, error);
            }
            default: {
                return Outcome.f(this.b, error);
            }
        }
    }

    public b_2(Class type, int i){
        this.a = i;
        this.b = type;
    }
}
