/*
 * Runs one of sixteen numbered deferred actions, with any other number falling to a default, by
 * casting its two untyped parameters to the types that case expects and passing them on to view,
 * network, hint-animation or callback code. Nothing is kept between runs: each instance carries a
 * fixed case and its pair of objects. The caller must supply parameters whose runtime types match
 * the case, or the cast throws ClassCastException before any work is done. Case 3 carries the most
 * logic: it vets connectivity for an HTTP task, then either fails the task under a write lock or
 * starts it with a timeout task armed. The hint cases post further work to the hint's text view.
 */
package app.audio

import android.graphics.Bitmap
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ImageView
import com.belritra.datacapture.core.internal.module.ui.hint.e_2
import com.belritra.datacapture.core.internal.module.ui.hint.y_2
import com.belritra.datacapture.core.internal.sdk.common.NativeContextStatusCompat
import com.belritra.datacapture.core.ui.DataCaptureView
import com.prirero.android.branding.set.SetBrandingDialog
import com.prirero.android.cardblock.elements.video.VideoElementViewImpl
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import com.prirero.android.legalrequirements.`LegalRequirementsManagerImpl$makeLegalRequirementsRequest$1`
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.modules.qrscanner.ScannerCameraFragment
import okhttp3.Response
import app.http.HttpTaskBase
import app.http.HttpsRequest
import app.https.CancelTimerTask
import app.https.DefaultInstance
import app.https.ErrorBlock
import app.https.HttpsResult
import app.https.HttpsSessionContext
import app.capture2.CaptureUtils
import camera.FutureHolder
import hint.switchmaps.HintPresentation
import hint.switchmaps.HintPresenter
import hint.switchmaps.HintRenderer
import hint.switchmaps.HintView
import hint.switchmaps.ShowHintOperation
import hint.switchmaps.UpdateHintOperation
import status.CaptureStatus
import tasks.PostedRunnable
import ui.touch.InspectorChildView
import java.io.IOException
import java.util.TimerTask
import kotlin.concurrent.write

/**
 * Runs one of several deferred actions, selected by [dispatchRunnableCaseNumber],
 * on the two objects it was created with.
 */
class DispatchRunnable(
    val dispatchRunnableCaseNumber: Int,
    val param1: Any?,
    val param2: Any?

) : Runnable {
    /**
     * Any number outside 0 to 15, negatives included, reaches the else branch, which treats the
     * parameters as a scanner fragment and a future holder.
     */
    override fun run() {
        when (dispatchRunnableCaseNumber) {
            0 -> {
                val audioPlaybackModeHandler =
                    param1 as AudioPlaybackModeHandler
                val audioClickParams = param2 as ActionClickListener
                with(audioPlaybackModeHandler.view) {
                    // The comparison uses equals, so an equal but distinct object counts as a
                    // match and leads to g rather than c.
                    if (e == audioClickParams) {
                        g()
                    } else {
                        c(audioClickParams)
                    }
                }
            }
            1 -> {
                val audioRecordingModeHandler =
                    param1 as AudioRecordingModeHandler
                val actionButtonParams = param2 as ListHeaderBlock
                with(audioRecordingModeHandler.view) {
                    // Same pattern as case 0 for the recording handler, with f as the compared
                    // value and d as the alternative call.
                    if (f == actionButtonParams) {
                        g()
                    } else {
                        d(actionButtonParams)
                    }
                }
            }
            2 -> {
                val inspector = param1 as com.pspdfkit.ui.inspector.b_2
                val childView = param2 as InspectorChildView
                inspector.e.removeView(childView)
            }
            3 -> {
                val httpsSessionContext = param1 as HttpsSessionContext
                val httpTaskBase = param2 as HttpTaskBase

                // The task fails on the first checker that rejects the current network;
                // otherwise it runs under the session's timeout.
                for (connectivityChecker in httpsSessionContext.connectivityCheckers) {
                    // An event is dispatched before and after each check, the second one carrying
                    // the result, so listeners see an outcome for every checker that actually
                    // runs.
                    val eventDispatcher = httpsSessionContext.eventDispatcher
                    eventDispatcher.dispatch(CaptureUtils(httpTaskBase, connectivityChecker))
                    val connectivityManager = connectivityChecker.connectivity.connectivityManager
                    val activeNetwork = connectivityManager.activeNetwork
                    // A missing active network, or one whose capabilities cannot be read, counts
                    // as NONE. Any network with a cellular transport counts as CELLULAR, whatever
                    // other transports it has. Everything else is UNRESTRICTED.
                    val networkType = if (activeNetwork == null) {
                        com.belritra.datacapture.core.internal.module.https.NetworkType.NONE
                    } else {
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        if (networkCapabilities == null) {
                            com.belritra.datacapture.core.internal.module.https.NetworkType.NONE
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            com.belritra.datacapture.core.internal.module.https.NetworkType.CELLULAR
                        } else {
                            com.belritra.datacapture.core.internal.module.https.NetworkType.UNRESTRICTED
                        }
                    }
                    // Example: a cellular network with cellularAllowed false gives
                    // ErrorBlock("Cellular not allowed"). The same network with it true gives
                    // DefaultInstance, and the loop moves on to the next checker.
                    val connectionResult: HttpsResult =
                        if (networkType == com.belritra.datacapture.core.internal.module.https.NetworkType.NONE) {
                            ErrorBlock("No connection")
                        } else if (networkType == com.belritra.datacapture.core.internal.module.https.NetworkType.CELLULAR &&
                            !connectivityChecker.cellularAllowed
                        ) {
                            ErrorBlock("Cellular not allowed")
                        } else {
                            DefaultInstance
                        }
                    eventDispatcher.dispatch(CaptureUtils(httpTaskBase, connectivityChecker, connectionResult))
                    if (connectionResult !is ErrorBlock) {
                        continue
                    }
                    // The task is cast to HttpsRequest here, so this path needs an HttpsRequest
                    // even though the parameter was only checked as HttpTaskBase.
                    val request = httpTaskBase as HttpsRequest
                    val exception = connectionResult.exception
                    // fail runs while the request's write lock is held, and the return that
                    // follows means the task is never started.
                    request.lock.write {
                        request.fail(exception)
                    }
                    return
                }
                // Reached when every checker passes, or when there are no checkers at all.
                val timer = httpsSessionContext.timer
                val timeoutMillis = httpsSessionContext.settings.timeout.inWholeMilliseconds
                val task: TimerTask = CancelTimerTask(httpTaskBase)
                // The task is scheduled before start and cancelled after start returns, so it runs
                // only if start is still busy once the timeout elapses. For example, with a 30000
                // ms timeout and a start taking 31 s, it fires.
                timer.schedule(task, timeoutMillis)
                httpTaskBase.start()
                task.cancel()
            }
            4 -> {
                val hintPresenter = param1 as HintPresenter
                val updateHintOperation = param2 as UpdateHintOperation
                val updateHintOperation2 =
                    hintPresenter.presenterRef.get()
                // A null from presenterRef.get() drops the update silently. Otherwise the work is
                // wrapped with selector 3 and posted to the hint text view's queue, so it runs
                // later on that view's thread.
                if (updateHintOperation2 != null) with(hintPresenter) {
                    updateHintOperation2 as HintView
                    val textView = updateHintOperation2.hintView.value
                    textView.post(
                        PostedRunnable(
                            updateHintOperation2,
                            updateHintOperation,
                            hintPresenter,
                            3
                        )
                    )
                }
            }
            5 -> {
                val hintPresenter = param1 as HintPresenter
                val updateHintOperation3 = param2 as ShowHintOperation
                val updateHintOperation2 = hintPresenter.presenterRef.get()
                // Same as case 4, but for a show operation, wrapped with selector 2.
                if (updateHintOperation2 != null) with(hintPresenter) {
                    updateHintOperation2 as HintView
                    val textView = updateHintOperation2.hintView.value
                    textView.post(
                        PostedRunnable(
                            updateHintOperation2,
                            updateHintOperation3,
                            hintPresenter,
                            2
                        )
                    )
                }
            }
            6 -> {
                val hintRenderer = param1 as HintRenderer
                val hintPresenter = param2 as HintPresenter

                val thenAction = y_2(hintPresenter)

                val hintView = hintRenderer as HintView
                val value = hintView.fontMap.value
                // Passing null to removeCallbacksAndMessages clears every pending callback and
                // message on this handler before the animations are reset.
                value.removeCallbacksAndMessages(null)
                val value2 = hintView.anchorOffset.value
                // The anchor animation restarts from 0 and the icon animation from the current
                // hintOffset; for example, a hintOffset of 48 makes the icon start at 48.0f.
                value2.setStartValue(0.0f)
                val value3 = hintView.iconOffset.value
                value3.setStartValue(hintView.hintOffset.value.toFloat())

                val hintPresentation = HintPresentation(value3, e_2(thenAction))

                // The end listener is registered only once.
                if (!value3.endListeners.contains(hintPresentation)) {
                    value3.endListeners.add(hintPresentation)
                }
                // Start values are reset on every run, but the animations are started only while
                // the view is not yet animated in.
                if (!hintView.animatedIntoView) {
                    hintView.anchorOffset.value.start()
                    hintView.iconOffset.value.start()
                }
            }
            7 -> {
                // The cast checks only that param1 is a one-argument function; its parameter type
                // is erased at runtime.
                val translationUtility = param1 as (View) -> Unit
                translationUtility(param2 as View)
            }
            8 -> {
                val updateHintOperation4 = param1 as CaptureStatus
                val updateHintOperation3 = param2 as DataCaptureView
                // A success-or-unknown code clears and hides the text. Any other code shows, for
                // example, "Error 5: <message>". INVISIBLE, unlike GONE, keeps the view's layout
                // space.
                if (NativeContextStatusCompat.isSuccessOrUnknown(updateHintOperation4.code)) {
                    updateHintOperation3.k.a.text = ""
                    updateHintOperation3.k.visibility = View.INVISIBLE
                } else {
                    updateHintOperation3.k.a.text = "Error ${updateHintOperation4.code}: ${updateHintOperation4.message}"
                    updateHintOperation3.k.visibility = View.VISIBLE
                }
            }
            9 -> {
                // From here on, each case forwards the cast pair to a static helper on the owning
                // type, with no logic of its own.
                val setBrandingDialog = param1 as SetBrandingDialog
                SetBrandingDialog.showToastMessage(setBrandingDialog, param2 as String)
            }
            10 -> {
                val videoElementView = param1 as ImageView
                VideoElementViewImpl.showBitmap(videoElementView, param2 as Bitmap)
            }
            11 -> {
                val cameraDialogFragment = param1 as CameraDialogFragment
                CameraDialogFragment.setupCamera(cameraDialogFragment, param2 as FutureHolder)
            }
            12 -> {
                val callback = param1 as LegalRequirementsManager.LoadLegalRequirementsCallback
                // The cast checks only that param2 is an ArrayList, not what its elements are.
                LegalRequirementsManagerImpl.notifyDownloadSuccess(callback, param2 as ArrayList<*>)
            }
            13 -> {
                val callback = param1 as LegalRequirementsManager.LoadLegalRequirementsCallback
                val response = param2 as Response
                LegalRequirementsManagerImpl.notifyUnknownDownloadFailure(callback, response)
            }
            14 -> {
                val callback = param1 as LegalRequirementsManager.LoadLegalRequirementsCallback
                val iOException = param2 as IOException
                `LegalRequirementsManagerImpl$makeLegalRequirementsRequest$1`.notifyDownloadFailed(callback, iOException)
            }
            15 -> {
                val showLockFragment = param1 as ShowLockFragment
                ShowLockFragment.showToast(showLockFragment, param2 as String)
            }
            else -> {
                val scannerCameraFragment = param1 as ScannerCameraFragment
                ScannerCameraFragment.onCameraProviderReady(scannerCameraFragment, param2 as FutureHolder)
            }
        }
    }
}
