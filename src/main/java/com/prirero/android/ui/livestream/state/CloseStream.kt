/*
 * Payload-free singleton event subclassing LiveStreamEvents; toString delegates to aa_2.a, not the
 * object name.
 */
package com.prirero.android.ui.livestream.state

import ef.aa_2

data object CloseStream : LiveStreamEvents() {
    override fun toString(): String = aa_2.a(3869)
}
