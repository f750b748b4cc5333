package com.prirero.android.offline

/** Closes the dialog once the connection state lets it go. */
internal fun OfflineDialog.dismissOnState() {
    // Runs for each state other than FIRST that the observer passes on.
    dismiss()
}
