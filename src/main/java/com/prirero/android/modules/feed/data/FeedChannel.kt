/*
 * Jackson-bound channel name and preposition; missing JSON keys become empty strings.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedChannel(
  @param:JsonProperty("preposition") val preposition: String = "",
  @param:JsonProperty("name") val name: String = ""
)
