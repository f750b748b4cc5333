/*
 * Jackson serializes this payload; the three id fields use snake_case JSON names, while timestamp,
 * walkin and type keep their Kotlin names.
 */
package com.prirero.android.attendancescanner.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SessionCheckInRequest(
        @JsonProperty("user_id")
        val userId : String,
        val timestamp: Long,
        @JsonProperty("session_id")
        val sessionId : String,
        @JsonProperty("fp_ext_id")
        val fpExtId : String,
        val walkin: Boolean,
        val type : String
)
