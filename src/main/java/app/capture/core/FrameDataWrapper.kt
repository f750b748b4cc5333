/*
 * Wraps native frame data and delegates equality and hashing to it, so two wrappers are equal
 * exactly when their frames are.
 */
package app.capture.core

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

/**
 * Captured frame data.
 */
class FrameDataWrapper(val frameData: NativeFrameData) {

    override fun equals(other: Any?): Boolean {
        if (other !is FrameDataWrapper) {
            return false
        }
        return frameData == other.frameData
    }

    override fun hashCode(): Int {
        return frameData.hashCode()
    }
}
