/*
 * Subclass built with a null constructor argument, whose g() always returns -1.
 */
package com.prirero.android.fragments;

public final class UnspecifiedViewTypeAdapter extends androidx.recyclerview.widget.g1_2 {
    protected UnspecifiedViewTypeAdapter() {
        super(null);
    }

    @Override
    public final int g() {
        return -1;
    }
}
