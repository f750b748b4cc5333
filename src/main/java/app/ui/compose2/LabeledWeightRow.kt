/*
 * Draws one row node: text in foreground1 at size 14, a weight-1 layout element, then content from
 * iconRes tinted with colors.primary. The node is opened with startReusableNode and closed with
 * endNode, with all three children emitted in between.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material.e1_2
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.ColorPalette
import text.StringTable

class LabeledWeightRow(
    val colors: ColorPalette,
    val text: String,
    val iconRes: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // Bits 0–1 of p2 equal to 2 mean not forced and unchanged; only then may a skipping
        // composer leave the row as it is.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.layout.u_2.h(androidx.compose.ui.Modifier, 40f),
                8f,
                0.0f,
                2
            )
            val verticalAlignment = xq.c_2.t
            // The measure policy is built from the vertical alignment with flag 48 on every pass,
            // whether inserting or reusing.
            val measurePolicy = z0.RowMeasurePolicies.rowMeasurePolicy(androidx.compose.foundation.layout.c_2.a, verticalAlignment, composer, 48)
            // Row node emission
            val composerImpl = composer as Composer
            val hash = composerImpl.P
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = androidx.compose.ui.b_2.e(composer, modifier)
            val factory = androidx.compose.ui.node.d_2.b
            if (composerImpl.a !is r1.d_2) {
                c6.d_2.q()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and its properties are re-applied.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.e_2.h(composer, measurePolicy, androidx.compose.ui.node.d_2.g)
            androidx.compose.runtime.e_2.h(composer, locals, androidx.compose.ui.node.d_2.f)
            val setHash = androidx.compose.ui.node.d_2.j
            // The hash is written only on insertion or when the stored value differs.
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                a.a_2.w(hash, composerImpl, hash, setHash)
            }
            androidx.compose.runtime.e_2.h(composer, materialized, androidx.compose.ui.node.d_2.d)
            val fontSize = c6.v_2.q(14)
            e1_2.b(
                text, null, colors.foreground1, fontSize, null, FontWeight.Normal, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 199680, 0, 131026
            )
            if (!(1.0f > 0.0)) {
                val message = a.a_2.g("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // Spacer filling the remaining width
            androidx.compose.foundation.layout.a_2.d(
                LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                composer
            )
            // The content description comes from StringTable entry 140, and the tint is the
            // palette's primary colour.
            androidx.compose.material.e0_2.a(
                c6.f_2.n(iconRes, composer, 0),
                StringTable.decode(140),
                null,
                colors.primary,
                composer,
                48,
                4
            )
            // This closes the node opened by startReusableNode; the text, weighted element and
            // icon above are its children.
            composerImpl.endNode()
        }
        return Unit
    }
}
