/*
 * Immutable pair naming an event to delete and its display name.
 */
package app.eventdialog

data class DeleteEventDialogState(val appEIDPIDToDelete: String, val eventName : String)
