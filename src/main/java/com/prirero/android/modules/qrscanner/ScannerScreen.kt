package com.prirero.android.modules.qrscanner

/** The scanner's screens: the user's own QR code and the camera scan. */
enum class ScannerScreen { QR, Scan }
