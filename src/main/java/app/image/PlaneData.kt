package app.image

import java.nio.ByteBuffer

/** One plane of a YUV image: its bytes and how they are laid out. */
class PlaneData(val buffer: ByteBuffer, val rowStride: Int, val pixelStride: Int)
