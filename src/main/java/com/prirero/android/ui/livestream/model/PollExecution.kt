/*
 * Holds one poll execution as an immutable data record, with each property bound by JsonProperty
 * to a snake_case JSON key so Jackson can map it. Results, targets and exceptions are typed Any,
 * so their shape is left to whichever code reads them.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

import kotlin.DeprecationLevel

/**
 * The resultsReleased property is deprecated at DeprecationLevel.ERROR, so any Kotlin code that
 * reads it fails to compile; showResults and votingClosed are the flags to use instead. When a
 * Kotlin constructor call omits them, answerLimit defaults to 1 and type defaults to
 * MULTIPLE_CHOICE.
 */
data class PollExecution(
    @JsonProperty("_id") val id: String,
    @JsonProperty("poll_id") val pollId: String,
    @JsonProperty("allow_multi_words") val allowMultiWords: Boolean,
    @JsonProperty("character_limit") val characterLimit: Int,
    @JsonProperty("parent_doc_id") val parentDocId: String,
    @JsonProperty("question") val question: String,
    @JsonProperty("answers") val answers: List<PollAnswer>,
    @JsonProperty("answer_limit") val answerLimit: Int = 1,
    @JsonProperty("recipients_count") val recipientsCount: Int,
    @Deprecated("split into `show_results` and `voting_closed` flags", level = DeprecationLevel.ERROR)
    @JsonProperty("results_released") val resultsReleased: Boolean = false,

    @JsonProperty("show_results") val showResults: Boolean = false,
    @JsonProperty("show_results_live") val showResultsLive: Boolean = false,
    @JsonProperty("results") val results: Any? = null,

    @JsonProperty("voting_closed") val votingClosed: Boolean = false,
    @JsonProperty("poll_type") val type: Type = Type.MULTIPLE_CHOICE,
    @JsonProperty("word_cloud_results") val wordCloudResults: List<WordCloudEntry> = emptyList(),
    @JsonProperty("countdown_duration") val countdownDuration: Int? = null,
    @JsonProperty("voting_opened_timestamp") val votingOpenedTimestamp: Long? = null,
    @JsonProperty("targets") val targets: List<Any> = emptyList(),
    @JsonProperty("exceptions") val exceptions: List<Any> = emptyList()
)
