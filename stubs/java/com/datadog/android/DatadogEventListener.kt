// Stand-in for the monitoring SDK's OkHttp event listener (com.datadog.android.DatadogEventListener):
// network timings are not sent to the monitoring service, so the listener records nothing.
package com.datadog.android

import okhttp3.Call
import okhttp3.EventListener

class DatadogEventListener : EventListener() {
    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = DatadogEventListener()
    }
}
