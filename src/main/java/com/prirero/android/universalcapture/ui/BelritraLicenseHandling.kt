/*
 * Marks the Belritra license invalid in the QR scanner tab state; a null tab state stays null and
 * unchanged.
 */
package com.prirero.android.universalcapture.ui

import kotlinx.coroutines.flow.update

fun UniversalCaptureViewModel.handleBelritraLicenseExpired() {
    mutableUiState.update {
        it.copy(
            qrScannerTabState = it.qrScannerTabState?.let { tabState ->
                tabState.copy(
                    belritraState = tabState.belritraState.copy(isLicenseValid = false)
                )
            }
        )
    }
}
