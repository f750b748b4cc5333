/*
 * Holds one saved draft: its event key, id, key/value pairs (empty by default), timestamp and
 * image string.
 */
package com.prirero.android.universalcapture.db

data class DraftData(
    val appEidPid: String,
    val id: String,
    val data: List<Pair<String, String>> = listOf(),
    val timestamp: Long,
    val image: String
)
