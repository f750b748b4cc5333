/*
 * A LiveStreamEvents singleton with no fields; toString reads a StringTable entry.
 */
package com.prirero.android.ui.livestream.state

import text.StringTable

data object ShowHighlighted : LiveStreamEvents() {
    override fun toString(): String = StringTable.get(73)
}
