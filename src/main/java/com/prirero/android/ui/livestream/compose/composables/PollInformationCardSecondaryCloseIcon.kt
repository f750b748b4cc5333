package com.prirero.android.ui.livestream.compose.composables

import app.ui.compose.ColorPalette
import com.jnj.prirero.events.R
import kotlin.jvm.functions.Function2
import text.StringTable

internal class PollInformationCardSecondaryCloseIcon(private val localColors: ColorPalette) : Function2<r1.g_2, Int, Unit> {

    override operator fun invoke(composer: r1.g_2, changed: Int) {
        // Same skip rule as the primary close icon: low two bits equal 2 and composerImpl.J()
        // holds.
        if ((changed and 3) == 2) {
            val composerImpl = composer as androidx.compose.runtime.d_2
            if (composerImpl.J()) {
                composerImpl.Y()
                return
            }
        }
        // Differs from the primary close icon only in its label, StringTable entry 7320.
        androidx.compose.material.e0_2.a(
            c6.f_2.n(R.drawable.close, composer, 6), StringTable.get(7320), null,
            this.localColors.foreground1, composer, 48, 4
        )
    }
}
