/*
 * Composable body for one legal-notices block. It fetches the system AccessibilityManager from the
 * application context, then draws a surface whose content lambda is a LegalNoticesContent built
 * from that manager plus every constructor value, passed through unchanged.
 */
package app.activation.legal

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.d_2
import com.prirero.android.PrireRoApplication
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import text.StringTable
import androidx.compose.runtime.internal.composableLambda

/**
 * Surface holding a [LegalNoticesContent]; its background is tinted when [enabled].
 */
class LegalNoticesBlock(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val baseUrl: String,
    val path: String,
    val imageSize: Float,
    val label: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer's J() check passes, only Y()
        // is called and nothing below runs.
        if ((changed and 3) == 2 && (composer as d_2).J()) {
            composer.Y()
        } else {
            // Fetched again on every pass that is not skipped; the cast means a service of another
            // type would throw ClassCastException here.
            val accessibilityManager: AccessibilityManager =
                PrireRoApplication.Companion
                    .getAppContext()
                    .getSystemService(StringTable.get(1793)) as AccessibilityManager

            // The background switches on enabled: true gives Color.c scaled by 0.15f, false gives
            // Color.j. The content lambda is keyed 736768831 so the composer can match it across
            // passes.
            androidx.compose.material.e_2.m(
                /* modifier = */ u_2.c,
                /* shape = */ null,
                /* backgroundColor = */ if (enabled) Color.c(Color.c, 0.15f) else Color.j,
                /* contentColor = */ 0L,
                /* border = */ null,
                /* elevation = */ 0f,
                /* content = */ composableLambda(
                    composer,
                    736768831,
                    true,
                    LegalNoticesContent(
                        enabled = enabled,
                        accessibilityManager = accessibilityManager,
                        onClick = onClick,
                        baseUrl = baseUrl,
                        path = path,
                        imageSize = imageSize,
                        label = label,
                    ),
                ),
                /* composer = */ composer,
                /* changed = */ 1572870,
                /* $default = */ 58
            )
        }
    }
}
