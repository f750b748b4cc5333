/*
 * A LiveStreamEvents singleton with no data; its toString text comes from StringTable.
 */
package com.prirero.android.ui.livestream.state

import text.StringTable

data object RequestPictureInPicture : LiveStreamEvents() {
    override fun toString(): String = StringTable.get(5073)
}
