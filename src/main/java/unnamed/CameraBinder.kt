package unnamed

import android.content.Context

import androidx.camera.core.b0_2
import androidx.camera.core.e0_2
import androidx.camera.core.h1_2
import androidx.camera.core.impl.i0_2
import androidx.camera.core.impl.m0_2
import androidx.camera.core.impl.s_2
import androidx.camera.core.impl.t0_2
import androidx.camera.core.s0_2
import androidx.camera.view.PreviewView

import com.prirero.android.attendancescanner.ui.QRScannerTabState

import holders.MutableValue

import java.util.concurrent.ExecutorService

import kotlin.jvm.functions.Function1

class CameraBinder(
    val tabState: QRScannerTabState,
    val scanEnabled: Boolean,
    val context: Context,
    val executor: ExecutorService,
    val analyzerState: QRScannerTabState,
    val onResult: Function1<String?, Unit>,
    val cameraState: MutableValue
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val view = o as PreviewView

        // Capture, analysis and preview use cases are rebuilt on every call. Nothing is reused
        // from an earlier binding.
        val captureUseCase: s0_2 = b0_2(1).c()

        val analysisBuilder = b0_2(0)
        val option: s_2 = i0_2.b
        val optionValue: Int = 0
        val config: t0_2 = analysisBuilder.b
        // The option is written into the mutable config before it is frozen into analysisConfig.
        config.t(option, optionValue)
        val analysisConfig = i0_2(androidx.camera.core.impl.y0_2.k(config))
        m0_2.m(analysisConfig)
        val analysis = e0_2(analysisConfig)

        // The analyzer receives analyzerState, not tabState. It runs on executor rather than on
        // the calling thread.
        val analyzerObj = QrCodeAnalyzer(analyzerState, onResult)
        analysis.I(executor, analyzerObj)

        val preview: h1_2 = b0_2(2).d()
        preview.I(view.getSurfaceProvider())

        val selector = androidx.camera.core.n_2.c
        val cameraProvider = cameraState.getValue() as androidx.camera.lifecycle.e_2?

        cameraProvider?.g()

        // Binding needs both the tab's canScan and scanEnabled. The provider is read again, so a
        // null provider binds nothing.
        if (tabState.canScan && scanEnabled) {
            val currentProvider = cameraState.getValue() as androidx.camera.lifecycle.e_2?
            if (currentProvider != null) {
                // The context must also be the lifecycle owner type. Any other Context fails this
                // cast.
                val lifecycleOwner = context as androidx.activity.a_2
                currentProvider.c(lifecycleOwner, selector, preview, captureUseCase, analysis)
            }
        }
    }
}
