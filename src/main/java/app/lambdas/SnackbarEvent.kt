/*
 * Snackbar event identified by a single string key.
 */
package app.lambdas

data class SnackbarEvent(val key: String) : UniqueIdentified()
