/*
 * Holds one audience question as read by Jackson. The raw status and time stay private; callers
 * read them through safeStatus and safeApprovedTime, which are fixed when the object is built.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Question(
    val id: String,
    private val status: String,
    val question: String,
    val participant: String? = null,
    val pid: String? = null,
    val picture: String? = null,
    @Deprecated(
        message = "Use approvedTime",
        replaceWith = ReplaceWith(expression = "approvedTime"),
    )
    private val sent: Long = 0L,
    @JsonProperty("approved_time") private val approvedTime: Long?,
    val upvotes: Int = 0,
) {
    enum class Status {
        approved, highlighted, unknown
    }

    /**
     * Prefers approved_time and falls back to the deprecated sent value, so a question with
     * neither gets 0.
     */
    val safeApprovedTime = approvedTime ?: sent
    /**
     * Matching is case-insensitive, so "Approved" becomes approved.
     */
    val safeStatus = status.asEnumOrDefault()

    // Unrecognised status values map to Status.unknown.
    private fun String.asEnumOrDefault(): Status =
        Status.values().firstOrNull { it.name.equals(this, ignoreCase = true) } ?: Status.unknown
}
