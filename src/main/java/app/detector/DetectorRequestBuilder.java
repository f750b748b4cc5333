/*
 * Builds a DetectorRequest by starting from its default instance and copying in image and cache
 * settings produced by two other builders.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class DetectorRequestBuilder
extends zbue
implements zbvy {
    public DetectorRequestBuilder() {
        super(DetectorRequest.getDefaultInstance());
    }

    public final void setInputImage(TextRequestBuilder textRequestBuilder) {
        // Each setter calls zbn first and only then writes into zba, so any new setter should keep
        // the same order.
        this.zbn();
        // The result of zbk is cast to ImageInput, so a builder producing any other type fails
        // here with a ClassCastException.
        DetectorRequest.setInputImage((DetectorRequest)this.zba, (ImageInput)textRequestBuilder.zbk());
    }

    public final void setOutputImage(ClearCacheBuilder clearCacheBuilder) {
        this.zbn();
        DetectorRequest.setOutputImage((DetectorRequest)this.zba, (CacheOptions)clearCacheBuilder.zbk());
    }
}
