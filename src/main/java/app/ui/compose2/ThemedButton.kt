/*
 * Builds a column node that holds optional caller content followed by a button labelled through
 * ActionContent. render first checks whether it may skip. It then emits the node, sets its policy,
 * locals and modifier, and runs content in a replaceable group keyed by kind. Finally it passes
 * onClick, enabled and the accent-based colors, together with the label lambda, to e_2.c.
 * startReusableNode and endNode must stay paired around every child emitted here.
 */
package app.ui.compose2

import alignment.Alignments
import buttons.ButtonColorDefaults
import colors.ColorUtils
import composeutil.ComposerErrors
import androidx.compose.runtime.Composer
import composition.NodeApplier
import lambdas.ComposableLambdas
import layout.ColumnPolicies
import androidx.compose.ui.Modifier
import modifiers.ModifierRoot
import outlined.ComposeOutlines
import theme.AppColors

class ThemedButton(
    val modifier: Modifier,
    val content: kotlin.jvm.functions.Function2<Composer, Int, Unit>?,
    val colors: AppColors,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val label: String,
    val kind: Int
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    fun render(composer: Composer, flags: Int) {
        val alignment = Alignments.horizontal
        val contentModifier = ModifierRoot.instance

        // Here the mask is 3: flags 2 with a skipping composer skips, while flags 0 or 3 always
        // render.
        if ((flags and 3) == 2) {
            val skipComposer = composer as Composer
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        val handler = onClick
        val isEnabled = enabled

        val columnMeasurePolicy = ColumnPolicies.measurePolicy(androidx.compose.foundation.layout.c_2.c, alignment, composer, 0)
        val composerImpl = composer as Composer
        val localCompositionOld = composerImpl.P
        val composableModifier = composerImpl.currentCompositionLocalMap
        val composedModifier = androidx.compose.ui.b_2.e(composer, modifier)

        // Emit the column layout node, then apply its measure policy, locals and modifier
        val layoutNodeFactory = androidx.compose.ui.node.d_2.b
        // If composerImpl.a is not a NodeApplier, ComposerErrors.invalidApplier runs and a
        // NullPointerException is thrown before any node starts.
        val invalid = composerImpl.a !is NodeApplier
        if (invalid) {
            ComposerErrors.invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()

        // A new node is created only while inserting; on recomposition the existing node is
        // reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(layoutNodeFactory)
        } else {
            composerImpl.useNode()
        }

        androidx.compose.runtime.e_2.h(composer, columnMeasurePolicy, androidx.compose.ui.node.d_2.g)
        androidx.compose.runtime.e_2.h(composer, composableModifier, androidx.compose.ui.node.d_2.f)

        // setCompositeKeyHash runs on insert, or when the remembered value no longer equals
        // composerImpl.P.
        if (composerImpl.inserting || composerImpl.rememberedValue() != localCompositionOld) {
            ComposeOutlines.setCompositeKeyHash(localCompositionOld, composerImpl, localCompositionOld, androidx.compose.ui.node.d_2.j)
        }
        androidx.compose.runtime.e_2.h(composer, composedModifier, androidx.compose.ui.node.d_2.d)

        // The group key depends on kind, so the two variants occupy distinct slots. content is
        // always invoked with flags 0.
        val contentAreaModifier = if (kind == 0) -1759079827 else 945163116
        composerImpl.startReplaceableGroup(contentAreaModifier)
        content?.invoke(composer, 0)
        composerImpl.endReplaceableGroup()

        val buttonModifier = androidx.compose.foundation.layout.u_2.g(contentModifier)
        val bgColor = colors.accent
        // The third color is accent at 0.4 alpha, and onAccent is passed twice.
        val colorState = ButtonColorDefaults.colors(
            bgColor,
            colors.onAccent,
            ColorUtils.withAlpha(bgColor, 0.4f),
            colors.onAccent,
            composer,
            0,
            0
        )

        // Kind 0 wraps ActionContent kind 0 and every other kind wraps kind 4. Both reach the same
        // buttonLabel call, so only the composable key differs.
        androidx.compose.material.e_2.c(
            handler,
            buttonModifier,
            isEnabled,
            null,
            null,
            null,
            null,
            colorState,
            null,
            ComposableLambdas.composable(if (kind == 0) 1330686184 else -1657989915, ActionContent(label, if (kind == 0) 0 else 4), composer),
            composer,
            805306416,
            376
        )

        // This closes the node opened by startReusableNode, so the button above is emitted inside
        // it.
        composerImpl.endNode()
    }

    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
