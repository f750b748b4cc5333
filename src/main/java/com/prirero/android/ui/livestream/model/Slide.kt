/*
 * Points to one slide by document id and index; in JSON the id key is slideShowDocId.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Slide(
    @JsonProperty("slideShowDocId")
    val slideshowDocId: String,
    @JsonProperty("slideIndex")
    val slideIndex: Int,
)
