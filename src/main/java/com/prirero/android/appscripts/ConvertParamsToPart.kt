/*
 * Serializes the params map to JSON with the shared object mapper and sends it as one multipart
 * form field named "params".
 */
package com.prirero.android.appscripts

import com.prirero.android.utils.JsonMapperProvider
import okhttp3.MultipartBody

internal class ConvertParamsToPart(private val appScriptParams: Map<String, Any>) {
    suspend operator fun invoke(): MultipartBody.Part {
        val params = JsonMapperProvider.getObjectMapper().writeValueAsString(appScriptParams)
        return MultipartBody.Part.createFormData("params", params)
    }
}
