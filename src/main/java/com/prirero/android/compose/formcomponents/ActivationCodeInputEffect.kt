/*
 * Hands moveFocusForLength the last character's index; an empty code gives zero, not minus one.
 */
package com.prirero.android.compose.formcomponents

import androidx.compose.ui.focus.FocusManager

suspend fun activationCodeInputEffect(code: String, state: FocusManager) {
    val index = (code.length - 1).coerceAtLeast(0)
    moveFocusForLength(code, state, index)
}
