/*
 * Jackson-mapped reply with an ok flag, false by default, and optional error text.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginRecoveryResponse(

    @JsonProperty("ok")
    var ok: Boolean = false,

    @JsonProperty("error")
    var error: String? = null

)
