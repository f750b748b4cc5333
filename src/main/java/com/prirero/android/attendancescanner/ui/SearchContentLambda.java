/*
 * A one-argument callback that forwards seven captured values plus the scope it is given to
 * SearchTabKt.buildResultsList, and returns that call's result. The scope is cast to
 * androidx.compose.foundation.lazy.e_2, so invoking it with another type throws
 * ClassCastException.
 */
package com.prirero.android.attendancescanner.ui;

import app.ui.compose.j_2;

import java.util.ArrayList;
import java.util.List;

import app.i18n.j0_2;

import kotlin.jvm.functions.Function1;

public final class SearchContentLambda implements Function1 {
    public final List items;
    public final j_2 palette;
    public final Function1 callback;
    public final j0_2 translations;
    public final t3.b_2 spec;
    public final List otherItems;
    /**
     * The color is a primitive long that is passed through unchanged. The otherItems field is
     * typed as List, but the constructor accepts only an ArrayList.
     */
    public final long color;

    public SearchContentLambda(List list, j_2 palette, Function1 function1, j0_2 translations, t3.b_2 spec, ArrayList arrayList, long color) {
        this.items = list;
        this.palette = palette;
        this.callback = function1;
        this.translations = translations;
        this.spec = spec;
        this.otherItems = arrayList;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope) {
        return SearchTabKt.buildResultsList(this.items, this.palette, this.callback, this.translations, this.spec, this.otherItems, this.color, (androidx.compose.foundation.lazy.e_2) scope);
    }
}
