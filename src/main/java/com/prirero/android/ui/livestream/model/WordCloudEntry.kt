/*
 * One word in a word cloud, with how many votes it got.
 */
package com.prirero.android.ui.livestream.model

data class WordCloudEntry(
    val text: String,
    val votes: Int,
)
