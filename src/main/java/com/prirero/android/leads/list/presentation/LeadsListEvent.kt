/*
 * Defines the leads list events; every instance gets a new id from CommonUtils.randomUuid when it
 * is constructed, so two events of the same type still differ by id.
 */
package com.prirero.android.leads.list.presentation

import app.util.CommonUtils
import text.StringTable

sealed class LeadsListEvent(val id: String) {

    class RefreshLeads : LeadsListEvent(CommonUtils.randomUuid(StringTable.get(26)))

    class DismissSearch : LeadsListEvent(CommonUtils.randomUuid(StringTable.get(1748)))
}
