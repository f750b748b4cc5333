// Stand-in for the barcode-capture SDK's camera session initializer; the SDK's native camera engine is not available here.
package com.belritra.datacapture.core.internal.module.source.api2

class b_2
