/*
 * Singleton event carrying no data; its string form is fetched from aa_2.a.
 */
package com.prirero.android.ui.livestream.state

import ef.aa_2

data object ExitPictureInPicture : LiveStreamEvents() {
    override fun toString(): String = aa_2.a(2509)
}
