package app.scan2

/**
 * A camera frame size; minSide is the least short side a same-ratio preview size may have (0 turns that match off).
 */
data class FrameSize(val width: Int, val height: Int, val minSide: Int)
