/*
 * Packs three values and an integer selector into one Runnable, so that a call can be handed to an
 * executor or handler and run later. run() switches on a, casts b, c and d to the types the chosen
 * branch expects, and forwards them to a camera, audio, encoder, media playback, emoji loading,
 * health token or document call. Each instance carries its own values and branches share no state.
 * The values must match the casts of the selected branch, or run() fails with a cast exception. A
 * selector with no branch of its own, such as 3, falls into the final else branch.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ProcessingException
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.Threads
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.camera.video.internal.encoder.EncoderCallback
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.emoji2.text.EmojiCompat
import androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.branding.CommonUtils
import app.branding.ToggleComponents
import app.capture2.CaptureContext
import app.scanner.texture.SurfaceViewController
import com.google.common.collect.ImmutableList
import com.pspdfkit.instant.document.InstantDocumentState
import com.pspdfkit.internal.jni.NativeResponseCallback
import com.pspdfkit.internal.ld_2
import com.pspdfkit.internal.tc_2
import com.pspdfkit.internal.v7_2
import com.pspdfkit.internal.zh_2
import emoji.ExecutorLoaderCallback
import app.camera.source.StateSource
import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter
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
     * Takes the executor third but stores it in c, so callers can list (target, listener,
     * executor). For example, g_2(x, l, e, 9) gives b = x, c = e and d = l, which is the layout
     * case 9 reads.
     */
    constructor(b: Any?, d: Any?, executor: Executor, a: Int) : this(b, executor, d, a)

    /**
     * Runs the branch chosen by a. Because every branch casts before calling, a wrong value type
     * surfaces only here, on the thread that runs the task.
     */
    override fun run() {
        when (a) {
            0 -> {
                val cameraInfo = b as Camera2CameraControlImpl
                val executor = c as Executor
                val listener = d as CameraCaptureCallback
                // Argument order here is executor first, then listener. Cases 10 and 13 pass them
                // the other way round, even though c still holds the executor.
                cameraInfo.addSessionCameraCaptureCallback(executor, listener)
            }
            1 -> {
                val callback = b as CameraCaptureSession.StateCallback
                val cameraCaptureSession = c as CameraCaptureSession
                val surface = d as Surface
                // Forwards the surface-prepared notification with the session and surface captured
                // at construction, so the callback runs on whatever thread executes this task.
                callback.onSurfacePrepared(cameraCaptureSession, surface)
            }
            2 -> {
                val analysisUseCase = b as ImageCapture
                val executor = c as Executor
                val listener = d as ImageCapture.OnImageCapturedCallback
                // Uses the executor overload, which hands the captured image to d through executor
                // c.
                analysisUseCase.takePicture(executor, listener)
            }
            4 -> {
                val sourceHolder = b as MediatorLiveData<Any?>
                val previousSource = c as LiveData<Any?>?
                val newSource = d as LiveData<Any?>
                // previousSource is null when the holder is fed for the first time, so there is
                // nothing to detach.
                if (previousSource != null) {
                    sourceHolder.removeSource(previousSource)
                }
                // Each value emitted by newSource is copied into the holder. Because the old
                // source was removed first, only the newest source feeds it: after switching from
                // S1 to S2, values set on S1 no longer reach the holder.
                sourceHolder.addSource(newSource) { sourceHolder.value = it }
            }
            5 -> {
                val processor = b as androidx.camera.core.processing.e_2
                val runnable = c as Runnable
                val runnable2 = d as Runnable
                // Exactly one of the two runnables runs, chosen by processor.j at the moment this
                // task executes, not when it was built.
                if (processor.j) {
                    runnable.run()
                } else {
                    runnable2.run()
                }
            }
            6 -> {
                val appTask = b as androidx.appcompat.app.e_2
                val completer = d as CallbackToFutureAdapter.Completer<Any?>
                // If the call throws ProcessingException, the error goes to the consumer in
                // appTask.d. The completer then fails with the same exception and run returns.
                try {
                    androidx.fragment.app.r_2.w(appTask.c)
                } catch (e: ProcessingException) {
                    (appTask.d as androidx.core.util.Consumer<Throwable>).accept(e)
                    completer.setException(e)
                    return
                }
                throw NullPointerException()
            }
            7 -> {
                val outputDispatcher = b as OutputDispatcher
                val surfaceOutput = c as androidx.camera.core.processing.SurfaceEdge?
                val entry = d as MutableMap.MutableEntry<*, *>?
                outputDispatcher.dispatchOutput(surfaceOutput, entry)
            }
            8 -> {
                val atomicBoolean = b as AtomicBoolean
                val surfaceInfo = c as SessionConfig.Builder
                val listener = d as CameraCaptureCallback
                // The main-thread check comes before any state change. The flag is then set before
                // the callback is removed from the builder.
                CommonUtils.checkState(Threads.isMainThread(), "Surface update cancellation should only occur on main thread.")
                atomicBoolean.set(true)
                surfaceInfo.removeCameraCaptureCallback(listener)
            }
            9 -> {
                val audioSource = b as AudioSource
                val executor = c as Executor
                val listener = d as AudioSource.AudioSourceCallback
                // Registers d with the audio source so that it is called back through executor c.
                audioSource.setAudioSourceCallback(executor, listener)
            }
            10 -> {
                val audioRecorder = b as BufferedAudioStream
                val audioListener = d as AudioStream.AudioStreamCallback
                val executor = c as Executor
                // Here the listener comes before the executor, the opposite of case 9, although
                // the fields are read the same way.
                audioRecorder.setCallback(audioListener, executor)
            }
            11 -> {
                val encoder = b as androidx.camera.video.internal.encoder.a0_2?
                val list = c as MutableList<*>?
                val runnable = d as Runnable?
                androidx.camera.video.internal.encoder.a0_2.a(encoder, list, runnable)
            }
            12 -> {
                val bufferProvider = b as BufferProvider<*>
                val listener = d as Observable.Observer<in BufferProvider.State>
                val executor = c as Executor
                // Adds d as an observer of the provider's state, notified through executor c.
                bufferProvider.addObserver(executor, listener)
            }
            13 -> {
                val encoder = b as EncoderImpl
                val executor = c as Executor
                val listener = d as EncoderCallback
                // Listener first, then executor, as in case 10.
                encoder.setEncoderCallback(listener, executor)
            }
            14 -> {
                val controller = b as SurfaceViewController
                val request = c as androidx.camera.core.SurfaceRequest
                val surfaceListener = d as Runnable?
                val surfaceViewImpl = controller.requestHandler
                val surfaceRequest = surfaceViewImpl.currentRequest
                // An older request still held by the view is declined before being replaced, so
                // its requester is not left waiting for a surface.
                if (surfaceRequest != null) {
                    surfaceRequest.toString()
                    CommonUtils.truncateLogTag("SurfaceViewImpl")
                    surfaceRequest.willNotProvideSurface()
                }
                // rejectNextRequest applies to a single request. It is reset, and the incoming
                // request is declined and invalidated, while currentRequest stays as it was.
                if (surfaceViewImpl.rejectNextRequest) {
                    surfaceViewImpl.rejectNextRequest = false
                    request.willNotProvideSurface()
                    request.invalidate()
                } else {
                    // Stores the request, its listener and its resolution as the target size.
                    // surfaceReady is cleared so that the surface is not treated as ready before
                    // tryProvideSurface runs.
                    surfaceViewImpl.currentRequest = request
                    surfaceViewImpl.surfaceListener = surfaceListener
                    var size = request.resolution
                    surfaceViewImpl.targetSize = size
                    surfaceViewImpl.surfaceReady = false
                    // When tryProvideSurface returns false, the holder is sized to the requested
                    // resolution. For example, a 1280x720 request calls setFixedSize(1280, 720).
                    if (!surfaceViewImpl.tryProvideSurface()) {
                        CommonUtils.truncateLogTag("SurfaceViewImpl")
                        surfaceViewImpl.owner.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            15 -> {
                val initializer = b as Context
                val mapMerger = c as EmojiCompat.MetadataRepoLoaderCallback
                val threadPoolExecutor = d as ThreadPoolExecutor
                try {
                    // A null config throws inside the try, so it reaches the same failure path as
                    // any other error.
                    val config = ToggleComponents.createFontConfig(initializer)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    // The loader takes the executor under its lock, so it is not swapped while the
                    // loader reads it.
                    config.setLoadingExecutor(threadPoolExecutor)
                    // The callback is wrapped together with the pool so that loading results reach
                    // mapMerger through that executor.
                    config.metadataLoader.load(ExecutorLoaderCallback(mapMerger, threadPoolExecutor))
                } catch (e: Throwable) {
                    // Every failure is reported to mapMerger, and the pool is shut down so its
                    // threads do not linger after a load that never started.
                    mapMerger.onFailed(e)
                    threadPoolExecutor.shutdown()
                }
            }
            16 -> {
                val context = b as Context
                val token = c as String?
                val callback = d as ISetPermissionTokenCallback
                // MODE_PRIVATE (0) preferences. commit() writes synchronously before success is
                // reported. A null token removes the key, as putString with null does.
                context.getSharedPreferences("PermissionTokenManager.healthdata", 0).edit().putString("token", token).commit()
                try {
                    // Success is reported after the write. A RemoteException from the callback is
                    // only logged, not rethrown.
                    callback.onSuccess()
                } catch (e2: RemoteException) {
                    Log.e("HealthDataSdkService", java.lang.String.format("HealthDataSdkService#setPermissionToken failed: %s", e2.message), e2)
                }
            }
            17 -> {
                val collector = b as AnalyticsCollector
                // The builder is built when the task runs, so the list holds whatever was added to
                // it up to that moment.
                val periodSource = c as ImmutableList.Builder<MediaPeriodId>
                val readingPeriodId = d as MediaPeriodId?
                collector.updateMediaPeriodQueueInfo(periodSource.build(), readingPeriodId)
            }
            18 -> {
                val provider = b as AnalyticsCollector
                val pair = c as Pair<*, *>
                val exc = d as Exception
                // The pair carries the window index as first (cast to Int) and an optional period
                // id as second.
                provider.onDrmSessionManagerError(pair.first as Int, pair.second as MediaPeriodId?, exc)
            }
            19 -> {
                val componentListener = b as AudioRendererEventListener
                val format = c as Format
                val reuseInfo = d as DecoderReuseEvaluation?
                componentListener.onAudioInputFormatChanged(format, reuseInfo)
            }
            20 -> {
                val dispatcher = b as DrmSessionEventListener.EventDispatcher
                val listener = c as DrmSessionEventListener
                val exc = d as Exception
                // The window index and period id come from the dispatcher, and the listener in c
                // receives them along with the error.
                listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, exc)
            }
            21 -> {
                val dispatcher = b as MediaSourceEventListener.EventDispatcher
                val listener = c as MediaSourceEventListener
                val loadInfo = d as MediaLoadData
                // The same dispatcher-to-listener layout as case 20, here for a downstream format
                // change.
                listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadInfo)
            }
            22 -> {
                val componentListener = b as VideoRendererEventListener
                val format = c as Format
                val reuseInfo = d as DecoderReuseEvaluation?
                componentListener.onVideoInputFormatChanged(format, reuseInfo)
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
                val emitter = d as SingleEmitter<*>
                // Forwards all three values to the static helper. d must be non-null, because the
                // cast is to a non-null emitter.
                com.pspdfkit.internal.p_2.c(requestData, responseCallback, emitter)
            }
            25 -> {
                val documentStore = b as tc_2?
                val stateEmitter = c as ObservableEmitter<Any>
                val value = d as String?
                tc_2.b(documentStore, stateEmitter, value)
            }
            26 -> {
                val documentStore = b as tc_2?
                val stateEmitter = c as ObservableEmitter<Any>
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
                val captureMode = c as StateSource?
                val finalizer = d as Runnable?
                val defaultState = CaptureContext.DEFAULT_STATE
                // A null mode is stored as is. The finalizer runs afterwards, so it sees the new
                // mode.
                captureContext.captureMode = captureMode
                if (finalizer != null) {
                    finalizer.run()
                }
            }
        }
    }
}
