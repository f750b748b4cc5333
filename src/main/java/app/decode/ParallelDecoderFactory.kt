/*
 * Creates a BitmapFactoryDecoder for each source result, giving every decoder this factory's
 * single Semaphore of maxConcurrent permits. Any two factories count as equal regardless of limit
 * or EXIF policy, and share a constant hash.
 */
package app.decode

import app.resource2.SourceResult
import app.request.ImageRequestParams
import coil.decode.ExifOrientationPolicy
import coil.decode.BitmapFactoryDecoder
import kotlinx.coroutines.sync.Semaphore

class ParallelDecoderFactory(maxConcurrent: Int, val exifPolicy: ExifOrientationPolicy) : DecoderFactory {
    val semaphore: Semaphore = Semaphore(maxConcurrent)

    override fun create(result: SourceResult, options: ImageRequestParams): Decoder {
        return BitmapFactoryDecoder(result.source, options, semaphore, exifPolicy)
    }

    override fun equals(other: Any?): Boolean {
        return other is ParallelDecoderFactory
    }

    override fun hashCode(): Int {
        return ParallelDecoderFactory::class.java.hashCode()
    }
}
