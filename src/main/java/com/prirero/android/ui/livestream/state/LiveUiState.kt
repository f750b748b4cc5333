package com.prirero.android.ui.livestream.state

import captions.CaptionItem
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.UISlide

/**
 * Sealed, so a when over these states can be exhaustive without an else branch.
 */
sealed interface LiveUiState {
    object Loading : LiveUiState

    /**
     * The state without a stream: it carries no url, player or caption fields. qnaUiState,
     * shouldShowUserInitials and hasLoadedInitialState have no defaults, so callers must pass
     * them.
     */
    data class StreamLess(
        val id: String,
        val claps: Boolean = false,
        val navDoc: WebViewNavDoc? = null,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState? = null,
        val pollUiState: PollUiState? = null,
        val translationUiState: TranslationUiState? = null,
        val streamOverrideUiState: StreamOverrideUiState? = null,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean,
    ) : LiveUiState

    data class Studio(
        // static stream values
        val id: String,
        val url: String,
        val isPlayable: Boolean,
        // can the user clap the stream
        val claps: Boolean,
        // whether the QnA is enabled on replays
        val isVodQnAEnabled: Boolean,
        val navDoc: WebViewNavDoc? = null,
        val streamState: LiveStream.State,
        // pre or post live state of the stream
        val preOrPostLive: Boolean,
        val startTime: Long,
        val captions: List<CaptionItem>?,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionUiState? = null,
        val pollUiState: PollUiState? = null,
        val slide: UISlide?,
        val backgroundImageUrl: String?,
        val translationUiState: TranslationUiState? = null,
        val streamOverrideUiState: StreamOverrideUiState? = null,
        val cookies: Map<String, Any>?,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean,
        val isThirdParty: Boolean,
        val isVod: Boolean,
        val configuration: StreamConfiguration,
        val playWithNoUi: Boolean,
    ) : LiveUiState {
        /**
         * Evaluated once at construction rather than on each read; copy() builds a new instance,
         * so it is recomputed then. Claps, slide, captions and stream overrides do not count as
         * content.
         */
        val hasContent: Boolean =
            navDoc != null ||
                pollUiState != null ||
                qnaUiState != null ||
                interactionsUiState != null ||
                translationUiState != null

        data class StreamConfiguration(
            val startPosition: Long,
            val maxWidth: Int,
            val maxHeight: Int,
        )
    }
}
