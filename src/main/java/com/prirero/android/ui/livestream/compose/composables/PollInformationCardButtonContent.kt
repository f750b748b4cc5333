package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.material.e1_2
import kotlin.jvm.functions.Function3

internal class PollInformationCardButtonContent(private val buttonText: String) : Function3<z0.m0_2, r1.g_2, Int, Unit> {

    override operator fun invoke(m0: z0.m0_2, composer: r1.g_2, changed: Int) {
        // When the 0x11 bits of changed equal 16 and composerImpl.J() holds, the text is not
        // redrawn and composerImpl.Y() runs instead.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as androidx.compose.runtime.d_2
            if (composerImpl.J()) {
                composerImpl.Y()
                return
            }
        }
        val buttonModifier = androidx.compose.foundation.layout.u_2.g(c2.j_2.b)
        e1_2.b(
            this.buttonText, buttonModifier, 0L, 0L, null, null, null, 0L, null, s3.h_2(3), 0L, 0, false, 0, 0, null, null,
            composer, 48, 0, 130556
        )
    }
}
