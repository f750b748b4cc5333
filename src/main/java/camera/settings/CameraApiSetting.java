/*
 * Singleton SharpnessCameraConfig that supplies its name and pins the native camera API to
 * CAMERA2.
 */
package camera.settings;

import com.belritra.datacapture.core.internal.module.source.NativeCameraApi;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class CameraApiSetting extends SharpnessCameraConfig {

    public static final CameraApiSetting instance = new CameraApiSetting();

    public static final String key = StringTable.get(3649);

    public static final NativeCameraApi cameraApi = NativeCameraApi.CAMERA2;

    @Override
    public String getName() {
        return key;
    }

    @Override
    public NativeCameraApi getCameraApi() {
        // Returns the CAMERA2 constant on every call.
        return cameraApi;
    }
}
