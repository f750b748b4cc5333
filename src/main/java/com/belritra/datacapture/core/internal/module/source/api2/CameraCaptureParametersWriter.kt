/*
 * Converts one camera2 capture result and the camera's static information into entries of the
 * native capture parameter map. Instances are called as functions with the map to fill. When a
 * capture result exists, each per-frame value (exposure time, aperture, focus state and distance,
 * intrinsics, ISO, exposure bias, flash) is written only if the result reports it. Camera
 * position, focus calibration and the preview delay are then written every time.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import app.camera.CameraInfo2
import app.camera.CameraSession
import app.camera.CaptureResult2
import com.belritra.datacapture.core.internal.module.source.AutoFocusState
import com.belritra.datacapture.core.internal.sdk.data.NativeCameraCaptureParameterKey
import com.belritra.datacapture.core.internal.sdk.data.NativeCameraCaptureParameters
import kotlin.math.abs

internal class CameraCaptureParametersWriter(
    private val settings: CameraSession,
    private val captureResult: CaptureResult2?,
    private val cameraInfo: CameraInfo2,
    private val delayBetweenYuvAndPreview: Long?
) : (NativeCameraCaptureParameters) -> Unit {
    override fun invoke(parameters: NativeCameraCaptureParameters) {
        // If there is no capture result, this whole block is skipped and only position,
        // calibration and delay reach the map.
        captureResult?.apply {
            // The sensor reports the exposure time in nanoseconds.
            result.get(CaptureResult.SENSOR_EXPOSURE_TIME)?.let {
                // For example, 20,000,000 ns is written as 0.02 seconds.
                parameters.insertFloat(
                    NativeCameraCaptureParameterKey.EXPOSURE_TIME,
                    (0.000000001 * it.toDouble()).toFloat()
                )
            }

            result.get(CaptureResult.LENS_APERTURE)?.let {
                parameters.insertFloat(
                    NativeCameraCaptureParameterKey.F_NUMBER,
                    it.toFloat()
                )
            }

            // The three active autofocus states map directly. INACTIVE triggers the manual-focus
            // check below. Any other value, including a missing one, maps to INACTIVE.
            val autoFocusState = when (result.get(CaptureResult.CONTROL_AF_STATE)) {
                CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN -> AutoFocusState.ACTIVE_SCAN
                CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> AutoFocusState.FOCUSED_LOCKED
                CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> AutoFocusState.NOT_FOCUSED_LOCKED
                CaptureResult.CONTROL_AF_STATE_INACTIVE -> {
                    val controlAfMode = result.request.get(CaptureRequest.CONTROL_AF_MODE)
                    val lensState = result.get(CaptureResult.LENS_STATE)
                    val lensFocusDistance = result.get(CaptureResult.LENS_FOCUS_DISTANCE)
                    val requestLensFocusDistance =
                        result.request.get(CaptureRequest.LENS_FOCUS_DISTANCE)
                    // All four values must be reported. If any one is missing, the camera is
                    // treated as lacking support.
                    if (controlAfMode != null && lensState != null && lensFocusDistance != null && requestLensFocusDistance != null) {
                        if (controlAfMode == CaptureRequest.CONTROL_AF_MODE_OFF) {
                            if (lensState == CaptureResult.LENS_STATE_MOVING) {
                                AutoFocusState.ACTIVE_SCAN
                            } else if (abs(requestLensFocusDistance - lensFocusDistance) < 0.05f) {
                                AutoFocusState.FOCUS_DISTANCE_APPLIED
                            } else {
                                AutoFocusState.MISSING_CAMERA_SUPPORT
                            }
                        } else {
                            // Autofocus is on but the state is INACTIVE, so no manual-focus check
                            // applies.
                            AutoFocusState.INACTIVE
                        }
                    } else {
                        AutoFocusState.MISSING_CAMERA_SUPPORT
                    }
                }

                else -> AutoFocusState.INACTIVE
            }

            // When the manual distance was accepted, the requested value is written instead of the
            // reported one, so deviations under 0.05 are not passed on.
            val focusDistance =
                if (autoFocusState == AutoFocusState.FOCUS_DISTANCE_APPLIED) {
                    result.request.get(CaptureRequest.LENS_FOCUS_DISTANCE)
                } else {
                    result.get(CaptureResult.LENS_FOCUS_DISTANCE)
                }

            focusDistance?.let {
                parameters.insertFloat(NativeCameraCaptureParameterKey.LENS_FOCUSING_DISTANCE, it.toFloat())
            }

            // The array holds, in order, the focal lengths fx and fy, the principal point cx and
            // cy, and the skew s.
            result.get(CaptureResult.LENS_INTRINSIC_CALIBRATION)?.let {
                parameters.insertFloat(NativeCameraCaptureParameterKey.FOCAL_LENGTH_IN_PIXELS_X, it[0])
                parameters.insertFloat(NativeCameraCaptureParameterKey.FOCAL_LENGTH_IN_PIXELS_Y, it[1])
                parameters.insertFloat(NativeCameraCaptureParameterKey.PRINCIPAL_POINT_IN_PIXELS_X, it[2])
                parameters.insertFloat(NativeCameraCaptureParameterKey.PRINCIPAL_POINT_IN_PIXELS_Y, it[3])
                parameters.insertFloat(NativeCameraCaptureParameterKey.AXIS_SKEW, it[4])
            }

            result.get(CaptureResult.SENSOR_SENSITIVITY)?.let {
                parameters.insertFloat(NativeCameraCaptureParameterKey.ISO, it.toFloat())
            }

            // Compensation arrives in steps, and multiplying by the camera's step size gives EV.
            // For example, 2 steps at a step of 1/3 give about 0.667.
            result.get(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION)?.let {
                parameters.insertFloat(
                    NativeCameraCaptureParameterKey.EXPOSURE_BIAS_VALUE,
                    it * cameraInfo.exposureStep.toFloat()
                )
            }

            // Both FIRED and PARTIAL count as enabled. Every other reported state writes false.
            result.get(CaptureResult.FLASH_STATE)?.let {
                parameters.insertBool(
                    NativeCameraCaptureParameterKey.FLASH_ENABLED,
                    it == CaptureResult.FLASH_STATE_FIRED || it == CaptureResult.FLASH_STATE_PARTIAL
                )
            }
        }

        // Position 0 is written as 2 and 1 as 1. Any other position is written as -1.
        parameters.insertInt64(
            NativeCameraCaptureParameterKey.POSITION,
            when (cameraInfo.position) {
                0 -> 2L
                1 -> 1L
                else -> -1L
            }
        )

        // Uncalibrated, missing and unrecognised values all write 0. Approximate writes 2 and
        // calibrated writes 3.
        parameters.insertInt64(
            NativeCameraCaptureParameterKey.LENS_FOCUS_CALIBRATION,
            when (cameraInfo.characteristicsHolder.characteristics
                .get(CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION)) {
                CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_UNCALIBRATED -> 0
                CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_APPROXIMATE -> 2
                CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION_CALIBRATED -> 3
                null -> 0
                else -> 0
            }.toLong()
        )

        // A missing delay is written as 0.
        parameters.insertInt64(
            NativeCameraCaptureParameterKey.DELAY_BETWEEN_YUV_AND_PREVIEW,
            delayBetweenYuvAndPreview ?: 0L
        )
    }
}
