/*
 * Sends captured fields, the image and the codes to the repository as a prospect, with a loading
 * flag set on the UI state around the call.
 */
package com.prirero.android.universalcapture.ui

import android.graphics.Bitmap
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.universalcapture.repository.MetadataParamField
import timber.log.Timber
import kotlinx.coroutines.flow.update

suspend fun UniversalCaptureViewModel.saveProspectData(
    flag: Boolean,
    metadataParamField: MetadataParamField,
    scannedTexts: List<Pair<MetadataParam?, String>>,
    bitmap: Bitmap?,
    barcodeIds: List<String>?,
) {
    mutableUiState.update { it.copy(loading = true) }
    val result = universalCaptureRepository.sendProspectData(
        isDraft = flag,
        field = metadataParamField,
        capturedFields = scannedTexts,
        image = bitmap,
        capturedCodes = barcodeIds,
    )

    // A failed send is only logged and not rethrown, and loading is cleared on both outcomes.
    if (result.isFailure) {
        Timber.w(result.exceptionOrNull(), "prospects.form.error")
    }

    mutableUiState.update { it.copy(loading = false) }
}
