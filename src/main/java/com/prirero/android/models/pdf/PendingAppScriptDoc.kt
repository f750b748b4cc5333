/*
 * Wraps an AppScriptInfo under an id that defaults to pending_app_script.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize builds the Parcelable code from the constructor properties.
 */
@Parcelize
data class PendingAppScriptDoc(
    var id: String = "pending_app_script",
    @JsonProperty("scrip_info")
    var scriptInfo: AppScriptInfo
) : Parcelable
