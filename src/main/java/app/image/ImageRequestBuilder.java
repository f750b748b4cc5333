/*
 * Subclasses Glide's RequestBuilder so chained calls come back typed as ImageRequestBuilder.
 * Almost every override delegates to the superclass and casts the result. Each cast succeeds only
 * when the superclass returns an ImageRequestBuilder, and otherwise throws ClassCastException.
 * Instances are created by ImageRequestManager.e.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ImageRequestBuilder extends RequestBuilder {
    /**
     * Protected, so code outside the package and its subclasses cannot construct it;
     * ImageRequestManager.e passes its own inherited a and b fields here.
     */
    protected ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public RequestBuilder J(@Nullable Uri uri) {
        // J, L and K all route through M rather than their super versions, so Uri, nb.a_2 and
        // String models share one path.
        return (ImageRequestBuilder) M(uri);
    }

    @NonNull
    @Override
    public RequestBuilder E_2() {
        return (ImageRequestBuilder) super.E_2();
    }

    @NonNull
    @Override
    public RequestBuilder B(@Nullable fc.f_2 transcodeRequestListener) {
        return (ImageRequestBuilder) super.B(transcodeRequestListener);
    }

    @NonNull
    @Override
    public RequestBuilder I(@Nullable fc.f_2 addedRequestListener) {
        return (ImageRequestBuilder) super.I(addedRequestListener);
    }

    @NonNull
    @Override
    public RequestBuilder F(@Nullable RequestBuilder thumbnailRequest) {
        return (ImageRequestBuilder) super.F(thumbnailRequest);
    }

    @NonNull
    @Override
    public RequestBuilder L(@Nullable nb.a_2 model) {
        return (ImageRequestBuilder) M(model);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder C_2(@NonNull fc.a_2 requestOptions) {
        return (ImageRequestBuilder) super.C_2(requestOptions);
    }

    @NonNull
    @Override
    public RequestBuilder K(@Nullable String string) {
        return (ImageRequestBuilder) M(string);
    }

    @NonNull
    @Override
    public fc.a_2 a(@NonNull fc.a_2 options) {
        // a passes its options to super.C_2, the same call C_2 makes, not to super.a.
        return (ImageRequestBuilder) super.C_2(options);
    }

    @NonNull
    @Override
    public fc.a_2 h() {
        return (ImageRequestBuilder) super.h();
    }

    @NonNull
    @Override
    public fc.a_2 c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    public fc.a_2 o(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder) super.o(overrideWidth, overrideHeight);
    }

    @Override
    public fc.a_2 p(int errorResId) {
        return (ImageRequestBuilder) super.p(errorResId);
    }

    @Override
    public fc.a_2 v() {
        return (ImageRequestBuilder) super.v();
    }

    @Override
    public fc.a_2 q() {
        return (ImageRequestBuilder) super.q();
    }

    @Override
    public fc.a_2 k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public fc.a_2 m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public fc.a_2 l() {
        return (ImageRequestBuilder) super.l();
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 g(@NonNull yb.l_2 strategy) {
        return (ImageRequestBuilder) super.g(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 f(@NonNull rb.l_2 downsampleStrategy) {
        return (ImageRequestBuilder) super.f(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 x(@NonNull pb.l_2 option) {
        // x calls y with true instead of calling super.x.
        return (ImageRequestBuilder) y(option, true);
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 t(@NonNull pb.h_2 option, @NonNull Object value) {
        return (ImageRequestBuilder) super.t(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 e(@NonNull Class resourceClass) {
        return (ImageRequestBuilder) super.e(resourceClass);
    }

    @NonNull
    @Override
    public fc.a_2 u(@NonNull ic.b_2 transformation) {
        return (ImageRequestBuilder) super.u(transformation);
    }

    @NonNull
    @Override
    public fc.a_2 A() {
        return (ImageRequestBuilder) super.A();
    }

    @NonNull
    @Override
    @SuppressWarnings("CheckResult")
    public Object clone() {
        // clone and d_4 both return whatever super.E_2 returns, which is the same call E_2 makes.
        return (ImageRequestBuilder) super.E_2();
    }

    /**
     * Sets the {@code t} flag and returns this builder.
     */
    @NonNull
    @Override
    public fc.a_2 j() {
        // No superclass method runs here, and the same instance is returned rather than a copy.
        t = true;
        return this;
    }

    /**
     * Clone this builder.
     */
    @CheckResult
    @Override
    public fc.a_2 d_4() {
        return (ImageRequestBuilder) super.E_2();
    }
}
