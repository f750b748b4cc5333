/*
 * Feeds the newest ImageReader image to FrameProcessor while pending is true and closes it
 * unprocessed otherwise.
 */
package app.camera

import android.media.ImageReader

class ImageListener(
  val processor: FrameProcessor
) : ImageReader.OnImageAvailableListener {

  // Failed acquisitions, wrapping every 30
  var empty: Int = 0
  var pending: Boolean = true

  override fun onImageAvailable(reader: ImageReader) {
    try {
      val image = reader.acquireLatestImage() ?: return
      if (!pending) {
        image.close()
        return
      }
      // use closes the image even if processFrame throws. An IllegalStateException from there is
      // also caught and counted below.
      image.use(processor::processFrame)
      return
    } catch (e: IllegalStateException) {
      // No buffer available for next image.
    }

    empty = (empty + 1) % 30
  }
}
