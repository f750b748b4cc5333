/*
 * Declares the leads data layer: cursor-paged loading, search, offline drafts and a live count of
 * leads.
 */
package com.prirero.android.leads.list.data

import com.prirero.android.leads.list.data.model.Lead
import com.prirero.android.universalcapture.db.DraftData
import kotlinx.coroutines.flow.StateFlow

interface LeadsRepository {
    /**
     * Returns an untyped map; LeadsPagingSource reads its "leads" and "cursor" keys.
     */
    suspend fun loadLeadsList(cursor: String?, type: LeadsRepositoryImpl.LeadsType, onError: () -> Unit): Map<String, Any?>
    suspend fun searchLeads(searchTerm: String, onError: () -> Unit): List<Lead>
    suspend fun getOfflineDrafts(): List<DraftData>
    val leadsCountFlow: StateFlow<LeadsCount>
}
