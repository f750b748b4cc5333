package com.prirero.android.compose.formcomponents

import androidx.compose.ui.input.pointer.e_2
import v2.t_2

/**
 * The receiver must also be an e_2, or this cast throws ClassCastException.
 */
suspend fun t_2.runLoadingAnimation() {
    (this as e_2).S0 {
        loopLoadingStages()
    }
}
