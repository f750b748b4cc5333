/*
 * Shows a back-camera preview and reads QR codes from camera frames, passing the first decoded
 * value to a ScannerViewModel as a Scan action. The view model has to be supplied through
 * withViewModel before onCreate. When scanPageVisible emits true, control goes from
 * prepareCameraProvider to the permission request (with a tablet-only dialog first), then to
 * onPermissionResult, which binds preview and analysis. Emitting false unbinds everything.
 * Analysis frames go on a single-thread executor to ML Kit, and results are dropped while delayJob
 * runs; that job restarts on every uiState emission.
 */
package com.prirero.android.modules.qrscanner

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.jnj.prirero.events.R
import com.prirero.android.utils.CameraPermissionMessages
import com.prirero.android.PrireRoApplication
import app.branding.AppHelpers
import app.scanner.Scan
import app.services.AppContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

class ScannerCameraFragment : Fragment() {

    private var cameraProvider: ProcessCameraProvider? = null
    private var previewView : PreviewView? = null
    private var cameraSelector : CameraSelector
    private val options : BarcodeScannerOptions
    private val barcodeScanner : BarcodeScanner
    private var previewUseCase : Preview? = null
    private var analysisUseCase : ImageAnalysis? = null
    /**
     * Stays null when onCreate returns early, so every launch through the safe call then does
     * nothing and the camera is never bound.
     */
    private var cameraPermissionRequest : ActivityResultLauncher<String>? = null
    private var viewModel : ScannerViewModel? = null
    /**
     * While this job is active, decoded barcodes are ignored; only the most recently started job
     * is checked.
     */
    private var delayJob: Job? = null
    /**
     * A single thread means analyzer callbacks run one at a time, off the main thread; it is shut
     * down in onDestroy and cannot be restarted for this instance.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    init {
        val builder = CameraSelector.Builder()
        builder.requireLensFacing(CameraSelector.LENS_FACING_BACK)
        cameraSelector = builder.build()

        options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        barcodeScanner = BarcodeScanning.getClient(options)
    }

    /**
     * Must run before onCreate, because onCreate and onViewCreated read the field only once; a
     * later call leaves the permission launcher and the flows unset.
     */
    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // True only when screens is non-null and lacks Scan; a null view model, state or screens
        // list still registers. Registration has to happen here, before the fragment is started.
        if(viewModel?.uiState?.value?.screens?.contains(ScannerScreen.Scan) == false){
            return
        }
        cameraPermissionRequest =  registerForActivityResult(ActivityResultContracts.RequestPermission()){ result ->
            onPermissionResult(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_scanner_camera, container, false)
        previewView = view.findViewById(R.id.cameraPreviewView)
        return view
    }

    /**
     * The executor and scanner are created once per instance, so after this the fragment cannot
     * analyse frames again.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel = null
        cameraPermissionRequest?.unregister()
        cameraPermissionRequest = null
        cameraExecutor.shutdown()
        barcodeScanner.close()
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every state change briefly blocks further scan results
        viewModel?.uiState?.map { it.screens?.contains(ScannerScreen.Scan) == true }
            ?.onEach {
                // The mapped boolean is unused; any emission, true or false, restarts the blocking
                // delay.
                startDelayJob()
            }
            ?.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel?.scanPageVisible?.onEach { visible ->
            if(visible){
                // Runs on every true emission, so each return to the scan page asks for permission
                // and rebinds.
                prepareCameraProvider()
            }
            else{
                // Stops preview and analysis together; they come back only through another true
                // emission.
                cameraProvider?.unbindAll()
            }
        }?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The first call fetches the provider asynchronously, with its listener on the main executor;
     * later calls reuse the cached provider and go straight to the permission request. A failed
     * fetch is only logged and leaves the provider null, so the next visible emission tries again.
     */
    fun prepareCameraProvider(){
        cameraProvider?.let {
            requestCameraPermission()
        } ?: run {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFuture.addListener({
                try {
                    cameraProvider = cameraProviderFuture.get()
                    cameraProvider?.let {
                        requestCameraPermission()
                    }
                } catch (ex: ExecutionException) {
                    Timber.e("Unhandled exception", ex)
                } catch (ex: InterruptedException) {
                    Timber.e("Unhandled exception", ex)
                }
            }, ContextCompat.getMainExecutor(requireContext()))
        }
    }

    /**
     * Binding happens only through onPermissionResult. A request for an already granted permission
     * returns granted without a system prompt, so this path also rebinds when access exists.
     */
    private fun requestCameraPermission() {
        if(showPrePermissionRequestDialog().not()) {
            cameraPermissionRequest?.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * Returns true only when the dialog is shown (tablet and permission missing); Continue
     * launches the request, Cancel leaves the camera unbound.
     */
    private fun showPrePermissionRequestDialog(): Boolean {
        return if(PrireRoApplication.instance.isTablet && AppHelpers.hasPermission(Manifest.permission.CAMERA).not()){
            MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialogTheme)
                .setTitle(CameraPermissionMessages.permissionsText)
                .setPositiveButton(AppContainer.userSessionService.localize("general.continue")){_,_ ->
                    cameraPermissionRequest?.launch(Manifest.permission.CAMERA);
                }
                .setNegativeButton(AppContainer.userSessionService.localize("general.cancel"), null)
                .setMessage(CameraPermissionMessages.cameraAccessRequest)
                .show()
            true
        } else false
    }

    private fun onPermissionResult(isGranted : Boolean){
        if (isGranted) {
            bindCameraUseCases()
        } else {
            Toast.makeText(activity, AppContainer.userSessionService.localize("camera_nav.no_access"), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each use case is bound in its own call; a failure in one is logged and does not stop the
     * other.
     */
    private fun bindCameraUseCases() {
        bindPreviewUseCase()
        bindAnalysisUseCase()
    }

    private fun bindPreviewUseCase() {
        // Unbinding the previous preview keeps repeated visibility changes from stacking preview
        // use cases.
        val provider = cameraProvider ?: return

        previewUseCase?.let {
            provider.unbind(it)
        }

        val builder = Preview.Builder()
        // Falls back to ROTATION_0 when the view has no display yet.
        val targetRotation = previewView?.display?.rotation ?: Surface.ROTATION_0
        builder.setTargetRotation(targetRotation)
        previewUseCase = builder.build()
        previewView?.surfaceProvider?.let {  previewUseCase?.setSurfaceProvider(it) }

        try {
            cameraProvider?.bindToLifecycle(viewLifecycleOwner, cameraSelector, previewUseCase)
        }
        catch (ex: IllegalStateException) {
            Timber.e(ex.message ?: "IllegalStateException")
        }
        catch (ex: IllegalArgumentException) {
            Timber.e(ex.message ?: "IllegalArgumentException")
        }
    }

    private fun bindAnalysisUseCase() {
        val provider = cameraProvider ?: return
        analysisUseCase?.let {
            provider.unbind(it)
        }

        // Keep only the latest frame and match the preview's display rotation
        val builder = ImageAnalysis.Builder()
        val config = builder.getMutableConfig()
        config.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        config.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, previewView!!.display.rotation)

        // The options are wrapped into a config object and validated, and the use case is then
        // built from that config.
        val analysisConfig = ImageAnalysisConfig(OptionsBundle.from(config))
        ImageOutputConfig.validateConfig(analysisConfig)
        analysisUseCase = ImageAnalysis.Builder.fromConfig(analysisConfig).build()
        // Each frame is handed to processImageProxy on cameraExecutor.
        analysisUseCase?.setAnalyzer(cameraExecutor) { imageProxy ->
            processImageProxy(barcodeScanner, imageProxy)
        }

        try {
            cameraProvider?.bindToLifecycle(viewLifecycleOwner, cameraSelector, analysisUseCase)
        }
        catch (ex: IllegalStateException) {
            Timber.e(ex.message ?: "IllegalStateException")
        }
        catch (ex: IllegalArgumentException) {
            Timber.e(ex.message ?: "IllegalArgumentException")
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun processImageProxy(scanner: BarcodeScanner, imageProxy: ImageProxy) {
        // The rotation degrees let ML Kit orient the frame before decoding.
        val inputImage = InputImage.fromMediaImage(imageProxy.image!!, imageProxy.imageInfo.rotationDegrees)
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (delayJob?.isActive == true) { return@addOnSuccessListener }

                // Only the first barcode is used, and one without a raw value sends nothing; with
                // two QR codes in a frame, only the first in the list reaches the view model.
                barcodes.firstOrNull()?.rawValue?.let {
                    viewModel?.onAction(Scan(it))
                }
            }
            .addOnFailureListener { ex ->
                Timber.e(ex.message ?: ex.toString())
            }.addOnCompleteListener {
                // The frame must be closed in every outcome, or CameraX stops delivering frames to
                // the analyzer.
                imageProxy.close()
            }
    }

    private fun startDelayJob(){
        // Uses the fragment's lifecycleScope, not the view's. Example: an emission at 0 ms blocks
        // until 1000 ms; another at 600 ms replaces the reference, so blocking lasts until 1600
        // ms.
        delayJob = lifecycleScope.launch { delay(DELAY) }
    }

    companion object {
        /**
         * Milliseconds, so scans are ignored for one second after each state emission.
         */
        private const val DELAY = 1000L
    }

}
