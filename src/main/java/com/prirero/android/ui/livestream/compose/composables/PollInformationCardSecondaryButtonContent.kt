package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.material.e1_2
import kotlin.jvm.functions.Function3

internal class PollInformationCardSecondaryButtonContent(private val buttonText: String) : Function3<z0.m0_2, r1.g_2, Int, Unit> {

    override operator fun invoke(m0: z0.m0_2, composer: r1.g_2, changed: Int) {
        // Same skip rule as the primary button, using the 0x11 mask on changed.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as androidx.compose.runtime.d_2
            if (composerImpl.J()) {
                composerImpl.Y()
                return
            }
        }
        // Unlike the primary button, no modifier is passed, so the label keeps its default size.
        e1_2.b(
            this.buttonText, null, 0L, 0L, null, null, null, 0L, null, s3.h_2(3), 0L, 0, false, 0, 0, null, null,
            composer, 0, 0, 130558
        )
    }
}
