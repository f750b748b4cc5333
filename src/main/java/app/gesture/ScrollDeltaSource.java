/*
 * Single-method contract that takes a scroll delta and returns a float.
 */
package app.gesture;

public interface ScrollDeltaSource {
    float scrollBy(float f);
}
