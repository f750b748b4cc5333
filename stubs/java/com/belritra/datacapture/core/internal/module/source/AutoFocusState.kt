// Stand-in for the barcode-capture SDK's autofocus states (com.belritra.datacapture.core.internal.module.source.AutoFocusState); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.module.source

enum class AutoFocusState { INACTIVE, ACTIVE_SCAN, FOCUSED_LOCKED, NOT_FOCUSED_LOCKED, FOCUS_DISTANCE_APPLIED, MISSING_CAMERA_SUPPORT }
