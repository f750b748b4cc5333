/*
 * Holds an input field's hint, title, description and error text, where the title defaults to
 * whatever hint is passed.
 */
package com.prirero.android.activation.activationpage.presentation

import text.StringTable

data class InputState(
    val inputHint: String? = StringTable.lookup(5946),
    val inputTitle: String? = inputHint,
    val inputDescription: String? = null,
    val errorMessage: String? = null
)
