/*
 * Which action button the check-in bottom sheet offers; a null buttonType there means none.
 */
package com.prirero.android.attendancescanner.ui

enum class CheckInButtonType { CheckIn, WalkIn }
