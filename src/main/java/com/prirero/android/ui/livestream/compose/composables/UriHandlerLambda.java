/*
 * Feeds either a Uri or a String into a link helper that also receives the captured callback.
 */
package com.prirero.android.ui.livestream.compose.composables;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class UriHandlerLambda implements Function1 {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final Function1 callback;

    public UriHandlerLambda(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int i = this.kind;
        Function1 function1 = this.callback;
        // Argument order differs by branch: openUri takes the callback first, openLink the String
        // first; kind 0 needs a Uri and any other kind a String.
        switch (i) {
            case 0:
                return PagerKt.openUri(function1, (Uri) p0);
            default:
                return PagerKt.openLink((String) p0, function1);
        }
    }
}
