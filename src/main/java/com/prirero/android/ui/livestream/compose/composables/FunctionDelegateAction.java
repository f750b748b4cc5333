/*
 * Wraps a Function0 and passes it to a helper chosen by kind: ContentKt's invokeAction for 0,
 * CaptionsKt's invokeCallback for any other value. The helper's result is returned.
 */
package com.prirero.android.ui.livestream.compose.composables;

import kotlin.jvm.functions.Function0;

public final class FunctionDelegateAction implements Function0 {
    public final int kind;
    public final Function0 function;

    public FunctionDelegateAction(int i, Function0 function0) {
        this.kind = i;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function0 function0 = this.function;
        switch (i) {
            case 0:
                return ContentKt$Content$1$4$1.invokeAction(function0);
            default:
                return CaptionsKt.invokeCallback(function0);
        }
    }
}
