package com.prirero.android.modules.watermark

import androidx.lifecycle.ViewModel

/** The test-event watermark over the app; the sync screen decides whether it shows. */
class WatermarkViewModel : ViewModel() {
    enum class WatermarkState { VISIBLE, GONE }
}
