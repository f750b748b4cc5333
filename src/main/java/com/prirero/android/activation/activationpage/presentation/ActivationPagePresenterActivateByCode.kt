/*
 * Opens sync for an activation code with non-invitation params. The back stack is cleared, since
 * clearBackStack overrides addToBackStack false.
 */
package com.prirero.android.activation.activationpage.presentation

import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams

fun ActivationPagePresenter.openSyncForCode(code: String) {
    val params = SyncParams.openedFromEventList(false).isAnInvitation(
        false
    )

    val action = SyncFragment.syncFragmentDirections(code, null, null, params, null, false)
    view.showFragment(action.actionId, action.arguments, false, true)

}
