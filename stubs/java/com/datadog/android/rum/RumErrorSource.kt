// Stand-in for the monitoring SDK's error sources (com.datadog.android.rum.RumErrorSource).
package com.datadog.android.rum

enum class RumErrorSource { NETWORK, LOGGER }
