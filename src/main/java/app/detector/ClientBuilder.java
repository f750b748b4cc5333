/*
 * Subclass of zbuf whose only constructor hands SettingsZ0's default instance to the zbuf
 * constructor.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuf;

public final class ClientBuilder extends zbuf {
    public ClientBuilder() {
        super(SettingsZ0.getDefaultInstance());
    }
}
