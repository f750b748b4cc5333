package com.prirero.android.modules.qrscanner

/** How far the scanner's bottom sheet is open. */
enum class BottomSheetVisibility { COLLAPSED, EXPANDED, HIDDEN }
