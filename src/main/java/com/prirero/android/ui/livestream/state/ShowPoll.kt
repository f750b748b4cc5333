/*
 * A LiveStreamEvents singleton carrying no data; toString returns a StringTable entry.
 */
package com.prirero.android.ui.livestream.state

import text.StringTable

data object ShowPoll : LiveStreamEvents() {
    override fun toString(): String = StringTable.get(142)
}
