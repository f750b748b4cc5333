// Stand-in for the barcode-capture SDK's resource loader over the app's assets (com.belritra.datacapture.core.internal.sdk.capture.a_2); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.capture

import android.content.res.AssetManager

class a_2(val assets: AssetManager)
