/*
 * A Lazy whose value is computed by the initializer c_2.d on first access and then reused.
 */
package app.camera.settings;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class CameraProfiles {

    public static final Lazy profileLazy = LazyKt.lazy(com.belritra.datacapture.core.internal.module.device.profiles.camera.c_2.d);
}
