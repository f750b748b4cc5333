/*
 * Turns each camera Image into a scene-change signal and a native frame. When the frame buffer is
 * ready, processFrame copies a fixed luma window, averages its edge strength and runs a per-frame
 * state machine kept in the buffer's store that may fire a callback. It then fills a pooled frame
 * object with the Y, U and V planes, rotation, mirroring and capture parameters and passes it to
 * the frame handler. handleResult reports through callback whether a capture became pending.
 */
package app.camera

import android.media.Image
import timber.log.Timber
import app.branding.MapMerger
import app.capture3.AppServices
import app.image.PlaneData
import app.scan.ImagePlanes
import com.belritra.datacapture.core.internal.module.common.geometry.NativeAxis
import com.belritra.datacapture.core.internal.module.source.H
import com.belritra.datacapture.core.internal.module.source.api2.l_2
import com.belritra.datacapture.core.internal.module.source.api2.r0_2
import com.belritra.datacapture.core.internal.module.source.api2.u_2
import com.belritra.datacapture.core.internal.sdk.data.NativeCameraCaptureParameters
import com.belritra.datacapture.core.internal.sdk.source.NativeCameraFrameData
import kotlin.jvm.internal.Ref
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Stack
import kotlin.math.abs
import kotlin.math.sqrt

class FrameProcessor(
  val callback: (Boolean) -> Unit,
  val frameState: FrameState,
  val captureCallback: CaptureCallback
) {

  fun processFrame(image: Image) {
    val hostKey = image.timestamp
    val time = Ref.LongRef()

    // time.element is read after runSync returns and later feeds the capture setup as jobTime.
    captureCallback.executor.runSync(r0_2(time, hostKey))

    val jobTime = time.element

    val sceneManager: FrameBuffer =
      frameState.frameBuffer
    val mayProcessLuma: () -> Unit =
      l_2(frameState)

    val buf = sceneManager
    if (sceneManager.ready) {
      val data = buf.store

      var blurD1 = 0
      val blurBlockWidth = image.planes[0].rowStride

      val planeTexBuf = image.planes[0].buffer
      // Copy a 322x180 luma window starting at row 270, column 479
      val offset = (blurBlockWidth * 270) + 479
      var y = 0
      while (y < 180) {
        // Source rows are rowStride bytes apart but are packed here at 322 bytes each, so
        // sceneManager.buffer must hold 322 * 180 = 57,960 bytes.
        planeTexBuf.position((y * blurBlockWidth) + offset)
        planeTexBuf.get(sceneManager.buffer, (y * 322), 322)
        y++
      }

      // Sum of the gradient magnitudes over the inner pixels of the window
      val yBuffer = sceneManager.buffer
      var dx: Int
      var dy: Int
      // Skipping the border keeps each 3x3 neighbourhood inside the window, leaving 320 columns by
      // 178 rows: the 56,960 pixels the sum is divided by below.
      for (x in 1 until 321) {
        for (row in 1 until 179) {
          val top = (row - 1) * 322
          val middle = row * 322
          val bottom = (row + 1) * 322

          // This reads a signed byte as its unsigned value 0..255: -1 becomes 255 and -128 becomes 128.
          val c00 = yBuffer[top + x - 1].toInt() and 0xFF
          val c01 = yBuffer[top + x].toInt() and 0xFF
          val c02 = yBuffer[top + x + 1].toInt() and 0xFF
          val c10 = yBuffer[middle + x - 1].toInt() and 0xFF
          val c11 = yBuffer[middle + x].toInt() and 0xFF
          val c12 = yBuffer[middle + x + 1].toInt() and 0xFF
          val c20 = yBuffer[bottom + x - 1].toInt() and 0xFF
          val c21 = yBuffer[bottom + x].toInt() and 0xFF
          val c22 = yBuffer[bottom + x + 1].toInt() and 0xFF

          dy = (c00 * SceneStats.kernelX[0] +
            c01 * SceneStats.kernelX[1] +
            c02 * SceneStats.kernelX[2] + c10 * SceneStats.kernelX[3] + c11 * SceneStats.kernelX[4] + c12 * SceneStats.kernelX[5] + c20 * SceneStats.kernelX[6] +
            c21 * SceneStats.kernelX[7] + c22 * SceneStats.kernelX[8])

          dx = (c00 * SceneStats.kernelY[0] +
            c01 * SceneStats.kernelY[1] +
            c02 * SceneStats.kernelY[2] + c10 * SceneStats.kernelY[3] + c11 * SceneStats.kernelY[4] + c12 * SceneStats.kernelY[5] + c20 * SceneStats.kernelY[6] +
            c21 * SceneStats.kernelY[7] + c22 * SceneStats.kernelY[8])
          // For example, dx = 3 and dy = 4 add 5.0 + 0.5, which truncates to 5.
          blurD1 += (sqrt((dx * dx + dy * dy).toFloat()) + 0.5f).toInt()
        }
      }

      // For example, a sum of 2,847,000 gives 49.98 + 0.5, which truncates to avgD = 50.
      val avgD = (blurD1 / 56960.0 + 0.5).toInt()
      // The Int division comes first, so smoothedEdge 40 and avgD 20 give 140 / 4 = 35.
      data.smoothedEdge = ((data.smoothedEdge * 3 + avgD) / 4 + 0.5).toInt()
      val avgDelta = abs(data.smoothedEdge - avgD)
      val lastDelta = abs(avgD - data.lastEdge)
      // ratio is 0 when the edge value has not changed since the last frame.
      val ratio = if (lastDelta > 0) avgDelta.toFloat() / lastDelta else 0f

      val frameIndex = data.frameCount
      // Frames indexed 3 or lower never trigger.
      var canTrigger = frameIndex > 3
      // No detection within 12 frames of the previous one
      if (data.cooldownStart > 0) {
        // For example, a trigger at frame 20 blocks frames 21 to 31, and frame 32 clears the
        // cooldown.
        if (frameIndex < data.cooldownStart + 12) {
          canTrigger = false
        } else {
          data.cooldownStart = 0
        }
      }

      var trigger = false
      if (canTrigger) {
        val lastEdge = data.lastEdge
        if (avgD < lastEdge && data.lastFrameIndex == frameIndex - 1) {
          val drops = data.dropCount
          // A drop counts only right after the previous frame. A first drop with ratio above 0.6
          // counts twice, so two consecutive drops can reach 3 and pass the > 2 test.
          data.dropCount = (if (drops == 0 && ratio > 0.6f) drops + 1 else drops) + 1
        } else {
          data.dropCount = 0
        }

        // A sustained drop arms the detector, the next low frame fires it
        if ((data.dropCount > 2 || data.armed) && avgD < 50) {
          data.dropCount = 0
          // Once armed, any frame with avgD below 50 fires if the previous value was above 40.
          // Otherwise the detector stays armed.
          if (data.armed) {
            if (avgD < 70 && lastEdge > 40) {
              data.armed = false
              data.cooldownStart = frameIndex
              trigger = true
            }
          } else {
            data.armed = true
          }
        }
      }

      // These values are recorded on every ready frame, blocked ones included.
      data.lastFrameIndex = frameIndex
      data.lastEdge = avgD
      data.frameCount = frameIndex + 1

      if (trigger) {
        Timber.d("CAMCTRL Scene Change Detection #" + buf.position)
        buf.position += 1
        mayProcessLuma()
      }
    }

    val cameraState = frameState.frameController

    val frameHandler: H = frameState.onFrame

    val settings = cameraState.settings.get() as FrameSettings?
    val attributes = cameraState.attributes
    // A lensFacing of 1 keeps sensorOrientation and any other value negates it. A value of 0 also
    // mirrors the frame about the Y axis below.
    val rotation = if (attributes.lensFacing() == 1) attributes.sensorOrientation() else -attributes.sensorOrientation()

    val mirrored = attributes.lensFacing() == 0
    val session = cameraState.session
    val attribute = attributes.cameraInfo
    val framePool = session.frameDataPool.c as Stack<*>
    // When the pool is empty, no frame is delivered for this image.
    val frameData = if (!framePool.isEmpty()) framePool.pop() as NativeCameraFrameData? else null
    if (frameData != null) {
      val bufferPool = session.pool
      val hasTimestamp = attribute.providesTimestamps()
      val configureCapture =
        u_2(session, settings, attribute, jobTime)
      val bufferScope = session.directByteBufferCache
      val frameTimestamp = if (hasTimestamp) image.timestamp else null

      val planes = when {
        // Direct planes are wrapped without copying. Otherwise all three are copied into direct
        // buffers from directByteBufferCache.
        image.planes[0].buffer.isDirect && image.planes[1].buffer.isDirect && image.planes[2].buffer.isDirect -> {
          ImagePlanes(
            PlaneData(
              image.planes[0].buffer,
              image.planes[0].rowStride,
              image.planes[0].pixelStride
            ),
            PlaneData(
              image.planes[1].buffer,
              image.planes[1].rowStride,
              image.planes[1].pixelStride
            ),
            PlaneData(
              image.planes[2].buffer,
              image.planes[2].rowStride,
              image.planes[2].pixelStride
            ),
            null, null
          )
        }

        else -> {
          val ref = image.planes[0].buffer
          val u = image.planes[1].buffer
          val v = image.planes[2].buffer

          var pixelStride: Int

          val dstRef = bufferScope.obtainDirectBuffer(ref.capacity())
          MapMerger.copy(dstRef, ref)

          // U and V share one buffer, V starting one byte after U
          val dstUV = bufferScope.obtainDirectBuffer(u.capacity() + 1)
          pixelStride = u.capacity()
          // dstUV's position and limit are moved to cut each slice and then restored. For example,
          // 100-byte U and V planes request 101 bytes, with U at 0..99 and V at 1..100.
          val uStart = dstUV.position()
          val uLimit = dstUV.limit()
          dstUV.position(0)
          dstUV.limit(pixelStride)
          val newU = dstUV.slice()
          dstUV.limit(uLimit); dstUV.position(uStart)
          MapMerger.copy(newU, u)

          pixelStride = v.capacity()
          val vStart = dstUV.position()
          val vLimit = dstUV.limit()
          dstUV.position(1); dstUV.limit(pixelStride + 1)
          val newV = dstUV.slice()
          dstUV.limit(vLimit); dstUV.position(vStart)
          MapMerger.copy(newV, v)

          val buffers = listOf<ByteBuffer>(dstRef, dstUV)
          ImagePlanes(
            PlaneData(dstRef, image.planes[0].rowStride, image.planes[0].pixelStride),
            PlaneData(newU, image.planes[1].rowStride, image.planes[1].pixelStride),
            PlaneData(newV, image.planes[2].rowStride, image.planes[2].pixelStride),
            bufferScope,
            buffers
          )
        }
      }
      planes.use {

        val yData = it.y.buffer
        val uData = it.u.buffer
        val vData = it.v.buffer

        (yData as Buffer).position(0); (uData as Buffer).position(0); (vData as Buffer).position(0)

        // With every position at 0, remaining() is each plane's full length, for example 1000 +
        // 499 + 499 = 1998.
        val total = yData.remaining() + uData.remaining() + vData.remaining()

        // The frame's old array is reused only when it is exactly this size.
        val bytes =
          frameData.takeBuffer()?.takeIf { bytes -> bytes.size == total } ?: ByteArray(total)
        // Existing capture parameters are cleared and reused before configureCapture fills them.
        val params = frameData.captureParameters?.apply { clear() }
          ?: NativeCameraCaptureParameters.create()
        configureCapture.invoke(params)
        frameData.updateNv21(
          image.width, image.height,
          bytes,
          yData, uData, vData,
          it.u.pixelStride, it.y.rowStride,
          it.u.rowStride,
          bufferPool,
          rotation,
          if (mirrored) NativeAxis.Y else NativeAxis.NONE,
          params, frameTimestamp
        )
      }
    }

    if (frameData != null) {
      // Because release sits in finally, it matches the retain even if the handler throws.
      frameData.retain()
      try {
        frameHandler.invoke(frameData)
      } finally {
        frameData.release()
      }
    }
  }

  /**
   * CaptureReady reports true and stores its capture only while a captureSession exists. Results
   * other than DEFAULT_CALLBACK and CaptureReady do nothing. TaskRunnable tag 0 completes the
   * stored pendingCapture.
   */
  fun handleResult(result: CaptureListener) {
    when (result) {
      AppServices.DEFAULT_CALLBACK -> {
        callback(false)
      }

      is CaptureReady -> {
        if (frameState.captureSession != null) {
          frameState.pendingCapture = result.capture
          callback(true)
        } else {
          callback(false)
        }
      }
    }
  }
}
