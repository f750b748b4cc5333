/*
 * Drives a capture screen with QR, OCR and manual-entry tabs, building its starting UI state from
 * a config map read from the SavedStateHandle under "UNIVERSAL_CAPTURE_PARAMS". All state lives in
 * mutableUiState, and the screen reads it through the read-only uiState. UI callbacks either
 * update that state directly or launch coroutines in viewModelScope that hand work to
 * handleQrScan, processDocumentsScan and saveProspectData. A QR scan first sets canScan to false
 * so repeat detections are dropped, and resetScannerState turns scanning back on after three
 * seconds.
 */
package com.prirero.android.universalcapture.ui

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.capture.ManualEntryTabState
import app.capture.OCRScannerTabState
import app.capture.QRScannerTabState
import app.capture.BelritraState
import app.capture.UniversalCaptureUiState
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.prirero.android.PrireRoApplication
import com.prirero.android.universalcapture.UniversalCaptureRepository
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.universalcapture.repository.MetadataParamField
import app.config3.RemoteConfig
import app.services.ServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import theme.CaptureSheetState
import com.datadog.android.log.Logger
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

/**
 * belritraEnabled reads featureFlags["belritra"]["enabled"]["android"], and any missing or wrongly
 * typed level falls back to true. For example, {"enabled": {"android": false}} gives false, but
 * {"enabled": false} gives true, because false is not a Map and the cast returns null.
 */
class UniversalCaptureViewModel(
    val serviceProvider: ServiceLocator = ServiceLocator,
    savedStateHandle: SavedStateHandle,
    val universalCaptureRepository: UniversalCaptureRepository = UniversalCaptureRepository(
        savedStateHandle.get<Map<String, Any>>(
            "UNIVERSAL_CAPTURE_PARAMS",
        ),
    ),
    // Belritra stays on unless the remote config turns it off for Android.
    belritraEnabled: Boolean =
        (((ServiceLocator.configurationManager as RemoteConfig).featureFlags["belritra"] as? Map<*, *>)
            ?.get("enabled") as? Map<*, *>)
            ?.get("android") as? Boolean
            ?: true,
) : ViewModel() {
    /**
     * Holds a single recognizer, built with the default Latin text options.
     */
    val textRecognizers = listOf(
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS),
    )

    val barcodeScanner: BarcodeScanner =
        BarcodeScanning.getClient(
            BarcodeScannerOptions
                .Builder()
                .setBarcodeFormats(0)
                .build(),
        )

    /**
     * Holds the coroutine for the latest QR scan, so onQRScanned can cancel an older one before
     * starting another.
     */
    var qrScanJob: Job? = null

    /**
     * Internal and mutable so code in this module can change the state, while the screen only sees
     * uiState.
     */
    internal val mutableUiState: MutableStateFlow<UniversalCaptureUiState>
    val uiState: StateFlow<UniversalCaptureUiState>

    init {
        // With no config, titles are translated from an empty string and no tabs are enabled.
        val config = universalCaptureRepository.config
        val title = ServiceLocator.userSessionServiceProvider().translate(config?.get("title") as? String ?: "")
        val actionTitle = ServiceLocator.userSessionServiceProvider().translate(config?.get("action_title") as? String ?: "")
        // Tab order is always QR, OCR, manual, whatever order the config uses, and onPageChanged
        // relies on this order to map page indexes. For example, if only ocr_scanner and
        // manual_input are enabled, the tabs are [OCRScanner, ManualEntry] and page 0 is OCR.
        val enabledTabs =
            if (config == null) {
                emptyList()
            } else {
                listOfNotNull(
                    if (config.isEnabled("qr_scanner")) UniversalCaptureTab.QrScanner else null,
                    if (config.isEnabled("ocr_scanner")) {
                        UniversalCaptureTab.OCRScanner
                    } else {
                        null
                    },
                    if (config.isEnabled("manual_input")) {
                        UniversalCaptureTab.ManualEntry
                    } else {
                        null
                    },
                )
            }
        val allowProspectImages = universalCaptureRepository.prospectsRepository.isImageUploadEnabled()
        val qrScannerTabState =
            QRScannerTabState(
                canScan = true,
                scanning = false,
                borderColor = CaptureSheetState.defaultBorderColor,
                belritraState =
                    BelritraState(
                        enabled = belritraEnabled && universalCaptureRepository.getBelritraKey().isNotEmpty(),
                        licenseKey = universalCaptureRepository.getBelritraKey(),
                    ),
            )
        val ocrScannerTabState =
            OCRScannerTabState(
                canScan = true,
                scanning = false,
                borderColor = CaptureSheetState.defaultBorderColor,
                notSupported = false,
                scanMode = ScanMode.QuickScan,
            )
        val manualEntryTabState =
            ManualEntryTabState(params = universalCaptureRepository.getMetadataParams(MetadataParamField.ManualInput))
        // The arguments are positional, so their order must match the UniversalCaptureUiState
        // constructor.
        mutableUiState =
            MutableStateFlow<UniversalCaptureUiState>(
                UniversalCaptureUiState(
                    false,
                    title,
                    actionTitle,
                    enabledTabs,
                    allowProspectImages,
                    null,
                    qrScannerTabState,
                    ocrScannerTabState,
                    manualEntryTabState,
                    null,
                    emptyList(),
                ),
            )
        uiState = mutableUiState.asStateFlow()
    }

    /**
     * The expiry handler is launched and not awaited, so the Datadog and Timber logging below runs
     * right away. errorCode and message are used only in the log text.
     */
    fun onBelritraLicenseExpired(
        errorCode: Int,
        message: String,
    ) {
        viewModelScope.launch { handleBelritraLicenseExpired() }
        val datadogDisabled =
            !PreferenceManager
                .getDefaultSharedPreferences(
                    PrireRoApplication.instance.applicationContext,
                ).getBoolean("DATADOG_ENABLED", false)
        val ddManager = universalCaptureRepository.dataDogManager
        // Datadog has to be set up before the error can be reported.
        if (datadogDisabled) {
            ddManager.setup()
        }
        // For example, code 3 with message "expired" logs "Belritra license issue with code 3:
        // expired".
        val logMessage = "Belritra license issue with code $errorCode: $message"
        (ddManager.lazyLogger.value as Logger).e(logMessage, null, emptyMap())
        Timber.e(logMessage)
    }

    /**
     * Suspends for three seconds, then sets only the QR tab back to a scannable idle state. If
     * qrScannerTabState is null, it stays null.
     */
    suspend fun resetScannerState() {
        delay(3.seconds)
        mutableUiState.update {
            it.copy(
                qrScannerTabState =
                    it.qrScannerTabState?.copy(
                        canScan = true,
                        scanning = false,
                        borderColor = CaptureSheetState.defaultBorderColor,
                    ),
            )
        }
    }

    fun clearPendingResult() {
        // Setting bottomSheetState to null removes any pending result sheet.
        mutableUiState.update { it.copy(bottomSheetState = null) }
    }

    /** A result sheet belongs to the tab that scanned it, so turning the page dismisses it. */
    fun onPageChanged(page: Int) {
        // With tabs [QrScanner, ManualEntry], page 1 clears the sheet and page 0 keeps it. An
        // out-of-range page gives null, which is not QrScanner, so it also clears the sheet.
        if (uiState.value.tabs.getOrNull(page) != UniversalCaptureTab.QrScanner) clearPendingResult()
    }

    fun sendProspectData(
        metadataValues: List<*>,
        bitmap: Bitmap?,
        inputType: MetadataParamField,
        confirmed: Boolean,
        attachments: List<*>?,
    ) {
        viewModelScope.launch {
            // The casts are unchecked, so wrong element types are not caught here and only fail
            // later, where the elements are read as pairs or strings.
            @Suppress("UNCHECKED_CAST")
            saveProspectData(confirmed, inputType, metadataValues as List<Pair<MetadataParam?, String>>, bitmap, attachments as List<String>?)
        }
    }

    fun onQRScanned(scannedCode: String) {
        // Drops repeat detections while a scan is in progress. A null QR tab state gives a null
        // canScan, which passes this check.
        if (mutableUiState.value.qrScannerTabState?.canScan == false) return

        mutableUiState.update {
            it.copy(
                qrScannerTabState =
                    it.qrScannerTabState?.copy(
                        canScan = false,
                        scanning = true,
                        borderColor = CaptureSheetState.defaultBorderColor,
                    ),
            )
        }

        // Cancelling first means only the newest scan's handling can go on to change state.
        qrScanJob?.cancel()
        qrScanJob =
            viewModelScope.launch {
                handleQrScan(this, scannedCode)
            }
    }

    fun onDocumentsScanned(image: InputImage) {
        // Runs in viewModelScope, so the processing is cancelled when the view model is cleared.
        viewModelScope.launch {
            processDocumentsScan(image)
        }
    }

    /**
     * True only when the key maps to a nested map whose "enabled" is true. For example,
     * {"qr_scanner": {"enabled": true}} is true, while {"qr_scanner": true} is false.
     */
    private fun Map<String, Any>.isEnabled(key: String): Boolean = (get(key) as? Map<String, Any>)?.get("enabled") as? Boolean == true
}
