/*
 * Holds node activation data mapped by Jackson: the JSON keys eid, nodes, code, app_manifest and
 * revoke_app_access map to renamed properties, and the other properties keep their own names. The
 * derived nodeUrl getter is left out of serialization.
 */
package com.prirero.android.domain.data.model.node

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

data class NodeInfo(
    @JsonProperty("eid") var eventId: String = "",
    @JsonProperty("nodes") var nodesSent: List<NodeUrl> = emptyList(),
    @JsonProperty("code") var activationCode: String = "",
    var isBlockersAgreed: Boolean = false,
    var activationPlus: ActivationPlus = ActivationPlus(),
    var status: String = "",
    @JsonProperty("app_manifest")
    var appManifest: Map<String, Any> = mapOf(),
    @JsonProperty("revoke_app_access") var isRevokeAppAccess: Boolean = false
) {
    data class ActivationPlus(
        val paxField: String = "",
        val paxValue: String = ""
    )

    data class NodeUrl(
        @JsonProperty("instanceurl") var url: String? = null
    )

    data class ServiceErrorInfo(
        val errorText: String? = null,
        val errorCode: Int? = null,
        val errorMessage: String? = null
    )

    // URL of the first node, without a trailing slash
    @get:JsonIgnore
    val nodeUrl: String?
        get() {
            /**
             * Yields null when nodesSent is empty or its first url is null, and later nodes are
             * never consulted.
             */
            return nodesSent.firstOrNull()?.url?.let {
                when (it.endsWith("/")) {
                    true -> it.substring(0, it.length - 1)
                    else -> it
                }
            }
        }

}
