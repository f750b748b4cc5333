/*
 * Callback run once ImageDecoder has read an image header. It hands the decoder back through a
 * ref, turns the request's size into pixel targets, and sets a target size when the image must
 * shrink or exact size is required. It flags downsampling in the shared boolean ref, then applies
 * allocator, memory, color space and premultiplication settings.
 */
package app.decode

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import androidx.fragment.app.r_2
import app.branding.CompatUtils
import app.branding.MapMerger
import app.branding.SizeResolver
import coil.decode.c_2
import com.pspdfkit.internal.views.annotations.n_2
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal class HeaderDecodedListener(
    val decoder: Ref.ObjectRef<ImageDecoder>,
    val options: c_2,
    val isSampled: Ref.BooleanRef
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        // Lets the caller reach the decoder after decoding starts.
        this.decoder.element = decoder
        val size = info.size
        val width = size.width
        val height = size.height
        // An original-size request keeps the image's own dimensions
        val widthParams = options.b
        val widthSize = widthParams.size
        val value1 = if (CompatUtils.isOriginal(widthSize)) {
            width
        } else {
            SizeResolver.toPx(widthSize.width, widthParams.scale)
        }
        val heightParams = options.b
        val heightSize = heightParams.size
        val value2 = if (CompatUtils.isOriginal(heightSize)) {
            height
        } else {
            SizeResolver.toPx(heightSize.height, heightParams.scale)
        }
        // Skipped when the header gives non-positive dimensions or the image already matches the
        // target.
        if (width > 0 && height > 0 && (width != value1 || height != value2)) {
            val k = MapMerger.computeSizeMultiplier(width, height, value1, value2, options.b.scale)
            isSampled.element = k < 1.0
            // Upscaling (k at least 1) happens only when inexact sizes aren't allowed.
            if (k < 1.0 || !options.b.allowInexactSize) {
                // For example, k = 0.25 on a 4000x3000 image gives a target of 1000x750.
                decoder.setTargetSize((width * k).roundToInt(), (k * height).roundToInt())
            }
        }
        val params = options.b
        // Uses software allocation (1) unless a hardware bitmap is requested on API 26 or later,
        // which selects hardware allocation (3).
        decoder.setAllocator(if (Build.VERSION.SDK_INT < 26 || params.config != Bitmap.Config.HARDWARE) 1 else 3)
        // Low-RAM memory policy (0) only when low memory is allowed; otherwise default (1).
        decoder.setMemorySizePolicy(if (params.allowLowMemory) 0 else 1)
        val colorSpace = params.colorSpace
        if (colorSpace != null) {
            decoder.setTargetColorSpace(colorSpace)
        }
        // Unpremultiplied output is required exactly when premultiplied is false.
        decoder.setUnpremultipliedRequired(!params.premultiplied)
        r_2.w(params.parameters.entries["coil#animated_transformation"])
        n_2.q(decoder)
    }
}
