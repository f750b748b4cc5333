/*
 * Composes one row through the composer passed in, cast to androidx.compose.runtime.d_2. It builds
 * a measure policy from a spacing value and a vertical alignment, prepares the node, and writes
 * the measure policy, composition local map, composite key hash and modifier into it. It then
 * emits an icon and a translated text before calling node.s(true). The icon and the text share one
 * tint, and every step runs in this fixed order on the same node.
 */
package com.prirero.android.fragments.agenda

import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.material.e0_2
import androidx.compose.material.e1_2
import androidx.compose.runtime.e_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.i18n.TranslationProvider
import androidx.compose.ui.graphics.Color
import locals.CompositionLocals
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import s0.d_2
import z0.c_2
import z0.RowMeasurePolicies

/**
 * Row with a check icon and the "new content" label shown in the agenda navigation.
 */
internal object AgendaNavLambda1 : Function3<d_2, Composer, Int, Unit> {
    override fun invoke(
        scope: d_2,
        composer: Composer,
        changed: Int,
    ) {
        val space: c_2 = androidx.compose.foundation.layout.c_2.e
        val verticalAlignment: Alignment.Vertical = xq.c_2.t
        val companion: Modifier = Modifier
        val rowModifier: Modifier =
            u_2.g(
                androidx.compose.foundation.c_2.e(
                    u_2.h(companion, 28f),
                    androidx.compose.ui.graphics.b_2.d(4281193064L),
                ),
            )

        // The policy is built before the node is prepared because it is one of the values written
        // into the node right after setup.
        val measurePolicy: t_2 = RowMeasurePolicies.rowMeasurePolicy(space, verticalAlignment, composer, 54)
        val node = composer as androidx.compose.runtime.d_2
        val compositeKeyHash = node.P
        val localMap: CompositionLocalMap = node.o()
        // The modifier chain built above goes through androidx.compose.ui.b_2.e with the composer,
        // and only the returned modifier is written to the node.
        val modifier: Modifier = androidx.compose.ui.b_2.e(composer, rowModifier)
        val constructor = androidx.compose.ui.node.d_2.b
        // Unless node.a is an r1.d_2, c6.d_2.q() runs and a NullPointerException is thrown, so
        // nothing below executes.
        if (node.a !is r1.d_2) {
            c6.d_2.q()
            throw NullPointerException()
        }
        node.i0()
        // node.O chooses between n(constructor) and r0(), and the same flag later forces the
        // composite key hash to be written.
        if (node.O) {
            node.n(constructor)
        } else {
            node.r0()
        }
        e_2.h(composer, measurePolicy, androidx.compose.ui.node.d_2.g)
        e_2.h(composer, localMap, androidx.compose.ui.node.d_2.f)
        val setCompositeKeyHash = androidx.compose.ui.node.d_2.j
        // The hash is written when node.O is set or when node.T() no longer equals the hash read
        // at the start.
        if (node.O || node.T() != compositeKeyHash) {
            a.a_2.w(compositeKeyHash, node, compositeKeyHash, setCompositeKeyHash)
        }
        e_2.h(composer, modifier, androidx.compose.ui.node.d_2.d)

        // One tint value colors both the icon and the text.
        val tint = Color.f
        e0_2.a(
            c6.f_2.n(com.jnj.prirero.events.R.drawable.check, composer, 6),
            null,
            null,
            tint,
            composer,
            3120,
            4,
        )

        // The translation provider comes from the CompositionLocals key, and the cast fails unless
        // the stored value is a TranslationProvider.
        val textProvider = node.m(CompositionLocals.translationProvider) as TranslationProvider
        val fontWeight = FontWeight.Bold
        val fontSize = c6.v_2.q(14)
        val verticalPadding = 4f
        e1_2.b(
            textProvider.translate("agenda_nav.new_content"),
            androidx.compose.foundation.layout.a_2.r(companion, 0f, verticalPadding, 16f, verticalPadding),
            tint,
            fontSize,
            null,
            fontWeight,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            200064,
            0,
            131024,
        )

        // Runs once, after both children are emitted, matching the single node.i0() call made
        // before them.
        node.s(true)
    }
}
