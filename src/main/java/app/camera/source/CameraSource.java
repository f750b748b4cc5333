/*
 * Defines the contract for a camera-backed frame source: reading and changing its
 * FrameSourceState, building a NativeWrappedFuture from CameraSettings, and exposing its
 * CameraPosition along with the native frame source and Android camera behind it.
 */
package app.camera.source;

import com.belritra.datacapture.core.internal.module.source.NativeFrameSource;
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture;
import com.belritra.datacapture.core.internal.sdk.source.NativeAndroidCamera;
import com.belritra.datacapture.core.source.CameraPosition;
import com.belritra.datacapture.core.source.FrameSourceState;

import app.camera.settings.CameraSettings;

public interface CameraSource {
    FrameSourceState getState();
    void setState(FrameSourceState state);
    NativeWrappedFuture createFuture(CameraSettings settings);
    CameraPosition getPosition();
    NativeFrameSource getNativeSource();
    NativeAndroidCamera getCamera();
}
