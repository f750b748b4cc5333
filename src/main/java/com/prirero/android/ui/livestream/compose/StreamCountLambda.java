/*
 * Supplies a tab count for a captured list, boxed as Integer. Kind 0 uses the stream-less screen's
 * countTabs, and any other kind uses the studio screen's tabCount.
 */
package com.prirero.android.ui.livestream.compose;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class StreamCountLambda implements Function0 {
    public final int kind;
    public final List participants;

    /**
     * The constructor takes an ArrayList but stores it as a plain List.
     */
    public StreamCountLambda(int i, ArrayList arrayList) {
        this.kind = i;
        this.participants = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        List list = this.participants;
        switch (i) {
            case 0:
                return Integer.valueOf(StreamLessScreenKt.countTabs(list));
            default:
                return Integer.valueOf(StudioScreenKt.tabCount(list));
        }
    }
}
