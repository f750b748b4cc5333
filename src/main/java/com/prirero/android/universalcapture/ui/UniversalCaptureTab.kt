package com.prirero.android.universalcapture.ui

/** The capture screen's tabs, in the order they are shown. */
enum class UniversalCaptureTab { QrScanner, OCRScanner, ManualEntry }
