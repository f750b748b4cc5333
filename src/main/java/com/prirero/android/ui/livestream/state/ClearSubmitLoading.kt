/*
 * Singleton live-stream event with no payload; its toString text comes from aa_2.a.
 */
package com.prirero.android.ui.livestream.state

import ef.aa_2

data object ClearSubmitLoading : LiveStreamEvents() {
    override fun toString(): String = aa_2.a(3148)
}
