/*
 * Viewer totals; count defaults to zero and the participant list starts empty and can be changed
 * in place.
 */
package com.prirero.android.ui.livestream.model

data class Viewers(
    val length: Int?,
    val count: Int = 0,
    val participants: MutableList<Participant> = mutableListOf(),
)
