/*
 * Builds the tabbed live-stream panel. Pager shows a tab row only when there is more than one tab,
 * then a horizontal pager that users cannot swipe, and each page calls ComposableForTab to pick
 * its content from the runtime type of its TabItem. Pager remembers one PrireRoWebView and one
 * LazyListState and passes both to every page, so Session pages share that web view and the Q&A
 * list's scroll position is shared too. Session pages compose the shared web view only while their
 * page is current. The translations page reuses a view owned by the caller and loads its URL only
 * until that view reports a loaded page. Tabs hands its coroutine scope and the pager state to
 * LiveStreamTab for each tab.
 */
package com.prirero.android.ui.livestream.compose.composables

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jnj.prirero.events.R
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.elements.PrireRoWebView
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import com.prirero.android.ui.livestream.state.StreamOverrideUiState
import com.prirero.android.ui.livestream.state.TranslationUiState
import com.prirero.android.ui.webview.WebViewViewModel
import theme.LocalColorPalette as LocalColors
import theme.LocalTranslator as LocalTranslations
import app.ui.compose.PrireRoWebView
import components.TabIndicator
import tabs.LiveStreamTab
import tabs.MaterialIcon
import tabs.TabTitle
import kotlin.Unit

/**
 * Picks one page's content by the runtime type of screen. Each branch reads the data carried by
 * that TabItem plus the shared callbacks. pagerState may be null, and in that case a Session page
 * counts itself as current.
 */
@Composable
fun ComposableForTab(
    state: LiveStreamViewState,
    pagerState: PagerState?,
    screen: TabItem,
    tabIndex: Int,
    onRedirect: (Uri) -> Unit,
    onPrireRoUrl: (String) -> Unit,
    onPaxClicked: (String) -> Unit,
    onQuestionUpvoted: ((String) -> Unit)?,
    onResetStream: () -> Unit,
    prireRoWebView: PrireRoWebView,
    translationsWebView: TranslationsWebView?,
    shouldShowUserInitials: Boolean,
    listState: LazyListState,
    streamState: LiveStream.State?,
) {
    when (screen) {
        is TabItem.QnA -> {
            // Inside this block, names such as questions, emptyString and highlightedQuestion
            // resolve against screen.qna, not against the parameters.
            with(screen.qna) {
                QuestionList(
                    questions = questions,
                    questionsSortedByUpvotes = questionsSortedByUpvotes,
                    upvotedQuestionsIds = upvotedQuestionsIds, // Qs a pax upvoted.
                    emptyString = emptyString,
                    eventImageUrl = eventImageUrl,
                    onPaxClicked = onPaxClicked,
                    onQuestionUpvoted = onQuestionUpvoted,
                    question = highlightedQuestion,
                    shouldShowUserInitials = shouldShowUserInitials,
                    upvotesEnabled = upvotingEnabled,
                    listState = listState,
                    viewState = state,
                    isPrivate = privateEnabled
                )
            }
        }
        is TabItem.Session -> {
            // The factory and its nav_doc bundle are used only when no WebViewViewModel exists yet
            // in the current ViewModelStoreOwner. Once one exists, viewModel returns the stored
            // instance.
            val webViewViewModel = viewModel<WebViewViewModel>(
                factory = WebViewViewModel.Factory(
                    LocalSavedStateRegistryOwner.current,
                    bundleOf("nav_doc" to screen.navDoc)
                ),
            )

            // Only compose the web view while its tab is the current page.
            val isCurrentPage by remember(pagerState, tabIndex) {
                // derivedStateOf recomposes readers only when the Boolean flips, not on every page
                // change. For example, with tabIndex 2, a move from page 0 to page 1 keeps it
                // false and triggers nothing.
                derivedStateOf { pagerState == null || pagerState.currentPage == tabIndex }
            }
            // Every Session page gets the same prireRoWebView, and beyondViewportPageCount keeps
            // every page composed. Gating on the current page stops that one view from being
            // composed on two pages at once.
            if (isCurrentPage) {
                // uiState is generated again on each recomposition of this branch rather than
                // remembered.
                PrireRoWebView(
                    view = prireRoWebView,
                    modifier = Modifier.padding(top = 12.dp),
                    viewModel = webViewViewModel,
                    uiState = webViewViewModel.generatePrireRoWebViewUiState(),
                    onRedirect = { uri -> onRedirect(uri) },
                    onPrireRoUrl = { url -> onPrireRoUrl(url.orEmpty()) },
                )
            } else {
                // The empty Box fills the page, so the pager keeps the same page size while the
                // web view is absent.
                Box(modifier = Modifier.fillMaxSize())
            }
        }
        is TabItem.Viewers -> {
            with(screen) {
                // with(screen) makes interactionUiState resolve from the Viewers item.
                ViewersList(
                    modifier = Modifier.padding(top = 8.dp),
                    viewers = interactionUiState,
                    shouldShowUserInitials = shouldShowUserInitials,
                    onPaxClicked = onPaxClicked,
                )
            }
        }
        is TabItem.Poll -> {
            // Selected answers come from the overall view state, not from the Poll tab item.
            Polling(
                pollUiState = screen.poll,
                selectedAnswers = state.selectedAnswers,
                liveStreamState = streamState
            )
        }
        is TabItem.Translations -> {
            // Translations returns early when translationsWebView is null, so this page then stays
            // empty.
            Translations(translationsWebView, screen.translationsUiState)
        }
        is TabItem.Stream -> StreamToggle(
            state = screen.streamOverrideUiState,
            onClick = onResetStream
        )
    }
}

/**
 * Lays out the optional tab row above the pages and passes the remembered web view, list state and
 * callbacks into each page. The caller's modifier is applied to both the Column and the pager.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Pager(
    modifier: Modifier = Modifier.fillMaxSize(),
    viewState: LiveStreamViewState,
    pagerState: PagerState,
    tabs: List<TabItem>,
    onRedirect: (Uri) -> Unit,
    onPrireRoUrl: (String) -> Unit,
    onPaxClicked: (String) -> Unit,
    onQuestionUpvoted: ((String) -> Unit)?,
    onResetStream: () -> Unit,
    shouldShowUserInitials: Boolean,
    translationsWebView: TranslationsWebView?,
    isStreamVisible: Boolean,
    streamState: LiveStream.State?,
) {
    val context = LocalContext.current
    // The view is created once, with the context of the first composition, and survives
    // recomposition. It does not survive leaving composition.
    val webView = remember { PrireRoWebView(context) }
    // One list state is created here for all pages, so the Q&A list keeps its scroll position
    // while other pages are shown.
    val lazyListState = rememberLazyListState()
    Column(modifier = modifier) {
        // With a single tab no tab row is drawn, and the pager takes the whole Column.
        if (tabs.size > 1)
            Tabs(
                tabs = tabs,
                pagerState = pagerState
            )

        // Swiping is off, so pages change only through pagerState. beyondViewportPageCount equals
        // the tab count, which keeps every page composed off screen. A zIndex of -1 when the
        // stream is hidden draws the pager beneath its sibling tab row.
        HorizontalPager(
            state = pagerState,
            modifier = modifier.zIndex(if (isStreamVisible) 0f else -1f),
            beyondViewportPageCount = tabs.size,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { tabIndex ->
            ComposableForTab(
                viewState,
                pagerState,
                tabs[tabIndex],
                tabIndex,
                onRedirect,
                onPrireRoUrl,
                onPaxClicked,
                onQuestionUpvoted,
                onResetStream,
                webView,
                translationsWebView,
                shouldShowUserInitials,
                lazyListState,
                streamState,
            )
        }
    }
}

/**
 * Shows the stream override message and button. When the current session type is REMOTE, the keys
 * use stream_disable (for example "stream.stream_disable.title"); otherwise they use
 * stream_enable. onClick is the reset callback passed down from Pager.
 */
@Composable
private fun StreamToggle(state: StreamOverrideUiState, onClick: () -> Unit) {
    val localColors = LocalColors.current
    val trHelper = LocalTranslations.current
    val translationsPrefix = if (state.currentState == LiveStream.SessionType.REMOTE) {
        "stream_disable"
    } else {
        "stream_enable"
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.live_session_stream),
            contentDescription = "Stream",
            modifier = Modifier.size(32.dp),
            tint = Color(localColors.primary.toULong()),
        )
        Text(
            text = trHelper.translate("stream.$translationsPrefix.title"),
            modifier = Modifier.padding(vertical = 8.dp),
            color = Color(localColors.foreground2.toULong()),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Text(
            text = trHelper.translate("stream.$translationsPrefix.subtitle"),
            modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
            color = Color(localColors.foreground2.toULong()),
            fontWeight = FontWeight.Normal,
        )
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(localColors.primary.toULong()),
                contentColor = Color(localColors.onPrimary.toULong()),
            ),
        ) {
            Text(text = trHelper.translate("stream.$translationsPrefix.button"))
        }
    }
}

/**
 * Draws one scrollable tab per item. The selection and TabIndicator both follow
 * pagerState.currentPage, and the empty divider lambda removes the row's default divider.
 */
@Composable
fun Tabs(tabs: List<TabItem>, pagerState: PagerState) {
    val localColors = LocalColors.current
    val trHelper = LocalTranslations.current
    val scope = rememberCoroutineScope()

    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.shadow(8.dp),
        backgroundColor = Color(localColors.background2.toULong()),
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabIndicator(tabPositions, pagerState.currentPage)
        },
        divider = {},
    ) {
        // Each tab gets the share 1f / tabs.size, for example 0.25 with four tabs, along with its
        // index, its selected flag, and slots for the title and icon.
        tabs.forEachIndexed { index, tabItem ->
            val selected = pagerState.currentPage == index
            LiveStreamTab(
                scope,
                pagerState,
                index,
                selected,
                1f / tabs.size,
                localColors,
                {
                    Box {
                        TabTitle(
                            trHelper.translate(tabItem.title),
                            selected,
                            localColors,
                            Modifier.padding(horizontal = 8.dp)
                        )
                        // Pulsing dot that marks unseen content on a tab that is not selected.
                        val transition = rememberInfiniteTransition()
                        // The transition is created for every tab, even when no dot is shown. This
                        // keeps the remembered calls in the same order when selected or showDot
                        // changes. Alpha rises from 0 to 1 over 1500 ms, then reverses, so one
                        // full pulse takes 3 seconds.
                        val dotAlpha by transition.animateFloat(
                            initialValue = 0f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(durationMillis = 1500, easing = FastOutLinearInEasing),
                                repeatMode = RepeatMode.Reverse,
                            ),
                        )
                        // The dot appears only on tabs that are not selected and have showDot set.
                        if (!selected && tabItem.showDot) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(8.dp)
                                    .clip(CircleShape)
                                    .background(Color.Red.copy(alpha = dotAlpha))
                            )
                        }
                    }
                },
                {
                    // Fills the icon slot. Its look follows the same selected flag as the title.
                    MaterialIcon(
                        icon = tabItem.icon,
                        selected = selected,
                        iconColor = localColors
                    )
                },
            )
        }
    }
}

/**
 * Shows a translated header above the caller's TranslationsWebView. Nothing is composed when the
 * view is null.
 */
@Composable
private fun Translations(
    view: TranslationsWebView?,
    state: TranslationUiState,
) {
    if (view == null) return

    val localColors = LocalColors.current
    val title = LocalTranslations.current.translate("live-stream.translations_tab.header")

    Column {
        Text(
            title,
            modifier = Modifier.fillMaxWidth(),
            color = Color(localColors.foreground2.toULong()),
            fontWeight = FontWeight.SemiBold
        )

        // factory runs when this AndroidView enters composition. update runs on recompositions
        // that read state. Both load only while pageLoaded is false, so a view that already holds
        // a page keeps it when it is attached again.
        AndroidView(
            factory = {
                // The same view is reused, so detach it from any previous parent first.
                (view.parent as? ViewGroup)?.removeView(view)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                if (view.pageLoaded.not()) {
                    view.loadUrl(state.url ?: "")
                }
                view
            },
            update = {
                if (it.pageLoaded.not()) {
                    // Repeating the check here loads a URL that arrives in a later state even when
                    // the view already exists.
                    it.loadUrl(state.url ?: "")
                }
            },
        )
    }
}
