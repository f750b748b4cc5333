/*
 * Holds a state value and, on each call, passes the received scope together with that state to
 * j_2.b.a.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.h_2
import g3.q_2
import y3.j_2

class SpotManNewProfileRowInlinedConstraintLayout1(val state: h_2) :
    Function1<q_2, Unit> {

    override fun invoke(constrainScope: q_2) {
        j_2.b.a(constrainScope, state)
    }
}
