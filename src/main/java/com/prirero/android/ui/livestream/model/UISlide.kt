/*
 * Pairs a slide's document id and index with the URL it is shown from.
 */
package com.prirero.android.ui.livestream.model

data class UISlide(
    val slideshowDocId: String,
    val slideIndex: Int,
    val slideUrl: String,
)
