/*
 * Reasons the check-in bottom sheet can give for denying a check-in.
 */
package com.prirero.android.attendancescanner.ui

enum class DeniedReason { NotRegistered, CapacityReached, NotTargeted }
