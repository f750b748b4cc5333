// Stand-in for the barcode-capture SDK's context status checks (com.belritra.datacapture.core.internal.sdk.common.NativeContextStatusCompat); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.common

object NativeContextStatusCompat {
    const val UNKNOWN = 0
    const val SUCCESS = 1

    @JvmStatic
    fun isSuccessOrUnknown(code: Int) = code == SUCCESS || code == UNKNOWN

    @JvmStatic
    fun isValid(status: NativeContextStatus?) = status != null && isSuccessOrUnknown(status.code)
}
