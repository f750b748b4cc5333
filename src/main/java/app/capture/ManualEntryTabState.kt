/*
 * Holds manual entry tab state as one list of untyped parameters.
 */
package app.capture

data class ManualEntryTabState(
    val params: List<Any?>
)
