/*
 * Implements execute as a no-op, so running it leaves the target unchanged.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

public class EmptyFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment target) {
    }
}
