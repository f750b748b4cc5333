/*
 * When the low two bits of changed equal 2 and node.J() returns true, it calls node.Y() and
 * returns; otherwise it delegates to c6.i_2.a with the composer and zero.
 */
package com.prirero.android.fragments.agenda

import androidx.compose.runtime.d_2
import androidx.compose.runtime.Composer

internal object AgendaNavLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2) {
            val node = composer as d_2
            if (node.J()) {
                node.Y()
                return
            }
        }
        c6.i_2.a(composer, 0)
    }
}
