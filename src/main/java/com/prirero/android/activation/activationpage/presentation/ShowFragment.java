/*
 * Page event that requests a fragment by id, with its arguments bundle and a replace flag.
 */
package com.prirero.android.activation.activationpage.presentation;

import android.os.Bundle;

import text.StringTable;
import app.util.CommonUtils;

public final class ShowFragment extends ActivationPageEvent {
    public final int fragmentId;
    public final Bundle arguments;
    public final boolean addToBackStack;
    public final boolean replace;

    public ShowFragment(int fragmentId, Bundle arguments, boolean replace) {
        super(CommonUtils.randomUuid(StringTable.get(5366)));
        this.fragmentId = fragmentId;
        this.arguments = arguments;
        // addToBackStack is not a constructor parameter; every instance sets it to false.
        this.addToBackStack = false;
        this.replace = replace;
    }
}
