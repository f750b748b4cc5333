package com.prirero.android.helpers

/** The roles of the contrast-mode palette, each with its colour (ARGB). */
enum class ContrastModeColor(val argb: Int) {
    Background1(0xFF000000.toInt()),
    Background2(0xFF121212.toInt()),
    Background3(0xFF1E1E1E.toInt()),
    Background4(0xFF2A2A2A.toInt()),
    Foreground1(0xFFFFFFFF.toInt()),
    Foreground2(0xFFC8C8C8.toInt()),
    Primary(0xFFFFD60A.toInt()),
}
