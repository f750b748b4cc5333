/*
 * Immutable snapshot of the leads list screen, covering loading flags, tab and selection switches,
 * per-tab totals, search state, dialog and delete visibility, image sync progress and pending
 * events. Only title has no default, so every construction must supply it.
 */
package com.prirero.android.leads.list.presentation

import com.prirero.android.leads.list.data.model.Lead
import app.sync.progress.SyncProgress

data class LeadsListUiState(
  val refreshing: Boolean = false,
  val loading: Boolean = false,
  val title: String,
  val showMyLeadsTab: Boolean = false,
  val isSelectionEnabled: Boolean = false,
  val myLeadsTotal: Int = 0,
  val otherLeadsTotal: Int = 0,
  val isInSearchMode: Boolean = false,
  val searchTerm: String? = null,
  val searchResults: List<Lead> = emptyList(),
  val showMineTabSearchWarningDialog: Boolean = false,
  val showDeleteBlock: Boolean = false,
  val shouldShowUserInitials: Boolean = false,
  val prospectImagesSyncState: SyncProgress = SyncProgress(0, 0, false),
  val events: List<LeadsListEvent> = emptyList(),
)
