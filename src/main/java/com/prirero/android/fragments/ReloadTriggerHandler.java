/*
 * Reload receiver that calls onReloadTriggered on its fragment when a reload is triggered.
 * Selector 0 treats the fragment as a NavFragment and any other selector as a NavFrg. The selector
 * fixed at construction picks the cast, and so which class's method runs.
 */
package com.prirero.android.fragments;

import com.prirero.android.appreload.receivers.delayed.DelayedSimpleReloadReceiver;
import com.prirero.android.fragments.utils.NavFrg;

public final class ReloadTriggerHandler extends DelayedSimpleReloadReceiver {

    public final int selector;
    public final CoreFragment fragment;

    public ReloadTriggerHandler(CoreFragment coreFragment, int i) {
        this.selector = i;
        this.fragment = coreFragment;
    }

    @Override
    public final void onReloadTriggered() {
        int i = this.selector;
        CoreFragment coreFragment = this.fragment;
        // Both branches call a method with the same name, and only the cast target differs.
        switch (i) {
            case 0:
                ((NavFragment) coreFragment).onReloadTriggered();
                return;
            default:
                ((NavFrg) coreFragment).onReloadTriggered();
                return;
        }
    }
}
