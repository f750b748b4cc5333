// Stand-in for the barcode-capture SDK's HTTPS task handle (com.belritra.datacapture.core.internal.module.https.NativeHttpsTask); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.https

abstract class NativeHttpsTask
