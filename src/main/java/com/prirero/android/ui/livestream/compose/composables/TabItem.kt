/*
 * Models the tabs of a live session screen as a closed set of cases. Each case wraps the state or
 * navigation document for one tab and fixes that tab's title, drawable icon and dot flag when it
 * is built. Because every case is a data class, two tabs built from equal state compare equal.
 */
package com.prirero.android.ui.livestream.compose.composables

import com.jnj.prirero.events.R
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.state.InteractionUiState
import com.prirero.android.ui.livestream.state.PollUiState
import com.prirero.android.ui.livestream.state.QnaUiState
import com.prirero.android.ui.livestream.state.StreamOverrideUiState
import com.prirero.android.ui.livestream.state.TranslationUiState

sealed class TabItem(
    val title: String,
    var icon: Int,
    val showDot: Boolean = false,
) {
    data class Stream(val streamOverrideUiState: StreamOverrideUiState) :
        TabItem(
            title = "stream.stream_tab",
            icon = R.drawable.live_session_stream,
        )
    data class Session(val navDoc: WebViewNavDoc) : TabItem(
        title = "session_detail.title",
        icon = R.drawable.live_session_details,
    )
    /**
     * The title and dot are computed once from the QnA state given here, so a new QnA value is
     * needed to reflect later changes.
     */
    data class QnA(val qna: QnaUiState) : TabItem(
        title = if (qna.privateEnabled) "qna.private_title" else "qna.title",
        icon = R.drawable.live_session_qna,
        showDot = qna.highlightedQuestion != null,
    )
    data class Poll(val poll: PollUiState) : TabItem(
        title = "live-stream.polling.title",
        icon = R.drawable.live_session_poll,
        showDot = !poll.id.isNullOrEmpty(),
    )
    data class Viewers(val interactionUiState: InteractionUiState) : TabItem(
        title = "viewers.title",
        icon = R.drawable.live_session_viewers,
    )
    data class Translations(val translationsUiState: TranslationUiState) : TabItem(
        title = "live-stream.translations_tab.tab_name",
        icon = R.drawable.live_session_translations,
    )
}
