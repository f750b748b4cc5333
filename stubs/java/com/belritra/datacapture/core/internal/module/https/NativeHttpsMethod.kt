// Stand-in for the barcode-capture SDK's HTTP methods (com.belritra.datacapture.core.internal.module.https.NativeHttpsMethod); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.https

enum class NativeHttpsMethod { GET, POST }
