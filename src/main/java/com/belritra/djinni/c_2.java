/*
 * Handler for ResultOrError callbacks that holds a ResultOrError and passes it, with apply's
 * argument, to ResultOrError.g when built with tag 0, or to ResultOrError.b for any other tag.
 */
package com.belritra.djinni;

/**
 * 
 * Mapper for {@link ResultOrError}
 * 
 * 
 */
public final class c_2 implements ResultOrError.ResultHandler, ResultOrError.ErrorHandler {

    public final int a;

    public final ResultOrError b;

    @Override
    public final Object apply(Object ignored){
        switch(this.a){
            case 0: 
                return ResultOrError.g(this.b, ignored);
            default: 
                return ResultOrError.b(this.b, ignored);
        }
    }

    public c_2(ResultOrError result, int i){
        this.a = i;
        this.b = result;
    }
}
