package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** Moves the toolbar offset with the list's scroll, between -height (hidden) and 0 (shown). */
class CollapsingToolbarConnection(private val offset: MutableState<Float>, private val height: Float) :
    NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        offset.value = (offset.value + available.y).coerceIn(-height, 0f)
        // The list still scrolls by the whole amount.
        return Offset.Zero
    }
}
