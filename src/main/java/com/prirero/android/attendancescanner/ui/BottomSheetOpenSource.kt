/*
 * Marks whether the check-in bottom sheet was opened from a scan or a lookup.
 */
package com.prirero.android.attendancescanner.ui

enum class BottomSheetOpenSource { Scan, Lookup }
