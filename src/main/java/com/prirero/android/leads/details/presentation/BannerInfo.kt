/*
 * Two banner states, each a drawable id (0 for both here) and a translation key; the details
 * fragment checks for Incomplete to show its badge.
 */
package com.prirero.android.leads.details.presentation

import androidx.annotation.DrawableRes

enum class BannerInfo(@DrawableRes val resourceId: Int, val text: String) {
    Incomplete(0, "leads.details.not_completed_status"),
    Complete(0, "leads.details.completed_status")
}
