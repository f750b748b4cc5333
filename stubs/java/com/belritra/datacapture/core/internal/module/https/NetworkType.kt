// Stand-in for the barcode-capture SDK's network types; the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.https

enum class NetworkType { NONE, CELLULAR, UNRESTRICTED }
