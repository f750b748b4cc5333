package app.capture

import androidx.compose.ui.graphics.b_2
import app.branding.ApiConfig
import app.branding.MapMerger
import app.branding.OffsetFactory
import app.graphics.PollAction
import kotlin.jvm.functions.Function1
import l2.f_2

class BorderDrawer(
    val startSize: Float,
    val endSize: Float,
    val maxSize: Float
) : Function1<f_2, Unit> {
    override fun invoke(drawScope: f_2) {
        // Fills the area with a fixed color first so the frame drawn next stays on top.
        f_2.j(
            drawScope,
            b_2.d(2566914048L),
            0L,
            0.0f,
            null,
            126
        )
        val pixels = drawScope.p0(8)
        val cornerRadius = ApiConfig.cornerRadius(pixels, pixels)
        // Centres an endSize square. For example, startSize 300 and endSize 200 give an x offset
        // of 50; the y offset uses maxSize instead.
        f_2.r(
            drawScope,
            PollAction.frameColor,
            OffsetFactory.offset(
                (this.startSize - this.endSize) / 2f,
                (this.maxSize - this.endSize) / 2f
            ),
            MapMerger.size(this.endSize, this.endSize),
            cornerRadius,
            null,
            5,
            112
        )
    }
}
