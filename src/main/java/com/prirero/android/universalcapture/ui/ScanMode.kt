package com.prirero.android.universalcapture.ui

/** How the OCR tab scans. */
enum class ScanMode { QuickScan }
