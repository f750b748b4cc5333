/*
 * A field-less PrireRoUri, returned when parsing fails, whose function is an EmptyUriFunction.
 */
package com.prirero.android.api;

import com.prirero.android.functions.PrireRoFunction;

/**
 * An empty PrireRoUri.
 */
public final class EmptyUri extends PrireRoUri {
    @Override
    public final PrireRoFunction toFunction() {
        return new EmptyUriFunction(this);
    }
}
