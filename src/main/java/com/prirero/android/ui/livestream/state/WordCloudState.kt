/*
 * Holds a word cloud's entries and colours, with input limits that default to single words of
 * thirty characters.
 */
package com.prirero.android.ui.livestream.state

import com.prirero.android.ui.livestream.model.WordCloudEntry

data class WordCloudState(
    val allowMultipleWords: Boolean = false,
    val maxChars: Int = 30,
    val words: List<WordCloudEntry>,
    val colors: List<String>,
)
