/*
 * Kotlin no-argument function that creates a fresh ResultObserver for the presenter on every
 * invoke, choosing the observer's tag from its own.
 */
package com.prirero.android.activation.activationpage.presentation;

import kotlin.jvm.functions.Function0;

public final class ActivationStepFactory implements Function0 {

    public final int kind;
    public final ActivationPagePresenter presenter;

    @Override
    public final Object invoke(){
        // Tags 0 and 1 swap, 2 stays 2, and any other value maps to 3.
        switch(this.kind){
            case 0: {
                return new ResultObserver(this.presenter, 1);
            }
            case 1: {
                return new ResultObserver(this.presenter, 0);
            }
            case 2: {
                return new ResultObserver(this.presenter, 2);
            }
            default: {
                return new ResultObserver(this.presenter, 3);
            }
        }
    }

    public ActivationStepFactory(ActivationPagePresenter presenter, int i){
        this.kind = i;
        this.presenter = presenter;
    }
}
