/*
 * Supplies a StateSource through getTracker, its only method.
 */
package timing;

import app.camera.source.StateSource;

public interface TrackerProvider {
    StateSource getTracker();
}
