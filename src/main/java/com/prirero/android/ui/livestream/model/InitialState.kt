/*
 * Holds a live stream's starting state as Jackson reads it from JSON: reactions, viewers,
 * questions in two orders, upvoted question ids and the poll. Unknown keys are ignored, and any
 * part may be null.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InitialState(
    @JsonProperty("reactions")
    val reactions: Reactions?,
    @JsonProperty("viewers")
    val viewers: Viewers?,
    @JsonProperty("qna")
    val questions: List<Question>?,
    @JsonProperty("qnaSortedByUpvotes")
    val questionsSortedByUpvotes: List<Question>?, // Order by upvotes
    @JsonProperty("qnaUpvotedQuestions") // Ids of upvoted questions
    val upvotedQuestionsIds: List<String>?,
    @JsonProperty("pollState")
    val poll: Poll?
)
