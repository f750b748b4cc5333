// Stand-in for the barcode-capture SDK's HTTPS failure type (its native engine is not available here):
// an exception that carries the failure of a request as its cause. D is the same type under its short name.
package com.belritra.datacapture.core.internal.module.https.belritra

internal open class HttpsException(cause: Throwable) : Exception(cause)

internal typealias D = HttpsException
