// Stand-in for the barcode-capture SDK's frame source (com.belritra.datacapture.core.internal.module.source.NativeFrameSource); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.source

abstract class NativeFrameSource
