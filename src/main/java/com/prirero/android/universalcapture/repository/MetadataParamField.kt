package com.prirero.android.universalcapture.repository

/**
 * Which capture a lead's fields come from: the card scan (OCR), the manual capture (MUI) or manual input.
 */
enum class MetadataParamField {
    OCR,
    MUI,
    ManualInput,
}
