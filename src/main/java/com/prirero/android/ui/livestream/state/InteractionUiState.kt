/*
 * Immutable holder pairing nullable length and count with participants; data-class equality
 * compares all three.
 */
package com.prirero.android.ui.livestream.state

import com.prirero.android.ui.livestream.model.Participant

data class InteractionUiState(
    val length: Int?,
    val count: Int?,
    val participants: List<Participant>
)
