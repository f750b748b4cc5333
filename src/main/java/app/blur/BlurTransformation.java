/*
 * A Glide bitmap transformation that blurs the loaded image. The constructor prepares the shared
 * ImageUtils, and transform blurs a mutable copy of each image. The fixed key bytes, equals and
 * hashCode make every instance count as the same transformation for Glide's caches.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.utils.ImageUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation that blurs the loaded image (the lock screens' backgrounds). */
public final class BlurTransformation extends BitmapTransformation {
    private static final byte[] ID = "app.blur.BlurTransformation".getBytes(StandardCharsets.UTF_8);

    public BlurTransformation(Context context) {
        ImageUtils.init(PrireRoApplication.instance);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A mutable ARGB_8888 copy lets the blur write pixels in place without changing Glide's
        // source bitmap.
        Bitmap blurred = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        ImageUtils.instance.blur(blurred);
        return blurred;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the constant cache key written above.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return BlurTransformation.class.hashCode();
    }
}
