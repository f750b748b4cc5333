/*
 * Holds a select block's content read from JSON: a placeholder, a list title and the selectable
 * items, each with an empty default.
 */
package com.prirero.android.models.block.common.select.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

data class SelectContent(
		@JsonProperty("placeholder") val placeHolder : String = "",
		@JsonProperty("list_title") val listTitle : String = "",
		@JsonProperty("items")
		val items : List<SelectableContent> = ArrayList())
	: BlockContent()
