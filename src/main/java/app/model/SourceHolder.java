package app.model;

import sentinel.BarcodeCaptureOverlayStyle;

public final class SourceHolder {
    /**
     * The field is public and non-final, so the source can be replaced in place.
     */
    public BarcodeCaptureOverlayStyle source;

    public SourceHolder(BarcodeCaptureOverlayStyle source) {
        this.source = source;
    }
}
