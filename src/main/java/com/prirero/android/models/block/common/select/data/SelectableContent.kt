/*
 * One selectable option with an id, an icon URL and a title mapped from JSON keys. Parcelize
 * generates its Parcelable implementation so the option can be written to a Parcel.
 */
package com.prirero.android.models.block.common.select.data

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelectableContent(
		@JsonProperty("id") val id : String = "",
		@JsonProperty("icon_url") val iconUrl : String = "",
		@JsonProperty("title") val title : String = ""
) : Parcelable
