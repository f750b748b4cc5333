package com.prirero.android.modules.qrscanner

/** Colour of the scanner frame: none while idle, green or red after a scan, grey while waiting. */
enum class BorderColor { None, Red, Green, Gray }
