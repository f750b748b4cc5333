/*
 * Holds the translation address for a livestream, or none when absent.
 */
package com.prirero.android.ui.livestream.state

data class TranslationUiState(
    val url: String?,
)
