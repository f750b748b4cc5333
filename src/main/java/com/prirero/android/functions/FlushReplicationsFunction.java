/*
 * Ignores the target fragment and asks the app's sync manager to sync, passing false.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import app.services.AppContainer;

public class FlushReplicationsFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment target) {
        AppContainer.syncManagerProvider().sync(false);
    }
}
