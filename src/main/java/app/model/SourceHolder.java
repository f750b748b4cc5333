/*
 * Mutable holder for one CaptureFeedback, which can be reassigned after construction.
 */
package app.model;

import feedback.CaptureFeedback;

public final class SourceHolder {
    public CaptureFeedback source;

    public SourceHolder(CaptureFeedback source) {
        this.source = source;
    }
}
