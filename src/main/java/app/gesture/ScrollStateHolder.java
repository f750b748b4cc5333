package app.gesture;

/**
 * Back reference to its scrollable state, set once and never replaced.
 */
public final class ScrollStateHolder {
    public final ScrollableStateImpl state;

    public ScrollStateHolder(ScrollableStateImpl state) {
        this.state = state;
    }
}
