/*
 * Singleton event requesting navigation to search results; its id is fixed, not random.
 */
package com.prirero.android.leads.lookup.search.presentation

import text.StringTable
import app.util.CommonUtils

data object NavigateToResults : LeadLookupEvent(id = CommonUtils.buildId(StringTable.get(6202)))
