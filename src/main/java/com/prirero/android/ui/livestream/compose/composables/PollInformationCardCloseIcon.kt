package com.prirero.android.ui.livestream.compose.composables

import app.ui.compose.ColorPalette
import com.jnj.prirero.events.R
import kotlin.jvm.functions.Function2
import text.StringTable

internal class PollInformationCardCloseIcon(private val localColors: ColorPalette) : Function2<r1.g_2, Int, Unit> {

    override operator fun invoke(composer: r1.g_2, changed: Int) {
        // When the low two bits of changed equal 2 and composerImpl.J() holds, the icon is not
        // redrawn.
        if ((changed and 3) == 2) {
            val composerImpl = composer as androidx.compose.runtime.d_2
            if (composerImpl.J()) {
                composerImpl.Y()
                return
            }
        }
        // Close drawable tinted with foreground1, labelled by StringTable entry 3786.
        androidx.compose.material.e0_2.a(
            c6.f_2.n(R.drawable.close, composer, 6), StringTable.get(3786), null,
            this.localColors.foreground1, composer, 48, 4
        )
    }
}
