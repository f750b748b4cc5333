/*
 * A Function0 that produces a RemoteFiltersFragment dependency chosen by classId: 0 returns the
 * fragment's view-model factory, and any other value returns its filters adapter.
 */
package app.filters;

import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment;

import kotlin.jvm.functions.Function0;

public final class FilterStateSupplier implements Function0 {

    public final int classId;
    public final RemoteFiltersFragment fragment;

    public FilterStateSupplier(RemoteFiltersFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        RemoteFiltersFragment remoteFiltersFragment = this.fragment;
        switch (classId) {
            case 0:
                // Each invoke calls the static method again, because this class caches no result.
                return RemoteFiltersFragment.createViewModelFactory(remoteFiltersFragment);
            default:
                return RemoteFiltersFragment.createFiltersAdapter(remoteFiltersFragment);
        }
    }
}
