package app.capture2;

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode;

public interface DataCaptureModeHolder {

    /**
     * Returns the native data capture mode.
     */
    NativeDataCaptureMode getMode();

    /**
     * Takes the capture context that this holder is attached to.
     */
    void attachTo(CaptureContext dataCaptureContext);
}
