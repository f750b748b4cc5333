package app.ui.compose;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;

import app.branding.AnalyticsTracker;
import runtime.DisposableEffectResult;

public final class LifecycleObserverDisposable
implements DisposableEffectResult {
    public final int mode;
    public final c0_2 owner;
    public final a0_2 observer;

    public LifecycleObserverDisposable(c0_2 lifecycleOwner, a0_2 lifecycleEventObserver, int n) {
        this.mode = n;
        this.owner = lifecycleOwner;
        this.observer = lifecycleEventObserver;
    }

    @Override
    public final void dispose() {
        // Every mode calls c with the stored observer on the owner's lifecycle; only a non-zero
        // mode also calls AnalyticsTracker.release, after that call.
        switch (this.mode) {
            case 0: {
                this.owner.getLifecycle().c(this.observer);
                return;
            }
            default: {
                this.owner.getLifecycle().c(this.observer);
                AnalyticsTracker.release();
                return;
            }
        }
    }
}
