/*
 * Zero-argument action for OfflineHomeFragment whose kind picks the job: kind 0 returns the
 * fragment's view model factory, and any other kind closes the hosting activity.
 */
package app.network.interceptor;

import android.app.Activity;

import com.prirero.android.offline.OfflineHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfflineHomeAction implements Function0 {
    public final int kind;
    public final OfflineHomeFragment fragment;

    public OfflineHomeAction(OfflineHomeFragment offlineHomeFragment, int kind) {
        this.kind = kind;
        this.fragment = offlineHomeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        OfflineHomeFragment offlineHomeFragment = this.fragment;
        switch (kind) {
            case 0:
                return OfflineHomeFragment.viewModelFactory(offlineHomeFragment);
            default:
                // getActivity() is null when the fragment is not attached; then nothing is
                // finished, but Unit is still returned.
                Activity activity = offlineHomeFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
