/*
 * Tabs of the lead details screen, each pairing a translation key for its title with a drawable
 * icon passed to TabItem.
 */
package com.prirero.android.leads.details.presentation

import androidx.annotation.DrawableRes
import com.jnj.prirero.events.R

enum class LeadDetailsTab(val title: String, @DrawableRes val resourceId: Int) {
    Form("leads.details.tab.qualification_form", R.drawable.ic_lead_details_form),
    Profile("leads.details.tab.lead_profile", R.drawable.ic_lead_details_profile);
}
