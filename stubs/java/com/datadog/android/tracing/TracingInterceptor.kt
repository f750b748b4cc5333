// Stand-in for the monitoring SDK's OkHttp tracing interceptor
// (com.datadog.android.tracing.TracingInterceptor): no traces are sent, so it passes each request on.
package com.datadog.android.tracing

import okhttp3.Interceptor
import okhttp3.Response

class TracingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
