/*
 * An EmptyFunction that records the EmptyUri it was created from.
 */
package com.prirero.android.api;

import com.prirero.android.functions.EmptyFunction;

public final class EmptyUriFunction extends EmptyFunction {
    public EmptyUriFunction(EmptyUri uri) {
        setUri(uri);
    }
}
