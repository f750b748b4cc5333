/*
 * Draws the live-stream player area in Jetpack Compose. PlayerBox picks a countdown, a third-party
 * prompt or the video player, then layers an unmute button and, in full screen, a highlighted Q&A
 * question card on top. PlayerSlidesWrapper remembers one controller taken from
 * AppHelpers.playerController and one PrireRoPlayerView. It hands both to Player2, which can stand
 * alone, sit above a slide in portrait full screen, or be page 0 of the two-page SlidesPager.
 * Player2 binds the view to the controller, loads the stream, ties the view to the lifecycle and
 * embeds it with AndroidView, so the one view can move between these layouts.
 */
package com.prirero.android.ui.livestream.compose.composables

import android.view.ViewGroup
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import app.network.interceptor.AppHelpers
import com.bumptech.glide.g_2
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.helper.PaxQuestionDecorator
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.LiveUiState
import com.prirero.player.controller.PlayerController
import com.prirero.player.view.PrireRoPlayerView
import ef.aa_2
import playerview.PlayerViewListener
import theme.LocalAppColors
import theme.LocalTranslator as LocalTrHelper

/**
 * Embeds a player view that the caller already made and owns, and binds it to a controller the
 * caller also owns. The stream is loaded once for each controller instance. The view is muted
 * unless the user has already tapped to unmute. Controls are hidden on ON_STOP and the controller
 * is released on ON_DESTROY. When this composable leaves composition, the view is unbound so
 * another Player2 can take it over.
 */
@Composable
fun Player2(
    mainController: PlayerController,
    playerView: PrireRoPlayerView,
    modifier: Modifier,
    url: String,
    cookies: Map<String, Any>,
    position: Long,
    maxWidth: Int,
    maxHeight: Int,
    showSubtitles: Boolean,
    showSubtitlesButton: Boolean,
    tapToUnmuteClicked: Boolean,
    onControlsVisibilityChange: (Boolean) -> Unit,
    onFullScreenButtonClick: () -> Unit,
    onSubtitleButtonClick: () -> Unit,
) {
    val context = LocalContext.current
    // Taken from the current lifecycle owner and used as a key below, so a new owner tears down
    // the old observer and registers a new one.
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed only on the controller, so load runs once per controller instance and not on each
    // recomposition. Cookie values are turned into strings with toString, so an Int 42 becomes
    // "42".
    LaunchedEffect(mainController) {
        mainController.load(
            url,
            position,
            cookies.mapValues { it.value.toString() },
            maxWidth,
            maxHeight
        )
    }

    // The listener forwards each view callback to the lambdas that existed when this effect
    // started. Lambdas or subtitle flags passed in later are not picked up here until the
    // controller or view key changes.
    LaunchedEffect(mainController, playerView) {
        playerView.controller = mainController

        playerView.listener = object : PlayerViewListener {
            override fun onControlsVisibilityChange(visible: Boolean) {
                onControlsVisibilityChange(visible)
            }

            override fun onFullScreenButtonClick() {
                onFullScreenButtonClick()
            }

            override fun onSubtitlesClick() {
                onSubtitleButtonClick()
            }
        }

        playerView.setShowSubtitles(showSubtitles)
        playerView.setSubtitlesButtonVisible(showSubtitlesButton)
    }
    // Runs once per controller/view pair. If tapToUnmuteClicked turns true afterwards, this effect
    // does not unmute; it only decides the starting mute state.
    LaunchedEffect(mainController, playerView) {
        if (!tapToUnmuteClicked) mainController.setMuted(true)
    }

    // Binds the controller and listener again here so they are set as soon as the effect is
    // committed, and pairs that binding with cleanup in onDispose. Changing the view or the
    // lifecycle runs onDispose first and then binds again.
    DisposableEffect(playerView, lifecycle) {

        playerView.controller = mainController

        playerView.listener = object : PlayerViewListener {
            override fun onControlsVisibilityChange(visible: Boolean) {
                onControlsVisibilityChange(visible)
            }

            override fun onFullScreenButtonClick() {
                onFullScreenButtonClick()
            }

            override fun onSubtitlesClick() {
                onSubtitleButtonClick()
            }
        }

        // ON_STOP only hides the controls and leaves playback state to the controller. ON_DESTROY
        // calls release on the controller, which is the shared AppHelpers.playerController
        // instance passed down by PlayerSlidesWrapper.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                playerView.showControls = false
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                mainController.release()
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        // Runs when Player2 leaves composition, for example when a pager page is disposed or the
        // layout branch changes. Clearing controller and listener stops the shared view from
        // calling into a composable that is gone. Removing the observer stops lifecycle events
        // from reaching this instance.
        onDispose {
            playerView.controller = null
            playerView.listener = null
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // The factory runs once per AndroidView node and returns the same view each time. With no
    // update block, later property changes reach the view only through the effects above and
    // through the setters in PlayerSlidesWrapper.
    AndroidView(
        factory = {
            // The view is reused, so detach it from any previous parent first
            (playerView.parent as? ViewGroup)?.removeView(playerView)
            playerView
        },
        modifier = modifier.fillMaxWidth(),
    )
}



/**
 * Chooses what fills the player area from uiState and viewState. Branches are checked in this
 * order: countdown first, then the third-party prompt, then the player. Overlays are drawn after
 * the chosen branch, so they sit on top of it.
 */
@Composable
fun PlayerBox(
    modifier: Modifier,
    uiState: LiveUiState.Studio,
    viewState: LiveStreamViewState,
    onControlsVisibilityChange: (Boolean) -> Unit,
    onFullScreenButtonClick: () -> Unit,
    onSubtitleButtonClick: () -> Unit,
    onTapToUnmuteClicked: () -> Unit,
    onContinueClick: (() -> Unit)?,
    onUpvoteClick: ((String) -> Unit)?,
) {
    val localColors = LocalAppColors.current
    // Collected from the shared controller's state flow, so the countdown check below recomposes
    // when loading starts or stops.
    val loading by AppHelpers.playerController.loadingState.collectAsState()

    val isFinished =
        uiState.streamState == LiveStream.State.FINISHED
    // Countdown needs both parts to hold. Example: preOrPostLive is true, the stream is FINISHED
    // and loading is true; (!true || !true) is false, so the player is shown. If the stream is
    // FINISHED and not loading, the countdown shows. If the stream is not finished, the countdown
    // shows whenever preOrPostLive or forceShowCountdown is set.
    val countdown = (!isFinished || !loading) && (uiState.preOrPostLive || viewState.forceShowCountdown)
    Box(
        modifier = modifier
            .background(color = Color.DarkGray),
    ) {
        // Modifier.align is available only because this runs inside the Box's scope.
        val centredModifier = Modifier.align(Alignment.Center)
        // Children get playerModifier, the centred modifier with the size below
        val playerModifier = if (viewState.fullScreen || viewState.pictureInPicture) {
            // In full screen or picture-in-picture the content fills the whole box.
            centredModifier.fillMaxSize()
        } else {
            // Otherwise the width is filled and the height follows a 1.77 ratio, about 16:9. For
            // example, a 360dp width gives about 203dp of height.
            centredModifier.aspectRatio(1.77f).fillMaxWidth()
        }
        val playWithNoUi = uiState.playWithNoUi
        if (countdown) {
            CountDownTimer(
                playerModifier,
                startTime = uiState.startTime,
                isFinished = isFinished
            )
        } else if (uiState.isThirdParty && !uiState.isPlayable) {
            // Shown only for third-party streams that cannot be played here and only when no
            // countdown is due. onContinueClick may be null.
            ThirdPartyView(
                playerModifier,
                onContinueClick
            )
        } else {
            // A null cookie map becomes an empty map, so the player still gets a non-null map.
            val cookies = uiState.cookies ?: mapOf()
            val slideUrl = uiState.slide?.slideUrl
            PlayerSlidesWrapper(
                modifier = playerModifier,
                url = uiState.url,
                cookies = cookies,
                position = uiState.configuration.startPosition,
                maxWidth = uiState.configuration.maxWidth,
                maxHeight = uiState.configuration.maxHeight,
                showSubtitles = viewState.showSubtitles,
                showSubtitlesButton = viewState.showSubtitlesButton,
                tapToUnmuteClicked = viewState.tapToUnMuteClicked,
                onControlsVisibilityChange = onControlsVisibilityChange,
                onFullScreenButtonClick = onFullScreenButtonClick,
                onSubtitleButtonClick = onSubtitleButtonClick,
                pictureInPicture = viewState.pictureInPicture,
                backgroundImageUrl = uiState.backgroundImageUrl,
                slideUrl = slideUrl,
                topBarVisible = viewState.topBarVisible,
                viewState = viewState,
            )
        }
        // Drawn after the main branch, so this timer sits on top of the player or prompt instead
        // of replacing it.
        if (playWithNoUi) {
            CountDownTimer(
                playerModifier,
                startTime = uiState.startTime,
                isFinished = uiState.streamState == LiveStream.State.FINISHED
            )
        }
        // The unmute button appears only when every one of these holds: the stream is playable,
        // the user has not tapped unmute yet, the app is not in picture-in-picture, no countdown
        // is showing and playWithNoUi is false.
        if (uiState.isPlayable && !viewState.tapToUnMuteClicked && !viewState.pictureInPicture && !countdown && !playWithNoUi) {
            Button(
                onClick = onTapToUnmuteClicked,
                modifier = Modifier.align(Alignment.Center),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(localColors.primary.toULong()),
                    contentColor = Color(localColors.onPrimary.toULong()),
                ),
            ) {
                Text("")
            }
        }
        if (viewState.fullScreen) {
            // The question card appears only in full screen and only while a highlighted question
            // exists.
            if (uiState.qnaUiState?.highlightedQuestion != null) {
                val translationProvider = LocalTrHelper.current
                // The !! relies on the null check just above.
                val question by derivedStateOf { uiState.qnaUiState.highlightedQuestion!! }
                Column(
                    modifier = (if (viewState.highlightedQuestionExpanded) {
                        Modifier.fillMaxWidth(if (viewState.portrait) 1f else 0.7f)
                    } else {
                        Modifier
                    })
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = if (viewState.topBarVisible && !viewState.portrait) 64.dp else 24.dp,
                        )
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .align(Alignment.BottomCenter)
                        .animateContentSize()
                ) {
                    Row(
                        modifier = if (viewState.highlightedQuestionExpanded) Modifier.fillMaxWidth() else Modifier,
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = translationProvider.translate("qna.answering_now"),
                            modifier = Modifier.padding(start = 12.dp, end = 16.dp),
                            color = Color(localColors.primary.toULong()),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                        )
                        if (viewState.highlightedQuestionExpanded) {
                            // The weighted empty Box takes the leftover width and pushes the
                            // upvote button and the toggle to the end of the row.
                            Box(Modifier.weight(1f))
                            // The upvoted flag is true when this question's id is in the set of
                            // ids the user has already upvoted.
                            UpvoteButton(uiState.qnaUiState.upvotingEnabled, question, uiState.qnaUiState.upvotedQuestionsIds.contains(question.id), onUpvoteClick)
                        }
                        // Flips the flag stored on viewState directly; the card's width, content
                        // and icon rotation all read that flag.
                        IconButton(
                            onClick = {
                                viewState.highlightedQuestionExpanded = !viewState.highlightedQuestionExpanded
                            }
                        ) {
                            // The icon is turned 180 degrees while the card is expanded.
                            Icon(
                                painter = painterResource(2131231266),
                                contentDescription = aa_2.a(118),
                                modifier = Modifier.rotate(if (viewState.highlightedQuestionExpanded) 180f else 0f),
                                tint = Color(localColors.foreground2.toULong()),
                            )
                        }
                    }
                    if (viewState.highlightedQuestionExpanded) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val avatarModifier = Modifier.size(32.dp).alignByBaseline()
                            // A question with a null pid shows the event image, loaded with Coil,
                            // filling the frame and clipped to a circle. Any other question shows
                            // an avatar drawn by PaxQuestionDecorator.
                            if (question.pid == null) {
                                Image(
                                    painter = rememberAsyncImagePainter(
                                        ImageRequest.Builder(LocalContext.current)
                                            .data(uiState.qnaUiState.eventImageUrl)
                                            .scale(Scale.FILL)
                                            .build()
                                    ),
                                    contentDescription = "",
                                    modifier = avatarModifier.clip(CircleShape),
                                )
                            } else {
                                // Remembered per question, so the drawable-to-bitmap conversion
                                // runs again only when the question changes, not on each
                                // recomposition.
                                val avatar = remember(question) {
                                    PaxQuestionDecorator.getTextDrawable(question)
                                        .toBitmap(g_2.n(32), g_2.n(32))
                                        .asImageBitmap()
                                }
                                Image(
                                    bitmap = avatar,
                                    contentDescription = "",
                                    modifier = avatarModifier,
                                )
                            }
                            // Falls back to the translated anonymous label when the question has
                            // no participant name.
                            Text(
                                text = question.participant ?: translationProvider.translate("qna.input.anonymous"),
                                modifier = Modifier.padding(horizontal = 4.dp),
                                color = Color(localColors.foreground1.toULong()),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400,
                            )
                        }
                        Text(
                            text = question.question,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp),
                            color = Color(localColors.foreground1.toULong()),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W100,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the player pieces once and chooses the layout around them. Both remember blocks have no
 * keys, so the controller is loaded and the view is made once while this wrapper stays in
 * composition. A later change to url or position does not reload through this path. The view's
 * listener keeps the callback lambdas from its first composition.
 */
@Composable
fun BoxScope.PlayerSlidesWrapper(
    modifier: Modifier,
    url: String,
    cookies: Map<String, Any>,
    position: Long,
    maxWidth: Int,
    maxHeight: Int,
    showSubtitles: Boolean,
    showSubtitlesButton: Boolean,
    tapToUnmuteClicked: Boolean,
    onControlsVisibilityChange: (Boolean) -> Unit,
    onFullScreenButtonClick: () -> Unit,
    onSubtitleButtonClick: () -> Unit,
    pictureInPicture: Boolean,
    backgroundImageUrl: String?,
    slideUrl: String?,
    topBarVisible: Boolean,
    viewState: LiveStreamViewState,
) {
    val context = LocalContext.current

    // Takes the shared controller from AppHelpers and loads it at once, with cookie values turned
    // into strings as in Player2.
    val mainController: PlayerController = remember {
        AppHelpers.playerController.also {
            it.load(
                url,
                position,
                cookies.mapValues { it.value.toString() },
                maxWidth,
                maxHeight
            )
        }
    }

    val view: PrireRoPlayerView = remember {
        PrireRoPlayerView(context).also {
            it.controller = mainController
            it.listener = object : PlayerViewListener {
                override fun onControlsVisibilityChange(visible: Boolean) {
                    onControlsVisibilityChange(visible)
                }

                override fun onFullScreenButtonClick() {
                    onFullScreenButtonClick()
                }

                override fun onSubtitlesClick() {
                    onSubtitleButtonClick()
                }
            }
        }
    }

    // Called on each recomposition, so the subtitle state and the subtitle button always follow
    // the current arguments.
    view.setShowSubtitles(showSubtitles)
    view.setSubtitlesButtonVisible(showSubtitlesButton)

    // The slide layouts are used only when slideUrl is neither null nor empty and the app is not
    // in picture-in-picture. Otherwise the plain player is used.
    if (!slideUrl.isNullOrEmpty() && !pictureInPicture) {
        // Portrait full screen stacks the player above the slide in a centred column. Any other
        // case with a slide uses the swipeable pager.
        if (viewState.fullScreen && viewState.portrait) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
            ) {

                Player2(
                    modifier = modifier,
                    url = url,
                    cookies = cookies,
                    position = position,
                    maxWidth = maxWidth,
                    maxHeight = maxHeight,
                    showSubtitles = showSubtitles,
                    showSubtitlesButton = showSubtitlesButton,
                    tapToUnmuteClicked = tapToUnmuteClicked,
                    onControlsVisibilityChange = onControlsVisibilityChange,
                    onFullScreenButtonClick = onFullScreenButtonClick,
                    onSubtitleButtonClick = onSubtitleButtonClick,
                    playerView = view,
                    mainController = mainController,
                )

                // Given the same 1.77 ratio as the player so the two blocks line up.
                SlideWithBackground(
                    modifier = Modifier
                        .aspectRatio(1.77f),
                    slideUrl = slideUrl,
                    backgroundUrl = backgroundImageUrl,
                )
            }
        } else {
            // The pager indicator is hidden whenever the top bar is visible.
            SlidesPager(
                mainController = mainController,
                playerView = view,
                modifier = modifier,
                url = url,
                cookies = cookies,
                position = position,
                maxWidth = maxWidth,
                maxHeight = maxHeight,
                showSubtitles = showSubtitles,
                showSubtitlesButton = showSubtitlesButton,
                tapToUnmuteClicked = tapToUnmuteClicked,
                onControlsVisibilityChange = onControlsVisibilityChange,
                onFullScreenButtonClick = onFullScreenButtonClick,
                onSubtitleButtonClick = onSubtitleButtonClick,
                slideUrl = slideUrl,
                backgroundImageUrl = backgroundImageUrl,
                hidePagerIndicator = topBarVisible,
            )
        }
    } else {
        // Without a slide, or in picture-in-picture, only the player is shown.
        Player2(
            modifier = modifier,
            url = url,
            cookies = cookies,
            position = position,
            maxWidth = maxWidth,
            maxHeight = maxHeight,
            showSubtitles = showSubtitles,
            showSubtitlesButton = showSubtitlesButton,
            tapToUnmuteClicked = tapToUnmuteClicked,
            onControlsVisibilityChange = onControlsVisibilityChange,
            onFullScreenButtonClick = onFullScreenButtonClick,
            onSubtitleButtonClick = onSubtitleButtonClick,
            playerView = view,
            mainController = mainController
        )
    }
}

/**
 * Stacks the slide over the background image, both centred in the box. The slide is drawn second,
 * so it covers the background wherever the two overlap.
 */
@Composable
private fun SlideWithBackground(
    backgroundUrl: String?,
    slideUrl: String?,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AsyncImage(
            model = backgroundUrl,
            contentDescription = null,
        )
        AsyncImage(
            model = slideUrl,
            contentDescription = null,
        )
    }
}

/**
 * Shows a two-page horizontal pager: page 0 holds the player and page 1 holds the slide over its
 * background. The same controller and view are used on every pass. Whenever the pager disposes
 * page 0 and later composes it again, Player2 unbinds the view and binds it again. The AndroidView
 * factory detaches the view from its old parent before reusing it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BoxScope.SlidesPager(
    mainController: PlayerController,
    playerView: PrireRoPlayerView,
    modifier: Modifier,
    url: String,
    cookies: Map<String, Any>,
    position: Long,
    maxWidth: Int,
    maxHeight: Int,
    showSubtitles: Boolean,
    showSubtitlesButton: Boolean,
    tapToUnmuteClicked: Boolean,
    onControlsVisibilityChange: (Boolean) -> Unit,
    onFullScreenButtonClick: () -> Unit,
    onSubtitleButtonClick: () -> Unit,
    slideUrl: String?,
    backgroundImageUrl: String?,
    hidePagerIndicator: Boolean,
) {
    // The page count is fixed at 2 and matches the two branches below, so pageIndex is always 0 or
    // 1.
    val pagerState = rememberPagerState(pageCount = { 2 })

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) { pageIndex ->
        if (pageIndex == 0) {
            Player2(
                modifier = modifier,
                url = url,
                cookies = cookies,
                position = position,
                maxWidth = maxWidth,
                maxHeight = maxHeight,
                showSubtitles = showSubtitles,
                showSubtitlesButton = showSubtitlesButton,
                tapToUnmuteClicked = tapToUnmuteClicked,
                onControlsVisibilityChange = onControlsVisibilityChange,
                onFullScreenButtonClick = onFullScreenButtonClick,
                onSubtitleButtonClick = onSubtitleButtonClick,
                playerView = playerView,
                mainController = mainController
            )
        } else {
            SlideWithBackground(
                modifier = Modifier.fillMaxSize(),
                slideUrl = slideUrl,
                backgroundUrl = backgroundImageUrl
            )
        }
    }

    // Drawn after the pager, so it floats over the pager's bottom centre.
    if (!hidePagerIndicator) {
        PagerIndicator(
            modifier = Modifier.align(Alignment.BottomCenter),
            pagerState = pagerState
        )
    }
}

/**
 * Draws one dot for each page of the pager. The dot for the current page is white and the others
 * are gray. Each dot's colour animates over 300ms with FastOutLinearInEasing when the page
 * changes.
 */
@Composable
fun PagerIndicator(
    modifier: Modifier,
    pagerState: PagerState
) {
    // The modifier order matters. The first 16dp padding is an outer margin, the rounded
    // semi-transparent background is drawn inside it, and the second padding spaces the dots
    // inside that background.
    Row(
        modifier = modifier
            .padding(16.dp)
            .background(Color.DarkGray.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        repeat(pagerState.pageCount) { index ->
            val color by animateColorAsState(
                targetValue = if (pagerState.currentPage == index) Color.White else Color.Gray,
                animationSpec = tween(300, easing = FastOutLinearInEasing),
            )
            // The clip comes before the background, so each 12dp dot is painted as a circle; 2dp
            // of padding sits around every dot.
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(12.dp)
            )
        }
    }
}





/**
 * Tells the user the stream is embedded and shows a continue button. A null navigate still shows
 * the button, but tapping it does nothing.
 */
@Composable
fun ThirdPartyView(modifier: Modifier, navigate: (() -> Unit)?) {
    val trHelper = LocalTrHelper.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = trHelper.translate("live-stream.embedded.title"),
            modifier = Modifier.padding(16.dp),
            color = Color.White,
            fontSize = 17.sp
        )
        Button(
            onClick = navigate ?: {},
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = Color.DarkGray,
            ),
        ) {
            Text(
                trHelper.translate("live-stream.embedded.continue"),
                fontSize = 17.sp
            )
        }
    }
}
