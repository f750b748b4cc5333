package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.JsonMapperProvider

/**
 * Answer lists default to empty rather than null; pollExecution and results may still be absent.
 */
data class Poll(
    @JsonProperty("pollExecution") val pollExecution: PollExecution? = null,
    @JsonProperty("userAnswers") val userAnswers: List<String>  = emptyList(),
    @JsonProperty("blockedUserAnswers") val blockedUserAnswers: List<String> = emptyList(),
    @JsonProperty("results") val results: Map<String, Int>? = null
)

fun PollExecution.totalVotes(): Int {
    if (results == null) return 0
    // Results that can't be read as a vote count map count as no votes
    val votes = runCatching {
        JsonMapperProvider.getObjectMapper().convertValue(results, object : TypeReference<Map<String, Int>>() {})
    }.getOrNull()
    // reduce throws on an empty map, so return 0 first; e.g. {"a": 3, "b": 2} gives 5.
    if (votes.isNullOrEmpty()) return 0
    return votes.values.reduce { totalVotes, i ->
        totalVotes + i
    }
}

// Only list results (as produced by deserialization) are counted
fun PollExecution.totalWords(): Int = if ((wordCloudResults as? ArrayList<*>)?.isNotEmpty() == true) {
    // Reached only for a non-empty list, which reduce needs.
    wordCloudResults.map { it.votes }.reduce { i, i2 -> i + i2 }
} else 0
