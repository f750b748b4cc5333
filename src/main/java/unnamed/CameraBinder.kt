/*
 * Builds CameraX use cases for a PreviewView and binds them to the back camera of a shared
 * provider. Each call makes fresh capture, analysis and preview use cases and attaches a
 * QrCodeAnalyzer that runs on the given executor and reports through onResult. It then unbinds
 * everything from the provider in cameraState and binds again only when scanning is allowed. Until
 * a provider is stored in cameraState, nothing is unbound or bound. The context must be a
 * ComponentActivity, because it serves as the lifecycle owner.
 */
package unnamed

import android.content.Context

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableConfig
import androidx.camera.view.PreviewView

import com.prirero.android.attendancescanner.ui.QRScannerTabState

import androidx.compose.runtime.MutableState as MutableValue

import java.util.concurrent.ExecutorService

class CameraBinder(
    val tabState: QRScannerTabState,
    val scanEnabled: Boolean,
    val context: Context,
    val executor: ExecutorService,
    val analyzerState: QRScannerTabState,
    val onResult: Function1<String?, Unit>,
    val cameraState: MutableValue<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val view = o as PreviewView

        val captureUseCase: ImageCapture = ImageCapture.Builder().build()

        val analysisBuilder = ImageAnalysis.Builder()
        val option: Config.Option<Int> = ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY
        // The backpressure option is written into the builder's mutable config, then the config is
        // copied into an ImageAnalysisConfig, validated and turned back into a builder before the
        // use case is built.
        val optionValue: Int = 0
        val config: MutableConfig = analysisBuilder.mutableConfig
        config.insertOption(option, optionValue)
        val analysisConfig = ImageAnalysisConfig(androidx.camera.core.impl.OptionsBundle.from(config))
        ImageOutputConfig.validateConfig(analysisConfig)
        val analysis = ImageAnalysis.Builder.fromConfig(analysisConfig).build()

        // The analyzer reads analyzerState, which can be a different object from tabState, used
        // below to decide binding.
        val analyzerObj = QrCodeAnalyzer(analyzerState, onResult)
        analysis.setAnalyzer(executor, analyzerObj)

        val preview: Preview = Preview.Builder().build()
        preview.setSurfaceProvider(view.getSurfaceProvider())

        val selector = androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA
        // Unbinding first clears use cases from an earlier call, so when scanning is off the
        // camera stays released.
        val cameraProvider = cameraState.value as androidx.camera.lifecycle.ProcessCameraProvider?

        cameraProvider?.unbindAll()

        // Both flags must hold. Example: canScan true but scanEnabled false leaves everything
        // unbound and the preview shows no frames.
        if (tabState.canScan && scanEnabled) {
            val currentProvider = cameraState.value as androidx.camera.lifecycle.ProcessCameraProvider?
            if (currentProvider != null) {
                val lifecycleOwner = context as androidx.activity.ComponentActivity
                currentProvider.bindToLifecycle(lifecycleOwner, selector, preview, captureUseCase, analysis)
            }
        }
    }
}
