/*
 * Picks by $id one of three static lambda bodies held in separate ComposableSingletons classes.
 * Each body gets the single argument cast to List, and invoke returns its result.
 */
package com.prirero.android.leads.details.presentation.composables;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CompleteProfileSectionSelector implements Function1 {
    public final int $id;

    public CompleteProfileSectionSelector(int i) {
        this.$id = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids other than 0 and 1, such as 2 or -1, all reach the third holder.
        switch (this.$id) {
            case 0:
                return ComposableSingletons$CompleteProfileTabKt$1.lambda$162366317$lambda$6$lambda$2$lambda$1((List) obj);
            case 1:
                return ComposableSingletons$CompleteProfileTabKt$2.lambda$1022608108$lambda$1$lambda$0((List) obj);
            default:
                return ComposableSingletons$CompleteProfileTabKt$3.lambda$536679488$lambda$10$lambda$2$lambda$1((List) obj);
        }
    }
}
