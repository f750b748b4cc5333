// Stand-in for the barcode-capture SDK's context status (licence and engine state) (com.belritra.datacapture.core.internal.sdk.common.NativeContextStatus); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.common

class NativeContextStatus(val code: Int, val message: String)
