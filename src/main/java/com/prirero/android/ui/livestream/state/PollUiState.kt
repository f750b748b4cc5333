/*
 * Holds one poll's display state: the question, answer options, the user's picks, optional
 * results, word-cloud and countdown state, and display flags.
 */
package com.prirero.android.ui.livestream.state

import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type

/**
 * Only userAnswers is mutable, and copy() is shallow, so copies share and change one list.
 */
data class PollUiState(
    val id: String?,
    val userAnswers: MutableList<String> = mutableListOf(),
    val blockedUserAnswers: List<String> = listOf(),
    val results: Map<String, Float>? = null,
    val question: String?,
    val answers: List<PollAnswer>,
    val resultsReleased: Boolean = false,
    val answerLimit: Int,
    val type: Type?,
    val wordCloudState: WordCloudState? = null,
    val pollCountdownState: PollCountdownState? = null,
    val isAnswersLimitExceeded: Boolean,
    val shouldShowResultsLive: Boolean = false,
    val incomingPoll: Boolean = false,
)
