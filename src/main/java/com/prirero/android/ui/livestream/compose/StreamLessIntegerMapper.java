/*
 * Maps an Integer to an int through one of two helpers and boxes the result: passThroughPage for
 * kind 0, passThroughIndex otherwise.
 */
package com.prirero.android.ui.livestream.compose;

import kotlin.jvm.functions.Function1;

public final class StreamLessIntegerMapper implements Function1 {
    public final int kind;

    public StreamLessIntegerMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue;
        switch (this.kind) {
            case 0:
                intValue = StreamLessScreenKt$StreamLessScreen$2.passThroughPage((Integer) obj);
                break;
            default:
                intValue = StreamLessScreenKt$StreamLessScreen$2.passThroughIndex((Integer) obj);
                break;
        }
        // Boxing happens once after the switch, so each branch only has to compute the int.
        return Integer.valueOf(intValue);
    }
}
