/*
 * Hosts the new-meeting screen as a Compose UI inside a navigation fragment. The view model is
 * built lazily by NewMeetingViewModelFactory from this fragment and its arguments, so it lives in
 * the fragment's scope. MeetingScreenContent receives the fragment itself, as do the dialog
 * actions in this package, and reload handling comes from CoreFragmentListener plus the extended
 * trigger set.
 */
package com.prirero.android.modules.meeting

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.meeting.ui.NewMeetingViewModelFactory
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.fragments.CoreFragmentListener
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ReloadTriggers
import text.StringTable

class NewMeetingFragment : NavFrg<MeetingNavDoc>() {

    /**
     * Created on first access, which must happen after the fragment is attached since the factory
     * reads its arguments.
     */
    val viewModel: NewMeetingViewModel by viewModels {
        NewMeetingViewModelFactory(this, arguments)
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver =
        CoreFragmentListener(this, 3)

    /**
     * Adds the timer/in-app notice trigger on top of the parent's triggers.
     */
    override fun getReloadTriggers(): ReloadTriggers =
        super.getReloadTriggers().apply {
            addTimerOrInAppNotice(StringTable.get(4118))
        }

    /** Leaves the screen (back or close): pops it and locks the activity to portrait again. */
    fun dismissDialogState() {
        NavHostFragment.findNavController(this).popBackStack()
        // Set after the pop; activity is null when the fragment is detached, and then only the pop
        // takes effect.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view's lifecycle, so the composition is released when the
        // fragment's view is destroyed rather than the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MeetingScreenContent(this@NewMeetingFragment)()
        }
    }
}
