/*
 * Looks up scanned QR content through the repository. On success it stops scanning, sets the
 * border colour and stores an optional result card as the bottom-sheet state. resetScannerState
 * runs afterwards whether the lookup succeeded or failed.
 */
package com.prirero.android.universalcapture.ui

import app.capture.QrScanResult
import com.prirero.android.modules.qrscanner.BorderColor
import androidx.compose.ui.graphics.Color
import com.prirero.android.modules.qrscanner.ScanResult
import graphics.PollAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun UniversalCaptureViewModel.handleQrScan(scope: CoroutineScope, qrContent: String) {
    val scanResult = universalCaptureRepository.scanQrCode(qrContent)
    if (scanResult.isSuccess) {
        val callBack = scanResult.getOrNull() as ScanResult?
        val color = if (callBack?.borderColor == "red") BorderColor.Red else BorderColor.Green
        // A card exists only when the result has a header card block or navigation; otherwise the
        // bottom-sheet state is set to null.
        val cardBlock = if (callBack != null && (callBack.headerCardBlock != null || callBack.nav != null)) {
            QrScanResult(
                scanResult = callBack
            )
        } else null

        mutableUiState.update { current ->
            current.copy(
                qrScannerTabState = current.qrScannerTabState?.copy(
                    canScan = false,
                    scanning = false,
                    borderColor = PollAction(when (color) {
                        BorderColor.Gray -> Color.Gray
                        BorderColor.Red -> Color.Red
                        else -> Color.Green
                    }.value.toLong())
                ),
                bottomSheetState = cardBlock
            )
        }

        // Launched in the given scope so this function does not wait out the reveal delay.
        if (cardBlock != null && callBack?.isExpandNav == true) scope.launch { showBottomSheetAfterDelay() }
    }
    resetScannerState()
}
