/*
 * One swipe action read from JSON: the direction that triggers it, an optional title, colors and
 * icon, and the app script to run.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.models.AppScriptInfo

data class SwipeAction(
  val direction: SwipeAction.Direction,
  val title: String? = null,
  @JsonProperty("background_color") val backgroundColor: String? = null,
  val icon: String? = null,
  @JsonProperty("icon_tint") val iconTint: String? = null,
  val action: AppScriptInfo
) {
  enum class Direction(@get:JsonValue val type: String) {
    ANY("any"), RIGHT("right"), LEFT("left")
  }
}
