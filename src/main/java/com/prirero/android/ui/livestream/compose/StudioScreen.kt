/*
 * Lays out the live-stream studio screen from a LiveUiState.Studio snapshot and a
 * LiveStreamViewState. It first builds the tab list from whichever optional sub-states are
 * present, and a pager sized by that list is shared between the tabbed Content and the poll card
 * overlay. Inside a Scaffold, a modal bottom sheet holds the captions, and the main area stacks
 * the player above the tabbed content. When the player fills the screen, highlighted-question and
 * poll cards float over it, and claps, a back button and a viewer-count badge are drawn on top.
 * All user actions are passed straight through as callbacks, and the only state held here is the
 * remembered pager state.
 */
package com.prirero.android.ui.livestream.compose

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import captions.CaptionItem
import com.jnj.prirero.events.R
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.compose.composables.CaptionsBottomSheet
import com.prirero.android.ui.livestream.compose.composables.ClappingBox
import com.prirero.android.ui.livestream.compose.composables.Content
import com.prirero.android.ui.livestream.compose.composables.PlayerBox
import com.prirero.android.ui.livestream.compose.composables.AnimatedPollInformationCard
import com.prirero.android.ui.livestream.compose.composables.AnimatedHighlightedQuestionCard
import com.prirero.android.ui.livestream.compose.composables.TabItem
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.LiveUiState
import text.StringTable
import theme.LocalAppColors
import theme.LocalTranslator as LocalTrHelper
import java.util.ArrayList

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StudioScreen(
    uiState: LiveUiState.Studio,
    captions: List<CaptionItem>?,
    viewState: LiveStreamViewState,
    sheetState: ModalBottomSheetState,
    scaffoldState: ScaffoldState,
    onBackPressed: () -> Unit,
    onSendQuestion: (String, Boolean) -> Unit,
    onWordCloudTextChanged: (String) -> Unit,
    onSendWordCloudEntry: (String) -> Unit,
    onControlsVisibilityChange: (Boolean) -> Unit,
    onFullScreenButtonClick: () -> Unit,
    onSubtitleButtonClick: () -> Unit,
    onTapToUnmuteClicked: () -> Unit,
    onSubmitClick: () -> Unit,
    onRedirect: (Uri) -> Unit,
    onPrireRoUrl: (String) -> Unit,
    onPaxClicked: (String) -> Unit,
    onQuestionUpvoted: ((String) -> Unit)?,
    onThirdPartyButtonClick: () -> Unit,
    onResetStream: () -> Unit,
    hasNavIcon: Boolean
) {
    // Tabs are rebuilt on every recomposition in a fixed order: Session, QnA, Poll, Viewers,
    // Translations, Stream. Only those whose sub-state is non-null are added, so tab indices shift
    // when an earlier tab is missing.
    val tabs = ArrayList<TabItem>()
    if (uiState.navDoc != null) {
        tabs.add(TabItem.Session(uiState.navDoc))
    }
    if (uiState.qnaUiState != null) {
        tabs.add(TabItem.QnA(uiState.qnaUiState))
    }
    if (uiState.pollUiState != null) {
        tabs.add(TabItem.Poll(uiState.pollUiState))
    }

    // The Viewers tab is left out while the stream is PUBLISHED, even when interaction data
    // exists.
    if (uiState.interactionsUiState != null && uiState.streamState != LiveStream.State.PUBLISHED) {
        tabs.add(TabItem.Viewers(uiState.interactionsUiState))
    }
    if (uiState.translationUiState != null) {
        tabs.add(TabItem.Translations(uiState.translationUiState))
    }
    if (uiState.streamOverrideUiState != null) {
        tabs.add(TabItem.Stream(uiState.streamOverrideUiState))
    }
    // The page count is read from tabs.size, so the pager and Content see the same number of pages
    // as the list built above.
    val pagerState = rememberPagerState { tabs.size }
    val trHelper = LocalTrHelper.current
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState
    ) { _ ->
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // maxWidth is in pixels, so the sheet height below is worked out in pixels and only
            // then converted to dp.
            val screenWidth = constraints.maxWidth.toFloat()
            val density = LocalDensity.current
            // In portrait the sheet takes the space left below a 16:9 player
            val sheetHeight: Dp = if (viewState.portrait) {
                // Example: with maxHeight 2000 px and width 1080 px, the player takes 1080*9/16 =
                // 607.5 px, leaving 1392.5 px, which is about 506 dp at density 2.75.
                with(density) { (constraints.maxHeight - screenWidth * 9 / 16).toDp() }
            } else {
                with(density) { constraints.maxHeight.toDp() }
            }

            // This is -1 when no Poll tab was added, and the poll card receives that value as is.
            val pollInformationIndex = tabs.indexOfFirst { it is TabItem.Poll }
            val sheetBackground = LocalAppColors.current.background3
            // The sheet background comes from the theme colour via toULong, so the theme value
            // must already be a packed Compose colour. Scrim colour is left Unspecified.
            ModalBottomSheetLayout(
                sheetContent = {
                    CaptionsBottomSheet(
                        Modifier.fillMaxWidth().height(sheetHeight),
                        uiState,
                        viewState,
                        captions ?: emptyList()
                    )
                },
                sheetState = sheetState,
                sheetBackgroundColor = Color(sheetBackground.toULong()),
                sheetContentColor = Color.Transparent,
                scrimColor = Color.Unspecified
            ) {
                // Picture-in-picture is treated like full screen, so the player fills the whole
                // area in both cases.
                val fullScreenPlayer = viewState.fullScreen || viewState.pictureInPicture
                Box {
                    Column(Modifier.fillMaxSize()) {
                        PlayerBox(
                            if (fullScreenPlayer) {
                                Modifier.fillMaxSize()
                            } else {
                                // The player's height is its width divided by 1.77, close to the
                                // width*9/16 that sheetHeight subtracts. The two figures must stay
                                // in step, or the sheet will overlap the player or leave a gap.
                                Modifier.fillMaxWidth().aspectRatio(1.77f)
                            },
                            uiState,
                            viewState,
                            onControlsVisibilityChange,
                            onFullScreenButtonClick,
                            onSubtitleButtonClick,
                            onTapToUnmuteClicked,
                            onThirdPartyButtonClick,
                            onQuestionUpvoted
                        )

                        val hasLoadedInitialState = uiState.hasLoadedInitialState

                        // Content takes whatever height is left below the player through
                        // weight(1f). It receives the same tabs and pagerState, so the selected
                        // page matches the tab list.
                        Content(
                            hasLoadedInitialState,
                            Modifier.fillMaxWidth().weight(1f),
                            uiState.qnaUiState,
                            uiState.pollUiState,
                            uiState.streamState,
                            uiState.isVodQnAEnabled,
                            uiState.claps,
                            viewState,
                            pagerState,
                            onSendQuestion,
                            onWordCloudTextChanged,
                            onSendWordCloudEntry,
                            onRedirect,
                            onPrireRoUrl,
                            onPaxClicked,
                            onQuestionUpvoted,
                            onSubmitClick,
                            onResetStream,
                            tabs,
                            true,
                            uiState.shouldShowUserInitials
                        )
                    }

                    // The overlay cards appear only when the player fills the screen, stacked at
                    // the bottom centre. The question card is placed above the poll card.
                    if (fullScreenPlayer) {
                        Column(Modifier.align(Alignment.BottomCenter)) {
                            AnimatedHighlightedQuestionCard(
                                Modifier,
                                viewState,
                                uiState.qnaUiState,
                                onPaxClicked,
                                this,
                                onQuestionUpvoted,
                                uiState.shouldShowUserInitials)
                            // The poll card gets pagerState and the poll tab index, so it can
                            // reach the Poll page. The index is -1 when there is no such tab.
                            AnimatedPollInformationCard(
                                Modifier,
                                viewState,
                                uiState.pollUiState,
                                pagerState,
                                pollInformationIndex,
                                this)
                        }
                    }
                }
                // Claps are shown only when enabled, and only in full screen or while the send
                // button is hidden.
                if (uiState.claps && (viewState.fullScreen || !viewState.showSendButton)) {
                    val useIconOffset = uiState.slide != null
                    ClappingBox(
                        Modifier.align(
                            if (viewState.portrait && viewState.fullScreen) {
                                // In portrait full screen the claps sit at the centre-right edge;
                                // in every other layout they go to the bottom-right corner.
                                Alignment.CenterEnd
                            } else {
                                Alignment.BottomEnd
                            }
                        ).let { iconButtonModifier ->
                            // Keeps the claps above the player's media buttons
                            val offsetYdp: Dp = if (viewState.portrait && viewState.fullScreen && useIconOffset) {
                                // The media button height is read in pixels and divided by density
                                // to get dp, then 12 dp is added. Example: 132 px at density 2.75
                                // gives 48 + 12 = 60 dp of bottom padding. The offset applies only
                                // in portrait full screen when a slide is present.
                                val context = LocalContext.current
                                val currentDensity = LocalDensity.current
                                (context.resources.getDimension(R.dimen.exo_media_button_height) /
                                    currentDensity.density + 12).dp
                            } else 0.dp
                            iconButtonModifier.padding(bottom = offsetYdp)
                        },
                        viewState,
                        uiState.id,
                        LiveStream.State.PUBLISHED == uiState.streamState
                    )
                }
                // The back button has no alignment modifier, so it takes the enclosing box's
                // default top-start position.
                if (hasNavIcon) {
                    IconButton(onClick = onBackPressed) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            trHelper.translate(StringTable.a(5974)),
                            tint = Color.White)
                    }
                }

                // The viewer badge needs a playable stream and interaction data. It is hidden
                // whenever a captions list is supplied, even an empty one.
                if (uiState.isPlayable && captions == null && uiState.interactionsUiState != null) {

                    // The count prefers count, then length, and falls back to 0 when both are
                    // null.
                    val interactionsCount = uiState.interactionsUiState.count ?: uiState.interactionsUiState.length ?: 0
                    // The first padding spaces the badge from the corner, and the second pads the
                    // text inside the semi-transparent black rounded background.
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .background(Color(0x4D000000), MaterialTheme.shapes.small)
                            .padding(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_eye),
                            trHelper.translate(StringTable.a(2852)),
                            tint = Color.White
                        )
                        // The count is shown as a plain integer string, with a 3 dp gap after the
                        // eye icon.
                        Text(
                            interactionsCount.toString(),
                            Modifier.padding(start = 3.dp),
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}
