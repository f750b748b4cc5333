/*
 * Subclasses fc.g_2 so that chained option calls come back typed as ImageRequestOptions. Each
 * override delegates to the superclass and casts the result, which throws ClassCastException if
 * the superclass hands back another type. ImageRequestManager.o relies on a to convert other
 * options into this type.
 */
package app.image;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import rb.l_2;

public final class ImageRequestOptions extends fc.g_2 {

    /**
     * Sets the {@code t} flag and returns these options.
     */
    @NonNull
    @Override
    public fc.a_2 j() {
        // No superclass method runs, and the same instance is returned rather than a copy.
        t = true;
        return this;
    }

    /**
     * Clone these options.
     */
    @CheckResult
    @Override
    public fc.a_2 d_4() {
        return (ImageRequestOptions) super.d_4();
    }

    @Override
    public Object clone() {
        // clone goes through super.d_4, the same call d_4 makes, so both give the same result.
        return (ImageRequestOptions) super.d_4();
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 g(@NonNull yb.l_2 strategy) {
        return (ImageRequestOptions) super.g(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 f(@NonNull l_2 downsampleStrategy) {
        return (ImageRequestOptions) super.f(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 x(@NonNull pb.l_2 option) {
        // Like the builder, x calls y with true instead of calling super.x.
        return (ImageRequestOptions) y(option, true);
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 t(@NonNull pb.h_2 option, @NonNull Object value) {
        return (ImageRequestOptions) super.t(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public fc.a_2 e(@NonNull Class resourceClass) {
        return (ImageRequestOptions) super.e(resourceClass);
    }

    @NonNull
    @Override
    public fc.a_2 b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public fc.a_2 o(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.o(overrideWidth, overrideHeight);
    }

    @Override
    public fc.a_2 p(int errorResId) {
        return (ImageRequestOptions) super.p(errorResId);
    }

    @Override
    public fc.a_2 v() {
        return (ImageRequestOptions) super.v();
    }

    @Override
    public fc.a_2 q() {
        return (ImageRequestOptions) super.q();
    }

    @Override
    public fc.a_2 k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    public fc.a_2 m() {
        return (ImageRequestOptions) super.m();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestOptions a(@NonNull fc.a_2 options) {
        // Only a narrows its return type to ImageRequestOptions, so ImageRequestManager.o can pass
        // the result on without a cast.
        return (ImageRequestOptions) super.a(options);
    }

    @NonNull
    @Override
    public fc.a_2 u(@NonNull ic.b_2 transformation) {
        return (ImageRequestOptions) super.u(transformation);
    }

    @NonNull
    @Override
    public fc.a_2 A() {
        return (ImageRequestOptions) super.A();
    }

    @Override
    public fc.a_2 l() {
        return (ImageRequestOptions) super.l();
    }
}
