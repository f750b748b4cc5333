/*
 * Delta source that returns every delta unchanged.
 */
package app.gesture;

public final class PassThroughDelta implements ScrollDeltaSource {
    @Override // app.gesture.ScrollDeltaSource
    public final float scrollBy(float delta) {
        return delta;
    }
}
