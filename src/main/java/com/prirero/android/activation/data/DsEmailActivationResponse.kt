/*
 * Holds an email activation reply read from JSON. It is Parcelable, so it can be passed between
 * Android components. Every field has a default, so a missing key leaves an empty string, false or
 * an empty form map.
 */
package com.prirero.android.activation.data

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.ActivationInfo
import java.util.HashMap
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DsEmailActivationResponse(

    @JsonProperty("status")
    val status: String = "",

    @JsonProperty("token")
    val token: String = "",

    @JsonProperty("create_account")
    val createAccount: Boolean = false,

    @JsonProperty("form")
    val form: HashMap<String, ActivationInfo.Field> = HashMap()

) : Parcelable
