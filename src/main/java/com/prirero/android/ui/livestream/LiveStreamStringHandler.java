/*
 * Stateless one-argument callback that casts its argument to String and hands it to
 * handleTextAction.
 */
package com.prirero.android.ui.livestream;

import kotlin.jvm.functions.Function1;

public final class LiveStreamStringHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return LiveStreamComposeFragment$onCreateView$1$1$1.handleTextAction((String) obj);
    }
}
