/*
 * Disposal handle for a Compose DisposableEffect. When the effect is disposed, it detaches a
 * lifecycle observer from its owner. An integer mode chosen at construction decides whether an
 * analytics release follows.
 */
package app.ui.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.branding.AnalyticsTracker;

public final class LifecycleObserverDisposable
implements DisposableEffectResult {
    public final int mode;
    public final LifecycleOwner owner;
    public final LifecycleObserver observer;

    /**
     * The observer instance is stored unchanged, because removeObserver only detaches the exact
     * object that was added.
     */
    public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, LifecycleObserver lifecycleEventObserver, int n) {
        this.mode = n;
        this.owner = lifecycleOwner;
        this.observer = lifecycleEventObserver;
    }

    @Override
    public final void dispose() {
        // Every mode removes the stored observer from on the owner's lifecycle; only a non-zero
        // mode also calls AnalyticsTracker.release, after that call.
        switch (this.mode) {
            case 0: {
                this.owner.getLifecycle().removeObserver(this.observer);
                return;
            }
            default: {
                this.owner.getLifecycle().removeObserver(this.observer);
                AnalyticsTracker.release();
                return;
            }
        }
    }
}
