/*
 * Process-wide holder for the application Context and the lazily created core and barcode registry
 * factories. appContext must be set before getAppContext is called; otherwise getAppContext throws
 * UninitializedPropertyAccessException.
 */
package app.capture.core

import android.content.Context
import text.StringTable

object SdkContext {
    @JvmField
    var appContext: Context? = null

    internal val coreFactory = lazy(com.belritra.datacapture.core.internal.sdk.CoreRegistry.d)
    internal val barcodeFactory = lazy(com.belritra.datacapture.core.internal.sdk.BarcodeRegistry.d)

    fun getAppContext(): Context {
        return appContext ?: throw UninitializedPropertyAccessException(
            StringTable.decode(1973)
        )
    }
}
