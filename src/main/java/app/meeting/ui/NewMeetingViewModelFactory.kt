/*
 * Saved-state view model factory whose create passes the SavedStateHandle, seeded from
 * defaultArgs, to a new NewMeetingViewModel.
 */
package app.meeting.ui

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.modules.meeting.NewMeetingViewModel

/** Builds the new-meeting screen's view model over the fragment's arguments (its nav doc). */
class NewMeetingViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Neither key nor modelClass is checked: each call returns a NewMeetingViewModel, so request
     * only that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        NewMeetingViewModel(handle) as T
}
