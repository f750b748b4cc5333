package com.prirero.android.modules.qrscanner

/**
 * The scanner's screens: the camera scan and the user's own QR code, in the order the pager adapter
 * maps by ordinal. titleKey is the translation key of the screen's tab.
 */
enum class ScannerScreen(val titleKey: String) { Scan("section_title.scan"), QR("section_title.qr") }
