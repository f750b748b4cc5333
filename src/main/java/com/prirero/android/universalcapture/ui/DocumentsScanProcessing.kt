/*
 * Runs OCR and barcode scanning on one image, then saves the results as an OCR prospect capture.
 * The OCR tab is marked as scanning first, and recognizers are tried in order.
 */
package com.prirero.android.universalcapture.ui

import com.google.mlkit.vision.common.InputImage
import com.prirero.android.universalcapture.repository.MetadataParamField
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

suspend fun UniversalCaptureViewModel.processDocumentsScan(image: InputImage) {
    mutableUiState.update {
        it.copy(
            ocrScannerTabState = it.ocrScannerTabState?.copy(
                scanning = true
            )
        )
    }

    // The first recognizer that finds any text wins
    var textBlocks: List<String>? = null
    for (textRecognizer in textRecognizers) {
        val result = textRecognizer.process(image).await()
        // Empty text gives null, so the loop moves on to the next recognizer; otherwise the lines
        // of every block form one flat list, so blocks of 2 and 1 lines give 3 strings.
        textBlocks = if (result.text.isNotEmpty()) {
            result.textBlocks.map { block -> block.lines.mapNotNull { it.text } }.flatten()
        } else null

        if (textBlocks != null) break
    }
    val scannedTexts = textBlocks ?: listOf()

    // A barcode failure becomes null, so the save still goes ahead.
    val barcodeValues = runCatching {
        barcodeScanner
            .process(image)
            .await()
            .mapNotNull { it.rawValue }
    }.getOrNull()

    saveProspectData(
        scannedTexts = scannedTexts.map { null to it },
        bitmap = image.bitmapInternal,
        metadataParamField = MetadataParamField.OCR,
        flag = true,
        barcodeIds = barcodeValues,
    )
}
