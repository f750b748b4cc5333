/*
 * Jackson maps an error reply into a nullable message and a nullable numeric code read from
 * "error_code".
 */
package com.prirero.android.attendancescanner.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SessionCheckInErrorResponse(
        val error: String?,
        @JsonProperty("error_code")
        val errorCode: Int?
)
