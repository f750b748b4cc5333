/*
 * Composes an empty-results view: a horizontally centred column node holding one drawable image,
 * which can be tinted. When the low two bits of the flags equal 2 and the composer is skipping,
 * the whole body is skipped. Otherwise the layout node is emitted by hand. The code checks the
 * applier type, starts a reusable node and creates or reuses it depending on whether the composer
 * is inserting. It then writes the measure policy, local map, composite key hash and modifier into
 * the node, emits the image and closes with endNode. Each setter writes to the node opened by
 * startReusableNode, so these steps keep this order.
 */
package app.compose.lambdas

import android.graphics.PorterDuffColorFilter
import android.os.Build
import compose.ComposeErrors
import app.branding.MeetingBookingComposables
import graphics.BlendFilterHelper
import graphics.TintColorFilter
import helpers.ComposeHelpers
import layout.ColumnLayouts
import modifier.Size3
import node.UiNodeFactory
import runtime.ComposeApplier
import androidx.compose.runtime.Composer
import theme.LayoutAlignments

class EmptyStateContent2(@JvmField val tinted: Boolean) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // For example, flags 6 give 6 and 3 = 2, so a skipping composer jumps past the group,
        // while flags 5 give 1 and compose the body.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val modifierBase = Size3.instance
            val padding = androidx.compose.foundation.layout.u_2.n(modifierBase, 95)
            val measurePolicy = ColumnLayouts.measurePolicy(
                androidx.compose.foundation.layout.c_2.e,
                LayoutAlignments.centerHorizontally,
                composer,
                54
            )
            val composerImpl = composer as Composer
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.currentCompositionLocalMap
            val image = androidx.compose.ui.b_2.e(composer, padding)
            UiNodeFactory.instance.javaClass
            val nodeFactory = androidx.compose.ui.node.d_2.b
            // Any other applier goes to ComposeErrors.invalidApplier followed by a throw, so the
            // node is never started.
            if (composerImpl.a !is ComposeApplier<*>) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            // During insertion the node is built by the factory; on recomposition the existing
            // node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.e_2.h(composer, measurePolicy, androidx.compose.ui.node.d_2.g)
            androidx.compose.runtime.e_2.h(composer, localMap, androidx.compose.ui.node.d_2.f)
            val setCompositeKeyHash = androidx.compose.ui.node.d_2.j
            val currentComposer = composer as Composer
            // The hash is written on insertion or when the remembered value differs from it, and
            // not again otherwise.
            if (currentComposer.inserting || currentComposer.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.e_2.h(composer, image, androidx.compose.ui.node.d_2.d)
            val searchImage = MeetingBookingComposables.painterResource(
                com.jnj.prirero.events.R.drawable.feed_no_results,
                composer,
                6
            )
            val iconSize = androidx.compose.foundation.layout.u_2.n(modifierBase, 40)
            // With tinted set, the image gets a filter of one fixed colour with mode 5; otherwise
            // it is drawn without a filter.
            val iconColor = if (tinted) {
                val color = androidx.compose.ui.graphics.b_2.d(4289835960L)
                TintColorFilter(
                    color,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) {
                        BlendFilterHelper.instance.create(color, 5)
                    } else {
                        PorterDuffColorFilter(
                            androidx.compose.ui.graphics.b_2.x(color),
                            androidx.compose.ui.graphics.b_2.A(5)
                        )
                    }
                )
            } else {
                null
            }
            androidx.compose.foundation.c_2.b(searchImage, null, iconSize, null, null, 0f, iconColor, composer, 432, 56)
            // endNode closes the node started above, after the image has been emitted inside it.
            composerImpl.endNode()
        }
        return Unit
    }
}
