/*
 * Payload-free singleton event; toString returns aa_2.a's result instead of the generated object
 * name.
 */
package com.prirero.android.ui.livestream.state

import ef.aa_2

data object HardRelease : LiveStreamEvents() {
    override fun toString(): String = aa_2.a(303)
}
