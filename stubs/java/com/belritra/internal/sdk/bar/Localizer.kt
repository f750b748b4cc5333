// Stand-in for the barcode-capture SDK's string localizer, implemented by the app (com.belritra.internal.sdk.bar.Localizer); the SDK's native engine is not available here.
package com.belritra.internal.sdk.bar

abstract class Localizer {
    abstract fun getLocalizedString(key: String, defaultLocalizer: String): String
}
