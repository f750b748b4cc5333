/*
 * Supplies a CaptureContext on request through its single getter.
 */
package timing;

import app.capture2.CaptureContext;

public interface SourceProvider {
    CaptureContext getSource();
}
