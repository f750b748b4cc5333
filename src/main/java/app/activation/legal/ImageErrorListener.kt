/*
 * Coil listener that, when an image load fails, replaces the element of the shared string holder
 * with a value looked up through ImageLoader; start, success and cancel do nothing.
 */
package app.activation.legal

import coil.request.ImageRequest
import coil.request.ErrorResult
import coil.request.SuccessResult
import app.image.ImageLoader
import kotlin.jvm.internal.Ref
import text.StringTable

class ImageErrorListener(
    val resultRef: Ref.ObjectRef<String?>
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        resultRef.element = ImageLoader[StringTable.get(1802)]
    }

    override fun onCancel(request: ImageRequest) {}
    override fun onStart(request: ImageRequest) {}
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
}
