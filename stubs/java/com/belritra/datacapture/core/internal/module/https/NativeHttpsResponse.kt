// Stand-in for the barcode-capture SDK's HTTPS response (com.belritra.datacapture.core.internal.module.https.NativeHttpsResponse); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.https

class NativeHttpsResponse(val statusCode: Int, val headers: Map<String, String>, val body: ByteArray)
