/*
 * Subclasses Glide's RequestManager so that the factory e builds ImageRequestBuilder instances
 * from this manager and its inherited a and b fields. The other builder methods cast the
 * superclass result to that type. In o, options that are not already ImageRequestOptions are
 * stored only after being converted.
 */
package app.image;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ImageRequestManager extends RequestManager {
    @SuppressWarnings("unused")
    protected ImageRequestManager() {
        super(null, null, null, null);
    }

    @NonNull
    @Override
    public RequestBuilder m(@Nullable String string) {
        return (ImageRequestBuilder) super.m(string);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder e(@NonNull Class resourceClass) {
        return new ImageRequestBuilder(a, this, resourceClass, b);
    }

    @NonNull
    @Override
    public RequestBuilder g() {
        return (ImageRequestBuilder) super.g();
    }

    @Override
    public RequestBuilder k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public void o(@NonNull fc.g_2 options) {
        if (options instanceof ImageRequestOptions) {
            super.o(options);
        } else {
            // A fresh ImageRequestOptions absorbs the given options through a, so the superclass
            // only ever receives this subtype.
            super.o(new ImageRequestOptions().a(options));
        }
    }
}
