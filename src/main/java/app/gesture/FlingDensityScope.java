/*
 * Marker type for fling scopes; it declares nothing beyond ScreenDensity.
 */
package app.gesture;

import unit.ScreenDensity;

public interface FlingDensityScope extends ScreenDensity {
}
