package com.prirero.android.attendancescanner.ui

/**
 * State for the attendee check-in bottom sheet.
 */
data class BottomSheetState(
	val pax: ListPerson,
	val buttonType: CheckInButtonType? = null,
	val deniedReason: DeniedReason? = null,
	val isProcessing: Boolean = false,
	val source: BottomSheetOpenSource,
)
