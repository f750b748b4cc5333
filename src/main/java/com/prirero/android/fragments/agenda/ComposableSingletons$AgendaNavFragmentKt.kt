/*
 * Holds the two agenda lambdas as fields. Each is wrapped by androidx.compose.runtime.internal.a_2
 * with a false flag and its own fixed integer key, then cast back to its function type.
 */
package com.prirero.android.fragments.agenda

import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.Composer
import s0.d_2

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$AgendaNavFragmentKt` {
    internal var lambda_1: Function3<d_2, Composer, Int, Unit> =
        a_2(false, 602950870, AgendaNavLambda1) as Function3<d_2, Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> =
        a_2(false, 1864799882, AgendaNavLambda2) as Function2<Composer, Int, Unit>
}
