/*
 * A pax list entry, also the bottom sheet's subject, with its display metadata and check-in
 * status.
 */
package com.prirero.android.attendancescanner.ui

import com.prirero.android.attendancescanner.metadata.MetadataParam

data class ListPerson(
	val pid: String,
	val displayData: List<MetadataParam>,
	val checkInStatus: CheckInStatus,
)
