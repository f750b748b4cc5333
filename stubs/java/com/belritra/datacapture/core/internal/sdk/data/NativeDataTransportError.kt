// Stand-in for the barcode-capture SDK's data transport error (com.belritra.datacapture.core.internal.sdk.data.NativeDataTransportError); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.data

class NativeDataTransportError(val message: String)
