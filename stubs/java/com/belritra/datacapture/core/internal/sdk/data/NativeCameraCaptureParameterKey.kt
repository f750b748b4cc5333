// Stand-in for the barcode-capture SDK's camera capture parameter keys (com.belritra.datacapture.core.internal.sdk.data.NativeCameraCaptureParameterKey); the SDK's native engine is not available here.
package com.belritra.datacapture.core.internal.sdk.data

enum class NativeCameraCaptureParameterKey { EXPOSURE_TIME, F_NUMBER, LENS_FOCUSING_DISTANCE, FOCAL_LENGTH_IN_PIXELS_X, FOCAL_LENGTH_IN_PIXELS_Y, PRINCIPAL_POINT_IN_PIXELS_X, PRINCIPAL_POINT_IN_PIXELS_Y, AXIS_SKEW, ISO, EXPOSURE_BIAS_VALUE, FLASH_ENABLED, POSITION, LENS_FOCUS_CALIBRATION, DELAY_BETWEEN_YUV_AND_PREVIEW }
