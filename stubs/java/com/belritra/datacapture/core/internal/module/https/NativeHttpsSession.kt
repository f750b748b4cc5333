// Stand-in for the barcode-capture SDK's HTTPS session (com.belritra.datacapture.core.internal.module.https.NativeHttpsSession); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.https

abstract class NativeHttpsSession
