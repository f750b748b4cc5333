// Stand-in for the barcode-capture SDK's camera positions (com.belritra.datacapture.core.source.CameraPosition); the SDK's native engine is not available here.
package com.belritra.datacapture.core.source

enum class CameraPosition { WORLD_FACING, USER_FACING, UNSPECIFIED }
