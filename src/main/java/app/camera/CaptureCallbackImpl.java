/*
 * A CameraCaptureSession.CaptureCallback that overrides nothing, so every callback keeps the
 * platform's do-nothing default.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureCallbackImpl extends CameraCaptureSession.CaptureCallback {}
