/*
 * Describes a user record whose JSON keys, such as "_id", "_rev" and "_ext", are mapped by Jackson
 * onto Kotlin names, with every parameter defaulted so a User can be built with no arguments.
 */
package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only id, serverAuthKey, privateKey and activatedPersonExtensionsMap are var and can be
 * reassigned after construction; the extensions map is exposed as a read-only Map.
 */
data class User(
        @JsonProperty("_id") var id: String = "",
        @JsonProperty("_rev") val revision: String = "",

        @JsonProperty("fname") val fName: String = "",
        @JsonProperty("fp_status") val fpStatus: String = "",
        @JsonProperty("lname") val lName: String = "",
        @JsonProperty("do_not_track") val doNotTrack: Boolean = false,
        @JsonProperty("email") val email: String = "",
        @JsonProperty("auth_key") var serverAuthKey: String = "",
        @JsonProperty("private_key") var privateKey: String = "",
        @JsonProperty("_ext") var activatedPersonExtensionsMap: Map<String, Any> = mutableMapOf()
)
