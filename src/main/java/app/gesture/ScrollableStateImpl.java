package app.gesture;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.branding.ComposeStateFactory;

import kotlin.jvm.functions.Function3;

public final class ScrollableStateImpl implements ScrollableState {
    public final androidx.compose.foundation.r_2 flingBehavior;
    public final ParcelableSnapshotMutableState isScrolling;
    public final Function3 scrollFunction;
    public final ScrollStateHolder stateHolder;

    public ScrollableStateImpl(Function3 scrollFunction) {
        this.scrollFunction = scrollFunction;
        // The holder receives this before the remaining fields are assigned, so it must not read
        // them during construction.
        this.stateHolder = new ScrollStateHolder(this);
        this.flingBehavior = new androidx.compose.foundation.r_2();
        // Starts out not scrolling.
        this.isScrolling = ComposeStateFactory.mutableStateOf(Boolean.FALSE);
    }
}
