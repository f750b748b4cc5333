/*
 * Dashboard counts and pax list tabs; each count defaults to null and the tab list to empty.
 */
package com.prirero.android.attendancescanner.ui

data class DashboardTabState(
	val roomCapacity: Int? = null,
	val expectedAttendees: Int? = null,
	val checkedIn: Int? = null,
	val walkIns: Int? = null,
	val paxListTabs: List<PaxListTab> = emptyList(),
)
