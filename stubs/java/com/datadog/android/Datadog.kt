// Stand-in for the monitoring SDK's entry point (com.datadog.android.Datadog, v1 API): the
// monitoring service is not reached; the user info is kept and logged locally.
package com.datadog.android

import android.util.Log

object Datadog {
    var userInfo: Map<String, Any?> = emptyMap()
        private set

    @JvmStatic
    fun setUserInfo(id: String? = null, name: String? = null, email: String? = null, extraInfo: Map<String, Any?> = emptyMap()) {
        userInfo = extraInfo + mapOf("id" to id, "name" to name, "email" to email)
        Log.d("Datadog", "user info: $userInfo")
    }
}
