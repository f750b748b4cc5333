/*
 * Receives a CaptureResult2 through applyResult and a long exposure value through setExposureTime.
 */
package app.camera;

public interface CameraListener {
    void applyResult(CaptureResult2 result);

    void setExposureTime(long exposure);
}
