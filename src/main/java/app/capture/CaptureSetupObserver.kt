/*
 * Builds a barcode scanning pipeline when the lifecycle owner starts and releases it when the
 * owner stops. On ON_START it gathers the native context's creation values from the license key,
 * the device and the SHA-1 fingerprints of the app's signing certificates, then wraps the
 * resulting native context in a CaptureContext stored on the shared AnalyticsTracker object. Later
 * steps read the context and the barcode mode back from AnalyticsTracker rather than from locals,
 * so each assignment to the tracker must happen before the step that reads it. The mode, frame
 * source and overlay are each passed to putCached on a proxy's TaggedHolder before native code
 * receives them, and the finished DataCaptureView is published through viewLiveData.
 */
package app.capture

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.view.ViewGroup
import androidx.appcompat.widget.x_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.barcode.BarcodeCapture
import app.barcode.BarcodeListenerAdapter
import app.barcode.CaptureSettings
import app.barcode.ContextStateListener
import barcode.overlay.BarcodeOverlayHolder
import app.branding.AnalyticsTracker
import app.branding.FutureCallbacks
import app.camera.source.Camera2
import app.camera.source.CameraSettings
import app.capture.core.SdkContext
import app.capture2.CaptureContext
import app.capture2.ModeUpdateTask
import com.belritra.datacapture.barcode.data.CapturePreset
import com.belritra.datacapture.barcode.internal.module.capture.NativeBarcodeCapture
import com.belritra.datacapture.core.internal.module.source.NativeFrameSource
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView
import com.belritra.datacapture.core.internal.module.ui.video.NativeVideoPreview
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContextSettings
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.core.source.CameraPosition
import com.belritra.datacapture.core.source.FocusGestureStrategy
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.ui.DataCaptureView
import feedback.CaptureFeedback
import playback.FeedbackPlayer
import playback.PlayerTask
import power.BatterySavingPolicy
import androidx.compose.runtime.MutableState as MutableStateHolder
import support.TaggedHolder
import timing.OperationQueue
import java.security.MessageDigest
import java.util.EnumSet

/**
 * Lifecycle observer whose constructor values are used only during ON_START: the license key and
 * handler feed the context, onScanned is wrapped in a BarcodeListenerAdapter, and each start
 * writes a new view into viewLiveData.
 */
class CaptureSetupObserver(
    private val context: Context,
    private val licenseKey: String,
    private val onScanned: (String?) -> Unit,

    private val licenseExpiredHandler: Function2<*, *, *>,
    private val viewLiveData: MutableStateHolder<DataCaptureView?>
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {

                val onBelritraLicenseExpired = licenseExpiredHandler
                // release whatever a previous start left behind
                AnalyticsTracker.onDestroy()

                // split the license key into the values the native context is created with
                val license = x_2(licenseKey)
                // A null or wrongly typed value in a, e or f makes its cast throw, while b, c and
                // d may be null.
                val parsedLicenseKey = license.a as String
                val externalId = license.b as String?
                val deviceName = license.c as String?
                val frameworkName = license.d as String?
                val frameworkVersion = license.e as String
                val contextSettings = license.f as CaptureSettings

                // The native context gets the app's no-backup files directory as its data path,
                // which Android keeps out of automatic backups.
                val dataPath = SdkContext.getAppContext().noBackupFilesDir.absolutePath
                val osVersion = Build.VERSION.RELEASE
                // A missing framework name becomes "native", and a missing external id or device
                // name is passed as an empty string rather than null.
                val framework = frameworkName ?: "native"
                val deviceModel = Build.MODEL
                val packageName = SdkContext.getAppContext().packageName
                val deviceId = TaggedHolder(SdkContext.getAppContext()).getDeviceId()
                val externalIdOrEmpty = externalId ?: ""
                val deviceNameOrEmpty = deviceName ?: ""

                // SHA-1 fingerprints of the app's signing certificates
                val signerContext = SdkContext.getAppContext()
                // From API 28, signingInfo is used: with several signers, every current APK signer
                // is taken; with one, only the first entry of signingCertificateHistory is taken.
                var signers: Array<out Signature?>? = null
                if (Build.VERSION.SDK_INT >= 28) {
                    val signingInfo = signerContext.packageManager
                        .getPackageInfo(signerContext.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                    if (signingInfo != null) {
                        signers = if (signingInfo.hasMultipleSigners()) {
                            signingInfo.apkContentsSigners
                        } else {
                            signingInfo.signingCertificateHistory.firstOrNull()?.let { arrayOf(it) }
                        }
                    }
                }
                // If signers is still null (API below 28, no signingInfo, or an empty history),
                // the deprecated GET_SIGNATURES lookup is used instead, and a null result there
                // yields an empty array and so an empty fingerprint list.
                val signatures: Array<out Signature?> = signers
                    ?: signerContext.packageManager
                        .getPackageInfo(signerContext.packageName, PackageManager.GET_SIGNATURES).signatures
                    ?: emptyArray<Signature>()
                // Each certificate's encoded bytes are hashed with a fresh SHA-1 digest and
                // written as two lowercase hex digits per byte, giving 40 characters; a byte of -1
                // becomes "ff" and 10 becomes "0a".
                val fingerprints = signatures.filterNotNull().map { signature ->
                    MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
                        .joinToString("", transform = { "%02x".format(it) })
                }
                val signatureList = ArrayList(fingerprints)

                val assets = SdkContext.getAppContext().assets
                // All arguments are positional, so swapping two of the String values would still
                // compile but hand the wrong data to the native context.
                val nativeContext = NativeDataCaptureContext.createWithDeviceName(
                    parsedLicenseKey,
                    dataPath,
                    osVersion,
                    framework,
                    frameworkVersion,
                    deviceModel,
                    packageName,
                    deviceId,
                    externalIdOrEmpty,
                    deviceNameOrEmpty,
                    signatureList,
                    com.belritra.datacapture.core.internal.sdk.capture.a_2(assets),
                    false,
                    contextSettings.settings._context as NativeDataCaptureContextSettings
                )
                // The wrapper is stored on AnalyticsTracker first because the mode, frame source
                // and view below all read the context from there.
                val captureContext = CaptureContext(nativeContext)
                AnalyticsTracker.dataCaptureContext = captureContext
                captureContext.addListener(ContextStateListener(onBelritraLicenseExpired, 3))

                // barcode capture mode for transport codes
                val captureSettings = CaptureSettings(EnumSet.of(CapturePreset.TRANSPORT))
                val modeContext = AnalyticsTracker.dataCaptureContext
                val barcodeCapture = BarcodeCapture(
                    modeContext, captureSettings, BatterySavingPolicy(OperationQueue.sharedInstance)
                )
                // If no context is stored, the mode is built but never attached; otherwise it is
                // cached against its wrapper, then set asynchronously, and ModeUpdateTask runs
                // when the future completes. The !! throws if no future is returned.
                if (modeContext != null) {
                    val proxy = modeContext.adapter
                    val nativeMode = barcodeCapture.nativeMode()
                    (proxy.c as TaggedHolder).putCached(NativeDataCaptureMode::class, nativeMode, barcodeCapture)
                    val future = (proxy.b as NativeDataCaptureContext).setModeAsyncWrapped(nativeMode)
                    FutureCallbacks.whenDone(future!!, ModeUpdateTask(modeContext, barcodeCapture, 1))
                }

                // The current player is read before the feedback is replaced, so the posted
                // PlayerTask receives the old player.
                val feedbackHolder = barcodeCapture.feedbackHolder
                val player = feedbackHolder.feedback.player
                FeedbackPlayer.mainHandler.post(PlayerTask(player, 0))
                feedbackHolder.feedback = CaptureFeedback(null, null)
                (barcodeCapture.nativeHolder.value as NativeBarcodeCapture).setEnabled(true)
                AnalyticsTracker.barcodeCapture = barcodeCapture

                // prefer the world facing camera, fall back to the user facing one
                val cameraFactory = Camera2.factory
                // If neither camera position yields a camera, !! throws and start stops here,
                // leaving the context and mode already stored on AnalyticsTracker.
                val camera = (cameraFactory.b(CameraPosition.WORLD_FACING, null)
                    ?: cameraFactory.b(CameraPosition.USER_FACING, null))!!
                val cameraSettings = CameraSettings().apply {
                    focusGestureStrategy = FocusGestureStrategy.MANUAL_UNTIL_CAPTURE
                }
                Camera2.applySettings(camera, cameraSettings)

                AnalyticsTracker.camera = camera

                val frameContext = AnalyticsTracker.dataCaptureContext
                if (frameContext != null) {
                    // Once attached, the camera is the context's frame source.
                    val callback = Runnable { frameContext.captureMode = camera }
                    val proxy = frameContext.adapter
                    val source = camera.nativeFrameSource()
                    (proxy.c as TaggedHolder).putCached(NativeFrameSource::class, source, camera)
                    // The frame source is set asynchronously and the callback runs once the future
                    // completes.
                    val future = (proxy.b as NativeDataCaptureContext).setFrameSourceAsyncWrapped(source)
                    FutureCallbacks.whenDone(future!!, callback)
                }
                // The camera is asked to turn on right away, without waiting for the frame source
                // future.
                AnalyticsTracker.camera?.applyDesiredState(FrameSourceState.ON)

                // Each start creates a new BarcodeCapture, so only this start's onScanned adapter
                // is on its listener list.
                AnalyticsTracker.barcodeCapture?.listeners?.add(BarcodeListenerAdapter(onScanned))

                val capturedDataView = DataCaptureView(
                    context, AnalyticsTracker.dataCaptureContext, NativeVideoPreview.create()
                )
                capturedDataView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT
                )

                // overlay that draws the barcode capture on the view
                val overlayMode = AnalyticsTracker.barcodeCapture!!
                val overlayModeContext = overlayMode.dataCaptureContext
                val viewContext = capturedDataView.dataCaptureContext
                // Throws IllegalStateException only when both contexts are present and wrap
                // different native contexts; a null on either side passes.
                check(
                    overlayModeContext == null || viewContext == null ||
                        overlayModeContext.nativeContext == viewContext.nativeContext
                ) {
                    "This overlay's mode and view are attached to different data capture contexts!"
                }
                // The native overlay is cached against its wrapper before it is added to the
                // native view, and the wrapper is also kept in the view's f list.
                val overlay = BarcodeOverlayHolder(overlayMode)
                val viewProxy = capturedDataView.c
                val nativeOverlay = overlay.getOverlay()
                (viewProxy.c as TaggedHolder).putCached(NativeDataCaptureOverlay::class, nativeOverlay, overlay)
                (viewProxy.b as NativeDataCaptureView).addOverlay(nativeOverlay)
                capturedDataView.f.add(overlay)
                // The view is published last, so observers receive it only after the overlay is
                // attached.
                viewLiveData.value = capturedDataView
            }

            Lifecycle.Event.ON_STOP -> {

                // Stopping only releases the tracker's state; viewLiveData still holds the last
                // view.
                AnalyticsTracker.onDestroy()
            }

            else -> {
                // no-op
            }
        }
    }

}
