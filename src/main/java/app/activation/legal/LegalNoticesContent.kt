/*
 * Draws one legal-notices row: an image fetched from a URL made from baseUrl, "/api/v1/" and path,
 * a label that takes the leftover width, and, only when enabled is false, a button that calls
 * onClick. When enabled is false and accessibility is on, the whole row also becomes clickable
 * with a translated click label and calls the same onClick. Click handlers are kept in composer
 * slots and rebuilt only when onClick changes or the slot is empty. The row node gets its measure
 * policy, composition locals, composite key hash and modifier in that order before any child is
 * emitted.
 */
package app.activation.legal

import coil.request.ImageRequest
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.u_2
import androidx.compose.material.d0_2
import androidx.compose.material.e1_2
import androidx.compose.runtime.d_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.r_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.activation.compose.CallbackLambda
import app.services.AppContainer
import kotlin.jvm.internal.Ref
import outlines.ComposeOutlines
import androidx.compose.runtime.Composer
import text.StringTable
import theme.ThemeColors
import theme.ThemeLocals
import z0.RowMeasurePolicies

class LegalNoticesContent(
    val enabled: Boolean,
    val accessibilityManager: AccessibilityManager,
    val onClick: () -> Unit,
    val baseUrl: String,
    val path: String,
    val imageSize: Float,
    val label: String,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Same skip check as the surrounding block: with the low two bits of changed equal to 2
        // and J() passing, only Y() is called.
        if ((changed and 3) == 2 && (composer as d_2).J()) {
            composer.Y()
        } else {
            val companion = Modifier
            val composerImpl = composer as d_2
            composerImpl.e0(-1354451942)
            // Each slot read below is compared with this value, and a match means nothing is
            // stored yet, so a new value is built.
            val empty = n8.j_2.f
            val modifier: Modifier
            // Truth table: enabled false with accessibility on gives the clickable semantics
            // modifier; enabled true, or accessibility off, gives the bare Modifier.
            if (!enabled && accessibilityManager.isEnabled) {
                composerImpl.e0(-1354446429)
                val rememberedSemantics = composerImpl.T()
                // Takes the stored semantics lambda from the slot, or builds lambda 4 when the
                // slot is empty.
                val semantics = (if (rememberedSemantics == empty) ComposeOutlines.rememberLambda(4, composerImpl) else rememberedSemantics) as Function1<Any?, Unit>
                composerImpl.s(false)
                val semanticsModifier = g3.m_2.b(companion, true, semantics)
                val clickLabel = AppContainer.userSessionServiceProvider().translate(StringTable.get(1787))
                composerImpl.e0(-1354440556)
                val onClickChanged = composerImpl.h(onClick)
                var clickHandler = composerImpl.T()
                // Rebuilt only when onClick is reported changed or the slot is empty; otherwise
                // the instance from an earlier pass is reused, so the modifier gets a stable
                // callback.
                if (onClickChanged || clickHandler == empty) {
                    clickHandler = CallbackLambda(10, onClick)
                    composerImpl.o0(clickHandler)
                }
                val clickFunction = clickHandler as Function0<Unit>
                composerImpl.s(false)
                // The row-wide click carries the translated label from string 1787, so the action
                // is announced with that text.
                modifier = androidx.compose.foundation.f_2.c(semanticsModifier, false, clickLabel, clickFunction, 5)
            } else {
                modifier = companion
            }
            composerImpl.s(false)

            val verticalAlignment = xq.c_2.t
            // The row lays out its children with the horizontal arrangement c_2.a and vertical
            // alignment xq.c_2.t, passed with flags 48.
            val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(androidx.compose.foundation.layout.c_2.a, verticalAlignment, composerImpl, 48)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.o()
            val materializedModifier = androidx.compose.ui.b_2.e(composerImpl, modifier)
            val nodeFactory = androidx.compose.ui.node.d_2.b
            // The cast-free check guards that the applier is the expected node type before a node
            // is emitted.
            if (composerImpl.a !is r1.d_2) {
                c6.d_2.q()
            }
            composerImpl.i0()
            if (composerImpl.O) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.e_2.h(composerImpl, measurePolicy, androidx.compose.ui.node.d_2.g)
            androidx.compose.runtime.e_2.h(composerImpl, localMap, androidx.compose.ui.node.d_2.f)
            val setCompositeKeyHash = androidx.compose.ui.node.d_2.j
            // The key hash is written on first insertion or when the slot value differs from P; on
            // an unchanged pass this write is skipped.
            if (composerImpl.O || composerImpl.T() != compositeKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.e_2.h(composerImpl, materializedModifier, androidx.compose.ui.node.d_2.d)

            // Image
            val imageUrl = Ref.ObjectRef<String?>()
            // Concatenates baseUrl, the literal "/api/v1/" and path with no separator added, e.g.
            // baseUrl "B" and path "p" give "B/api/v1/p".
            imageUrl.element = c6.f_2.i(r_2.q(StringBuilder(), baseUrl, "/api/v1/"), path)
            val requestBuilder = ImageRequest.Builder(composerImpl.m(AndroidCompositionLocals_androidKt.b) as Context)
            requestBuilder.c = imageUrl.element
            // The listener holds this same Ref, but the request took the string value assigned
            // just above, so an error-time update of the Ref does not change this request's data.
            requestBuilder.e = ImageErrorListener(imageUrl)
            requestBuilder.b()
            // The request is painted with the event_placeholder drawable passed alongside it; the
            // modifier chain starts from a size taken from imageSize.
            androidx.compose.foundation.c_2.b(
                z.t_2.D(
                    requestBuilder.a(),
                    c6.f_2.n(com.jnj.prirero.events.R.drawable.event_placeholder, composerImpl, 6),
                    composerImpl,
                ),
                null,
                androidx.compose.ui.draw.b_2.c(u_2.n(companion, imageSize)),
                null,
                w0.a_2.e,
                0.0f,
                null,
                composerImpl,
                25008,
                104
            )

            val paddedModifier = androidx.compose.foundation.layout.a_2.q(companion, 16f, 0.0f, 2)
            // The weight is the constant 1.0, so this check always passes; together with fill true
            // the label fills whatever width the image and the optional button leave.
            if (!(1.0f > 0.0)) {
                val message = ComposeOutlines.concat("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            val weightedModifier = paddedModifier.i(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
            val fontSize = 14.sp
            val fontWeight = FontWeight.Medium
            // Label text is drawn at 14 sp with medium weight, coloured from the theme's textColor
            // read through ThemeLocals.localColors.
            e1_2.b(
                label,
                weightedModifier,
                (composerImpl.m(ThemeLocals.localColors) as ThemeColors).textColor,
                fontSize,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                2,
                0,
                null,
                null,
                composerImpl,
                199680,
                3120,
                120784
            )

            composerImpl.e0(-1594928032)

            // Button
            if (!enabled) {
                composerImpl.e0(-1594924888)
                val rememberedSemantics = composerImpl.T()
                val semantics = (if (rememberedSemantics == empty) ComposeOutlines.rememberLambda(5, composerImpl) else rememberedSemantics) as Function1<Any?, Unit>
                composerImpl.s(false)
                val buttonModifier = g3.m_2.a(companion, semantics)
                composerImpl.e0(-1594919501)
                val onClickChanged = composerImpl.h(onClick)
                var clickHandler = composerImpl.T()
                if (onClickChanged || clickHandler == empty) {
                    // Uses lambda id 11 in its own slot, separate from the row's id 10, so each
                    // click path caches its own handler instance.
                    clickHandler = CallbackLambda(11, onClick)
                    composerImpl.o0(clickHandler)
                }
                val clickFunction = clickHandler as Function0<Unit>
                composerImpl.s(false)
                // Button content comes from ButtonDomain.content; the row-level click from above,
                // when present, calls the same onClick.
                d0_2.a(clickFunction, buttonModifier, false, null, ButtonDomain.content, composerImpl, 24576, 12)
            }
            composerImpl.s(false)
            composerImpl.s(true)
        }
    }
}
