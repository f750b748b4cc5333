// Stand-in for the barcode-capture SDK's data transport types (com.belritra.datacapture.core.internal.sdk.data.NativeDataTransportType); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.data

enum class NativeDataTransportType { HTTPS }
