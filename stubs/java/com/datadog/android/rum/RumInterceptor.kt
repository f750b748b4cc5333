// Stand-in for the monitoring SDK's OkHttp RUM interceptor (com.datadog.android.rum.RumInterceptor):
// requests are not reported to the monitoring service, so it passes each request on unchanged.
package com.datadog.android.rum

import okhttp3.Interceptor
import okhttp3.Response

class RumInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
