/*
 * Jackson-bound lists of toolbar buttons; footerActions reads the JSON key footer_left, and a
 * missing key leaves an empty list.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptButton

data class FeedToolbarActions(
  @param:JsonProperty("footer_block") val footerBlock: List<AppScriptButton> = emptyList(),
  @param:JsonProperty("footer_left") val footerActions: List<AppScriptButton> = emptyList()
)
