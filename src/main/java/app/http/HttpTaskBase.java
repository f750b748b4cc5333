package app.http;

import com.belritra.datacapture.core.internal.module.https.NativeHttpsTask;

/**
 * Base class for HTTPS tasks built on the native task.
 */
public abstract class HttpTaskBase extends NativeHttpsTask {
}
