/*
 * Enumerates the error kinds a scan can report, including a Default value.
 */
package com.prirero.android.attendancescanner.ui

enum class ScannerError {
    InvalidCode,
    NotRegistered,
    AlreadyCheckedIn,
    CapacityReached,
    NotRegisteredButCanWalkIn,
    NotTargeted, Default
}
