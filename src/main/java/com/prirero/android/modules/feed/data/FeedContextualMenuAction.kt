/*
 * Jackson-bound menu entry pairing a label with a path and its params map; missing keys default to
 * empty.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedContextualMenuAction(
  @param:JsonProperty("label") val label: String = "",
  @param:JsonProperty("params") val params: Map<String, Any?> = HashMap(),
  @param:JsonProperty("path") val path: String = ""
)
