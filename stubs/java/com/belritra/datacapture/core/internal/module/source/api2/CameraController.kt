// Stand-in for the barcode-capture SDK's Camera2 controller internals (AF mode, latest capture frame, torch and
// auto-torch state, capture-started events); the SDK's native camera engine is not available here.
package com.belritra.datacapture.core.internal.module.source.api2

import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.RggbChannelVector
import android.os.SystemClock
import com.google.common.eventbus.EventBus
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration

class CameraController {
	@JvmField var afMode = 0
	@JvmField var started = false
	@JvmField val resultHolder = ResultHolder()
	@JvmField val torchController = TorchController()
	@JvmField var listener: Listener? = null

	class ResultHolder { @JvmField val latest = AtomicReference<CaptureFrame?>() }

	class Listener { @JvmField val events = EventBus() }

	class Properties(private val values: Map<String, String>) {
		fun getOptionalStringForKeyOrDefault(key: String, default: String?): String? = values[key] ?: default
	}

	class DelegateSettings(@JvmField val properties: Properties?)

	/** Keeps the last reported white-balance gains as the torch's balance state. */
	class WhiteBalance {
		@JvmField var gains: RggbChannelVector? = null
		fun update(torch: TorchController, state: AtomicReference<RggbChannelVector?>) = state.set(gains)
	}

	class FocusRange(private val min: Float, private val max: Float) {
		fun lower() = min
		fun upper() = max
	}

	class TorchEstimator {
		var focusRange = FocusRange(0.0f, 10.0f)
		var windowSize = 10
		var averageExposure = 0.0f
		var averageSensitivity = 0.0f
		var clock: () -> Long = { SystemClock.elapsedRealtime() }
		var lowFocus = false
		var lowFocusSince = Duration.ZERO
		var state = AutoTorchState.TORCH_OFF
		var onDeadline = Duration.ZERO
		var offDeadline = Duration.ZERO
	}

	class TorchController {
		@JvmField val whiteBalance = WhiteBalance()
		@JvmField val balanceState = AtomicReference<RggbChannelVector?>()
		@JvmField var autoTorchEnabled = false
		@JvmField var delegateSettings: DelegateSettings? = null
		@JvmField val torchEstimator = TorchEstimator()
		@JvmField val requestedSettings = HashMap<CaptureRequest.Key<*>, Any?>()
		@JvmField var appliedSettingsHash = 0

		fun setTorch(on: Boolean) {
			requestedSettings[CaptureRequest.FLASH_MODE] = if (on) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
		}
	}

	companion object {
		/** There is no device session here: applying records the settings' hash as applied. */
		@JvmStatic
		fun applyRequestedSettings(controller: CameraController) {
			controller.torchController.appliedSettingsHash = controller.torchController.requestedSettings.hashCode()
		}
	}
}
