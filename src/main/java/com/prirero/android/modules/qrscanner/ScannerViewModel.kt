/*
 * Drives a QR scanner screen as a NavDocViewModel: it builds the initial ScannerViewState from the
 * ScannerNavDoc, the connection state and the locally stored active event, then changes that state
 * in response to actions passed to onAction. Scans and bottom sheet dismissals run app scripts
 * from the nav doc, and each script response is converted to a ScanResult. That result is
 * published on a replayed shared flow, while scanning, sheet visibility and border colour go into
 * uiState. scanPageVisible tracks whether the selected pager page is the scan page.
 */
package com.prirero.android.modules.qrscanner

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.f_2
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.DomainManager
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.offline.ConnectionStateProvider
import com.prirero.android.utils.JsonMapperProvider
import text.StringTable
import app.services.AppContainer
import navigation.NavDocViewModel
import app.scanner.CropTransforms
import app.scanner.PageSelection
import app.scanner.Scan
import app.scanner.ScannerViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds
import app.network.interceptor.Online
import timber.log.Timber

class ScannerViewModel(
    repository: DomainManager = AppContainer.domainManagerProvider(),
    private val appScriptsExecutor: AppScriptsExecutor = AppContainer.appScriptsExecutorProvider(),
    private val connectionStateProvider: ConnectionStateProvider,
    savedStateHandle: SavedStateHandle,
) : NavDocViewModel(savedStateHandle) {

    /**
     * Casts navDoc again on every read, so it throws if the nav doc is not a ScannerNavDoc.
     */
    private val scannerNavDoc get() = navDoc as ScannerNavDoc

    private val _scanPageVisible = MutableStateFlow(true)
    val scanPageVisible: StateFlow<Boolean> = _scanPageVisible.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes late still gets the most recent result,
     * including the one emitted during construction. This must be declared before _uiState,
     * because the _uiState initializer launches a coroutine that emits here.
     */
    private val _scanResults = MutableSharedFlow<ScanResult>(replay = 1)
    val scanResults: SharedFlow<ScanResult> = _scanResults.asSharedFlow()

    private val _uiState = MutableStateFlow(
        value = ScannerViewState(
            scanning = false,
            canScan = true,
            title = scannerNavDoc.title,
            // While offline, the QR code is built from the locally stored account
            qrCode = if (!connectionStateProvider.isOnline() && repository.hasActiveEvent()) {
                "DB${repository.getActiveEvent().pid}-${repository.getActiveEvent().privateKey}"
            } else {
                // Online, or offline with no active event, falls back to the nav doc's QR value,
                // which may be null.
                scannerNavDoc.qr
            },
            qrAvatarUrl = if (!connectionStateProvider.isOnline() && repository.hasActiveEvent()) {
                "${repository.getActiveEvent().userId}-photo/photo"
            } else {
                scannerNavDoc.qrImageUrl
            },
            screens = if (connectionStateProvider.connectionState.value != Online) {
                listOf(ScannerScreen.QR)
            } else if (scannerNavDoc.qr.isNullOrEmpty()) {
                listOf(ScannerScreen.Scan)
            } else if (scannerNavDoc.isQrCodeFirst) {
                listOf(ScannerScreen.QR, ScannerScreen.Scan)
            } else {
                listOf(ScannerScreen.Scan, ScannerScreen.QR)
            },
            bottomSheetVisibility = if (scannerNavDoc.initialContentToExpand.isNullOrEmpty()) {
                BottomSheetVisibility.HIDDEN
            } else {
                // Emits the nav doc's initial content as a ScanResult so the sheet opens collapsed
                // with content. On viewModelScope's main dispatcher this can start before the
                // constructor finishes.
                viewModelScope.launch {
                    val initialScanResult = JsonMapperProvider.getObjectMapper()
                        .convertValue<ScanResult>(scannerNavDoc.initialContentToExpand)
                    _scanResults.emit(initialScanResult)
                }
                BottomSheetVisibility.COLLAPSED
            },
            borderColor = BorderColor.None,
            isOnline = connectionStateProvider.connectionState.value == Online
        )
    )

    val uiState: StateFlow<ScannerViewState> = _uiState.asStateFlow()

    /**
     * Holds the single pending 3 second reset that re-enables scanning and clears the border. At
     * most one is kept at a time.
     */
    private var borderColorResetJob: Job? = null

    init {
        // Keep the online flag in sync with the connection state
        connectionStateProvider.connectionState.onEach {
            // Recomputes isOnline from the provider's current value on each emission, rather than
            // from the emitted value.
            _uiState.update {
                it.copy(
                    isOnline = connectionStateProvider.connectionState.value == Online,
                )
            }
        }.launchIn(viewModelScope)
    }

    fun onAction(action: f_2) {
        when (action) {
            // General actions
            is Scan -> {
                // Ignores a scan while scanning is disabled, a scan is in flight, or the sheet is
                // expanded. canScan stays false until the reset job below sets it back, so codes
                // are accepted at most once per cooldown.
                if (!uiState.value.canScan ||
                    uiState.value.scanning ||
                    uiState.value.bottomSheetVisibility == BottomSheetVisibility.EXPANDED
                ) return

                // Cancels any pending reset so an older timer cannot clear the border or re-enable
                // scanning during this scan.
                borderColorResetJob?.cancel()
                borderColorResetJob = null
                _uiState.update { it.copy(scanning = true, canScan = false, borderColor = BorderColor.None) }

                // Changes the nav doc's scan script in place: existing params are kept and "data"
                // is replaced by the new code on each scan.
                val appScript = scannerNavDoc.actions.scan.apply {
                    val map = HashMap<String, Any?>()
                    params?.let { map.putAll(it) }
                    map["data"] = action.scannedCode
                    this.params = map
                }

                viewModelScope.launch {
                    appScriptsExecutor.executeAppScript<Map<String, Any?>>(appScript)
                        .onSuccess { m ->
                            val scanResult = m.runCatching {
                                // Only the "response" entry is converted. A missing key or a
                                // failed conversion both give null, which hides the sheet and
                                // shows a green border.
                                this["response"]?.run {
                                    JsonMapperProvider.getObjectMapper().convertValue<ScanResult>(this)
                                }
                            }.getOrNull()
                            _uiState.update {
                                it.copy(
                                    scanning = false,
                                    bottomSheetVisibility = if (scanResult?.headerCardBlock == null && scanResult?.nav == null) {
                                        BottomSheetVisibility.HIDDEN
                                    } else {
                                        BottomSheetVisibility.COLLAPSED
                                    },
                                    borderColor = if (scanResult?.borderColor == "red") {
                                        BorderColor.Red
                                    } else {
                                        BorderColor.Green
                                    },
                                )
                            }
                            scanResult?.let {
                                _scanResults.emit(it)
                            }
                        }.onFailure {
                            // A failed script stops scanning and shows red but emits no result.
                            _uiState.update { it.copy(scanning = false, borderColor = BorderColor.Red) }
                        }

                    borderColorResetJob?.cancel()
                    borderColorResetJob = null
                    // Starts only after the script finishes, so the 3 second cooldown counts from
                    // the result, not from the scan. It runs after both success and failure.
                    borderColorResetJob = viewModelScope.launch {
                        delay(3.seconds)
                        _uiState.update { it.copy(canScan = true, borderColor = BorderColor.None) }
                    }
                }
            }

            // Bottom sheet actions
            CropTransforms.circleCrop -> {
                // The sheet is hidden even when no dismiss script is configured.
                _uiState.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.HIDDEN) }

                scannerNavDoc.actions.dismiss?.let { appScript ->
                    _uiState.update { it.copy(scanning = true) }

                    try {
                        // Gives the dismiss script an empty map when it has no params.
                        appScript.apply { params = params ?: emptyMap() }

                        viewModelScope.launch {
                            // catch clears scanning and logs, after which the flow ends.
                            // firstOrNull then returns null, as it also does for an empty flow.
                            val response = appScriptsExecutor.executeAppScriptFlow<Any>(appScript)
                                .flowOn(appScriptsExecutor.dispatcher)
                                .catch { e ->
                                    _uiState.update { it.copy(scanning = false) }
                                    Timber.e(e, StringTable.decode(2907))
                                }
                                .firstOrNull()
                            // Any non-null response collapses the sheet, but a result is emitted
                            // only if conversion to ScanResult succeeds.
                            if (response != null) {
                                val scanResult = response.runCatching {
                                    JsonMapperProvider.getObjectMapper().convertValue<ScanResult>(this)
                                }.getOrNull()
                                _uiState.update {
                                    it.copy(
                                        scanning = false,
                                        bottomSheetVisibility = BottomSheetVisibility.COLLAPSED,
                                    )
                                }
                                scanResult?.let {
                                    _scanResults.emit(it)
                                }
                            } else {
                                _uiState.update { it.copy(scanning = false) }
                            }
                        }
                    } catch (e: Exception) {
                        _uiState.update { it.copy(scanning = false) }
                        Timber.e("Bottom sheet dismiss result exception", e)
                    }
                }
            }

            CropTransforms.roundedCrop -> {
                _uiState.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.EXPANDED) }
            }

            CropTransforms.centerCrop -> {
                _uiState.update { it.copy(bottomSheetVisibility = BottomSheetVisibility.COLLAPSED) }
            }

            // Pagination actions
            is PageSelection -> {
                // Shows the scan page only when the selected index maps to ScannerScreen.Scan. For
                // example, with [QR, Scan], index 1 gives true. The index must lie within screens.
                _scanPageVisible.value = _uiState.value.screens[action.index] == ScannerScreen.Scan
            }
        }
    }
}
