// Stand-in for the barcode-capture SDK's frame handed to capture listeners (com.belritra.datacapture.core.internal.sdk.data.NativeFrameData); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.data

abstract class NativeFrameData
