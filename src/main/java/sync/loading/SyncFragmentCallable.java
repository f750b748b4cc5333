/*
 * No-argument Kotlin function that, when invoked, returns SyncFragment's post-error-dialog
 * navigation result for the captured flag and fragment.
 */
package sync.loading;

import com.prirero.android.fragments.sync.SyncFragment;

import kotlin.jvm.functions.Function0;

public final class SyncFragmentCallable implements Function0 {
    public final boolean enabled;
    public final SyncFragment fragment;

    public SyncFragmentCallable(boolean z, SyncFragment syncFragment) {
        this.enabled = z;
        this.fragment = syncFragment;
    }

    @Override
    public final Object invoke() {
        return SyncFragment.navigateAfterErrorDialog(this.enabled, this.fragment);
    }
}
