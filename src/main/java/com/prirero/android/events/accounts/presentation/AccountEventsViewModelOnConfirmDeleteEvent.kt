/*
 * Deletes the installed event with the given eid-pid key in viewModelScope, then closes the
 * confirmation dialog.
 */
package com.prirero.android.events.accounts.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun AccountEventsViewModel.onConfirmDeleteEvent(eidPid: String) {
    viewModelScope.launch {
        prireRoRepository.deleteEventWithEidPid(eidPid)
        dismissConfirmDialog()
    }
}
