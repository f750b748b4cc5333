package com.prirero.android.universalcapture.ui

import android.graphics.Bitmap
import com.prirero.android.universalcapture.repository.MetadataParamField
import kotlinx.coroutines.flow.update

suspend fun UniversalCaptureViewModel.saveProspectData(
    flag: Boolean,
    metadataParamField: MetadataParamField,
    scannedTexts: List<Pair<String?, String>>,
    bitmap: Bitmap?,
    barcodeIds: List<String>?,
) {
    _uiState.update { it.copy(loading = true) }
    val result = repository.sendProspectData(
        flag = flag,
        metaField = metadataParamField,
        scannedData = scannedTexts,
        bitmap = bitmap,
        barCodeIds = barcodeIds,
    )

    // A failed result is only logged, not rethrown. Loading is cleared afterwards in either case.
    if (result.isFailure) {
        logger.printLogs("prospects.form.error")
    }

    _uiState.update { it.copy(loading = false) }
}
