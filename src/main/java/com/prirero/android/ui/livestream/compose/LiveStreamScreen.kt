/*
 * Renders the live stream screen from the view model's UI state, with a shared mutable
 * LiveStreamViewState holding the flags for orientation, subtitles, polls and picture-in-picture.
 * Each composition syncs those flags from the current state and then picks what to draw. A studio
 * state in picture-in-picture shows only the player; otherwise it shows the full studio screen. A
 * stream-less state gets its own screen, and anything else shows a loading screen. User actions go
 * through local lambdas to the view model or the shared player controller. One-shot events and
 * user messages are taken one at a time from the model, handled, and then reported back by id so
 * they are not handled again.
 */
package com.prirero.android.ui.livestream.compose

import accessibility.AccessibilityAnnouncer
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.network.interceptor.AppHelpers
import com.prirero.android.ui.livestream.LiveStreamViewModel
import com.prirero.android.ui.livestream.compose.composables.PlayerBox
import com.prirero.android.ui.livestream.state.ClearSubmitLoading
import com.prirero.android.ui.livestream.state.CloseStream
import com.prirero.android.ui.livestream.state.ExitPictureInPicture
import com.prirero.android.ui.livestream.state.HardRelease
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.LiveUiState
import com.prirero.android.ui.livestream.state.NewPoll
import com.prirero.android.ui.livestream.state.PollUiState
import com.prirero.android.ui.livestream.state.QnaUiState
import com.prirero.android.ui.livestream.state.RequestPictureInPicture
import com.prirero.android.ui.livestream.state.ShowHighlighted
import com.prirero.android.ui.livestream.state.ShowPoll
import com.prirero.android.ui.livestream.state.ShowSubmitLoading
import theme.LocalColorPalette as LocalColors
import theme.LocalTranslator as LocalTrHelper
import app.services.AppContainer

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveStreamScreen(
    model: LiveStreamViewModel,
    viewState: LiveStreamViewState,
    onBackPressed: () -> Unit,
    onFinish: () -> Unit,
    activityEnterPipMode: () -> Unit,
    onRedirect: (Uri) -> Unit,
    onPrireRoUrl: (String) -> Unit,
    onThirdPartyButtonClick: () -> Unit,
    onResetStream: () -> Unit,
    onCloseStream: () -> Unit,
    enabled: Boolean
) {
    val uiState by model.uiState.collectAsState()
    val scaffoldState = rememberScaffoldState()
    // The sheet may always change value, so a swipe-down can hide it. Clearing showSubtitlesSheet
    // on hide stops the effect keyed on that flag from showing the sheet again.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                viewState.showSubtitlesSheet = false
            }
            true
        },
        skipHalfExpanded = true
    )
    viewState.showSubtitlesButton = model.captionsEnabled
    // If captions are turned off, showSubtitles is forced to false. It stays false when captions
    // come back until the user turns it on again.
    viewState.showSubtitles = viewState.showSubtitles && model.captionsEnabled
    // In the loading state the poll and highlighted flags keep their values. Both other states can
    // clear them through handlePollAndQna.
    when (val stateType = uiState) {
        LiveUiState.Loading -> Unit
        is LiveUiState.StreamLess -> {
            handlePollAndQna(viewState, stateType.pollUiState, stateType.qnaUiState)
        }
        is LiveUiState.Studio -> {
            handlePollAndQna(
                viewState = viewState,
                pollUiState = stateType.pollUiState,
                qnaUiState = stateType.qnaUiState
            )
        }
    }
    viewState.portrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Runs again only when uiState changes. It opens the third-party view once, for a studio that
    // has loaded, is not playable and has no content. The thirdPartyOpened flag keeps later states
    // from calling it again.
    LaunchedEffect(uiState) {
        val studio = uiState as? LiveUiState.Studio
        if (studio != null) {
            if (!studio.isPlayable && !studio.hasContent && studio.hasLoadedInitialState && !viewState.thirdPartyOpened) {
                viewState.thirdPartyOpened = true
                onThirdPartyButtonClick()
            }
        }
    }
    val onTopBarVisibilityChange = { visible: Boolean ->
        viewState.topBarVisible = visible
    }
    // If the context is not an Activity, this is null and the orientation request does nothing.
    val activity = LocalContext.current as? Activity
    // Applied on every composition, so the requested orientation always matches the fullScreen
    // flag.
    setOrientation(activity, viewState)

    // Sets the orientation right after flipping the flag instead of waiting for the next
    // composition.
    val onFullScreenToggle = {
        viewState.fullScreen = !viewState.fullScreen
        setOrientation(activity, viewState)
    }
    val onTapToUnMute = {
        AppHelpers.playerController.setMuted(false)
        viewState.tapToUnMuteClicked = true
    }
    // The toggle depends on the number of caption tracks. With exactly one track it is switched
    // directly: the whole track selection is reset when turning off, and that one track is
    // selected when turning on. With zero or two or more tracks, or outside a studio state where
    // captions is null, the selection sheet opens.
    val onSubtitlesClick = {
        val captions = (uiState as? LiveUiState.Studio)?.captions
        if (captions?.size == 1 && viewState.showSubtitles) {
            AppHelpers.playerController.setTrackSelection()
            viewState.showSubtitles = false
        } else if (captions?.size == 1 && !viewState.showSubtitles) {
            captions.firstOrNull()?.run {
                AppHelpers.playerController.selectTrack(this)
            }
            viewState.showSubtitles = true
        } else {
            // no single caption track to toggle, let the user pick from the sheet
            viewState.showSubtitlesSheet = true
        }
    }
    val onSendQuestion = { q: String, anonymous: Boolean ->
        model.sendQuestion(q, anonymous)
    }
    val onWordCloudTextChanged = { word: String ->
        model.onWordCloudTextChanged(word)
    }
    val onSendWordCloudEntry = { word: String ->
        model.sendWordCloudEntry(word)
    }
    // Nothing is sent while a submission is in progress or when no answer is chosen. toMutableList
    // hands the model a new list, so clearing selectedAnswers later does not change what was sent.
    val onSubmitPollVote: () -> Unit = {
        val answer = if (viewState.submitLoading || viewState.selectedAnswers.isEmpty()) null
        else {
            viewState.selectedAnswers
        }
        answer?.let {
            model.sendPollingVote(it.toMutableList(), null, false)
        }
    }
    // upvoting is only offered for live studio streams and stream-less sessions
    val onUpvoteQuestion = remember(model, uiState) {
        // A null callback turns upvoting off. A studio with isVod false gets the lambda; a studio
        // with isVod true gets null. A stream-less state gets the lambda. Loading has no studio,
        // so isVod falls back to true and the result is null. Keying remember on uiState rebuilds
        // this on every state change.
        if (((uiState as? LiveUiState.Studio)?.isVod ?: true) && uiState !is LiveUiState.StreamLess) null
        else { id: String -> model.upvoteQuestion(id) }
    }
    val onPaxClick = { pax: String ->
        model.openPaxDetail(pax)
    }

    Box(modifier = Modifier.fillMaxSize().background(Color(LocalColors.current.background1.toULong()))) {
        when (val value = uiState) {
            is LiveUiState.Studio -> {
                // In picture-in-picture only the player is drawn, filling the box, with no back,
                // poll or question handlers.
                if (viewState.pictureInPicture) {
                    PlayerBox(
                        Modifier.fillMaxSize(),
                        value,
                        viewState,
                        onTopBarVisibilityChange,
                        onFullScreenToggle,
                        onSubtitlesClick,
                        onTapToUnMute,
                        null,
                        onUpvoteQuestion
                    )
                } else {
                    StudioScreen(
                        value,
                        value.captions,
                        viewState,
                        sheetState,
                        scaffoldState,
                        onBackPressed,
                        onSendQuestion,
                        onWordCloudTextChanged,
                        onSendWordCloudEntry,
                        onTopBarVisibilityChange,
                        onFullScreenToggle,
                        onSubtitlesClick,
                        onTapToUnMute,
                        onSubmitPollVote,
                        onRedirect,
                        onPrireRoUrl,
                        onPaxClick,
                        onUpvoteQuestion,
                        onThirdPartyButtonClick,
                        onResetStream,
                        enabled
                    )
                }
            }
            is LiveUiState.StreamLess -> {
                StreamLessScreen(
                    value,
                    viewState,
                    scaffoldState,
                    onFinish,
                    onSendQuestion,
                    onWordCloudTextChanged,
                    onSendWordCloudEntry,
                    onRedirect,
                    onPrireRoUrl,
                    onPaxClick,
                    onUpvoteQuestion,
                    onSubmitPollVote,
                    onResetStream
                )
            }
            else -> {
                // Loading, and any state not matched above, falls back to the loading screen.
                LoadingScreen()
            }
        }
    }

    val events by model.events.collectAsState()
    // Only the first pending event is handled in each composition. Its side effects run directly
    // during composition.
    val event = events.firstOrNull()
    if (event != null) {
        when (event) {
            is RequestPictureInPicture -> {
                AppHelpers.playerController.pictureInPicture = true
                viewState.pictureInPicture = true
                activityEnterPipMode()
            }
            is ExitPictureInPicture -> {
                AppHelpers.playerController.pictureInPicture = false
                viewState.pictureInPicture = false
            }
            is HardRelease -> {
                // The picture-in-picture flag is read before release. After release, a player in
                // picture-in-picture finishes the screen, and otherwise the countdown is forced on
                // screen.
                val wasInPictureInPicture = AppHelpers.playerController.pictureInPicture
                AppHelpers.playerController.release()

                if (wasInPictureInPicture) onFinish()
                else viewState.forceShowCountdown = true
            }
            is ShowHighlighted -> {
                viewState.showHighlighted = true
            }
            is ShowPoll -> {
                viewState.showPoll = true
            }
            is ShowSubmitLoading -> {
                viewState.submitLoading = true
            }
            is ClearSubmitLoading -> {
                // Resetting the selection and the loading flag lets onSubmitPollVote send a new
                // vote.
                viewState.selectedAnswers.clear()
                viewState.submitLoading = false
            }
            is NewPoll -> {
                // A new poll drops answers and word cloud input left over from the previous poll.
                viewState.selectedAnswers.clear()
                viewState.inputTextWordcloud = ""
            }
            CloseStream -> {
                onCloseStream()
            }
            else -> {}
        }
        // Consumed by id after handling. While the model still lists it, a later composition would
        // run this branch again.
        model.consumed(event.id)
    }
    // show and hide suspend while the sheet animates, so they run inside an effect keyed on the
    // flag rather than in composition.
    LaunchedEffect(viewState.showSubtitlesSheet) {
        if (viewState.showSubtitlesSheet) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    val trHelper = LocalTrHelper.current
    // Only the first message is shown. Keying the effect on the message makes it run once per
    // message. The text is translated, announced for accessibility, then shown in a short
    // snackbar. onUserSentMessage is called only after showSnackbar returns, so messages appear
    // one after another.
    val message = model.messages.firstOrNull()
    if (message != null) {
        LaunchedEffect(message) {
            val text = trHelper.translate(message.message)
            (AppContainer.accessibilityProvider() as AccessibilityAnnouncer).announce(text)
            scaffoldState.snackbarHostState.showSnackbar(text, duration = SnackbarDuration.Short)
            model.onUserSentMessage(message.id)
        }
    }
}

/**
 * Only ever clears the poll and highlighted flags, when the poll id or highlighted question id is
 * null or empty. They are set to true only by the ShowPoll and ShowHighlighted events.
 */
private fun handlePollAndQna(
    viewState: LiveStreamViewState,
    pollUiState: PollUiState?,
    qnaUiState: QnaUiState?,
) {
    if (pollUiState?.id.isNullOrEmpty()) viewState.showPoll = false
    if (qnaUiState?.highlightedQuestion?.id.isNullOrEmpty()) viewState.showHighlighted = false
}

/**
 * Full screen leaves the orientation to the system; otherwise the activity is locked to portrait.
 */
private fun setOrientation(activity: Activity?, viewState: LiveStreamViewState) {
    activity?.run {
        requestedOrientation = if (viewState.fullScreen)
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
