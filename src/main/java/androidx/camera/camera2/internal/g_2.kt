package androidx.camera.camera2.internal

import analytics.AnalyticsEventCollector
import analytics.FormatChangedEvent
import analytics.PeriodQueueTracker
import android.hardware.camera2.CameraCaptureSession
import android.os.Parcel
import android.os.RemoteException
import android.util.Pair
import android.view.Surface
import android.view.View
import androidx.camera.core.ProcessingException
import app.branding.CommonUtils
import app.branding.MapMerger
import app.branding.ToggleComponents
import app.capture2.CaptureContext
import app.scanner.texture.SurfaceViewController
import app.surface.DecoderReuseInfo
import app.surface.MediaSourceRegistry
import app.surface.PeriodQueueNotifier
import app.surface.PlayerComponentListener
import app.surface.PlayerEngine
import callbacks.ExceptionConsumer
import camerastate.StateCallbackCompat
import camerastate.StateCallbackWrapper
import com.google.common.collect.ImmutableList
import com.pspdfkit.instant.document.InstantDocumentState
import com.pspdfkit.internal.jni.NativeResponseCallback
import com.pspdfkit.internal.ld_2
import com.pspdfkit.internal.tc_2
import com.pspdfkit.internal.v7_2
import com.pspdfkit.internal.zh_2
import drm.DrmEventDispatcher
import drm.DrmEventListener
import emoji.ExecutorLoaderCallback
import emoji.FontMetadataLoader
import healthsdk.PermissionTokenCallback
import healthsdk.PermissionTokenCallbackProxy
import healthsdk.PermissionTokenService
import mediasource.MediaLoadInfo
import mediasource.PeriodId
import mediasource.SourceEventDispatcher
import mediasource.SourceEventListener
import mode.CaptureMode
import platform.PlatformInfo
import reactive.StateEmitter
import surfaceoutput.OutputDispatcher
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several task bodies on the three captured values; [a] selects the body.
 */
class g_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : Runnable {

    /**
     * The executor argument lands in c and d keeps its slot, so callers of this form list the
     * payload before the executor.
     */
    constructor(b: Any?, d: Any?, executor: Executor, a: Int) : this(b, executor, d, a)

    /**
     * Each branch casts b, c and d to the types its body needs. A mismatched value throws
     * ClassCastException when the task runs, not when it is built.
     */
    override fun run() {
        // Selector 3 has no branch of its own, so 3 and any value outside 0 to 28 run the
        // capture-mode body under else.
        when (a) {
            0 -> {
                val cameraInfo = b as n_2
                val executor = c as Executor?
                val listener = d as androidx.camera.core.impl.b_2?
                val callbackHolder = cameraInfo.w
                (callbackHolder.b as MutableSet<Any?>).add(listener)
                (callbackHolder.c as MutableMap<Any?, Any?>).put(listener, executor)
            }
            1 -> {
                val callbackWrapper = b as StateCallbackWrapper
                val cameraCaptureSession = c as CameraCaptureSession?
                val surface = d as Surface?
                StateCallbackCompat.onSurfacePrepared(callbackWrapper.callback, cameraCaptureSession, surface)
            }
            2 -> {
                val analysisUseCase = b as androidx.camera.core.s0_2
                val executor = c as Executor?
                val listener = d as androidx.camera.core.o0_2?
                var defaultConfig = androidx.camera.core.s0_2.v
                analysisUseCase.L(executor, listener)
            }
            4 -> {
                val sourceHolder = b as com.google.mlkit.common.internal.model.c_2
                val previousSource = c as androidx.camera.core.impl.q0_2?
                val newSource = d as androidx.camera.core.impl.q0_2?
                if (previousSource != null) {
                    (sourceHolder.b as androidx.lifecycle.q0_2).j(previousSource)
                }
                (sourceHolder.b as androidx.lifecycle.q0_2).f(newSource)
            }
            5 -> {
                val processor = b as androidx.camera.core.processing.e_2
                val runnable = c as Runnable
                val runnable2 = d as Runnable
                // Exactly one of the two runnables runs, chosen by processor.j at run time rather
                // than when the task was built.
                if (processor.j) {
                    runnable.run()
                } else {
                    runnable2.run()
                }
            }
            6 -> {
                val appTask = b as androidx.appcompat.app.e_2
                val completer = d as androidx.concurrent.futures.j_2
                try {
                    androidx.fragment.app.r_2.w(appTask.c)
                } catch (e: ProcessingException) {
                    (appTask.d as ExceptionConsumer).accept(e)
                    completer.d(e)
                    return
                }
                throw NullPointerException()
            }
            7 -> {
                val outputDispatcher = b as OutputDispatcher
                val surfaceOutput = c as androidx.camera.core.processing.p_2?
                val entry = d as MutableMap.MutableEntry<*, *>?
                outputDispatcher.dispatchOutput(surfaceOutput, entry)
            }
            8 -> {
                val atomicBoolean = b as AtomicBoolean
                val surfaceInfo = c as androidx.camera.core.impl.i1_2
                val listener = d as androidx.camera.core.impl.b_2?
                val defaultSpec = androidx.camera.video.a1_2.z_3
                CommonUtils.checkState(androidx.camera.core.e_2.L(), "Surface update cancellation should only occur on main thread.")
                // The flag is raised before the listener is removed, so code checking the flag
                // sees the cancellation even if it sees the listener first.
                atomicBoolean.set(true)
                surfaceInfo.b.e.remove(listener)
                surfaceInfo.f.remove(listener)
            }
            9 -> {
                val audioSource = b as androidx.camera.video.internal.audio.g_2
                val executor = c as Executor?
                val listener = d as com.google.mlkit.common.internal.model.c_2?
                when (audioSource.g.ordinal) {
                    0 -> {
                        audioSource.j = executor
                        audioSource.k = listener
                    }
                    1, 2 -> throw AssertionError("The audio recording callback must be registered before the audio source is started.")
                }
            }
            10 -> {
                val audioRecorder = b as androidx.camera.video.internal.audio.o_2
                val audioListener = d as androidx.camera.video.internal.audio.f_2?
                val executor = c as Executor?
                audioRecorder.g.a(audioListener, executor)
            }
            11 -> {
                val encoder = b as androidx.camera.video.internal.encoder.a0_2?
                val list = c as MutableList<*>?
                val runnable = d as Runnable?
                androidx.camera.video.internal.encoder.a0_2.a(encoder, list, runnable)
            }
            12 -> {
                val bufferProvider = b as androidx.camera.video.internal.encoder.w_2
                val listener = d as androidx.camera.core.impl.w0_2
                val executor = c as Executor
                (bufferProvider.a as java.util.Map<Any, Any>).put(listener, executor)
                val state = bufferProvider.b
                // The new listener is sent the current state at once on its own executor, so it
                // does not wait for the next change.
                executor.execute(androidx.camera.core.processing.q_2(15, listener, state))
            }
            13 -> {
                val encoder = b as androidx.camera.video.internal.encoder.y_2?
                val executor = c as Executor?
                val listener = d as androidx.camera.video.internal.encoder.l_2?
                androidx.camera.video.internal.encoder.y_2.a(encoder, executor, listener)
            }
            14 -> {
                val controller = b as SurfaceViewController
                val request = c as androidx.camera.core.z1_2
                val surfaceListener = d as androidx.camera.core.processing.a_2?
                val surfaceViewImpl = controller.requestHandler
                val surfaceRequest = surfaceViewImpl.currentRequest
                if (surfaceRequest != null) {
                    surfaceRequest.toString()
                    CommonUtils.truncateLogTag("SurfaceViewImpl")
                    surfaceViewImpl.currentRequest.d()
                }
                // The reject flag is cleared as it is used, so it turns away exactly one incoming
                // request.
                if (surfaceViewImpl.rejectNextRequest) {
                    surfaceViewImpl.rejectNextRequest = false
                    request.d()
                    request.i.b(null)
                } else {
                    surfaceViewImpl.currentRequest = request
                    surfaceViewImpl.surfaceListener = surfaceListener
                    var size = request.b
                    surfaceViewImpl.targetSize = size
                    surfaceViewImpl.surfaceReady = false
                    // When no surface can be provided yet, the holder is resized to the requested
                    // size, and the request stays pending until the surface is ready.
                    if (!surfaceViewImpl.tryProvideSurface()) {
                        CommonUtils.truncateLogTag("SurfaceViewImpl")
                        surfaceViewImpl.owner.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            15 -> {
                val initializer = b as androidx.appcompat.view.a_2
                val mapMerger = c as MapMerger
                val threadPoolExecutor = d as ThreadPoolExecutor
                try {
                    val config = ToggleComponents.createFontConfig(initializer.a)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = config.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's lock so it is not swapped while
                    // the loader reads it.
                    synchronized(loader.lock) {
                        loader.executor = threadPoolExecutor
                    }
                    config.metadataLoader.load(ExecutorLoaderCallback(mapMerger, threadPoolExecutor))
                } catch (e: Throwable) {
                    mapMerger.onLoadFailed(e)
                    threadPoolExecutor.shutdown()
                }
            }
            16 -> {
                val tokenService = b as PermissionTokenService
                val token = c as String?
                val callback = d as PermissionTokenCallback?
                tokenService.context.getSharedPreferences("PermissionTokenManager.healthdata", 0).edit().putString("token", token).commit()
                try {
                    val proxy = callback as PermissionTokenCallbackProxy
                    val obtain = Parcel.obtain()
                    try {
                        obtain.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback")
                        // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) does not wait for a
                        // reply, which is why no reply parcel is passed.
                        proxy.remote.transact(1, obtain, null, 1)
                    } finally {
                        // The parcel is recycled in finally, whether or not transact throws.
                        obtain.recycle()
                    }
                } catch (e2: RemoteException) {
                    java.lang.String.format("HealthDataSdkService#setPermissionToken failed: %s", e2.message)
                }
            }
            17 -> {
                val queueNotifier = b as PeriodQueueNotifier
                val periodSource = c as com.google.common.collect.d0_2<*>
                val readingPeriodId = d as PeriodId?
                val list = periodSource.C()
                val collector = queueNotifier.analyticsCollector as AnalyticsEventCollector
                val player = collector.player!!
                val queue = collector.periodQueueTracker!!
                queue.periodQueue = ImmutableList.j(list)
                // Playing and reading ids are set only for a non-empty queue. In that case
                // readingPeriodId must be non-null or !! throws.
                if (!list.isEmpty()) {
                    queue.playingPeriodId = list[0] as PeriodId?
                    queue.readingPeriodId = readingPeriodId!!
                }
                // The current period is worked out only when none is set yet; an existing one is
                // kept.
                if (queue.currentPeriodId == null) {
                    queue.currentPeriodId = PeriodQueueTracker.findCurrentPeriodId(player, queue.periodQueue, queue.playingPeriodId, queue.period)
                }
                // Timelines are refreshed last, after the queue and period ids above are in place.
                queue.updateTimelines((player as PlayerEngine).timeline())
            }
            18 -> {
                val sourceHolder = b as com.google.mlkit.common.internal.model.c_2
                val pair = c as Pair<*, *>
                val exc = d as Exception?
                val collector = (sourceHolder.c as MediaSourceRegistry).analyticsCollector
                val provider = collector as AnalyticsEventCollector
                // pair.first must be a non-null Int, or unboxing it throws.
                provider.onDrmSessionError(pair.first as Int, pair.second as PeriodId?, exc)
            }
            19 -> {
                val listenerHolder = b as com.google.mlkit.common.internal.model.c_2
                val format = c as androidx.media3.common.b_2?
                val reuseInfo = d as DecoderReuseInfo?
                val componentListener = listenerHolder.c as PlayerComponentListener
                val sdkLevel = PlatformInfo.SDK_LEVEL
                val player = (listenerHolder.c as PlayerComponentListener).player
                // The format is stored on the player before the event goes out, so handlers that
                // read the player see the new format.
                player.audioInputFormat = format
                val collector = player.analyticsCollector as AnalyticsEventCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1009, FormatChangedEvent(eventTime, format, reuseInfo, 1))
            }
            20 -> {
                val dispatcher = b as DrmEventDispatcher
                val listener = c as DrmEventListener
                val exc = d as Exception?
                listener.onDrmSessionError(dispatcher.windowIndex, dispatcher.periodId, exc)
            }
            21 -> {
                val dispatcher = b as SourceEventDispatcher
                val listener = c as SourceEventListener
                val loadInfo = d as MediaLoadInfo?
                listener.onMediaLoadData(dispatcher.windowIndex, dispatcher.periodId, loadInfo)
            }
            22 -> {
                val listenerHolder = b as y0_2
                val format = c as androidx.media3.common.b_2?
                val reuseInfo = d as DecoderReuseInfo?
                val rendererListener = listenerHolder.b
                val sdkLevel = PlatformInfo.SDK_LEVEL
                val componentListener = rendererListener as PlayerComponentListener
                val player = componentListener.player
                // The format is stored before the event is sent, as in the audio branch, with 0 in
                // place of 1 as the last event argument.
                player.videoInputFormat = format
                val collector = player.analyticsCollector as AnalyticsEventCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1017, FormatChangedEvent(eventTime, format, reuseInfo, 0))
            }
            23 -> {
                androidx.fragment.app.r_2.w(b)
                val query = c as String
                val objects = d as MutableList<*>
                throw NullPointerException()
            }
            24 -> {
                val requestData = b as ByteArray?
                val responseCallback = c as NativeResponseCallback?
                val emitter = d as io.reactivex.c0_2<*>?
                com.pspdfkit.internal.p_2.c(requestData, responseCallback, emitter)
            }
            25 -> {
                val documentStore = b as tc_2?
                val stateEmitter = c as StateEmitter?
                val value = d as String?
                tc_2.b(documentStore, stateEmitter, value)
            }
            26 -> {
                val documentStore = b as tc_2?
                val stateEmitter = c as StateEmitter?
                val docState = d as InstantDocumentState?
                tc_2.d(documentStore, stateEmitter, docState)
            }
            27 -> {
                val handler = b as v7_2?
                val throwable = c as Throwable?
                val target = d as ld_2?
                v7_2.b(handler, throwable, target)
            }
            28 -> {
                val layout = b as zh_2?
                val view = c as View?
                val view2 = d as View?
                zh_2.i(layout, view, view2)
            }
            else -> {
                val captureContext = b as CaptureContext
                val captureMode = c as CaptureMode?
                val finalizer = d as Runnable?
                val defaultState = CaptureContext.DEFAULT_STATE
                // The mode is set before the finalizer runs, so the finalizer sees the new mode. A
                // null finalizer is skipped.
                captureContext.captureMode = captureMode
                if (finalizer != null) {
                    finalizer.run()
                }
            }
        }
    }
}
