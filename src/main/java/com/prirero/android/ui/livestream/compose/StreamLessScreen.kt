/*
 * Lays out the live screen when there is no stream. It builds the tab list from whichever sections
 * of the state are present and shares one pager across those tabs. Both go, with all the
 * callbacks, to Content inside a Scaffold with a top bar. A clapping box is drawn at the bottom
 * end when claps are enabled and the visible tab's input is empty.
 */
package com.prirero.android.ui.livestream.compose

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.TopBar
import theme.LocalTranslator as LocalTranslationProvider
import com.prirero.android.ui.livestream.compose.composables.ClappingBox
import com.prirero.android.ui.livestream.compose.composables.Content
import com.prirero.android.ui.livestream.compose.composables.TabItem
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.LiveUiState

@Composable
fun StreamLessScreen(
    less: LiveUiState.StreamLess,
    viewState: LiveStreamViewState,
    scaffoldState: ScaffoldState,
    onBackPressed: () -> Unit,
    onSendQuestion: (String, Boolean) -> Unit,
    onWordCloudTextChanged: (String) -> Unit,
    onSendWordCloudEntry: (String) -> Unit,
    onRedirect: (Uri) -> Unit,
    onPrireRoUrl: (url: String) -> Unit,
    onPaxClicked: (String) -> Unit,
    onQuestionUpvoted: ((String) -> Unit)?,
    onSubmitClick: () -> Unit,
    onResetStream: () -> Unit,
) {
    // Tab order is fixed as Session, QnA, Poll, Viewers, Translations, Stream, and each tab is
    // added only when its state is non-null. For example, with only QnA and Poll present, the list
    // holds two tabs at indices 0 and 1.
    val tabs = buildList {
        less.navDoc?.let {
            add(TabItem.Session(it))
        }
        less.qnaUiState?.let {
            add(TabItem.QnA(it))
        }
        less.pollUiState?.let {
            add(TabItem.Poll(it))
        }
        less.interactionsUiState?.let {
            add(TabItem.Viewers(it))
        }
        less.translationUiState?.let {
            add(TabItem.Translations(it))
        }
        less.streamOverrideUiState?.let {
            add(TabItem.Stream(it))
        }
    }

    // The page count is given as a lambda over tabs, so the pager has one page per tab built
    // above.
    val pagerState = rememberPagerState(pageCount = tabs::size)
    val translationProvider = LocalTranslationProvider.current

    // Only a single tab gets a translated title in the bar; with zero or several tabs the caption
    // is empty. The size check also keeps first() from running on an empty list.
    val topBarTitle = if (tabs.size == 1) {
        translationProvider.translate(tabs.first().title)
    } else ""

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            TopBar(
                caption = topBarTitle,
                onBackPressed = onBackPressed
            )
        },
        content = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                // Arguments are positional, so their order must match Content's parameter list.
                Content(
                    less.hasLoadedInitialState,
                    Modifier.fillMaxWidth(),
                    less.qnaUiState,
                    less.pollUiState,
                    null,
                    true,
                    less.claps,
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
                    less.shouldShowUserInitials,
                )
                // If there is no Poll tab, indexOfFirst returns -1, which never equals a page
                // index, so the QnA input alone decides.
                val isPollTabVisible = tabs.indexOfFirst { it is TabItem.Poll } == pagerState.currentPage
                // Claps are shown only while the input of the visible tab is empty
                val shouldShowClaps = less.claps &&
                    (!isPollTabVisible && viewState.inputTextQnA.isEmpty()
                    || isPollTabVisible && viewState.inputTextWordcloud.isEmpty())
                // For example, with claps on, the Poll tab visible and an empty word cloud input,
                // the box is composed; typing any text into that input removes it.
                if (shouldShowClaps) {
                    // Once composed, the box slides out downward while the poll answer button is
                    // shown and slides back up from below when the button hides.
                    AnimatedVisibility(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        visible = !viewState.showPollAnswerButton,
                        enter = slideInVertically(initialOffsetY = { it }),
                        exit = slideOutVertically(targetOffsetY = { it })
                    ) {
                        ClappingBox(
                            state = viewState,
                            id = less.id,
                            active = true
                        )
                    }
                }
            }
        }
    )
}
