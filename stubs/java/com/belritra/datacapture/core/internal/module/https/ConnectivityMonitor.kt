// Stand-in for the barcode-capture SDK's connectivity monitor, which NetworkTypeInterceptor holds; the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.https

class ConnectivityMonitor
