/*
 * Lays out the live stream screen as a column: a tab pager with optional highlighted-question and
 * poll cards laid over its bottom edge, then a bottom area with a poll submit button and an
 * interaction bar. On each recomposition it finds where the poll and Q&A tabs sit in the tab list.
 * It then writes derived visibility flags into the shared LiveStreamViewState, and those flags
 * decide what the bottom area shows. A one-time effect moves to the poll tab after the initial
 * load, and sending a question starts a scroll to the Q&A tab.
 */
package com.prirero.android.ui.livestream.compose.composables

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.PollUiState
import com.prirero.android.ui.livestream.state.QnaUiState
import text.StringTable
import theme.LocalColorPalette
import theme.LocalTranslator as LocalTranslationStrings
import kotlinx.coroutines.launch

/**
 * The viewState flags below are reassigned during composition, so they follow the current page and
 * poll state on every recomposition; the pager, cards and bottom bar read them from the same
 * viewState object.
 */
@Composable
fun Content(
    hasLoadedInitialState: Boolean,
    modifier: Modifier,
    qnaState: QnaUiState?,
    pollUiState: PollUiState?,
    streamState: LiveStream.State?,
    showPollSection: Boolean,
    showBarHeader: Boolean = false,
    viewState: LiveStreamViewState,
    pagerState: PagerState,
    onSendQuestion: (question: String, isAnonymous: Boolean) -> Unit,
    onWordCloudTextChanged: (text: String) -> Unit,
    onSendWordCloudEntry: (text: String) -> Unit,
    onRedirect: (url: Uri) -> Unit,
    onPrireRoUrl: (url: String) -> Unit,
    onPaxClicked: (url: String) -> Unit,
    onTranslationsClicked: ((url: String) -> Unit)?,
    onSubmitClick: () -> Unit,
    onResetStream: () -> Unit,
    tabs: List<TabItem>,
    showInformationCards: Boolean,
    showHeader: Boolean,
) {
    val localColors = LocalColorPalette.current
    val trHelper = LocalTranslationStrings.current
    val context = LocalContext.current

    // The web view is created only when the tab list holds a Translations tab, and the same
    // instance is kept until tabs changes; otherwise Pager receives null.
    val translationsView = remember(tabs) {
        if (tabs.any { it is TabItem.Translations }) {
            TranslationsWebView(context)
        } else {
            null
        }
    }

    val coroutineScope = rememberCoroutineScope()

    Column(modifier = modifier.background(Color(localColors.background1.toULong()))) {
        // Both indices start at 0, so a missing Poll or QnA tab makes the first tab count as that
        // tab; e.g. tabs [Session, QnA] give pollIndex 0 and qnaIndex 1, so page 0 is treated as
        // the poll page. If a type appears twice, the loop keeps the last index.
        var pollIndex = 0

        var qnaIndex = 0

        tabs.forEachIndexed { index, tabItem ->
            when (tabItem) {
                is TabItem.Poll -> {
                    pollIndex = index
                }
                is TabItem.QnA -> {
                    qnaIndex = index
                }
                is TabItem.Session,
                is TabItem.Viewers,
                is TabItem.Translations,
                is TabItem.Stream,
                -> { }
            }
        }

        // Once the initial state is loaded, jump to the poll tab a single time if a poll is available
        LaunchedEffect(pollUiState?.id, hasLoadedInitialState) {
            // The effect reruns when the poll id or loaded flag changes. The force flag is cleared
            // after loading whether or not a jump happened, so later polls never force the tab.
            // E.g. id "x" arrives before loading finishes: nothing happens; when
            // hasLoadedInitialState turns true, it scrolls to pollIndex and clears the flag.
            if (hasLoadedInitialState && viewState.forcePollTabIfPollAvailable) {
                if (!pollUiState?.id.isNullOrEmpty()) {
                    pagerState.animateScrollToPage(pollIndex)
                }
            }
            if (hasLoadedInitialState) {
                viewState.forcePollTabIfPollAvailable = false
            }
        }

        val isPollPage = pollIndex == pagerState.currentPage

        // The submit button shows only on the poll tab for a multiple-choice poll with a non-empty
        // id, unreleased results and no recorded user answers; once userAnswers gains an entry it
        // hides.
        viewState.showPollAnswerButton = isPollPage &&
            pollUiState != null &&
            pollUiState.type == Type.MULTIPLE_CHOICE &&
            !pollUiState.id.isNullOrEmpty() &&
            !pollUiState.resultsReleased &&
            pollUiState.userAnswers.isEmpty()

        // Unlike the submit button, the word-cloud bar ignores the poll id and earlier answers,
        // and it stays hidden while the stream state is PUBLISHED.
        viewState.showWordCloudAnswerBar = isPollPage &&
            pollUiState != null &&
            pollUiState.type == Type.WORD_CLOUD &&
            streamState != LiveStream.State.PUBLISHED &&
            !pollUiState.resultsReleased

        // Because of the else, when both indices are equal (e.g. both 0 with neither tab present)
        // only showPoll is cleared; showHighlighted is cleared only on the Q&A tab. Neither flag
        // is ever set to true here.
        if (pagerState.currentPage == pollIndex && !viewState.fullScreen) {
            viewState.showPoll = false
        } else if (pagerState.currentPage == qnaIndex) {
            viewState.showHighlighted = false
        }

        // weight(1f) gives the pager all the height left over by the bottom Box, so a taller
        // bottom bar shrinks the pager instead of covering it.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            Pager(
                viewState = viewState,
                pagerState = pagerState,
                tabs = tabs,
                onRedirect = onRedirect,
                onPrireRoUrl = onPrireRoUrl,
                onPaxClicked = onPaxClicked,
                onQuestionUpvoted = onTranslationsClicked,
                onResetStream = onResetStream,
                shouldShowUserInitials = showHeader,
                translationsWebView = translationsView,
                isStreamVisible = qnaState?.highlightedQuestion != null,
                streamState = streamState,
            )

            // Both cards are drawn after the pager and aligned to the same bottom-center spot, so
            // they overlay the pager's lower edge rather than taking column space.
            if (showInformationCards) {
                AnimatedHighlightedQuestionCard(
                    Modifier.align(Alignment.BottomCenter),
                    viewState,
                    qnaState,
                    onPaxClicked,
                    this@Column,
                    onTranslationsClicked,
                    showHeader,
                )
                AnimatedPollInformationCard(
                    Modifier.align(Alignment.BottomCenter).wrapContentHeight(),
                    viewState,
                    pollUiState,
                    pagerState,
                    pollIndex,
                    this@Column,
                )
            }
        }

        Box {
            // Inside this Box the ColumnScope overload of AnimatedVisibility is selected
            // explicitly through this@Column.
            this@Column.AnimatedVisibility(
                visible = viewState.showPollAnswerButton,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .align(Alignment.BottomCenter),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Button(
                    onClick = { onSubmitClick() },
                    modifier = Modifier
                        .height(ButtonDefaults.MinHeight)
                        .fillMaxWidth(),
                    enabled = viewState.selectedAnswers.isNotEmpty(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(localColors.primary.toULong()),
                        contentColor = Color(localColors.onPrimary.toULong()),
                        disabledBackgroundColor = Color(localColors.primary.toULong()).copy(alpha = 0.2f),
                        disabledContentColor = Color(localColors.onPrimary.toULong()).copy(alpha = 0.2f),
                    ),
                ) {
                    // The spinner fills the button's height and is kept square by aspectRatio(1f),
                    // so it scales with ButtonDefaults.MinHeight.
                    Crossfade(targetState = viewState.submitLoading) { loading ->
                        if (loading) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .aspectRatio(1f)
                                        .align(Alignment.Center),
                                    color = Color.White,
                                )
                            }
                        } else {
                            Text(
                                trHelper.translate(StringTable.lookup(194)),
                                modifier = Modifier.fillMaxSize(),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }

            val showQnaAnswerBar = showQnaAnswerBar(
                qnaState,
                pagerState.currentPage,
                qnaIndex,
                streamState,
                pollIndex,
                pollUiState?.question,
            )

            // The combined flag is stored in viewState so other readers of the state see whether
            // the bottom bar is on screen.
            viewState.shouldShowBottomInteractionBar = viewState.showWordCloudAnswerBar || showQnaAnswerBar

            // Sends the question and brings the Q&A tab into view
            val onSendQuestionAndScroll: (String, Boolean) -> Unit = { question, isAnonymous ->
                coroutineScope.launch {
                    // The scroll runs in a coroutine on the remembered scope, so onSendQuestion is
                    // called without waiting for the animation; the page check skips a scroll when
                    // the Q&A tab is already shown.
                    if (pagerState.currentPage != qnaIndex) {
                        pagerState.animateScrollToPage(qnaIndex)
                    }
                }
                onSendQuestion(question, isAnonymous)
            }

            if (viewState.shouldShowBottomInteractionBar) {
                BottomInteractionBar(
                    state = viewState,
                    pollUiState = pollUiState,
                    onSendQuestion = onSendQuestionAndScroll,
                    onWordCloudTextChanged = onWordCloudTextChanged,
                    onSendWordCloudEntry = onSendWordCloudEntry,
                    anonymousAllowed = qnaState?.anonymousAllowed ?: false,
                    isVod = streamState == LiveStream.State.PUBLISHED,
                    isVodQnAEnabled = showPollSection,
                    claps = showBarHeader,
                )
            }
        }
    }
}

/**
 * Requires Q&A state; then true on the Q&A tab, or on any other tab when the stream state is
 * known, except the poll tab while the poll has a question. E.g. qnaIndex 1, pollIndex 0, non-null
 * stream state, question "Q": page 0 gives false, page 2 gives true, and page 0 with a null
 * question gives true. With a null stream state only page qnaIndex gives true.
 */
private fun showQnaAnswerBar(
    qnaUiState: QnaUiState?,
    currentPage: Int,
    qnaIndex: Int,
    streamState: LiveStream.State?,
    pollIndex: Int,
    question: String?,
): Boolean {
    return qnaUiState != null && (currentPage == qnaIndex || (
        streamState != null &&
            (currentPage != pollIndex || question == null)
        ))
}
