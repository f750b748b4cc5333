/*
 * A data class carrying a label, typed as a CallbackWrapper.
 */
package app.feed

import app.branding.CallbackWrapper

data class NewContentAvailable(val label: String) : CallbackWrapper()
