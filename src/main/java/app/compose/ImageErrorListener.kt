package app.compose

import coil.request.ImageRequest
import text.StringTable
import kotlin.jvm.internal.Ref
import app.image.ImageLoader

/**
 * Image request listener that replaces the requested image data with a fallback value when loading fails.
 */
class ImageErrorListener(@JvmField val resultRef: Ref.ObjectRef<String?>) : ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: coil.request.ErrorResult) {
        // Only a failed load writes to the shared reference. Cancel, start and success leave
        // whatever value the caller stored there.
        resultRef.element = ImageLoader.resolveUrl(StringTable.get(4549), null, false)
    }

    override fun onStart(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, result: coil.request.SuccessResult) {}
}
