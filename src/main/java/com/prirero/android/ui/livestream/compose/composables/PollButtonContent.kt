package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.runtime.e_2
import app.ui.compose.ColorPalette
import kotlin.jvm.functions.Function3

/**
 * Row content of a poll button: a checkbox for multi-answer polls or a radio button otherwise,
 * followed by a spacer.
 */
internal class PollButtonContent(
    private val multiAnswer: Boolean,
    private val selected: Boolean,
    private val localColors: ColorPalette
) : Function3<s0.d_2, r1.g_2, Int, Unit> {

    override operator fun invoke(column: s0.d_2, composer: r1.g_2, changed: Int) {
        val modifier = c2.j_2.b
        val measurePolicy = z0.l0_2.a(androidx.compose.foundation.layout.c_2.a, xq.c_2.s, composer, 0)
        val composerImpl = composer as androidx.compose.runtime.d_2
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.o()
        val rowModifier = androidx.compose.ui.b_2.e(composer, modifier)
        val constructor = androidx.compose.ui.node.d_2.b
        // The row node is emitted only when the composer's applier is an r1.d_2. Any other applier
        // ends in a NullPointerException.
        if (composerImpl.a !is r1.d_2) {
            c6.d_2.q()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(constructor)
        } else {
            composerImpl.r0()
        }
        // Measure policy, locals map and modifier are written after either branch above, so they
        // apply to new and existing nodes alike.
        e_2.h(composer, measurePolicy, androidx.compose.ui.node.d_2.g)
        e_2.h(composer, localMap, androidx.compose.ui.node.d_2.f)
        val setCompositeKeyHash = androidx.compose.ui.node.d_2.j
        // The compound key hash is written when composerImpl.O is set or the stored value differs
        // from the current hash.
        if (composerImpl.O || composerImpl.T() != compoundKeyHash) {
            a.a_2.w(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        e_2.h(composer, rowModifier, androidx.compose.ui.node.d_2.d)
        // Multi-answer polls get a checkbox and others a radio button. Both are colored from
        // primary and foreground1, so they stay consistent.
        if (this.multiAnswer) {
            composerImpl.e0(-794121472)
            androidx.compose.material.m_2.a(
                this.selected, null, null, false, null,
                androidx.camera.core.e_2.G(this.localColors.primary, this.localColors.foreground1, 0L, 0L, composer, 0, 28),
                composer, 48, 28
            )
            composerImpl.s(false)
        } else {
            composerImpl.e0(-793667105)
            androidx.compose.material.n0_2.a(
                this.selected, null, null, false, null,
                androidx.camera.extensions.internal.sessionprocessor.g_2.b(this.localColors.primary, this.localColors.foreground1, composer, 0, 4),
                composer, 48, 28
            )
            composerImpl.s(false)
        }
        // A spacer of size 8 follows the control inside the same row.
        androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.u_2.n(modifier, 8), composer)
        composerImpl.s(true)
    }
}
