/*
 * Jackson-bound contextual menu with its actions, icon URL and dismiss label; missing JSON keys
 * default to empty values.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedContextualMenu(
  @param:JsonProperty("actions") val actions: List<FeedContextualMenuAction> = emptyList(),
  @param:JsonProperty("icon_url") val iconUrl: String = "",
  @param:JsonProperty("dismiss_label") val dismissLabel: String = ""
)
