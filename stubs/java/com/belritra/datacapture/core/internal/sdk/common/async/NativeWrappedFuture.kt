// Stand-in for the barcode-capture SDK's future of an asynchronous SDK call (com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.common.async

class NativeWrappedFuture(val value: Any?)
