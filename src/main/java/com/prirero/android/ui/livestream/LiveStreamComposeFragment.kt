/*
 * Hosts the live stream screen in a ComposeView and wires its callbacks to the view model, the
 * hosting activity and navigation. These callbacks cover back, finish, picture-in-picture,
 * restart, opening links, text actions and third-party streams. The view model is built from the
 * fragment's arguments; the screen reads its state, and the callbacks send events back into it.
 * Lifecycle hooks keep the window awake while the fragment is resumed and report visibility
 * changes to the view model. Restart switches a stored session type override and then navigates to
 * the same destination again with the same arguments.
 */
package com.prirero.android.ui.livestream

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.branding.CommonUtils
import app.branding.NavDocArguments
import theme.AppTheme
import app.i18n.ScriptDispatcher
import app.livestream.LiveSessionTypeOverride
import app.services.AppContainer
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.compose.LiveStreamScreen
import com.prirero.android.ui.livestream.state.LiveUiState
import com.prirero.android.ui.livestream.state.rememberLiveStreamViewState
import com.prirero.android.utils.RenderValues
import ef.aa_2

class LiveStreamComposeFragment : CoreFragment() {

    /**
     * The factory receives this fragment and its arguments, so the live stream id and nav doc
     * packed by liveStreamArgs reach the view model.
     */
    private val viewModel: LiveStreamViewModel by viewModels { LiveStreamViewModel.Factory(this, arguments) }

    /**
     * Returns the view model's answer to whether picture-in-picture was entered; the back handler
     * below uses the same call to choose between staying and finishing.
     */
    fun enterPipMode(): Boolean = viewModel.enterPipMode()

    fun exitPipMode(isInPictureInPictureMode: Boolean) {
        // A true value is ignored, so repeated callbacks while still in picture-in-picture change
        // nothing.
        if (!isInPictureInPictureMode) {
            viewModel.exitPipMode()
        }
    }

    /**
     * With any other host activity, or when no override type is stored, this returns without
     * changing anything. Example: REMOTE inside LiveSessionActivity stores IN_PERSON and navigates
     * with to_fragment_live_stream.
     */
    private fun restartFragment() {
        val fragmentResId = when {
            activity is LiveSessionActivity -> R.id.to_fragment_live_stream
            activity is PrireRoActivity -> R.id.to_fragment_home_live_session
            else -> return
        }

        // The cast requires the container's dependency to be a LiveSessionTypeOverride; any other
        // type throws ClassCastException here.
        val typeOverride = AppContainer.lazyDependency10.value as LiveSessionTypeOverride
        // Switch to the other session type
        val updatedType = when (typeOverride.getSessionType() ?: return) {
            LiveStream.SessionType.REMOTE -> LiveStream.SessionType.IN_PERSON
            LiveStream.SessionType.IN_PERSON -> LiveStream.SessionType.REMOTE
        }
        // The new type is stored before navigating, so it is already set when the destination is
        // recreated.
        typeOverride.setSessionType(updatedType)
        showStreamRestartedBannerWith(updatedType)
        // Passing the current arguments keeps the same live stream id and nav doc on the recreated
        // destination.
        findNavController().navigate(
            fragmentResId,
            arguments,
            NavDocArguments.defaultNavOptions(),
        )
    }

    private fun showStreamRestartedBannerWith(sessionType: LiveStream.SessionType) = Unit

    override fun onPause() {
        super.onPause()
        // Together with onResume this keeps the screen on only while the fragment is resumed, so
        // the flag does not stay on the shared activity window after leaving.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val viewState = rememberLiveStreamViewState()
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // Remembering keyed on the fragment gives the screen and the back callback the
                    // same lambda across recompositions.
                    val onFinish: () -> Unit = remember(this@LiveStreamComposeFragment) {
                        { activity?.finishAndRemoveTask() }
                    }
                    val onEnterPip: () -> Unit = remember(this@LiveStreamComposeFragment) {
                        { (activity as? LiveSessionActivity)?.applyParamsAndEnterPipMode() }
                    }
                    val localActivity = LocalContext.current as? Activity
                    // The order is fixed: leave full screen first, else try picture-in-picture,
                    // else hide the keyboard and finish the task. In every branch the orientation
                    // is reset to portrait afterwards.
                    val onBack: () -> Unit = remember(
                        viewState,
                        this@LiveStreamComposeFragment,
                        keyboardController,
                        onFinish,
                        localActivity,
                    ) {
                        {
                            when {
                                viewState.fullScreen -> {
                                    viewState.fullScreen = false
                                }
                                viewModel.enterPipMode() -> {
                                    keyboardController?.hide()
                                }
                                else -> {
                                    keyboardController?.hide()
                                    onFinish()
                                }
                            }

                            localActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }

                    // No back callback when shown as the home screen
                    val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
                        .takeUnless { arguments?.getBoolean("is_home", false) ?: false }
                    // Each onBack instance is registered once, bound to viewLifecycleOwner so the
                    // callback is removed with the view; for the home screen the dispatcher is
                    // null and nothing is added.
                    remember(onBack) { onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) { onBack() } }

                    val onRestart: () -> Unit = remember(this@LiveStreamComposeFragment) {
                        { restartFragment() }
                    }
                    val onClose: () -> Unit = remember(localActivity) {
                        { (localActivity as? LiveSessionActivity)?.finish() }
                    }
                    val onOpenUri: (Uri) -> Unit = remember(this@LiveStreamComposeFragment) {
                        { uri ->
                            findNavController().navigate(
                                R.id.to_custom_tab,
                                CommonUtils.uriToBundle(uri),
                                null,
                            )
                        }
                    }
                    // Each action runs with a fresh RenderValues and the application instance
                    // rather than the activity.
                    val onTextAction: (String) -> Unit = remember {
                        { action -> ScriptDispatcher.executeTarget(RenderValues(), PrireRoApplication.instance, action) }
                    }
                    val onOpenThirdParty: () -> Unit = remember(this@LiveStreamComposeFragment, onOpenUri) {
                        {
                            // Tracking runs before the URL check, so an open is recorded even when
                            // the state is not Studio or has no url, and then nothing is opened.
                            viewModel.onTrackThirdPartyStreamOpened()
                            val uri = (viewModel.uiState.value as? LiveUiState.Studio)?.url?.let { Uri.parse(it) }
                            if (uri != null) {
                                onOpenUri(uri)
                            }
                        }
                    }

                    // Keyed on Unit, so the observer is added once when this enters the
                    // composition and removed when it leaves; it watches the fragment's lifecycle.
                    DisposableEffect(Unit) {
                        val observer = object : DefaultLifecycleObserver {
                            override fun onPause(owner: LifecycleOwner) {
                                viewModel.onVisibilityChanged(false)
                            }

                            // Example: after a third-party stream was opened, resuming with a
                            // Studio state whose hasContent is false finishes the task; a
                            // non-Studio state gives null, which is not equal to false, so the
                            // screen stays.
                            override fun onResume(owner: LifecycleOwner) {
                                viewModel.onVisibilityChanged(true)
                                val studio = viewModel.uiState.value as? LiveUiState.Studio
                                // Returning from a third-party stream while the studio has no content
                                if (viewState.thirdPartyOpened && studio?.hasContent == false) {
                                    onFinish()
                                }
                            }
                        }
                        lifecycle.addObserver(observer)
                        onDispose {
                            lifecycle.removeObserver(observer)
                        }
                    }

                    LiveStreamScreen(
                        viewModel,
                        viewState,
                        onBack,
                        onFinish,
                        onEnterPip,
                        onOpenUri,
                        onTextAction,
                        onOpenThirdParty,
                        onRestart,
                        onClose,
                        hasNavIcon,
                    )
                }
            }
        }
    }

    override fun getViewName(): String = aa_2.a(6207)

    companion object {
        // Key under which liveStreamArgs stores the live stream id in the arguments bundle.
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

        // JvmOverloads adds a Java overload that takes only navDoc. The id is taken from the nav
        // doc first, then the explicit id, then the aa_2 fallback; the nav doc itself is stored
        // under "nav_doc".
        @JvmStatic
        @JvmOverloads
        internal fun liveStreamArgs(
            navDoc: WebViewNavDoc?,
            liveStreamId: String? = null,
        ): Bundle = bundleOf(
            LIVE_STREAM_ID_KEY to (navDoc?.liveStreamId ?: (liveStreamId ?: aa_2.a(3899))),
            "nav_doc" to navDoc,
        )
    }
}
