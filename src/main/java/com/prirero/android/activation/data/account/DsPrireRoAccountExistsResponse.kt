/*
 * Maps the JSON "exists" flag of a reply; the Kotlin default is false.
 */
package com.prirero.android.activation.data.account

import com.fasterxml.jackson.annotation.JsonProperty

data class DsPrireRoAccountExistsResponse(
    @JsonProperty("exists")
    val exists: Boolean = false
)
