package com.prirero.android.leads.details.presentation

import android.net.Uri
import androidx.compose.runtime.Composable
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.leads.details.presentation.composables.CompleteProfileTab
import com.prirero.android.leads.details.presentation.composables.FormTab
import kotlin.Pair

// Shows the content that belongs to the selected tab.
@Composable
internal fun ComposableForTab(
    tab: LeadDetailsTab,
    state: LeadDetailsUiState,
    onUriPicked: (Uri) -> Unit,
    onFormValueChanged: (String) -> Unit,
    onProfileSave: (String, Map<String, String>) -> Unit,
    onOcrFieldsChanged: (List<Pair<MetadataParam, String>>) -> Unit
) {
    // Every LeadDetailsTab entry needs a branch here, or selecting it shows nothing.
    when (tab) {
        LeadDetailsTab.Form -> FormTab(state.formUiState, onUriPicked, onFormValueChanged)
        // Arguments are passed by position, so their order must match CompleteProfileTab's
        // parameter order.
        LeadDetailsTab.Profile -> CompleteProfileTab(
            state.completeProfileTabState,
            state.actionTitle,
            state.bannerInfo,
            state.isReadOnly,
            onProfileSave,
            onOcrFieldsChanged
        )
    }
}
