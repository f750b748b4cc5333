/*
 * Gathers many unrelated callback and strategy interfaces into one class whose overrides mostly do
 * nothing or return a fixed value, and exposes shared instances of it plus layout constants
 * through the companion. The companion also holds the working code: it picks a preview buffer
 * size, opens a camera capture session that feeds both a preview surface and an image reader, and
 * copies one audio or video track from a MediaExtractor into a muxer wrapper. The weak-key map
 * hooks work as a set: newSegment creates WeakKeySegment objects, and newEntry and copyEntry cast
 * the segment back to that type to read its h field, so they only accept segments made by
 * newSegment. Other overrides turn logged errors into span tags, register encoders for transport
 * event classes and open a URL in a browser.
 */
package app.capture3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.media.MediaCodec
import android.media.MediaExtractor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Rational
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.camera.video.internal.encoder.EncodeException
import app.action.Action2
import app.action.Pipeline
import app.branding.ViewUtils
import app.camera.AspectRatioComparator
import app.camera.CameraInfo
import app.camera.CameraListener
import app.camera.CaptureListener
import app.camera.CaptureResult2
import app.camera.CaptureSession
import app.camera.FrameProcessor
import app.camera.ImageListener
import app.camera.SurfaceHolder
import app.capture2.CaptureUtils
import app.encoding.EncoderBuilder
import app.errors.ErrorHandler
import app.frame.FrameListener
import app.frame.ImageProcessor
import app.frame.SurfaceListener
import app.handler.HandlerCallback
import app.layout.Alignment
import app.layout.DpSize
import app.layout.SizeF
import app.logging.Logger2
import app.media.Sink
import app.options.EncodeOptions
import app.render.Renderer
import app.reporting.Reporter
import app.result.Result2
import app.scan2.FrameSize
import app.scheduling.Scheduler
import app.session.SessionConfigs
import app.sorting.EntryComparator
import app.tracing.Tracer
import app.view.Event2
import app.view.Observer
import app.weakcache.EntryStrategy
import app.weakcache.ReferenceEntry
import app.weakcache.ValueReference
import app.zoom.ZoomState
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.encoders.config.Configurator
import com.google.firebase.encoders.config.EncoderConfig
import com.belritra.datacapture.tools.internal.module.mapmaker.WeakKeySegment
import com.belritra.datacapture.tools.internal.module.mapmaker.MapMakerInternalMap
import com.belritra.datacapture.tools.internal.module.mapmaker.Segment
import com.belritra.datacapture.tools.internal.module.mapmaker.Strength
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer
import transport.Batch
import transport.DroppedEventCount
import transport.ExperimentEvent
import transport.Group2
import transport.TimeEvent
import transport.Wrapper

/**
 * Because almost every override is a no-op or a constant, any of the companion singletons can be
 * handed to code that expects one of these listeners, observers or handlers.
 */
class AppServices() : Pipeline, Observer, androidx.camera.core.processing.k_2,
    androidx.camera.video.internal.encoder.l_2, Logger2, FrameListener, SurfaceListener, ImageProcessor,
    Sink, Tracer, Scheduler, Reporter, Renderer, CaptureListener, CameraListener, EntryStrategy,
    com.bumptech.glide.b_2, com.datadog.opentracing.e_2, ErrorHandler, Configurator, OnFailureListener {

    /**
     * The kind argument is discarded, so instances built this way behave exactly like the
     * no-argument ones.
     */
    constructor(kind: Int) : this()

    companion object {
        // Never assigned in this class, so readers must cope with null.
        @JvmField
        var cacheDir: File? = null

        // The AppServices singletons below all share the same behaviour; they differ only by
        // identity, so only a reference comparison (===) can tell them apart.
        @JvmField
        val SURFACE_STRATEGY_NONE: AppServices = AppServices()

        @JvmField
        val AUTO_RECORDER: AppServices = AppServices()

        @JvmField
        val DEFAULT_RECORDER: AppServices = AppServices()

        // Volatile so that a value written on one thread is seen by readers on other threads; this
        // class never writes it.
        @Volatile
        @JvmField
        var sharedInstance: AppServices? = null

        @JvmField
        val SIZE_PARAMS: ZoomState = ZoomState()

        @JvmField
        val ALIGN_TOP_LEFT: AppServices = AppServices()

        @JvmField
        val ALIGN_TOP_CENTER: AppServices = AppServices()

        @JvmField
        val ALIGN_TOP_RIGHT: AppServices = AppServices()

        // The first Alignment argument is -1, 0 or 1 across a row, and the second picks the row:
        // BOTTOM constants use -1, the unprefixed ones 0 and UP constants 1.
        @JvmField
        val ALIGN_BOTTOM_LEFT: Alignment = Alignment(-1f, -1f)

        @JvmField
        val ALIGN_BOTTOM_CENTER: Alignment = Alignment(0f, -1f)

        @JvmField
        val ALIGN_BOTTOM_RIGHT: Alignment = Alignment(1f, -1f)

        @JvmField
        val ALIGN_LEFT: Alignment = Alignment(-1f, 0f)

        @JvmField
        val ALIGN_CENTER: Alignment = Alignment(0f, 0f)

        @JvmField
        val ALIGN_RIGHT: Alignment = Alignment(1f, 0f)

        @JvmField
        val ALIGN_UP_LEFT: Alignment = Alignment(-1f, 1f)

        @JvmField
        val ALIGN_UP_CENTER: Alignment = Alignment(0f, 1f)

        @JvmField
        val ALIGN_UP_RIGHT: Alignment = Alignment(1f, 1f)

        // Small, medium and large map to -1, 0 and 1, the same scale the OFFSET constants use.
        @JvmField
        val SCALE_SMALL: SizeF = SizeF(-1f)

        @JvmField
        val SCALE_MEDIUM: SizeF = SizeF(0f)

        @JvmField
        val SCALE_LARGE: SizeF = SizeF(1f)

        @JvmField
        val OFFSET_SMALL: DpSize = DpSize(-1f)

        @JvmField
        val OFFSET_MEDIUM: DpSize = DpSize(0f)

        @JvmField
        val OFFSET_LARGE: DpSize = DpSize(1f)

        @JvmField
        val DEFAULT_CALLBACK: AppServices = AppServices()

        @JvmField
        val NO_OP_LISTENER: AppServices = AppServices()

        @JvmField
        val NO_OP_OBSERVER: AppServices = AppServices()

        @JvmField
        val NO_OP_SINK: AppServices = AppServices()

        @JvmField
        val NO_OP_ERROR_HANDLER: AppServices = AppServices()

        @JvmField
        val NO_OP_TRACKER: AppServices = AppServices()

        // Picks the preview size: the exact frame size, else a size with the same aspect ratio and a large
        // enough short side, else the closest aspect ratio whose short side is large enough.
        @JvmStatic
        fun createPreviewSurface(surfaceHolder: SurfaceHolder, supportedSizes: List<Size>, frameSize: FrameSize): Surface {
            val rational = Rational(frameSize.width, frameSize.height)
            val minSide = frameSize.minSide
            // Both the first pass and the fallback walk this ordering, so whichever acceptable
            // size EntryComparator(5) puts first is the one chosen.
            val sortedWith = supportedSizes.sortedWith(EntryComparator(5))
            var previewSize: Size?

            val iterator = sortedWith.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    previewSize = null
                    break
                }
                previewSize = iterator.next()
                // An exact match ends the search at once, even when a same-ratio size appears
                // later in the list.
                if (Size(frameSize.width, frameSize.height) == previewSize) {
                    break
                }
                val min = Math.min(previewSize.width, previewSize.height)
                // A minSide of 0 disables the same-ratio pass entirely; for a 1280x720 frame with
                // minSide 720, a 1920x1080 entry matches 16:9 with a short side of 1080 and is
                // accepted.
                if (Rational(previewSize.width, previewSize.height) == rational && minSide != 0 && min >= minSide) {
                    break
                }
            }
            if (previewSize == null) {
                val floatValue = rational.floatValue()
                // first throws NoSuchElementException if no size has a short side of at least
                // minSide; with minSide 0 every size passes, so the closest ratio wins.
                previewSize = sortedWith.sortedWith(AspectRatioComparator(floatValue))
                    .first { Math.min(it.width, it.height) >= minSide }
            }
            // The buffer size makes the holder's surface produce frames at the chosen size before
            // it is returned.
            surfaceHolder.texture.setDefaultBufferSize(previewSize.width, previewSize.height)
            return surfaceHolder.surface.value
        }

        @JvmStatic
        fun openCameraSession(
            handler: Handler, device: CameraDevice, cameraInfo: CameraInfo,
            surfaceHolder: SurfaceHolder, frameSize: FrameSize, listener: FrameProcessor
        ) {
            // Stays null until the reader exists, so a failure while picking the preview size has
            // nothing to close.
            var closeReader: (() -> Unit)? = null
            try {
                // Despite its name this value is the preview Surface returned by
                // createPreviewSurface.
                val previewSize = Companion.createPreviewSurface(
                    surfaceHolder, cameraInfo.getSupportedSizes(), frameSize
                )
                val createImageReader = CaptureUtils.createImageReader(frameSize)
                closeReader = { createImageReader.close() }
                val imageListener = ImageListener(listener)
                // Image callbacks are delivered on the given handler's thread, the same one that
                // receives the session callbacks.
                createImageReader.setOnImageAvailableListener(imageListener, handler)
                val readerSurface = createImageReader.getSurface()
                val createPreviewRequest = ViewUtils.createPreviewRequest(
                    device, previewSize, readerSurface
                )
                val createPreviewRequest2 = CaptureUtils.createPreviewRequest(device, previewSize)
                val sessionCallback = CaptureSession(
                    listener, device, previewSize, createImageReader,
                    imageListener, handler, createPreviewRequest2
                )

                // From API 28 the session is built from a SessionConfiguration, which lets the
                // reader-targeted request be attached as session parameters; older devices use the
                // list-based createCaptureSession.
                if (Build.VERSION.SDK_INT >= 28) {
                    val request = createPreviewRequest.build()
                    SessionConfigs.prepare()
                    val config: SessionConfiguration = SessionConfigs.create(
                        listOf(
                            OutputConfiguration(previewSize),
                            OutputConfiguration(
                                createImageReader.getSurface()
                            )
                        ),
                        HandlerCallback(1, handler), sessionCallback
                    )
                    // Session parameters come from the request that targets the reader surface, so
                    // the device can configure for that stream up front.
                    config.setSessionParameters(request)
                    device.createCaptureSession(config)

                    return
                } else {
                    device.createCaptureSession(
                        listOf(
                            previewSize,
                            createImageReader.getSurface()
                        ),
                        sessionCallback,
                        handler
                    )
                    return
                }

            } catch (exception: IllegalStateException) {
                closeReader?.invoke()

                listener.handleResult(DEFAULT_CALLBACK)
                return
            } catch (exception2: CameraAccessException) {
                closeReader?.invoke()

                listener.handleResult(DEFAULT_CALLBACK)
                return
            } catch (exception3: IllegalArgumentException) {
                closeReader?.invoke()

                listener.handleResult(DEFAULT_CALLBACK)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readTrackSamples(
            mediaExtractor: MediaExtractor,
            mediaMuxerWrapper: MediaMuxerWrapper,
            bufferInfo: MediaCodec.BufferInfo, startUs: Long, isAudio: Boolean
        ): Long {
            // findTrackIndex returns -5 when no track matches, so any negative index skips
            // straight to the -1 result.
            val findTrackIndex: Int = Companion.findTrackIndex(mediaExtractor, isAudio)
            if (findTrackIndex >= 0) {
                mediaExtractor.selectTrack(findTrackIndex)
                val trackFormat = mediaExtractor.getTrackFormat(findTrackIndex)
                val addTrack = mediaMuxerWrapper.addTrack(trackFormat, isAudio)
                // Sizing the buffer from max-input-size lets each readSampleData call fit a whole
                // sample into the buffer.
                val integer: Int = trackFormat.getInteger("max-input-size")
                if (startUs > 0) {
                    // Mode 0 is MediaExtractor.SEEK_TO_PREVIOUS_SYNC, so reading starts at the
                    // sync sample at or before startUs; with startUs 5000000 and a sync sample at
                    // 4800000, the returned first time is 4800000.
                    mediaExtractor.seekTo(startUs, 0)
                } else {
                    mediaExtractor.seekTo(0L, 0)
                }
                val allocateDirect = ByteBuffer.allocateDirect(integer)
                // Stays -1 when startUs is 0 or less, so callers get a start time only for trimmed
                // reads.
                var firstTimeUs: Long = -1L
                var state = false
                // The loop ends either when readSampleData reports no data (negative size) or when
                // the extractor reports track index -1, meaning no samples remain.
                while (!state) {
                    val sampleTrack: Int = mediaExtractor.getSampleTrackIndex()
                    if (sampleTrack == findTrackIndex) {
                        bufferInfo.size = mediaExtractor.readSampleData(allocateDirect, 0)
                        if (bufferInfo.size < 0) {
                            state = true
                            bufferInfo.size = 0
                        } else {
                            bufferInfo.presentationTimeUs = mediaExtractor.sampleTime
                            val presentationTimeUs = bufferInfo.presentationTimeUs
                            if (firstTimeUs == -1L && startUs > 0) {
                                firstTimeUs = presentationTimeUs
                            }
                            // The sample was read into position 0 of the buffer, so the offset is
                            // always 0.
                            bufferInfo.offset = 0
                            bufferInfo.flags = mediaExtractor.getSampleFlags()
                            mediaMuxerWrapper.writeSample(addTrack, allocateDirect, bufferInfo, isAudio)
                            mediaExtractor.advance()
                        }
                    } else {
                        if (sampleTrack == -1) {
                            state = true
                        }
                    }
                }
                // Unselecting lets a later call on the same extractor select the other track type
                // without reading this one too.
                mediaExtractor.unselectTrack(findTrackIndex)
                return firstTimeUs
            }
            return -1L
        }

        @JvmStatic
        fun findTrackIndex(mediaExtractor: MediaExtractor, isAudio: Boolean): Int {
            val trackCount: Int = mediaExtractor.getTrackCount()
            for (index in 0 until trackCount) {
                // The !! throws if a track format carries no mime string; tracks are checked in
                // index order and the first match is returned.
                val string: String = mediaExtractor.getTrackFormat(index).getString("mime")!!
                if (isAudio) {
                    if (string.startsWith("audio/")) {
                        return index
                    }
                } else if (string.startsWith("video/")) {
                    return index
                }
            }
            return -5
        }
    }

    override fun newEntry(
        key: Segment,
        nextEntry: Any,
        hash: Int,
        next: ReferenceEntry?
    ): ReferenceEntry {
        // The new entry takes its key from the WeakKeySegment, plus the given hash and chain successor.
        return ValueReference(
            (key as WeakKeySegment).h, nextEntry, hash,
            next as ValueReference?
        )
    }


    /**
     * Reports every key as absent.
     */
    override fun indexOfElement(key: Any?): Int {
        return -1
    }

    override fun build(): EncoderBuilder {
        return EncoderBuilder()
    }

    /**
     * Runs the block synchronously on the caller's thread and hands back its result.
     */
    override fun invokeAction(block: Action2): Any? {
        return block.block()
    }

    override fun cancel() {}

    /**
     * Each call maps one transport event class to an encoder object, so an encoder built from this
     * config can serialize any of these seven classes.
     */
    override fun configure(encoderConfig: EncoderConfig) {
        encoderConfig.registerEncoder(
            com.google.android.datatransport.runtime.m_2::class.java,
            com.google.android.datatransport.runtime.e_2.a
        )
        encoderConfig.registerEncoder(
            Batch::class.java,
            com.google.android.datatransport.runtime.a_2.a
        )
        encoderConfig.registerEncoder(
            ExperimentEvent::class.java,
            com.google.android.datatransport.runtime.g_2.a
        )
        encoderConfig.registerEncoder(
            Group2::class.java,
            com.google.android.datatransport.runtime.d_2.a
        )
        encoderConfig.registerEncoder(
            DroppedEventCount::class.java,
            com.google.android.datatransport.runtime.c_2.a
        )
        encoderConfig.registerEncoder(
            Wrapper::class.java,
            com.google.android.datatransport.runtime.b_2.a
        )
        encoderConfig.registerEncoder(
            TimeEvent::class.java,
            com.google.android.datatransport.runtime.f_2.a
        )
    }

    override fun onItemChanged(item: Event2, success: Boolean) {}

    /**
     * Returns the response unchanged and ignores options.
     */
    override fun transformResult(
        encodeResponse: Result2,
        options: EncodeOptions
    ): Result2 {
        return encodeResponse
    }

    override fun reset() {}

    /**
     * Writes straight into the entry; a non-ValueReference entry fails with ClassCastException.
     */
    override fun setValue(
        key: Segment,
        entry: ReferenceEntry,
        value: Any?
    ) {
        (entry as ValueReference).value = value
    }


    override fun getKey(index: Int): Any? {
        return null
    }

    /**
     * Every segment is a WeakKeySegment, which newEntry and copyEntry rely on when they cast it
     * back.
     */
    override fun newSegment(
        keyOrNode: MapMakerInternalMap,
        hash: Int
    ): Segment {
        return WeakKeySegment(keyOrNode, hash)
    }

    override fun copyEntry(
        key: Segment,
        original: ReferenceEntry,
        newNext: ReferenceEntry?
    ): ReferenceEntry? {
        val copy: ReferenceEntry?
        if ((original as ValueReference).get() == null) {
            copy = null
        } else {
            val referenceKey = key as WeakKeySegment
            // The copy keeps the original's get() result, hash and value but links to newNext, so
            // the chain can be rebuilt without mutating the old entry.
            val copyEntry = ValueReference(
                referenceKey.h,
                original.get(),
                original.hash,
                newNext as ValueReference?
            )
            copyEntry.value = original.value
            copy = copyEntry
        }

        return copy
    }

    override fun openUrlInBrowser(view: View, url: String) {
        var uri = Uri.parse(url)
        // A URL with no scheme is given https before it is opened.
        if (TextUtils.isEmpty(uri!!.scheme)) {
            uri = uri.buildUpon().scheme("https").build()
        }
        val context: Context = view.context
        val intent = Intent("android.intent.action.VIEW", uri!!)
        // This is the browser application-id extra, which lets the browser reuse the window tied
        // to this package.
        intent.putExtra("com.android.browser.application_id", context.packageName)
        // If no activity can handle the intent the exception is swallowed and nothing opens.
        try {
            context.startActivity(intent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
        }
    }

    override fun applyResult(captureResult: CaptureResult2) {}

    override fun onReady() {}

    override fun log(fields: Map<*, *>, span: com.datadog.opentracing.a_2) {
        // A Throwable under error.object takes precedence; the message field is used only when no
        // throwable is present.
        if (fields["error.object"] is Throwable) {
            val throwable = fields["error.object"] as Throwable
            val context = span.a

            // Sets flag k on the span's context object before the error tags are added.
            context.k = true
            span.h("error.msg", throwable.message)

            span.h("error.type", throwable.javaClass.name)
            // The whole stack trace is rendered to one string and stored under error.stack.
            val stringWriter = StringWriter()
            throwable.printStackTrace(PrintWriter(stringWriter))
            span.h("error.stack", stringWriter.toString())
        } else if (fields["message"] is String) {
            span.h("error.msg", fields["message"] as String)
        }
    }

    override fun m(encodedData: androidx.camera.video.internal.encoder.g_2) {}

    override fun onStop() {}

    override fun o(exception: EncodeException) {}

    override fun onFailure(e: Exception) {}

    /**
     * Reports every item as disabled.
     */
    override fun isEnabled(item: Event2): Boolean {
        return false
    }

    override fun onItemsUpdated(items: androidx.compose.foundation.lazy.layout.m_2) {}

    override fun setExposureTime(nanoseconds: Long) {}

    override fun onSessionState(state: androidx.camera.camera2.internal.e_2) {}

    override fun getStrength(): Strength {
        return Strength.STRONG
    }

}
