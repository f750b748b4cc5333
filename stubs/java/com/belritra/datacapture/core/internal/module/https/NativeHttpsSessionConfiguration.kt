// Stand-in for the barcode-capture SDK's HTTPS session configuration (com.belritra.datacapture.core.internal.module.https.NativeHttpsSessionConfiguration); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.https

class NativeHttpsSessionConfiguration
