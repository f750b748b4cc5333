/*
 * Holds the session type currently applied for a livestream, or none.
 */
package com.prirero.android.ui.livestream.state

import com.prirero.android.domain.model.livestream.LiveStream

data class StreamOverrideUiState(
    val currentState: LiveStream.SessionType?,
)
