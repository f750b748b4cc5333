// Stand-in for the barcode-capture SDK's network types (com.belritra.datacapture.core.internal.module.https.a_2); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.https

enum class a_2 { NONE, CELLULAR, UNRESTRICTED }
