/*
 * Jackson writes each constant as its lowercase type string, for example word_cloud.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonValue

enum class Type(@get:JsonValue val type: String) {
    MULTIPLE_CHOICE("multiple_choice"),

    WORD_CLOUD("word_cloud"),
    ;
}
