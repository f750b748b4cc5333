/*
 * Carries the pin input's error message, which defaults to a StringTable text.
 */
package app.activation.ui

import text.StringTable

data class PinState(val errorMessage: String = StringTable.get(3502))
