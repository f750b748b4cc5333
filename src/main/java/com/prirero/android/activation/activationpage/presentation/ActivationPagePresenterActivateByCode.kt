package com.prirero.android.activation.activationpage.presentation

import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import sync.createSyncAction

fun ActivationPagePresenter.openSyncForCode(code: String) {
    val params = SyncParams.openedFromEventList(false).isAnInvitation(
        false
    )

    val action = SyncFragment.createSyncAction(code, null, null, params, null)
    // Clears the back stack, so back does not return to activation once sync starts.
    view.showFragment(action.actionId, action.arguments, false, true)

}
