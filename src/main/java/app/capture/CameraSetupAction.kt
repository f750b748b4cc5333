/*
 * Sets up CameraX for QR scanning once a PreviewView exists. It requests the process camera
 * provider asynchronously and stores it on the main executor. It then builds image capture, a
 * frame analyzer wired to currentState and onResult, and a preview drawn into the view. All three
 * are bound to the activity lifecycle only when the initial state allows scanning, the action is
 * enabled, and the scan is not active.
 */
package app.capture

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import compat.DrawableLoader
import androidx.compose.runtime.MutableState as MutableStateHolder
import java.util.concurrent.ExecutorService

class CameraSetupAction(
    val context: Context,
    val initialState: QRScannerTabState,
    val enabled: Boolean,
    val active: Boolean,
    val cameraProviderRef: MutableStateHolder<ProcessCameraProvider?>,
    val executor: ExecutorService,
    val currentState: QRScannerTabState,
    val onResult: Function1<Any?, Unit>
) : Function1<PreviewView, Unit> {
    override fun invoke(view: PreviewView) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The provider arrives later, on the main thread. If the value is still null when the
        // binding step below runs, the ?. calls skip binding for that run.
        cameraProviderFuture.addListener(
            { cameraProviderRef.value = cameraProviderFuture.get() },
            DrawableLoader.getMainExecutor(context)
        )
        // Built so it can be bound together with the preview and the analyzer.
        val imageCapture = ImageCapture.Builder().build()

        // Analysis config built from the builder's options, keeping only the latest frame (backpressure strategy 0)
        val analysisBuilder = ImageAnalysis.Builder()
        val analysisOptions = analysisBuilder.mutableConfig
        analysisOptions.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0)
        // Wraps the edited options in an immutable config, which is checked before the use case is
        // built.
        val analysisConfig = ImageAnalysisConfig(OptionsBundle.from(analysisOptions))
        ImageOutputConfig.validateConfig(analysisConfig)
        val imageAnalysis = ImageAnalysis.Builder.fromConfig(analysisConfig).build().apply {
            // Frames are analysed on the supplied executor rather than on the main thread.
            setAnalyzer(
                executor,
                MlKitCodeAnalyzer(currentState, onResult)
            )
        }

        val preview =
            Preview.Builder().build()
        preview.setSurfaceProvider(view.getSurfaceProvider())

        // Bind use cases to lifecycle, using the rear-facing camera
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // Binding depends on initialState, while the analyzer reads currentState. If active is
        // true, nothing is bound.
        if (initialState.canScan && enabled && !active) {
            // Unbind any previous use cases before rebinding
            cameraProviderRef.value?.unbindAll()

            // The cast requires the context to be a ComponentActivity, which then serves as the
            // lifecycle owner.
            cameraProviderRef.value?.bindToLifecycle(
                context as ComponentActivity,
                cameraSelector,
                preview,
                imageCapture,
                imageAnalysis
            )
        }
    }
}
