/*
 * Extends e_2 so that the Bundle returned by a() also carries the PdfFragment tag key. The tag
 * value is read from the string table once, at construction.
 */
package com.pspdfkit.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import text.StringTable;

import java.util.List;

public final class b2_2 extends e_2 {
    public Class h;
    public final String i = StringTable.get(6103);

    public b2_2(FragmentActivity activity, List list) {
        super(activity, list);
    }

    @Override
    public final Bundle a() {
        Bundle a2 = super.a();
        a2.putString("PSPDF.PdfFragmentTag", this.i);
        return a2;
    }
}
